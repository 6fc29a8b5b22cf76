/*
 * Shows a bottom sheet that asks who pays and labels one choice with the current trip's receiver
 * name. It reports the tap to the callback passed in, then closes itself.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.shipments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WhosPayingDialogBinding

@AndroidEntryPoint
class WhosPayingDialog(val callback: (whoPays: Int) -> Unit) : BottomSheetDialogFragment() {
    private var _binding: WhosPayingDialogBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeNoPadding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WhosPayingDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receiver name comes from the CurrentTrip singleton as it stands when the view is
        // created.
        binding.receiveText.text = CurrentTrip.getInstance().receiverName
        // Tapping sendText reports 1 and tapping receiveText reports 0; each handler calls the
        // callback first, then dismisses.
        binding.sendText.setOnClickListener {
            callback(1)
            dismiss()
        }
        binding.receiveText.setOnClickListener {
            callback(0)
            dismiss()
        }
    }
}
