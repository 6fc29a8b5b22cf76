package app.payments2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import com.ridery.R
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.EventMetaDataDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import com.valrenix.payments.network.services.core.models.RequiredFieldsEventsDTO
import java.net.URLDecoder
import java.text.Normalizer
import java.util.ArrayList

/**
 * Removes all diacritical marks (accents) from the string and converts it to uppercase.
 *
 * Example:
 * ```
 * "Canção".stripAccentsUpper() // "CANCAO"
 * ```
 *
 * @return The uppercase string without accents or diacritics.
 */
fun String.stripAccentsUpper(): String {
    // NFD splits accented letters into a base letter plus combining marks, which \p{M} then
    // removes. "ç" becomes "c". Letters with no decomposition, such as "ø", stay unchanged.
    // uppercase() does not depend on the device locale.
    return Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("\\p{M}".toRegex(), "")
        .uppercase()
}

/**
 * Copies the string to the system clipboard and shows a toast using a custom layout.
 *
 * @param context The context used to access the clipboard and display the toast.
 * @param isCode If true, logs a "code copied" event; otherwise logs a "reference copied" event.
 */
fun String.copyToClipboard(context: Context, isCode: Boolean) {

    val checkoutModel: CheckoutModel? = SdkBootstrap.getContainer(context).resolveOrNull<CheckoutModel>()

    // Track copy event
    val analytics: AnalyticsTracker? = SdkBootstrap.getContainer(context).resolveOrNull<AnalyticsTracker>()
    // Without an AnalyticsTracker, only tracking is skipped. The copy and the toast still happen.
    if (analytics != null) {
        // The event name is the only thing that isCode changes. The clip label below is "code" in
        // both cases.
        val event = if (isCode) {
            AnalyticsEvent.paymentInstructionsForm_codeCopied
        } else {
            AnalyticsEvent.paymentInstructionsForm_referenceCopied
        }

        analytics.track(
            event = EventDTO(
                checkoutSession = checkoutModel?.checkoutSession,
                event = event.name,
                params = ParamsDTO(
                    selectedPaymentMethod = checkoutModel?.paymentSelected?.paymentMethodType,
                    formEnabled = checkoutModel?.paymentSelected?.formEnable,
                    requiredFields = checkoutModel?.paymentSelected?.requiredFields?.let {
                        // When no payment is selected or it has no requiredFields, requiredFields
                        // is sent as null.
                        RequiredFieldsEventsDTO(
                            document = it.document,
                            email = it.email,
                            firstName = it.firstName,
                            gender = it.gender,
                            lastName = it.lastName,
                            nationality = it.nationality,
                            securityCode = it.securityCode,
                            phone = it.phone,
                            installment = it.installments,
                            billingAddress = it.billingAddress,
                            issuers = it.issuers
                      )
                    }
                ),
                metadata = EventMetaDataDTO(
                    country = checkoutModel?.countryCode
                )
            ),
            context = context
        )
    }

    // The whole receiver string is copied as plain text and replaces the current clipboard
    // content.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("code", this)
    clipboard.setPrimaryClip(clip)

    // Inflate your custom layout
    val layout = View.inflate(context, R.layout.copy_toast, null)

    // Show custom Toast
    val toast = Toast(context)
    // The toast shows the inflated layout as is. The copied text is not put into it.
    toast.view = layout
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}

/**
 * Decodes the string if is not null.
 *
 * @return URL decoded String otherwise null.
 */
fun String?.decodeUrl(): String? = this?.let { URLDecoder.decode(it, "UTF-8") }

/**
 * Resolves a translation key prefixed with `yuno_i18n_` to its localized string.
 *
 * If the string matches the pattern `yuno_i18n_KEY`, this extension extracts `KEY`
 * and attempts to look it up in the app's string resources using the current locale.
 * If found, the localized string is returned; otherwise, the original string is returned.
 *
 * @param context The context used to access app resources.
 * @return The localized string or the original string if no match is found.
 */
fun String.resolveI18nKey(context: Context): String {
    // containsMatchIn finds the marker anywhere in the string, not only at the start.
    val pattern = "yuno_i18n_".toRegex()
    return if (pattern.containsMatchIn(this)) {
        // 10 is the length of "yuno_i18n_", so "yuno_i18n_pay_now" looks up "pay_now".
        val key = this.substring(10) // Removes the yuno_i18n_ prefix
        val resId = getResourceId(context, key, "string")
        // A resource ID of 0 is treated as not found, and the original key text is returned.
        if (resId != 0) context.getString(resId) else this
    } else this
}

/**
 * Checks whether the string represents a valid hex color code.
 *
 * Supported formats:
 * - Short form: #RGB (e.g. #FFF)
 * - Long form: #RRGGBB (e.g. #FFFFFF)
 *
 * Examples:
 * ```
 * "#FFF".isHexColor()    // true
 * "#FFFFFF".isHexColor() // true
 * "FFFFFF".isHexColor()  // false (missing '#')
 * "#GГGGGG".isHexColor() // false (invalid character)
 * ```
 *
 * @return true if the string is a valid hex color, false otherwise.
 */
fun String.isHexColor(): Boolean {
    // Only 3- and 6-digit forms pass. Alpha forms such as "#FFFF" or "#FFFFFFFF" return false.
    val hexRegex = Regex("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
    return hexRegex.matches(this)
}

/**
 * Extracts all tokens inside braces `{}` from the string.
 * Example: "prefix_{USER_NAME}_suffix" -> ["USER_NAME"]
 *
 * @return A list of token keys without the braces.
 */
fun String.extractBracedTokens(): List<String> {
    // The lazy match stops at the first closing brace, so "{A}{B}" gives ["A", "B"]. "{}" gives an
    // empty string, and a brace that is never closed is ignored.
    val regex = Regex("\\{(.*?)\\}")
    val tokens = ArrayList<String>()
    for (match in regex.findAll(this)) {
        // This drops only the outer braces. The "{X}" match has length 3, so substring(1, 2) gives
        // "X".
        tokens.add(match.value.substring(1, match.value.length - 1))
    }
    return tokens
}
