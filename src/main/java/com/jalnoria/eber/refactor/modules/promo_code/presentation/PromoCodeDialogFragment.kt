/*
 * Bottom sheet where the user types a promo code or picks one from a supplied list, and the chosen
 * code is reported to an optional PromoCodeListener. A typed code goes out on the apply button and
 * the sheet stays open, so the caller can still call showError. A tapped list item is reported
 * through onSelect and closes the sheet. The input accepts only letters and digits up to 20
 * characters, and the apply button is enabled only while the field holds text.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R
import app.ui.binding.PromoCodeDialogBinding

class PromoCodeDialogFragment(
    private val listener: PromoCodeListener? = null,
    private val promoCodes: List<PromoCode> = emptyList()
) : BottomSheetDialogFragment(), SelectPromoCodeListener {

    private var _binding: PromoCodeDialogBinding? = null

    // Only valid after onCreateView has run.
    private val binding get() = _binding!!

    /**
     * A new filter is built on each read. If any character in the inserted range is not a letter
     * or digit, the whole insertion is dropped by returning an empty string, so pasting AB-12 adds
     * nothing. Returning null keeps the text as typed.
     */
    private val inputFilter: InputFilter
        get() = InputFilter { charSequence, start, end, _, _, _ ->
            for (i in start until end) {
                if (!charSequence[i].isLetterOrDigit()) {
                    return@InputFilter ""
                }
            }
            return@InputFilter null
        }

    private fun initRcvPromoCode() {
        // With no codes, no adapter is set and both the heading and the list are hidden.
        if (promoCodes.isNotEmpty()) {
            val adapter = PromoCodeAdapter(requireContext(), promoCodes, this)
            binding.promoCodeList.layoutManager = LinearLayoutManager(requireContext())
            binding.promoCodeList.adapter = adapter
        }
        binding.selectCodeText.visibility =
            if (promoCodes.isEmpty()) View.GONE else View.VISIBLE
        binding.promoCodeList.visibility =
            if (promoCodes.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) the sheet has neither its listener
        // nor its codes, and the map no longer holds it: it closes (the promo row opens a new one).
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PromoCodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clearing the field runs afterTextChanged, which disables the apply button, so every
        // resume starts with an empty field, no error and a disabled button.
        binding.codeInput.setText("")
        binding.codeLayout.isErrorEnabled = false
    }

    override fun onSelect(name: String) {
        // The sheet is dismissed even when no listener was given.
        listener?.applyPromoCode(name.trim())
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applyButton.setOnClickListener {
            listener?.applyPromoCode(binding.codeInput.text.toString().trim())
        }
        // The character filter runs before the length filter.
        binding.codeInput.filters =
            arrayOf<InputFilter>(inputFilter, InputFilter.LengthFilter(20))
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
                // empty method
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
                // empty method
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.applyButton.isEnabled = editable?.isNotEmpty() == true
                if (editable?.isNotEmpty() == true) {
                    binding.codeLayout.isErrorEnabled = false
                }
            }
        })
        binding.codeInput.setOnFocusChangeListener { _, hasFocus ->
            binding.promoImage.setImageResource(
                if (hasFocus) R.drawable.ic_promo_code else R.drawable.ic_promo_code_disabled
            )
        }
        initRcvPromoCode()
    }

    /**
     * Needs the view to exist, since binding throws before onCreateView. The button stays disabled
     * until the next edit leaves the field non-empty, and that edit also clears the error.
     */
    fun showError(error: String) {
        binding.codeLayout.error = error
        binding.applyButton.isEnabled = false
    }
}
