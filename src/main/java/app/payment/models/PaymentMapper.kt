/*
 * Turns network payment DTOs into the app's payment models. StartPaymentDTOResponse.toPaymentModel
 * converts the status strings through toPaymentState and toPaymentSubState. It then builds one
 * action model, chosen by the transaction's provider.action string, and each action builder reads
 * only its own provider sub-object, filling missing strings with "".
 * PaymentMethodDTO.toPaymentMethodModel fans out to the required-fields, customer, card and
 * checkout mappers, and picks the customer payer by the method's category. actionTypeOf works in
 * the other direction, turning an action object back into a type string, and PaymentMapper exposes
 * these functions as object members.
 */
package app.payment.models

import app.payment.actions.RedirectAction
import app.payments2.HtmlHeaders
import app.payments2.ImageAction
import app.payments2.PaymentActionHtmlRequest
import app.payments2.BodyRequestModel
import app.payments2.stripAccentsUpper
import utils.DateUtils
import com.valrenix.payments.network.services.payments.models.BillingAddressDTO
import com.valrenix.payments.network.services.payments.models.CardInformationDTO
import com.valrenix.payments.network.services.payments.models.CheckoutDTO
import com.valrenix.payments.network.services.payments.models.ConditionsDTO
import com.valrenix.payments.network.services.payments.models.CustomerDocumentDTO
import com.valrenix.payments.network.services.payments.models.CustomerPhoneDTO
import com.valrenix.payments.network.services.payments.models.FieldsRequiredDTO
import com.valrenix.payments.network.services.payments.models.PaymentAdditionalDataDTO
import com.valrenix.payments.network.services.payments.models.PaymentMethodDTO
import com.valrenix.payments.network.services.payments.models.PaymentTransactionsDTO
import com.valrenix.payments.network.services.payments.models.PseBankDTO
import com.valrenix.payments.network.services.payments.models.StartPaymentDTOResponse
import com.valrenix.payments.network.services.payments.models.bodyDTO
import com.valrenix.payments.network.services.payments.models.headersDTO
import network.mappers.toRedirectModel
import java.text.ParseException
import java.util.Calendar

// Payment Code//
@Throws(ParseException::class)
private fun PaymentTransactionsDTO.toPaymentCodeAction(): PaymentActionCode {
    // When createdAt is missing or DateUtils.parseDate returns null, the current time stands in as
    // the start. For example, a null parse at 12:00 gives startDate 12:00 and endDate 12:10.
    val startDate = DateUtils.parseDate(createdAt) ?: Calendar.getInstance().time

    // endDate is always startDate plus 10 minutes and does not depend on expirationTime. Missing
    // code, reference and image become "", and a missing expirationTime falls back to 600.
    return PaymentActionCode(
        type = paymentMethodType,
        providerType = provider?.type,
        startDate = startDate,
        code = provider?.paymentCode?.code ?: "",
        reference = provider?.paymentCode?.reference ?: "",
        endDate = DateUtils.addMinutes(startDate, 10),
        currency = amount.currency,
        amount = amount.value,
        imageValue = provider?.image?.value ?: "",
        expirationTime = provider?.paymentCode?.expirationTime ?: 600
    )
}

// OTP //
@Throws(ParseException::class)
private fun PaymentTransactionsDTO.toOtpAction(): PaymentActionOtp {
    // As in the payment-code action, an unparsable or absent createdAt falls back to the current
    // time. Missing OTP settings default to length 6 and expirationTime 3000.0f.
    val dateCreated = DateUtils.parseDate(createdAt) ?: Calendar.getInstance().time
    return PaymentActionOtp(
        type = paymentMethodType,
        length = provider?.otp?.length ?: 6,
        expirationTime = provider?.otp?.expirationTime ?: 3000.0f,
        startDate = dateCreated
    )
}

