/*
 * Runs the direct debit form: the user chooses a bank, document type and number, and phone, then
 * submits a debit request for the amount passed in the navigation arguments. On init a progress
 * dialog is shown, the activity-scoped view model is asked for the user's saved accounts, the
 * dropdowns and listeners are set up, and two collectors are launched, one for the accounts
 * request and one for the submission. The loaded accounts fill the bank dropdown and feed a bottom
 * sheet that can prefill every field. bankCode comes from a bank picked in the dropdown, a saved
 * account chosen in the bottom sheet, or the bank dialog, and is read when continue is pressed. A
 * successful submission moves to the OTP screen with the navigation arguments passed along.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.InstantDebitFormBinding
import app.util.AppUtils
import app.util.LogUtil
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountsItem
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitBanksItem
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel
import com.jalnoria.eber.refactor.utils.base.BaseFragment
import com.jalnoria.eber.refactor.utils.dialog.BankDialog
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InstantDebitFormFragment : Hilt_InstantDebitFormFragment<InstantDebitFormBinding>() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for this view
     * model gets the same instance.
     */
    private val viewModel by activityViewModels<InstantDebitViewModel>()
    /**
     * bolivares is both shown and sent as the debit amount; the other arguments are only forwarded
     * to the OTP screen.
     */
    private val args by navArgs<InstantDebitFormFragmentArgs>()
    private lateinit var bankCode: String
    /**
     * Set by the accounts collector on a successful response; the bottom sheet indexes into it and
     * its items' isSelected flags are changed in place.
     */
    private lateinit var accountList: List<DirectDebitAccountsItem>

    /**
     * initView runs first, so the accounts request starts and the progress dialog is up before the
     * collectors are launched.
     */
    override fun init() {
        initView()
        initValidators()
        initInstantDebitCollector()
        initInstantDebitAccountsCollector()
    }

    /**
     * Kept empty; the state collectors are started from init instead.
     */
    override fun setObservers() {
    }

    override fun onResume() {
        super.onResume()
        // Passing false rebuilds the dropdown adapters without overwriting what the fields already
        // show.
        initSpinners(false)
    }

    /**
     * On a successful response the bank names go into the bank dropdown, the accounts are stored
     * and the saved-accounts link is shown. Error shows a toast, exception is logged, and all
     * three hide the progress dialog. Unlike the form collector, this one is not tied to the
     * STARTED state.
     */
    private fun initInstantDebitAccountsCollector() {
        // Runs for the view's lifetime, and every branch checks isAdded before touching the UI.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.instantDebitAccountUiState.collect { state ->
                when (state) {
                    is InstantDebitViewModel.InstantDebitAccountUiState.Success -> {
                        if (isAdded) {
                            AppUtils.hideProgressDialog()
                            // When the response reports failure, only the progress dialog is
                            // hidden: the bank list stays empty and the saved-accounts link stays
                            // hidden.
                            if (state.getInstantDebitAccountsResponse.success) {
                                val banks =
                                    state.getInstantDebitAccountsResponse.data?.banks?.banks!!
                                // Passing null for the array resource makes bindAdapter use the
                                // bank names and attach the bank-only height limit and pick
                                // listener.
                                bindAdapter(bindingView.bankTypeInput, null, banks)
                                accountList = state.getInstantDebitAccountsResponse.data!!.accounts!!
                                bindingView.addContactText.visibility = View.VISIBLE
                            }
                        }
                    }
                    is InstantDebitViewModel.InstantDebitAccountUiState.Error -> {
                        if (isAdded) {
                            AppUtils.showErrorToast(state.errorCode, context)
                            AppUtils.hideProgressDialog()
                        }
                    }
                    is InstantDebitViewModel.InstantDebitAccountUiState.Exception -> {
                        if (isAdded) {
                            LogUtil.logThrowable(
                                InstantDebitFormFragment::class.java.simpleName,
                                state.exception
                            )
                            AppUtils.hideProgressDialog()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Collection runs only while the view is at least STARTED and restarts each time it gets there
     * again. A success with a true flag goes to the OTP screen; a success with a false flag only
     * hides the progress dialog; error and exception hide it and show the error sheet.
     */
    private fun initInstantDebitCollector() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.directDebitUiState.collect { state ->
                    when (state) {
                        is InstantDebitViewModel.InstantDebitFormUiState.Success -> {
                            if (isAdded) {
                                AppUtils.hideProgressDialog()
                                if (state.getInstantDebitResponse.success) {
                                    navigateOTPFragment()
                                }
                            }
                        }

                        is InstantDebitViewModel.InstantDebitFormUiState.Error -> {
                            if (isAdded) {
                                AppUtils.showErrorToast(state.errorCode, context)
                                AppUtils.hideProgressDialog()
                                showWrongDataBottomSheet()
                            }
                        }

                        is InstantDebitViewModel.InstantDebitFormUiState.Exception -> {
                            // Logging happens even when the fragment is detached; only the UI
                            // calls are guarded by isAdded.
                            LogUtil.logThrowable(
                                InstantDebitFormFragment::class.java.simpleName,
                                state.exception
                            )
                            if (isAdded) {
                                AppUtils.hideProgressDialog()
                                showWrongDataBottomSheet()
                            }
                        }

                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the document type and phone code dropdowns from string array resources. With
     * isSelectFirst true, as on first setup, each field shows its first entry; passing false keeps
     * the current text. setText with filter false sets the text without filtering the list.
     */
    private fun initSpinners(isSelectFirst: Boolean = true) {
        val documentTypeView: AutoCompleteTextView = bindingView.dniTypeInput
        bindAdapter(documentTypeView, R.array.instant_debit_document_type)
        val documentTypeAdapter = documentTypeView.adapter as ArrayAdapter<String>
        // The document type and phone code arrays must each have at least one entry.
        val firstDocumentType = documentTypeAdapter.getItem(0)!!

        if (isSelectFirst) {
            documentTypeView.setText(firstDocumentType, false)
        }

        val phoneCodeView: AutoCompleteTextView = bindingView.phoneCodeInput
        bindAdapter(phoneCodeView, R.array.phone_codes)
        val phoneCodeAdapter = phoneCodeView.adapter as ArrayAdapter<String>
        val firstPhoneCode = phoneCodeAdapter.getItem(0)!!
        if (isSelectFirst) {
            phoneCodeView.setText(firstPhoneCode, false)
        }
    }

    /**
     * Callers pass either an array resource or a bank list; if both are given the resource wins.
     * For example, a call with R.array.phone_codes uses those strings, while a call with a bank
     * list shows each bank's name.
     */
    private fun bindAdapter(
        view: AutoCompleteTextView,
        docTypes: Int? = null,
        bankList: ArrayList<DirectDebitBanksItem>? = null,
    ) {
        val array = docTypes?.let {
            resources.getStringArray(it)
        } ?: bankList?.map { it.name }
            ?.toTypedArray()
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spiner_view_small,
            array!!
        )
        view.setAdapter(adapter)


        // A tap opens the full list without the user having to type first.
        view.setOnClickListener {
            view.showDropDown()
        }


        if (bankList != null) {
            // Limit the dropdown height to four and a half items
            view.post {
                // Posting defers the work until the view is laid out. A spare FrameLayout gives
                // the first row a parent to inflate against, and UNSPECIFIED specs yield its
                // natural height.
                val dummyView = adapter.getView(0, null, FrameLayout(requireContext()))
                dummyView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val itemHeight = dummyView.measuredHeight
                // With 48 px rows this gives 48 * 4 + 24 = 216 px.
                val maxHeight = itemHeight * 4 + itemHeight / 2
                view.dropDownHeight = maxHeight
            }

            // Set listener
            view.setOnItemClickListener { parent, _, position, _ ->
                val name = parent.getItemAtPosition(position)
                // The shown name is mapped back to its code; if two banks share a name, the first
                // match wins.
                bankCode = bankList.first { it.name == name }.code!!
            }
        }

        // Clearing focus as soon as it is gained keeps the field from being edited like a text
        // box, while the dropdown opens on every focus change.
        view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                view.clearFocus()
            }
            view.showDropDown()
        }
    }

    /**
     * All three watchers call validateFields, so the continue button follows the bank, document
     * and phone fields, including when the saved-account prefill sets them with setText.
     */
    private fun initValidators() {
        with(bindingView) {
            bankTypeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not implemented
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // not implemented
                }

                override fun afterTextChanged(s: Editable?) {
                    validateFields()
                }
            })

            dniInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not implemented
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateFields()
                }

                override fun afterTextChanged( s: Editable? ) {
                    // not implemented
                }
            })

            phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not implemented
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateFields()
                }

                override fun afterTextChanged( s: Editable? ) {
                    // not implemented
                }
            })
        }
    }

    /**
     * The progress dialog shown here stays up until one of the accounts collector's success, error
     * or exception branches hides it.
     */
    private fun initView() {
        AppUtils.hideProgressDialog()
        AppUtils.showProgressDialog(this.activity, "", false, null)
        viewModel.getDirectDebitAccounts() // Get list of bank accounts for user
        initSpinners()
        bindingView.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            paymentAmountText.text = "Bs. ${args.bolivares}"

            addContactText.setOnClickListener {
                // The dismiss listener clears isSelected on the chosen account, so reopening the
                // sheet starts with nothing marked.
                val bottomSheet = InstantDebitBankListBottomSheet(this@InstantDebitFormFragment, accountList)
                bottomSheet.setOnDismissListener {
                    bottomSheet.selected?.let { index ->
                        accountList[index].isSelected = false
                    }
                }

                bottomSheet.onContinue = Runnable {
                    // onContinue expects the sheet to have a selection.
                    val selectedIndex = bottomSheet.selected!!
                    bankTypeInput.setText(accountList[selectedIndex].bank)
                    bankCode = accountList[selectedIndex].bankCode!!
                    dniTypeInput.setText(accountList[selectedIndex].documentType.toString())
                    dniInput.setText(accountList[selectedIndex].cedula.toString())
                    val phone = accountList[selectedIndex].phone!!
                    // The stored phone is split into a three-digit prefix and the rest, and the
                    // prefix gets a leading zero to match the phone code list. For example,
                    // 4121234567 fills the code with 0412 and the number with 1234567.
                    val phoneCode = phone.substring(0, 3)
                    phoneCodeInput.setText("0$phoneCode")
                    phoneInput.setText(phone.substring(3))

                    // Rebuilds both dropdown adapters while keeping the text just filled in.
                    initSpinners(false)
                }

                bottomSheet.show()
            }// End of adding contact"s logic

            instructionsIcon.setOnClickListener {
                openInstructionsDialog()
            }

            // The account name field is shown only while saving is on, and its text is sent as the
            // description only in that case.
            saveAccountSwitch.setOnCheckedChangeListener { _ , isChecked ->
                accountNameLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            continueButton.setOnClickListener {
                AppUtils.hideProgressDialog()
                AppUtils.showProgressDialog(this@InstantDebitFormFragment.activity, "", false, null)
                // This reverses the prefill split: 0412 loses its first character to become 412,
                // and 412 plus 1234567 gives 4121234567.
                val phone = phoneCodeInput.text.toString().substring(1) + phoneInput.text.toString()
                val documentType = dniTypeInput.text.toString()
                val document = dniInput.text.toString()
                val amount = args.bolivares

                viewModel.requestDirectDebitForm(
                    directDebitTransactionData = DirectDebitTransactionData(
                        bankCode = bankCode,
                        phone = phone,
                        documentType = documentType,
                        documentNumber = document,
                        amount = amount,
                        isSaveAccount = saveAccountSwitch.isChecked,
                        description = if (saveAccountSwitch.isChecked) accountNameInput.text.toString() else null
                    )
                )
            }
        }
    }

    /**
     * Shows the instructions as HTML in a dialog that is set not cancelable; the close listener
     * dismisses it.
     */
    private fun openInstructionsDialog() {
        val dialog = SingleButtonDialog(this)
        dialog.setImage(BottomSheetMessageType.InstantDebit)
        dialog.setTitle(getString(R.string.instant_debit))
        dialog.setMessageText(AppUtils.fromHtml(getString(R.string.instant_debit_instructions)))
        dialog.setMessageColor(R.color.ridery_black)
        dialog.setMessageGravity(Gravity.START)
        dialog.setButtonText(getString(R.string.instant_debit_otp_agreed))
        dialog.fillButtonWidth()
        dialog.setContainerBackground(
            AppCompatResources.getDrawable(
                dialog.context,
                R.drawable.rounded_shape_white
            )!!
        )
        dialog.setCancelable(false)
        dialog.setCloseListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun validateFields() {
        val isBankSelected = !bindingView.bankTypeInput.text.isNullOrEmpty()
        // Length checks only: a document needs at least 6 characters and a phone at least 7, so
        // 123456 passes as a document but fails as a phone. The document type and phone code are
        // not checked because they start out filled with the first entry of each list.
        val isDniValid = (bindingView.dniInput.text?.length ?: 0) > 5
        val isPhoneValid = (bindingView.phoneInput.text?.length ?: 0) > 6
        bindingView.continueButton.isEnabled = isBankSelected && isDniValid && isPhoneValid
    }

    private fun openBankSelection() {
        // The chosen bank sets both the shown name and bankCode, the same pair the dropdown and
        // the saved-account prefill set.
        val dialog = BankDialog(){ bank ->
            bindingView.bankTypeInput.setText(bank.bankName)
            bankCode = bank.bankCode
        }
        dialog.show(parentFragmentManager,null)
    }

    /**
     * Callers here use the defaults, which show the generic platform error with the error image.
     */
    private fun showWrongDataBottomSheet(
        @StringRes title: Int = R.string.instant_debit_error_platform,
        @StringRes desc: Int = R.string.instant_debit_error_platform_desc,
        type: BottomSheetMessageType = BottomSheetMessageType.Error
    ) {
        val dialog = SingleButtonDialog(this)
        dialog.setImage(type)
        dialog.setTitle(title)
        dialog.setContent(desc)
        dialog.setButtonText(R.string.text_close)
        dialog.styleCloseButton()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Passes the seven navigation arguments on to the OTP screen unchanged.
     */
    internal fun navigateOTPFragment() {
        findNavController().navigate(
            InstantDebitFormFragmentDirections.actionInstantDebitFormFragmentToInstantDebitOTPFragment(
                position = args.position,
                bolivares = args.bolivares,
                isFromMapFragment = args.isFromMapFragment,
                isWalletSelected = args.isWalletSelected,
                amount = args.amount,
                isRecharge = args.isRecharge,
                isFutureTrip = args.isFutureTrip
            )
        )
    }

    /**
     * Required by the base class; this screen does nothing with location permission.
     */
    override fun onLocationPermissionGranted() {
        // Not implemented.
    }
}
