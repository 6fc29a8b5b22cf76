/*
 * Shows a bottom sheet where the user picks a service type and then a vehicle type, with both
 * lists supplied by a MapViewModel scoped to this dialog. When the view is created it asks the
 * view model for the lists for the destination, then observes three LiveData streams: service
 * types, vehicles, and a loading state. Each time a list arrives, its adapter is rebuilt with the
 * first row selected. Tapping a service highlights it and passes it to the view model, while
 * tapping a vehicle only moves the highlight. Sheet expand and hide events go to the listener, and
 * a sheet re-created by the system closes itself.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.ui.binding.DialogServiceSelectionBinding
import com.jalnoria.eber.models.datamodels.CityType
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter.ServiceTypeAdapter
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter.VehicleTypeAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The destination and listener are held only as constructor properties. They are not written into
 * fragment arguments, which is why a restored instance cannot rebuild them.
 */
class ServiceTypeDialog(
    val destination: LatLng, val listener: ServiceTypeDialogListener
) : Hilt_ServiceTypeDialog(), VehicleTypeAdapter.VehicleTypeListener {
    /**
     * For the system, which re-creates the sheet (after a rotation or a process restore) through a
     * no-argument constructor; the map's listener is gone then, so the sheet closes in onCreate.
     */
    constructor() : this(LatLng(0.0, 0.0), object : ServiceTypeDialogListener {
        override fun onDialogExpanded() {}
        override fun onDialogHidden() {}
    })

    private lateinit var serviceTypesAdapter: ServiceTypeAdapter
    private lateinit var vehicleTypesAdapter: VehicleTypeAdapter
    private var _binding: DialogServiceSelectionBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * viewModels() with no owner argument scopes this instance to the dialog fragment, not to its
     * host.
     */
    private val viewModel: MapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system re-created the sheet. Dismissing with state loss
        // avoids an exception if the host's state is already saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Only the expanded and hidden states are forwarded; dragging, settling and collapsed are
        // ignored.
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        listener.onDialogExpanded()
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        listener.onDialogHidden()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Open the sheet fully as soon as the dialog is shown
        dialog.setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogServiceSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim behind the window so the screen under the sheet stays at full brightness.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requesting before observing is fine, because LiveData hands each new observer its latest
        // value once the view lifecycle is active.
        viewModel.getVehicleTypeList(destination)

        viewModel.serviceTypesLive.observe(viewLifecycleOwner) {
            binding.vehicleTypeListGroup.visibility = View.VISIBLE
            // A new adapter is built on every emission, so a new list always resets the highlight
            // to row 0.
            serviceTypesAdapter = ServiceTypeAdapter(it, listener = serviceTypeListener)
            binding.vehicleTypeList.adapter = serviceTypesAdapter
            serviceTypesAdapter.setSelection(0)
        }

        viewModel.vehicleListLive.observe(viewLifecycleOwner) {
            vehicleTypesAdapter = VehicleTypeAdapter(it, this)
            binding.vehicleList.adapter = vehicleTypesAdapter
            vehicleTypesAdapter.setSelection(0)
        }

        // Any state other than Loading or Success leaves the spinner as it was.
        viewModel.serviceSelectionUiState.observe(viewLifecycleOwner) {
            when (it) {
                MapViewModel.ServiceTypeUiState.Loading -> {
                    binding.loading.visibility = View.VISIBLE
                }

                MapViewModel.ServiceTypeUiState.Success -> {
                    binding.loading.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    interface ServiceTypeDialogListener {
        fun onDialogExpanded()
        fun onDialogHidden()
    }

    /**
     * Vehicle taps change only the adapter's highlight; nothing is sent to the view model.
     */
    override fun onSelected(position: Int, vehicleType: ServiceType) {
        vehicleTypesAdapter.setSelection(position)
    }

    private val serviceTypeListener = object : ServiceTypeAdapter.ServiceTypeListener {
        override fun onServiceClicked(position: Int, type: CityType) {
            serviceTypesAdapter.setSelection(position)
            viewModel.selectServiceType(type)
        }

    }
}
