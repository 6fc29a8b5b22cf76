/*
 * Presents a selectable list and turns each selection into a navigation action. The adapter is
 * built once per fragment instance, with this fragment as its listener. It is attached to the list
 * in onViewCreated and detached in onDestroyView before the binding is dropped, so the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.jalnoria.eber.refactor.modules.mlkit.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.jalnoria.eber.refactor.modules.mlkit.adapter.SelectionAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SelectionBinding

@AndroidEntryPoint
class SelectionFragment : Hilt_SelectionFragment(), SelectionAdapter.SelectionListener {
    private var _binding: SelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so touch it only while the view
     * exists.
     */
    private val binding: SelectionBinding get() = _binding!!
    private val adapter = SelectionAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFaceRecognitionSelected() {
        findNavController().navigate(SelectionFragmentDirections.actionSelectionFragmentToFaceRecognitionFragment())
    }

    override fun onIdRecognitionSelected() {
        findNavController().navigate(SelectionFragmentDirections.actionSelectionFragmentToIdPresenterFragment())
    }

    override fun onLivenessDetectionSelected() {
        findNavController().navigate(SelectionFragmentDirections.actionSelectionFragmentToLivenessDetectionFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.selectionList.adapter = adapter

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // The adapter outlives each view, so unhooking it first keeps the list from holding it
        // once the view is gone.
        binding.selectionList.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
