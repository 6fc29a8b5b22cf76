package app.payments2

import android.content.Context
import api.client.Environment
import cyvivel.YunoClient

/**
 * Resolves the Mastercard SRC host based on the current SDK environment.
 *
 * @param context Application context.
 * @return The hostname for the SRC integration endpoints.
 */
private fun environmentHost(context: Context): String {
    // Any environment other than production gets the sandbox host.
    return if (YunoClient.getInstance(context).environment == Environment.production) {
        "src.mastercard.com"
    } else {
        "sandbox.src.mastercard.com"
    }
}

/**
 * Builds the HTML string used by the SRC (Secure Remote Commerce) WebView,
 * including the correct Mastercard SRC host based on the current environment.
 *
 * @param dpaId DPA (Digital Payment Application) identifier.
 * @param language Render language (e.g. "en", "es").
 * @param countryCode Country code used for localization (e.g. "US").
 * @param context Application context, used to resolve the environment.
 * @return The full HTML page as a string.
 */
fun buildSrcHtml(
    dpaId: String,
    language: String,
    countryCode: String,
    context: Context,
): String {
    // Only the lib.js script follows the environment; the UI kit script and stylesheet always load
    // from the production host.
    val host = environmentHost(context)
    // The dpaId gets a "_dpa0" suffix, and the locale joins language and country with an
    // underscore, so "en" and "US" become "en_US".
    return """
        <!DOCTYPE html>
        <html lang="es">
        <head>
            <meta charset="UTF-8">
            <script src="https://$host/srci/merchant/2/lib.js?dpaId=${dpaId}_dpa0&locale=${language}_$countryCode"></script>
            <script type="module" src="https://src.mastercard.com/srci/integration/components/src-ui-kit/src-ui-kit.esm.js"></script>
            <link rel="stylesheet" href="https://src.mastercard.com/srci/integration/components/src-ui-kit/src-ui-kit.css">
            <script src="native-bridge.js" type="text/javascript"></script>
        </head>
        <body>
            <div id="parent"></div>
            <div id="otp"></div>
            <div id="cardList"></div>
            <div id="learn"></div>
        </body>
        </html>
    """.trimIndent()
}
