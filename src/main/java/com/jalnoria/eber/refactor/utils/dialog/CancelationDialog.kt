/*
 * Shows a bottom sheet of cancellation reasons for a trip or a shipment and reports the chosen
 * reason to a CancelReasonsDialogListener. Tapping a row goes through adapterListener, which marks
 * the row in the adapter, remembers its index and shows or hides the free-text field; the accept
 * button then reads that state. The sheet opens fully expanded, and one re-created from saved
 * state closes at once.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CancelationReasonsBinding
import com.jalnoria.eber.models.datamodels.CancellationReasons
import com.jalnoria.eber.refactor.utils.adapter.CancelReasonsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R

class CancelationDialog(
    val isShipment: Boolean,
    private val reasons: List<CancellationReasons>,
    val listener: CancelReasonsDialogListener? = null
) : BottomSheetDialogFragment() {
    /**
     * For the system, which re-creates the sheet (after a rotation or a process restore) through a
     * no-argument constructor; the trip screen's listener is gone then, so the sheet closes in
     * onCreate.
     */
    constructor() : this(false, emptyList())

    private var _binding: CancelationReasonsBinding? = null
    private val binding: CancelationReasonsBinding get() = _binding!!

    private lateinit var adapter :CancelReasonsAdapter
    /**
     * Stays -1 until a row is tapped, and is passed to onAccept as it stands.
     */
    private var currentPosition = -1

    /**
     * Reads adapter, so it must only run after onViewCreated has assigned it; the shown code hands
     * it only to that adapter.
     */
    private val adapterListener = {position:Int ->
        adapter.selectPosition(position)
        currentPosition = position

        // The free-text input is only shown for the last reason
        if(position == reasons.lastIndex){
            binding.etOtherReason.visibility = View.VISIBLE
        } else {
            binding.etOtherReason.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CancelationReasonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle()
        adapter = CancelReasonsAdapter(reasons,adapterListener )

        binding.reasons.adapter =adapter

        binding.accept.setOnClickListener {
            // The sheet closes before the listener runs. When the last reason is flagged selected,
            // a new reason is built from the trimmed free text with an empty second field and
            // true; otherwise the adapter's current selection is sent.
            dismiss()
            listener?.onAccept(
                if(reasons[reasons.lastIndex].isSelected){
                    CancellationReasons(binding.etOtherReason.text.toString().trim(), "", true)
                } else {
                    adapter.getSelection()
                },
                currentPosition
            )
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setTitle(){
        binding.title.text =
            getString(if (isShipment) R.string.text_cancel_title else R.string.text_cancel_trip)
    }

    interface CancelReasonsDialogListener {
        fun onAccept(cancellationReasons: CancellationReasons?, position :Int)
    }


}
