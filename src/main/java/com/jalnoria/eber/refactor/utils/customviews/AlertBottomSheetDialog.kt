/*
 * Bottom sheet that shows an optional icon, message and button label passed to its constructor.
 * The values travel through the arguments bundle. onCreateView inflates the layout, and
 * onViewCreated then reads the bundle back, fills the views and makes the label view dismiss the
 * sheet when tapped.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.AlertDialogGenericBottomSheetBinding

class AlertBottomSheetDialog(
    icon: Int? = null,
    title: String? = null,
    btnText: String? = null
) : BottomSheetDialogFragment() {

    init {
        // Kept in the arguments, which the system hands back to the sheet it re-creates (after a
        // rotation or a process restore) through the no-argument constructor.
        arguments = bundleOf("icon" to icon, "title" to title, "btnText" to btnText)
    }

    private var _binding: AlertDialogGenericBottomSheetBinding? = null
    /**
     * Non-null access to the binding; reading it before onCreateView has run throws a
     * NullPointerException.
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

    private fun init() {
        // Read with get and a cast because the icon key can hold null; an absent or null icon
        // leaves the layout's own image in place.
        val icon = requireArguments().get("icon") as Int?
        val title = requireArguments().getString("title")
        val btnText = requireArguments().getString("btnText")
        if (icon != null){
            binding.iconView.setImageResource(icon)
        }
        if (title != null){
            // The title argument goes into messageView, and btnText goes into titleView, which is
            // also the view that dismisses the sheet.
            binding.messageView.text = title
        }
        if (btnText != null){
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
