/*
 * Shared helpers for the payment screens build Balloon tooltips and show them on a chosen side of
 * an anchor, render CODE_128 barcodes and QR codes to bitmaps, pick an Inter typeface by weight,
 * and gather device and language data. startCardinalSession reads the merchant id and public key
 * from ParamsRepositoryPayment and starts a CardinalSession whose mode follows the YunoClient
 * environment. loadTypeface resolves font names through getResourceId, which ViewStyle also uses
 * for colors and fonts. The functions keep no state of their own; fontResourceNames is a fixed
 * lookup table.
 */
package app.payments2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cardinal.CardinalSession
import api.client.Environment
import app.locale.LocaleContextWrapper
import app.payment.models.BrowserInfo
import repositories.ParamsRepositoryPayment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ridery.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.IconGravity
import cyvivel.YunoClient
import cyvivel.languageCode

/**
 * Maps a font weight to a font resource name; loadTypeface picks any entry whose key is at most
 * 100 above the requested weight.
 */
private val fontResourceNames =
    mapOf(
        400 to "inter_regular",
        700 to "inter_bold",
    )

/**
 * Builds a general tooltip from dimen and color resources with a centered top arrow; it fades out
 * after 3000 ms, or when the user touches outside it or clicks it.
 */
fun buildTooltip(context: Context, text: String): Balloon {
    val dismissable = Balloon.Builder(context)
        .setWidth(Int.MIN_VALUE)
        .setHeight(Int.MIN_VALUE)
        .setTextSizeResource(R.dimen.payment_tooltip_text_size)
        .setElevation(5)
        .setMarginTop(context.resources.getDimensionPixelSize(R.dimen.payment_tooltip_offset))
        .setMarginBottom(context.resources.getDimensionPixelSize(R.dimen.payment_tooltip_padding))
        .setText(text)
        .setTextGravity(Gravity.CENTER_VERTICAL)
        .setTextColor(ContextCompat.getColor(context, R.color.payment_tooltip_text))
        .setBackgroundColor(ContextCompat.getColor(context, R.color.payment_tooltip_background))
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setArrowOrientation(ArrowOrientation.TOP)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowPosition(0.5f)
        .setArrowSize(10)
        .setArrowElevation(15)
        .setArrowOrientation(ArrowOrientation.TOP)
        .setCornerRadius(4f)
        .setAutoDismissDuration(3000L)
        .setDismissWhenTouchOutside(true)
        .setDismissWhenClicked(true)
        .build()
    // Keeps the soft keyboard from resizing or covering the tooltip window
    dismissable.bodyWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
    return dismissable
}

/**
 * Builds the CVV help tooltip; isAmex switches both the help text and the card icon drawn at the
 * end of the text. It closes on its own after 3000 ms.
 */
fun buildCvvTooltip(context: Context, isAmex: Boolean): Balloon {
    return Balloon.Builder(context)
        .setWidth(240)
        .setHeight(125)
        .setTextSize(15f)
        .setArrowSize(10)
        .setElevation(5)
        .setPaddingHorizontal(12)
        .setPadding(10)
        .setMargin(5)
        .setText(context.resources.getString(if (isAmex) R.string.payment_cvv_help_amex else R.string.payment_cvv_help))
        .setTextGravity(Gravity.CENTER_VERTICAL)
        .setTextColor(ContextCompat.getColor(context, R.color.payment_tooltip_text))
        .setIconDrawable(ContextCompat.getDrawable(context, if (isAmex) R.drawable.amex_icon else R.drawable.ic_card_black))
        .setIconWidth(76)
        .setIconHeight(49)
        .setIconGravity(IconGravity.END)
        .setBackgroundColor(ContextCompat.getColor(context, R.color.payment_tooltip_background))
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setMarginLeft(context.resources.getDimension(R.dimen.payment_tooltip_offset).toInt())
        .setArrowOrientation(ArrowOrientation.TOP)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowPosition(0.5f)
        .setArrowElevation(5)
        .setAutoDismissDuration(3000L)
        .build()
}

/**
 * Encodes barcodeString as CODE_128 at 80% of the screen width and 15% of its height, e.g. 864 by
 * 360 pixels on a 1080 by 2400 display. Encoding exceptions are not caught here, so they reach the
 * caller.
 */
fun createBarcodeBitmap(context: Context, barcodeString: String): Bitmap {
    val displayMetrics = context.resources.displayMetrics
    val bitMatrix: BitMatrix = MultiFormatWriter().encode(
        barcodeString,
        BarcodeFormat.CODE_128,
        (displayMetrics.widthPixels * 0.8).toInt(),
        (displayMetrics.heightPixels * 0.15).toInt(),
    )

    val barcodeEncoder = BarcodeEncoder()
    return barcodeEncoder.createBitmap(bitMatrix)
}

