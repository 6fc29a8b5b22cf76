package app.payments2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cardinal.CardinalSession
import com.valrenix.payments.network.services.core.models.PaymentDTO
import api.client.Environment
import app.locale.LocaleContextWrapper
import app.payment.models.BrowserInfo
import repositories.ParamsRepositoryPayment
import res.ColorIds
import res.DimenRes
import res.Drawables
import res.FontRes
import res.StringRes
import cyvivel.YunoClient
import cyvivel.languageCode

private val fontResourceNames =
    mapOf(
        400 to "inter_regular",
        700 to "inter_bold",
    )

fun buildTooltip(context: Context, text: String): an.e_2 {
    val dismissable = an.e_2.a_2(context)
        .y1(Int.MIN_VALUE)
        .c1(Int.MIN_VALUE)
        .x1(DimenRes.cornerRadius)
        .a1(5)
        .m1(context.resources.getDimensionPixelSize(DimenRes.tooltipOffset))
        .j1(context.resources.getDimensionPixelSize(DimenRes.tooltipPadding))
        .t1(text)
        .v1(16)
        .u1(ContextCompat.getColor(context, ColorIds.textColor))
        .V0(ContextCompat.getColor(context, ColorIds.borderColor))
        .W0(an.g_2.FADE)
        .Q0(an.a_2.TOP)
        .S0(an.c_2.ALIGN_ANCHOR)
        .R0(0.5f)
        .T0(10)
        .P0(15)
        .Q0(an.a_2.TOP)
        .X0(4f)
        .U0(3000L)
        .Z0(true)
        .Y0(true)
        .a()
    // Keeps the soft keyboard from resizing or covering the tooltip window
    dismissable.W().setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
    return dismissable
}

fun buildCvvTooltip(context: Context, isAmex: Boolean): an.e_2 {
    return an.e_2.a_2(context)
        .y1(240)
        .c1(125)
        .w1(15f)
        .T0(10)
        .a1(5)
        .s1(12)
        .o1(10)
        .i1(5)
        .t1(context.resources.getString(if (isAmex) StringRes.cvvAmex else StringRes.cvv))
        .v1(16)
        .u1(ContextCompat.getColor(context, ColorIds.textColor))
        .d1(ContextCompat.getDrawable(context, if (isAmex) Drawables.amexIcon else Drawables.cardIcon))
        .g1(76)
        .f1(49)
        .e1(an.o_2.END)
        .V0(ContextCompat.getColor(context, ColorIds.borderColor))
        .W0(an.g_2.FADE)
        .l1(context.resources.getDimension(DimenRes.tooltipOffset).toInt())
        .Q0(an.a_2.TOP)
        .S0(an.c_2.ALIGN_ANCHOR)
        .R0(0.5f)
        .P0(5)
        .U0(3000L)
        .a()
}

fun createBarcodeBitmap(context: Context, barcodeString: String): Bitmap {
    val displayMetrics = context.resources.displayMetrics
    val bitMatrix: ek.b_2 = wj.l_2().b(
        barcodeString,
        wj.a_2.CODE_128,
        (displayMetrics.widthPixels * 0.8).toInt(),
        (displayMetrics.heightPixels * 0.15).toInt(),
    )

    val barcodeEncoder = al.b_2()
    val bitmap = barcodeEncoder.a(bitMatrix)
    return bitmap
}

fun createQrBitmap(codeQr: String, colorBack: String): Bitmap? {
    if (codeQr.isNotEmpty()) {
        val writer = wk.b_2()

        try {
            val bitMatrix = writer.b(
                codeQr,
                wj.a_2.QR_CODE,
                700,
                700,
            )

            val width = bitMatrix.p()
            val height = bitMatrix.k()
            val conf = Bitmap.Config.RGB_565
            val bmp = Bitmap.createBitmap(width, height, conf)

            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.g(x, y)) Color.BLACK else Color.parseColor(colorBack))
                }
            }

            return bmp
        } catch (e: wj.v_2) {
            e.printStackTrace()
        }
    }

    return null
}

fun buildDeviceInfo(language: String, country: String?): BrowserInfo {
    val displayMetrics = Resources.getSystem().displayMetrics
    return BrowserInfo(
        screenWidth = displayMetrics.widthPixels.toString(),
        screenHeight = displayMetrics.heightPixels.toString(),
        language = "$language-$country",
    )
}

fun loadTypeface(context: Context, weight: Int): Typeface? {
    var typeface = ResourcesCompat.getFont(context, FontRes.defaultFont)

    fontResourceNames.forEach { entry ->
        if (weight<=entry.key && entry.key-100 <= weight) {
            typeface = ResourcesCompat.getFont(context, getResourceId(context, entry.value, "font"))
        }
    }

    return typeface
}

fun getResourceId(
    context: Context,
    resName: String,
    resFolder: String,
) = context.resources.getIdentifier(resName, resFolder, context.packageName)

internal fun resolveCountry(context: Context): String =
    YunoClient.getInstance(context).config.language?.languageCode()
        ?: LocaleContextWrapper.getLanguage2(context)

internal fun startCardinalSession(paramsRepositoryPayment: ParamsRepositoryPayment, context: Context): String? {
    val merchantId =
        (paramsRepositoryPayment.value as List<PaymentDTO>?)
            ?.flatMap { it.params }
            ?.firstOrNull { it.paramId.contains("MERCHANT_ID") }?.value
            .orEmpty()
    val publicKey =
        (paramsRepositoryPayment.value as List<PaymentDTO>?)
            ?.flatMap { it.params }
            ?.firstOrNull { it.paramId.contains("PUBLIC_KEY") }?.value
            .orEmpty()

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

internal fun isRiskProvider(provider: List<String>): Boolean =
    provider.contains("RISKIFIED") ||
        provider.contains("SIGNIFYD") ||
        provider.contains("CYBERSOURCE") ||
        provider.contains("BAYONET")

internal fun an.e_2.showTooltipAt(view: View, orientation: TooltipPosition) {
    // Shows the tooltip on the chosen side of the anchor view, with default offsets
    when (orientation) {
        TooltipPosition.TOP -> an.e_2.K0(this, view, 0, 0, 6, null)
        TooltipPosition.BOTTOM -> an.e_2.E0(this, view, 0, 0, 6, null)
        TooltipPosition.LEFT -> an.e_2.G0(this, view, 0, 0, 6, null)
        TooltipPosition.RIGHT -> an.e_2.I0(this, view, 0, 0, 6, null)
        TooltipPosition.DROPDOWN -> an.e_2.M0(this, view, 0, 0, 6, null)
    }
}
