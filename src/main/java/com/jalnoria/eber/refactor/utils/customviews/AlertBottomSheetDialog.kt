package com.jalnoria.eber.refactor.utils.customviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.AlertDialogGenericBottomSheetBinding

class AlertBottomSheetDialog(
    private val icon: Int? = null,
    private val title: String? = null,
    private val btnText: String? = null
) : BottomSheetDialogFragment() {

    private var _binding: AlertDialogGenericBottomSheetBinding? = null
    /**
     * Valid only from onCreateView onward; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AlertDialogGenericBottomSheetBinding.inflate(LayoutInflater.from(context),container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A null argument leaves the value set in the layout unchanged.
     */
    private fun init() {
        if (icon != null){
            binding.iconView.setImageResource(icon)
        }
        if (title != null){
            binding.messageView.text = title
        }
        if (btnText != null){
            // The button text goes to titleView, and tapping that view is the only way this class
            // dismisses the sheet.
            binding.titleView.text = btnText
        }
        setOnClickListener()
    }

    private fun setOnClickListener() {
        binding.titleView.setOnClickListener {
            dismiss()
        }
    }
}
