/*
 * Collects a card's payment details in a form, checks each field as it changes, and submits them
 * through one or two network calls. Each input gets an InputFieldValidator that is stored in
 * inputValidators, and any value change re-runs every validator, which also sets whether the
 * continue button is enabled. On submit, the fragment builds a CredicardData from the validators'
 * transformed values, with the PIN RSA-encrypted using key text read from a raw resource. It then
 * asks the API about the card number. A debit-only result records the bank code and leads either
 * to the OTP screen or to a token request; the other outcomes end in a single-button error sheet.
 */
package com.jalnoria.eber.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalnoria.eber.models.datamodels.CredicardData
import com.jalnoria.eber.models.responsemodels.CredicardCardValidationResponse
import com.jalnoria.eber.refactor.utils.parseApiError
import com.ridery.R
import app.api.ApiClient
import app.api.ApiService
import app.api.ResponseHandler
import app.input.ExpiryDateWatcher
import app.input.GroupingTextWatcher
import app.ui.binding.CreditCardDebitFormBinding
import ioutil.IoUtils
import app.util.AppUtils
import app.util.PreferenceHelper
import app.util.RsaEncryptor
import validation.InputFieldValidator
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.InputStreamReader
import java.util.Calendar

class CredicardDebitFormFragment : HiltDebitFormFragmentBase() {

    private val tag = CredicardDebitFormFragment::class.java.simpleName

    private val navArgs: CredicardDebitFormFragmentArgs by navArgs()

    /**
     * Keyed by EditText so other methods can look up a field's validator. mutableMapOf keeps
     * insertion order, so validation and first-error focus follow the registration order in
     * onCreateView.
     */
    private val inputValidators = mutableMapOf<EditText, InputFieldValidator>()

    private lateinit var binding: CreditCardDebitFormBinding

