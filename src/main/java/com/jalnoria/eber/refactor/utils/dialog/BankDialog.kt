/*
 * Shows a bottom sheet listing the banks read through the context's getRawBankList and hands the
 * tapped bank to onBankSelected. The view is inflated in onCreateView, and the list and its
 * adapter are built only once that view exists.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BankSelectBinding
import com.jalnoria.eber.models.datamodels.BankList
import com.jalnoria.eber.refactor.utils.adapter.BankAdapter
import com.jalnoria.eber.refactor.utils.getRawBankList
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

class BankDialog(
    val onBankSelected: ((BankList) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var _binding: BankSelectBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: BankSelectBinding get() = _binding!!

    private lateinit var bankList: ArrayList<BankList>
    private lateinit var adapter: BankAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = BankSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bankList = requireContext().getRawBankList()
        // Each tap reports the bank, if a callback was given, and then closes the sheet.
        adapter = BankAdapter(bankList) {
            onBankSelected?.invoke(it)
            dismiss()
        }
        binding.list.adapter = adapter
    }

}
