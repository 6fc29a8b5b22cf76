/*
 * Shows the result of an ID scan held in an IdViewModel that is shared with the hosting activity,
 * and offers buttons to open the capture screen or go back. onCreateView inflates the binding,
 * then onViewCreated reads the screen size, wires both buttons and subscribes to uiState and
 * recognizedText. Both subscriptions are tied to the view lifecycle, so the labels and image
 * update only while the view exists and show whatever other fragments of the same activity last
 * put into the model.
 */
package com.jalnoria.eber.refactor.modules.mlkit.id_recon

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel.ScanState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentIdPresenterBinding
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class IdPresenterFragment : Fragment() {
    private var _binding: FragmentIdPresenterBinding? = null
    /**
     * The !! throws if this is read before onCreateView has assigned _binding.
     */
    private val binding: FragmentIdPresenterBinding
        get() = _binding!!

    /**
     * Display height and width in pixels, filled in onViewCreated from the activity's default
     * display.
     */
    private var height: Int = 0
    private var width: Int = 0

    /**
     * Scoped to the hosting activity, so every fragment of that activity gets this same instance
     * and its stored results.
     */
    private val viewModel: IdViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentIdPresenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        height = metrics.heightPixels
        width = metrics.widthPixels

        binding.goToCamera.setOnClickListener {
            findNavController().navigate(IdPresenterFragmentDirections.actionIdPresenterFragmentToIdCaptureFragment())
        }

        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        // uiObserver is a property initialized when the fragment is constructed, so it is already
        // non-null here; viewLifecycleOwner removes it when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, uiObserver)

        viewModel.recognizedText.observe(viewLifecycleOwner) {
            // A null value shows a fallback message instead of an empty label.
            if (it != null) {
                binding.birthdate.text = it
            } else {
                binding.birthdate.text = "Birthdate not recodnized"
            }
        }

    }

    /**
     * Only Success and Failure change the screen; any other state leaves the views as they were.
     */
    private val uiObserver = Observer<ScanState> { uiState ->
        when (uiState) {
            is ScanState.Success -> {
                binding.recognizedText.text = uiState.id
                binding.idRecognized.setImageBitmap(uiState.bitmap)
            }
            is ScanState.Failure -> {
                // Only the text changes on Failure, so the image view keeps any bitmap it showed
                // before.
                binding.recognizedText.text = "No Id was recognized"
            }
            else -> {}
        }
    }
}