    /**
     * Assigned in submitCard before any request is sent. sendCardPayment and navigateOTPFragment
     * read it, so running either before submitCard would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: CredicardData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding has to exist before the dropdowns, watchers and validators below are set up,
        // because all of them reach the views through it.
        binding = CreditCardDebitFormBinding.inflate(inflater, container, false)

        initDropdowns()
        // These watchers reformat the displayed text. The digit transforms on the validators then
        // strip the inserted characters, so lengths count digits only.
        binding.cardNumberInput.addTextChangedListener(GroupingTextWatcher())
        binding.expDateInput.addTextChangedListener(ExpiryDateWatcher())
        bindSubmitClick()

        // Card number is checked after removing non-digits: "4111 1111 1111 1111" becomes 16
        // digits, which falls in 15..19 and passes.
        InputFieldValidator(binding.cardNumberInput)
            .setTransform(CardNumberDigitsFilter)
            .setValidator { value ->
                if (value.isBlank()) getString(R.string.text_field_empty_msg)
                else if (value.length in 15..19) null
                else getString(R.string.invalid_card_number)
            }
            .also { registerField(it) }

        InputFieldValidator(binding.cardOwnerInput)
            .setValidator { value ->
                if (value.isBlank()) getString(R.string.text_field_empty_msg)
                else if (value.length in 2..35) null
                else getString(R.string.invalid_value)
            }
            .also { registerField(it) }

        InputFieldValidator(binding.dniTypeInput)
            .setValidator { value ->
                if (value.isBlank()) getString(R.string.text_field_empty_msg)
                else null
            }
            .also { registerField(it) }

        // No blank branch here: an empty value has length 0, which is outside 4..8, so it shows
        // invalid_value rather than the empty-field message.
        InputFieldValidator(binding.dniInput)
            .setTransform(DniDigitsFilter)
            .setValidator { value ->
                if (value.length in 4..8) null
                else getString(R.string.invalid_value)
            }
            .also { registerField(it) }

        // Maps the localized label shown in the dropdown to the value the API expects; blank text
        // stays blank, and any other text than the savings label becomes "CORRIENTE".
        InputFieldValidator(binding.accountTypeInput)
            .setTransform { field ->
                val value = field.text.toString().trim()
                // Blank stays blank so the validator below can report the empty-field message
                // instead of defaulting to "CORRIENTE".
                if (value.isBlank()) {
                    value
                } else if (value == getString(R.string.text_account_type_savings)) {
                    "AHORRO"
                } else {
                    "CORRIENTE"
                }
            }
            .setValidator { value ->
                if (value.isBlank()) getString(R.string.text_field_empty_msg)
                else null
            }
            .also { registerField(it) }

        InputFieldValidator(binding.cvvInput)
            .setTransform(CvvDigitsFilter)
            .setValidator { value ->
                if (value.isBlank()) getString(R.string.text_field_empty_msg)
                else if (value.length in 3..4) null
                else getString(R.string.invalid_value)
            }
            .also { registerField(it) }

        // Expects MM/YY in exactly five characters. A card expiring in the current month passes,
        // because only months earlier than currentMonth in the current year are rejected.
        InputFieldValidator(binding.expDateInput)
            .setValidator { value ->
                if (value.isBlank()) return@setValidator getString(R.string.text_field_empty_msg)
                if (value.length != 5) return@setValidator getString(R.string.invalid_value)
                val parts = value.split("/")
                if (parts.size != 2) return@setValidator getString(R.string.invalid_value)
                val month = parts[0].toInt()
                // The two-digit year is read as 2000 plus its value, so "31" compares as 2031.
                val year = parts[1].toInt() + 2000
                val now = Calendar.getInstance()
                // Calendar.MONTH is zero-based, hence the +1 to compare against the 1..12 month
                // the user typed.
                val currentMonth = now.get(Calendar.MONTH) + 1
                val currentYear = now.get(Calendar.YEAR)
                if (month !in 1..12) return@setValidator getString(R.string.invalid_value)
                if (year < currentYear || (year == currentYear && month < currentMonth)) {
                    return@setValidator getString(R.string.invalid_value)
                }
                null
            }
            .also { registerField(it) }

        // PIN must be 4 to 6 digits after non-digits are stripped. It is encrypted only later, in
        // submitCard.
        InputFieldValidator(binding.pinInput)
            .setTransform(PinDigitsFilter)
            .setValidator { value ->
                if (value.isBlank()) getString(R.string.text_field_empty_msg)
                else if (value.length in 4..6) null
                else getString(R.string.invalid_value)
            }
            .also { registerField(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Shows the bolivares argument as received, with no formatting applied.
        binding.paymentAmountText.text = "Bs. ${navArgs.bolivares}"
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // The framework has already restored the field text by now. Passing false sets up the
        // adapters again without overwriting the restored document type with the first entry.
        initDropdowns(false)
    }

    private fun submitCard() {
        // With showErrors false, validateFields also moves focus to the first invalid field. The
        // button stays disabled and the loader stays visible until a callback hides it or
        // navigation happens.
        if (!validateFields()) return
        binding.continueButton.isEnabled = false
        AppUtils.showLoader(
            requireActivity(),
            resources.getString(R.string.msg_loading),
            false,
            null
        )
        // Values come through the validators' transforms: the card number, DNI, CVV and PIN are
        // digits only, and the account type is "AHORRO" or "CORRIENTE". The expiry field has no
        // transform, so month and year are split on "/" from the trimmed text.
        data = CredicardData(
            amount = navArgs.bolivares.toDouble(),
            cardNumber = getTrimmedText(binding.cardNumberInput),
            expirationMonth = getTrimmedText(binding.expDateInput).substringBefore("/").toInt(),
            expirationYear = getTrimmedText(binding.expDateInput).substringAfter("/").toInt(),
            holderName = getTrimmedText(binding.cardOwnerInput),
            holderDocumentIdType = getTrimmedText(binding.dniTypeInput),
            holderDocumentId = getTrimmedText(binding.dniInput),
            cvc = getTrimmedText(binding.cvvInput),
            bankAccountType = getTrimmedText(binding.accountTypeInput),
            pin = encrypt(getTrimmedText(binding.pinInput)),
            phone = "0${PreferenceHelper.get(requireContext()).dialCode}"
        )

        // The bank code is known only after validation succeeds, so copy adds it to the
        // already-built data.
        requestCardValidation { validation ->
            data = data.copy(bankCode = validation.data.code)
            if (validation.isOTPBankEnabled) {
                sendCardPayment()
            } else {
                onNoOtpRequired()
            }
        }
    }

    private fun sendCardPayment() {
        // For this case no token request is sent and the loader is hidden before going to the OTP
        // screen.
        if (data.bankHasItsOwnOtp) {
            AppUtils.hideLoader()
            navigateOTPFragment()
        } else {
            // The token request carries only the bank code and the holder's document type and
            // number.
            val params = JSONObject().apply {
                put("bankCode", data.bankCode)
                put("typeDocumentId", data.holderDocumentIdType)
                put("documentId", data.holderDocumentId)
            }

            val apiService = ApiClient.getRetrofit().create(ApiService::class.java)
            val call = apiService.sendCreditCardToken(ApiClient.toJsonRequestBody(params))
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>,
                ) {
                    AppUtils.hideLoader()
                    val responseBody = response.body()
                    // Success needs both a response that ResponseHandler accepts and a non-null
                    // body.
                    if (ResponseHandler.getInstance().isResponseValid(response) &&
                        null != responseBody
                    ) {
                        navigateOTPFragment()
                        return
                    }

                    // Error codes that are not handled below fall through to the generic
                    // wrong-data dialog. A response without an error_code gets the retry-later
                    // dialog instead.
                    val errorBody = response.parseApiError(JsonObject::class.java)
                    if (errorBody?.has("error_code") == true) {
                        when (errorBody["error_code"].asString) {
                            "5055" -> {
                                binding.continueButton.isEnabled = true
                                showErrorDialog(R.string.text_error_funds, R.string.text_retry_later)
                                return
                            }

                            "5054", "5056" -> {
                                // The button is left disabled. Editing the card number re-runs
                                // validateFields, which can enable it again.
                                binding.continueButton.isEnabled = false
                                inputValidators[binding.cardNumberInput]!!
                                    .setError(getString(R.string.text_error_invalid_card))
                                showErrorDialog(R.string.text_error_invalid_card, 0)
                                return
                            }
                        }
                        binding.continueButton.isEnabled = true
                        showErrorDialog(R.string.text_wrong_data, R.string.text_check_data)
                    } else {
                        binding.continueButton.isEnabled = true
                        showErrorDialog(R.string.text_error_credicard, R.string.text_retry_later)
                    }
                }

                // A network failure re-enables the button so the user can submit again without
                // editing.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    AppUtils.hideLoader()
                    binding.continueButton.isEnabled = true
                    showErrorDialog(R.string.text_error_credicard, R.string.text_retry_later)
                }

            })
        }
    }

    private fun onNoOtpRequired() {

    }

    /**
     * Forwards every navigation argument unchanged and adds the collected card data, so the OTP
     * screen receives the data with the bank code already filled in.
     */
    private fun navigateOTPFragment() {
        findNavController().navigate(
            DebitCardFragmentDirections.actionDebitCardFragmentToDebitCardOTPFragment(
                position = navArgs.position,
                isFromMapFragment = navArgs.isFromMapFragment,
                isWalletSelected = navArgs.isWalletSelected,
                amount = navArgs.amount,
                bolivares = navArgs.bolivares,
                isRecharge = navArgs.isRecharge,
                isFutureTrip = navArgs.isFutureTrip,
                data = data
            )
        )
    }