// THIRD PARTY PAYMENT - SDK PROVIDER //
private fun PaymentTransactionsDTO.toSdkProviderAction(): PaymentActionSdkProvider {
    // Every field is filled even when provider or sdkProvider is null, with "" for strings and 0.0
    // for the amount. A null provider therefore still yields an action, but with empty values.
    return PaymentActionSdkProvider(
        type = provider?.type ?: "",
        gateway = provider?.sdkProvider?.gateway ?: "",
        merchantId = provider?.sdkProvider?.merchantId ?: "",
        amount = provider?.sdkProvider?.amount?.value ?: 0.0,
        currency = provider?.sdkProvider?.amount?.currency ?: ""
    )
}

// THREE DOMAIN SECURE //
private fun PaymentTransactionsDTO.toThreeDSecureRedirectAction(): PaymentActionThreeDSecureRedirect =
    PaymentActionThreeDSecureRedirect(
        initUrl = provider?.threeDSecureRedirect?.initUrl ?: "",
        accessToken = provider?.threeDSecureRedirect?.accessToken ?: ""
    )

// REQUEST HTML //
private fun PaymentTransactionsDTO.toRequestHtmlAction(): PaymentActionHtmlRequest {
    // body and headers stay null when provider.html or its sub-objects are missing, while the URLs
    // and the method fall back to "".
    return PaymentActionHtmlRequest(
        successUrl = provider?.redirect?.successUrl ?: "",
        errorUrl = provider?.redirect?.errorUrl ?: "",
        body = provider?.html?.body?.toHtmlBody(),
        headers = provider?.html?.headers?.toHtmlHeaders(),
        method = provider?.html?.method ?: "",
        url = provider?.html?.url ?: ""
    )
}

// INFO //
private fun PaymentTransactionsDTO.toInfoAction(): PaymentInfoAction =
    PaymentInfoAction(
        providerType = provider?.type ?: "",
        paymentMethodType = paymentMethodType
    )

/**
 * city, state and zip_code become "" when null. addressLine1, addressLine2 and country are passed
 * through unchanged.
 */
private fun BillingAddressDTO.toBillingAddressModel(): BillingAddress {
    return BillingAddress(
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        country = country,
        city = city ?: "",
        state = state ?: "",
        zipCode = zip_code ?: ""
    )
}

/**
 * Maps [CheckoutDTO] to [CheckoutConditions] model.
 *
 * @return [CheckoutConditions] model.
 */
internal fun CheckoutDTO.toCheckoutModel(): CheckoutConditions {
    return CheckoutConditions(
        session = this.session,
        conditions = this.conditions?.toConditionsModel()
    )
}

/**
 * Maps [ConditionsDTO] to [ConditionsInfo] model.
 *
 * @return [ConditionsInfo] model.
 */
internal fun ConditionsDTO.toConditionsModel(): ConditionsInfo {
    return ConditionsInfo(
        enabled = this.enabled,
        rules = this.rules
    )
}

private fun CustomerDocumentDTO.toCustomerDocumentModel(): CustomerDocument {
    return CustomerDocument(
        documentNumber = documentNumber,
        documentType = documentType,
    )
}

internal fun PaymentAdditionalDataDTO.toCustomerDataModel(category: String): CustomerPayer {
    // Any category other than the four listed reads bankTransfer's payer, so an unrecognised
    // category never throws. For example, "PSE" or "" both pick bankTransfer.
    val customerPayer = when (category) {
        "TICKET" -> ticket?.customerPayer
        "WALLET" -> wallet?.customerPayer
        "CARD" -> card?.customerPayer
        "PAYMENT_LINK" -> paymentLink?.customerPayer
        else -> bankTransfer?.customerPayer
    }

    // Always returns a CustomerPayer, even when the chosen payer is null, in which case every
    // field is null. First and last names pass through stripAccentsUpper.
    return CustomerPayer(
        name = customerPayer?.firstName?.stripAccentsUpper(),
        lastName = customerPayer?.lastName?.stripAccentsUpper(),
        email = customerPayer?.email,
        document = customerPayer?.document?.toCustomerDocumentModel(),
        phone = customerPayer?.phone?.toCustomerPhoneModel(),
        address = customerPayer?.billingAddress?.toBillingAddressModel()
    )

}

