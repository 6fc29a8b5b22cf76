/*
 * Shows a two-tab pager where the user picks whether they are sending or receiving a shipment,
 * then continues to the package description step. onCreateView inflates the binding, builds the
 * adapter with the sender and recipient pages, and wires the tabs. It then collects two view model
 * flows: validForm enables the continue button, and navigateToSecondTab moves to the receiving
 * page. Each tab selection copies the form state into shipmentFormEvent before reporting the new
 * shipment type. When the view is destroyed, the form state is saved to preferences as JSON.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ShipmentInstructionsBinding
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentType
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.util.PreferenceHelper

@AndroidEntryPoint
class ShipmentInstructionsFragment : Fragment() {

    private var _binding: ShipmentInstructionsBinding? = null
    private lateinit var adapter: ShipmentViewPagerAdapter
    /**
     * Valid only from onCreateView until the view is destroyed; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so any fragment of that activity asking for it the same way
     * gets this instance.
     */
    private val viewModel: ShipmentViewModel by activityViewModels()
    /**
     * Lazy so that requireContext is only called once the fragment is attached.
     */
    private val preferences: PreferenceHelper by lazy { PreferenceHelper.getInstance(requireContext()) }

    private fun configureTabLayout() {
        binding.let {
            it.viewPager.isSaveEnabled = true
            // Swiping is off, so pages change only by tapping a tab or through setCurrentItem.
            it.viewPager.isUserInputEnabled = false
            it.viewPager.adapter = adapter

            // Each tab's tag holds its index: 0 for sending, 1 for receiving.
            TabLayoutMediator(
                it.shipmentTypeSelector,
                it.viewPager,
            ) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = getString(R.string.text_i_send)
                        tab.tag = 0
                    }
                    1 -> {
                        tab.text = getString(R.string.text_i_receive)
                        tab.tag = 1
                    }
                }
            }.attach()

            it.shipmentTypeSelector.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The current form state is pushed into the event flow first, so the type
                    // change below applies to the latest form values.
                    viewModel.shipmentFormEvent.value = viewModel.shipmentFormState.value
                    when (tab?.tag as Int) {
                        0 -> {
                            viewModel.onFormChanged(
                                ShipmentFormEvent.ShipmentTypeChanged(
                                    ShipmentType.Sender,
                                ),
                            )
                        }
                        1 -> {
                            viewModel.onFormChanged(
                                ShipmentFormEvent.ShipmentTypeChanged(
                                    ShipmentType.Recipient,
                                ),
                            )
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
            // A missing extra defaults to true, which keeps the sending page. The tab listener is
            // already added, so moving to page 1 selects that tab and reports Recipient to the
            // view model.
            val isSend = requireActivity().intent.getBooleanExtra("is_sender", true)
            if (!isSend) {
                it.viewPager.setCurrentItem(1, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShipmentInstructionsBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener {
            requireActivity().finish()
        }
        adapter = ShipmentViewPagerAdapter(
            requireActivity(),
            fragmentList = listOf(
                ShipmentMetadataFragment(shipmentType = ShipmentType.Sender),
                ShipmentMetadataRecipientFragment(shipmentType = ShipmentType.Recipient),
            ),
        )
        // The adapter must be assigned before this call, because configureTabLayout reads the
        // lateinit adapter.
        configureTabLayout()
        // Launched on the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.validForm.collect {
                binding.continueButton.isEnabled = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateToSecondTab.collect {
                // Only true moves the pager; false never moves it back to the first page.
                if (it) {
                    binding.viewPager.setCurrentItem(1, false)
                }
            }
        }

        binding.continueButton.setOnClickListener {
            findNavController().navigate(
                ShipmentInstructionsFragmentDirections
                    .actionShipmentInstructionsFragmentToPackageDescriptionFragment(),
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved each time the view is destroyed, including on back navigation, so the form can be
        // restored later.
        preferences.saveShipmentForm(
            Gson().toJson(viewModel.shipmentFormState.value),
        )
    }
}
