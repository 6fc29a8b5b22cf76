/*
 * Collects an identity document type, picked from a fixed four-entry list, and a number, then asks
 * the activity-scoped DigitalChangeDialogVM to validate them. The accept button is enabled only
 * while the number has at least six characters, and pressing it sends a DocumentForm built from
 * the text field and currentType. The result comes back asynchronously through documentState,
 * which is observed from onCreate. Loading shows a loader. Success either stores the type and
 * number on the view model and fires pagoMovilChangeSelected, or shows an inline error. Error
 * shows a server error.
 */
package com.jalnoria.eber.refactor.modules.digitalchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.ui.binding.IdentificationDocumentBinding
import app.util.AppUtils
import app.util.PreferenceHelper
import app.util.SupportHelper
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DocumentForm
import com.jalnoria.eber.refactor.utils.Event
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class IdentificationDocumentFragment : Hilt_IdentificationDocumentFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: IdentificationDocumentBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this instance, its documentState and the fields written on
     * success are shared with the activity's other screens.
     */
    private val viewModel: DigitalChangeDialogVM by activityViewModels()

    private lateinit var preferenceHelper: PreferenceHelper

    private lateinit var adapter: ArrayAdapter<String>

    /**
     * Starts empty, is set to the first list entry in onViewCreated, and is then updated only by
     * dropdown item clicks.
     */
    private var currentType : String = ""

    private val idList = arrayOf("V", "E", "J", "P")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceHelper = PreferenceHelper.getInstance(context)
        // The observer is tied to the activity's lifecycle rather than this fragment's view, so
        // onDestroy removes it explicitly.
        initObserver()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTransparent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = IdentificationDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.documentState.removeObservers(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_item, idList
        )

        with(binding) {
            idTypeSpinner.setAdapter(adapter)
            // Preselecting the first entry means documentForm has a type even if the dropdown is
            // never opened.
            currentType = idList.first()
            idTypeSpinner.setText(currentType, false)

            idTypeSpinner.setOnClickListener {
                idTypeSpinner.showDropDown()
            }

            idTypeSpinner.setDropDownBackgroundResource(R.color.ridery_light_gray_50)
            // Gaining focus clears it at once, and the dropdown is shown on every focus change, so
            // the field acts as a picker rather than a typing target.
            idTypeSpinner.setOnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    idTypeSpinner.clearFocus()
                }
                idTypeSpinner.showDropDown()

            }

            idTypeSpinner.setOnItemClickListener { _, _, position, _ ->
                currentType= idList[position]
            }


            idNumberInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit. For example, "12345" disables the button and shows
                    // the length error, while "123456" enables it and clears the error.
                    acceptButton.isEnabled = isValidNumber(s.toString())
                }
            })

            acceptButton.setOnClickListener {
                // No value is returned here; the outcome is handled by the documentState observer.
                viewModel.isDocumentValid(documentForm)
            }

            supportButton.setOnClickListener{
                SupportHelper.showSupportOptions()
            }

            cancelButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private val documentForm: DocumentForm
        get() = binding.run {
            DocumentForm(
                documentNumber = idNumberInput.text.toString(),
                documentType = currentType,
            )
        }

    private fun initObserver(){
        viewModel.documentState.observe(requireActivity()){event->
            when(val state = event.contentIfNotHandled){
                is DigitalChangeDialogVM.DocumentUiState.Loading ->{
                    AppUtils.showLoader(requireContext(), "", false, null)
                }
                is DigitalChangeDialogVM.DocumentUiState.Success ->{
                    AppUtils.hideLoader()

                    if (state.data) {
                        viewModel.documentType = currentType
                        // Stored trimmed, whereas documentForm sends the untrimmed text.
                        viewModel.documentNumber = binding.idNumberInput.text.toString().trim()
                        // Signals whichever observer of pagoMovilChangeSelected moves the flow
                        // forward.
                        viewModel.pagoMovilChangeSelected.value = Event(true)
                    }else {
                        showErrorMessage()
                        binding.idNumberLayout.error = getString(R.string.text_document_error)
                        binding.idNumberLayout.isErrorEnabled = true
                    }
                }
                is DigitalChangeDialogVM.DocumentUiState.Error ->{
                    AppUtils.hideLoader()
                    AppUtils.showServerError(state.errorCode, requireContext())
                }
                null -> Unit
            }

        }
    }

    // An empty number is invalid but shows no error
    private fun isValidNumber(number: String): Boolean = if (number.isNotEmpty() && number.length >= 6){
        binding.idNumberLayout.isErrorEnabled = false
        true
    }else{
        if (number.isNotEmpty()) {
            binding.idNumberLayout.error = getString(R.string.text_id_number_error)
            binding.idNumberLayout.isErrorEnabled = true
        }
        false
    }

    private fun showErrorMessage() {
        binding.errorLayout.visibility = View.VISIBLE
        // The error banner fades in upward over 700 ms after being made visible.
        YoYo.with(Techniques.FadeInUp).duration(700).playOn(binding.errorLayout)
    }

}