private fun CustomerPhoneDTO.toCustomerPhoneModel(): CustomerPhone {
    return CustomerPhone(
        number = this.number,
        countryCode = this.countryCode,
    )
}

internal fun FieldsRequiredDTO.toRequiredFieldsModel(): FieldsRequired {
    return FieldsRequired(
        document = this.document,
        email = this.email,
        firstName = this.firstName,
        gender = this.gender,
        lastName = this.lastName,
        nationality = this.nationality,
        securityCode = this.securityCode,
        phone = this.phone,
        installments = this.installment,
        billingAddress = this.billingAddress,
        issuers = this.issuers
    )
}

internal fun CardInformationDTO.toCardDataModel(): PaymentCardInformation {
    // Missing text fields become empty strings. toSave is always null here, and the expiration
    // month and year are passed on as the numbers the DTO holds.
    return PaymentCardInformation(
        name = this.name ?: "",
        number = this.number ?: "",
        iin = this.iin ?: "",
        type = this.type ?: "",
        expirationMonth = this.expirationMonth,
        expirationYear = this.expirationYear,
        securityCode = this.securityCode ?: "",
        toSave = null,
        brand = this.brand,
        issuerName = this.issuerName ?: "",
        issuerCode = this.issuerCode ?: "",
        lastFourthDigits = this.lastFourthDigits
    )
}

/**
 * id comes from vaultedToken. customerData is always built, using this method's category to choose
 * the payer. cardData is present only when additionalData.card is not null.
 */
internal fun PaymentMethodDTO.toPaymentMethodModel(): PaymentMethodModel {
    return PaymentMethodModel(
        id = this.vaultedToken,
        type = this.type,
        name = this.name,
        category = this.category,
        urlImage = this.icon,
        requiredFields = this.requiredFields?.toRequiredFieldsModel(),
        customerData = this.additionalData.toCustomerDataModel(this.category),
        formEnable = this.formEnable,
        cardData = this.additionalData.card?.toCardDataModel(),
        checkout = this.checkout?.toCheckoutModel()
    )
}

/**
 * Declares ParseException because the action builders for payment codes and OTP parse createdAt.
 */
@Throws(ParseException::class)
fun StartPaymentDTOResponse.toPaymentModel(): PaymentModel {
    // Both status strings go through the when-mappers, so unknown values turn into INTERNAL_ERROR
    // and NONE instead of failing. code holds the response id, while id holds the transaction id.
    return PaymentModel(
        id = this.transactions.id,
        type = this.transactions.paymentMethodType,
        state = toPaymentState(this.status),
        subState = toPaymentSubState(this.subStatus),
        actionModel = this.transactions.toPaymentAction(),
        code = this.id
    )
}

internal fun PseBankDTO.toPseBankModel(): PaymentBank {
    return PaymentBank(
        id = this.id, name = this.name
    )
}

@Throws(ParseException::class)
private fun PaymentTransactionsDTO.toPaymentAction(): Any? {
    // Dispatches on provider.action, and a null provider or an unknown action gives null. "IMAGE"
    // is built as a PaymentActionCode, the same as "PAYMENT_CODE".
    when (provider?.action) {
        "PAYMENT_CODE", "IMAGE" -> return this.toPaymentCodeAction()
        "OTP" -> return this.toOtpAction()
        "INFO" -> return this.toInfoAction()
        "REDIRECT_URL" -> {
            // A missing provider or redirect makes the function return null directly instead of
            // building an action.
            return this.provider?.redirect?.toRedirectModel() ?: return null
        }

        "REQUEST_HTML" -> return this.toRequestHtmlAction()
        "SDK_PROVIDER" -> return this.toSdkProviderAction()
        "THREE_D_SECURE_REDIRECT_URL" -> return this.toThreeDSecureRedirectAction()
        else -> return null
    }
}