/**
 * Returns a 700 by 700 QR bitmap, or null for an empty codeQr or when encoding throws
 * WriterException. colorBack fills the light modules and must be a string Color.parseColor
 * accepts, because the exception from parseColor is not caught.
 */
fun createQrBitmap(codeQr: String, colorBack: String): Bitmap? {
    if (codeQr.isNotEmpty()) {
        val writer = QRCodeWriter()

        try {
            val bitMatrix = writer.encode(
                codeQr,
                BarcodeFormat.QR_CODE,
                700,
                700,
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            val conf = Bitmap.Config.RGB_565
            // RGB_565 has no alpha channel, so the background color is always drawn fully opaque.
            val bmp = Bitmap.createBitmap(width, height, conf)

            // Copies the matrix pixel by pixel: set bits become black and all others become
            // colorBack.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.parseColor(colorBack))
                }
            }

            return bmp
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    return null
}

/**
 * Reads the size of the whole display from system resources, so no Context is needed. The language
 * tag joins both parts with a hyphen, e.g. "en" and "US" give "en-US"; a null country leaves the
 * language unchanged.
 */
fun buildDeviceInfo(language: String, country: String?): BrowserInfo {
    val displayMetrics = Resources.getSystem().displayMetrics
    return BrowserInfo(
        screenWidth = displayMetrics.widthPixels.toString(),
        screenHeight = displayMetrics.heightPixels.toString(),
        language = if (country != null) "$language-$country" else language,
    )
}

/**
 * Starts from inter_regular and replaces it with any table entry whose key lies in
 * weight..weight+100. So 650 and 700 load inter_bold, 300 and 400 load inter_regular through the
 * table, and 500 matches nothing and keeps the default.
 */
fun loadTypeface(context: Context, weight: Int): Typeface? {
    var typeface = ResourcesCompat.getFont(context, R.font.inter_regular)

    fontResourceNames.forEach { entry ->
        if (weight<=entry.key && entry.key-100 <= weight) {
            typeface = ResourcesCompat.getFont(context, getResourceId(context, entry.value, "font"))
        }
    }

    return typeface
}

/**
 * Looks up a resource by name and type in the app's own package; the result is 0 when no such
 * resource exists.
 */
fun getResourceId(
    context: Context,
    resName: String,
    resFolder: String,
) = context.resources.getIdentifier(resName, resFolder, context.packageName)

/**
 * Prefers the language from the YunoClient config, passed through languageCode, and falls back to
 * LocaleContextWrapper.getLanguage2 when the config has none.
 */
internal fun resolveLanguage(context: Context): String =
    YunoClient.getInstance(context).config.language?.languageCode()
        ?: LocaleContextWrapper.getLanguage2(context)

internal fun startCardinalSession(paramsRepositoryPayment: ParamsRepositoryPayment, context: Context): String? {
    // Flattens all parameter groups and takes the first value whose id contains MERCHANT_ID, and
    // below it PUBLIC_KEY; a missing value or an empty repository yields an empty string, not
    // null.
    val merchantId =
        paramsRepositoryPayment.value
            ?.flatMap { it.params }
            ?.firstOrNull { it.paramId.contains("MERCHANT_ID") }?.value
            .orEmpty()
    val publicKey =
        paramsRepositoryPayment.value
            ?.flatMap { it.params }
            ?.firstOrNull { it.paramId.contains("PUBLIC_KEY") }?.value
            .orEmpty()

    // Production mode is on only when the YunoClient environment is production. A Context that is
    // not an Activity is passed to execute as null, and any exception is printed and becomes a
    // null result.
    return try {
        CardinalSession(
            merchantId = merchantId,
            publicKey = publicKey,
            productionMode = YunoClient.getInstance(context).environment == Environment.production,
        ).start().execute(context as? Activity)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * True when the list holds at least one of the four names; matching is exact and case-sensitive,
 * because List.contains compares with equals.
 */
internal fun isRiskProvider(provider: List<String>): Boolean =
    provider.contains("RISKIFIED") ||
        provider.contains("SIGNIFYD") ||
        provider.contains("CYBERSOURCE") ||
        provider.contains("BAYONET")

internal fun Balloon.showTooltipAt(view: View, orientation: TooltipPosition) {
    // Shows the tooltip on the chosen side of the anchor view, with default offsets
    when (orientation) {
        TooltipPosition.TOP -> showAlignTop(view)
        TooltipPosition.BOTTOM -> showAlignBottom(view)
        TooltipPosition.LEFT -> showAlignLeft(view)
        TooltipPosition.RIGHT -> showAlignRight(view)
        // DROPDOWN uses Balloon's drop-down placement instead of an aligned side.
        TooltipPosition.DROPDOWN -> showAsDropDown(view)
    }
}