    /**
     * Builds the options from a string array resource. The field drops focus as soon as it gets
     * it, and the list opens on a click and on each focus change.
     */
    private fun setupDropdown(view: AutoCompleteTextView, arrayRes: Int) {
        view.setAdapter(
            ArrayAdapter(requireContext(), R.layout.layout_dropdown_item, resources.getStringArray(arrayRes))
        )
        view.setOnClickListener {
            view.showDropDown()
        }
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                view.clearFocus()
            }
            view.showDropDown()
        }
    }

    /**
     * Outcomes are split: onValid is called only for a card that is debit and not credit, and
     * every other outcome goes to onResult. The loader is not hidden on the onValid path, so the
     * next step must hide it.
     */
    private fun performValidationRequest(
        onValid: (CredicardCardValidationResponse) -> Unit,
        onResult: (CardValidationResult) -> Unit,
    ) {
        val cardNumber = inputValidators[binding.cardNumberInput]!!.value
        val apiService = ApiClient.getRetrofit().create(ApiService::class.java)
        val call = apiService.getCreditCardInfo(cardNumber)
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>,
            ) {
                val responseBody = response.body()
                if (ResponseHandler.getInstance().isResponseValid(response) && responseBody != null) {
                    val data = ApiClient.getGson()
                        .fromJson(responseBody, CredicardCardValidationResponse::class.java)
                    // The credit check runs first, so a card flagged as both credit and debit is
                    // reported as TDC.
                    if (data.isCreditCard) {
                        onResult(CardValidationResult.TDC)
                    } else if (!data.isDebitCard) {
                        onResult(CardValidationResult.INVALID_CARD)
                    } else {
                        onValid(data)
                    }
                    return
                }
                val errorBody = response.parseApiError(JsonObject::class.java)
                val errorCode = if (errorBody?.has("error_code") == true) {
                    errorBody["error_code"].asString
                } else null
                // Only 5054 maps to INVALID_CARD. Other codes, a missing error_code and an
                // unparseable error body all become UNKNOWN.
                when (errorCode) {
                    "5054" -> onResult(CardValidationResult.INVALID_CARD)
                    else -> onResult(CardValidationResult.UNKNOWN)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                onResult(CardValidationResult.UNKNOWN)
            }
        })
    }

    private fun requestCardValidation(onValid: (CredicardCardValidationResponse) -> Unit) {
        performValidationRequest(
            onValid,
            onResult = { result ->
                binding.continueButton.isEnabled = result == CardValidationResult.UNKNOWN
                AppUtils.hideLoader()
                when (result) {
                    CardValidationResult.TDC -> {
                        inputValidators[binding.cardNumberInput]!!.setError(getString(R.string.text_error_credit_card))
                        showErrorDialog(R.string.text_wrong_data, R.string.text_check_data)
                    }

                    CardValidationResult.INVALID_CARD -> {
                        inputValidators[binding.cardNumberInput]!!.setError(getString(R.string.text_error_invalid_card))
                        showErrorDialog(R.string.text_wrong_data, R.string.text_check_data)
                    }

                    CardValidationResult.UNKNOWN -> {
                        showErrorDialog(R.string.text_error_credicard, R.string.text_retry_later)
                    }
                }
            }
        )
    }

    private fun showErrorDialog(
        @StringRes title: Int = R.string.text_wrong_data,
        @StringRes content: Int = R.string.text_check_data,
    ) {
        // Every error sheet is cancellable and uses the error image. Only the title and content
        // string resources change from call to call.
        SingleButtonDialog(this).apply {
            setImage(BaseBindingBottomSheet.BottomSheetMessageType.Error)
            setTitle(title)
            setContent(content)
            setCancelable(true)
            show()
        }
    }

    private fun bindSubmitClick() {
        binding.continueButton.setOnClickListener {
            submitCard()
        }
    }

    /**
     * With showErrors false (the submit path), the first failing field in map order gets focus.
     * Value changes pass true and move no focus.
     */
    private fun validateFields(showErrors: Boolean = false): Boolean {
        var ok = true
        inputValidators.forEach { (_, validator) ->
            if (!validator.validate(showErrors)) {
                if (ok && !showErrors) {
                    validator.editText.requestFocus()
                }
                ok = false
            }
        }
        // The button is set whenever all fields pass, and also on the submit path. A failure
        // during a value change leaves the button state as it was.
        if (ok || !showErrors) {
            binding.continueButton.isEnabled = ok
        }
        return ok
    }

    /**
     * Registration both stores the validator and links its changes to a full re-validation of
     * every registered field.
     */
    private fun registerField(validator: InputFieldValidator) {
        inputValidators[validator.editText] = validator
        validator.setOnValueChanged { _ -> validateFields(true) }
    }

    private fun encrypt(decrypted: String): String {
        // The key text is read from the raw resource on every call. Both the reader and the stream
        // are closed before the encryptor is created.
        val inputStream = resources.openRawResource(R.raw.credicard)
        val reader = InputStreamReader(inputStream)
        val text = reader.readText()
        IoUtils.closeQuietly(reader)
        IoUtils.closeQuietly(inputStream)
        val encryptor = RsaEncryptor.create(text)
        return encryptor.encrypt(decrypted)
    }

    /**
     * Prefers the validator's transformed value. Trimmed raw text is used only for a field that
     * has no registered validator.
     */
    private fun getTrimmedText(text: EditText): String =
        inputValidators[text]?.value ?: text.text.toString().trim()

    private fun initDropdowns(selectDefault: Boolean = true) {
        setupDropdown(binding.dniTypeInput, R.array.credicard_document_type)
        setupDropdown(binding.accountTypeInput, R.array.credicard_account_type)
        // The first entry of the document-type array is the default, so the `!!` requires that
        // array to be non-empty.
        val firstDocumentType = (binding.dniTypeInput.adapter as ArrayAdapter<String>).getItem(0)!!
        if (selectDefault) {
            binding.dniTypeInput.setText(firstDocumentType, false)
        }
    }

    /**
     * Removes every non-digit character; for example, "4111-1111" becomes "41111111". The DNI, CVV
     * and PIN filters below behave the same way.
     */
    private object CardNumberDigitsFilter : (EditText) -> String {
        override fun invoke(field: EditText): String {
            val value = field.text.toString()
            return value.replace(Regex("\\D"), "")
        }
    }

    private object DniDigitsFilter : (EditText) -> String {
        override fun invoke(field: EditText): String {
            val value = field.text.toString()
            return value.replace(Regex("\\D"), "")
        }
    }

    private object CvvDigitsFilter : (EditText) -> String {
        override fun invoke(field: EditText): String {
            val value = field.text.toString()
            return value.replace(Regex("\\D"), "")
        }
    }

    private object PinDigitsFilter : (EditText) -> String {
        override fun invoke(field: EditText): String {
            val value = field.text.toString()
            return value.replace(Regex("\\D"), "")
        }
    }

    /**
     * The three non-success outcomes of performValidationRequest. TDC is used when the API reports
     * a credit card.
     */
    enum class CardValidationResult {
        TDC,
        INVALID_CARD,
        UNKNOWN
    }
}