fun bodyDTO.toHtmlBody(): BodyRequestModel =
    BodyRequestModel(md = md, paReq = paReq)

fun headersDTO.toHtmlHeaders(): HtmlHeaders =
    HtmlHeaders(contentType = contentType)

/**
 * The match is exact and case-sensitive, and several server states collapse into one. For example,
 * "DECLINED" and "REJECTED" both become CANCELED, while "declined" or any unlisted value becomes
 * INTERNAL_ERROR.
 */
fun toPaymentState(stateDTO: String): PaymentStatus = when (stateDTO) {
    "CREATED" -> PaymentStatus.NONE
    "READY_TO_PAY" -> PaymentStatus.NONE
    "PENDING" -> PaymentStatus.PENDING
    "PARTIALLY_APPROVED" -> PaymentStatus.PENDING
    "SUCCEEDED" -> PaymentStatus.SUCCEEDED
    "CANCELED" -> PaymentStatus.CANCELED
    "DECLINED" -> PaymentStatus.CANCELED
    "REJECTED" -> PaymentStatus.CANCELED
    "ERROR" -> PaymentStatus.ERROR
    "EXPIRED" -> PaymentStatus.EXPIRED
    else -> PaymentStatus.INTERNAL_ERROR
}

/**
 * Only the two listed sub-statuses are kept, and anything else, including "", becomes NONE.
 */
fun toPaymentSubState(subStatusDTO: String): AuthorizationStep = when (subStatusDTO) {
    "WAITING_ADDITIONAL_STEP" -> AuthorizationStep.WAITING_ADDITIONAL_STEP
    "AUTHORIZED" -> AuthorizationStep.AUTHORIZED
    else -> AuthorizationStep.NONE
}


/**
 * Reverses the action mapping by runtime type, checking in the order listed. A provider "IMAGE"
 * action, built as a PaymentActionCode, reports "PAYMENT_CODE", and objects of any other type give
 * "".
 */
fun actionTypeOf(paymentAction: Any): String = when (paymentAction) {
    is RedirectAction -> "REDIRECT_URL"
    is PaymentActionCode -> "PAYMENT_CODE"
    is PaymentInfoAction -> "INFO"
    is PaymentActionOtp -> "OTP"
    is PaymentActionSdkProvider -> "SDK_PROVIDER"
    is PaymentActionHtmlRequest -> "REQUEST_HTML"
    is ImageAction -> "IMAGE"
    is PaymentActionThreeDSecureRedirect -> "THREE_D_SECURE_REDIRECT_URL"
    is PaymentActionThreeDSecureProfile -> "THREE_D_SECURE_PROFILE"
    is PaymentActionEnrolledCard -> "ENROLLED_CARD"
    is PaymentActionForm -> "FORM"
    is OneTimeTokenAction -> "ONE_TIME_TOKEN"
    else -> ""
}

/** The mappers above under the names the payment services call them by. */
object PaymentMapper {
    internal fun toPaymentMethodModel(dto: PaymentMethodDTO): PaymentMethodModel = dto.toPaymentMethodModel()

    @Throws(ParseException::class)
    fun toPaymentModel(dto: StartPaymentDTOResponse): PaymentModel = dto.toPaymentModel()

    internal fun toPseBankModel(dto: PseBankDTO): PaymentBank = dto.toPseBankModel()

    /**
     * The fully qualified name is needed here: an unqualified toPaymentState inside this object
     * would resolve to this member and call itself forever.
     */
    fun toPaymentState(stateDTO: String): PaymentStatus = app.payment.models.toPaymentState(stateDTO)

    fun getActionTypeOf(paymentAction: Any): String = actionTypeOf(paymentAction)
}
