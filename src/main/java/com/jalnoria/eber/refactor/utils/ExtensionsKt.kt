/*
 * Extension helpers shared across the app: string formatting, OkHttp multipart parts, Retrofit
 * error-body parsing, model-to-model mapping, raw JSON resource loading, view, keyboard and bitmap
 * utilities, Bezier smoothing and interpolation, and IGTF fee amounts. The functions are mostly
 * independent; smooth builds on bezier2 and bezier3, while bezier and colorBezier both run through
 * bezierInternal. The two fee functions read percentage rates and fare totals from the CurrentTrip
 * singleton at call time, so they reflect whatever that trip state holds when called.
 */
@file:JvmName("ExtensionsKt")

package com.jalnoria.eber.refactor.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import app.api.ApiClient
import com.jalnoria.eber.BaseActivity
import com.jalnoria.eber.models.datamodels.BankList
import com.jalnoria.eber.models.datamodels.CityDetail
import com.jalnoria.eber.models.datamodels.Country
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.datamodels.SurgeResult
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.City
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.ridery.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import app.payment.models2.TokenizedCard
import retrofit2.Response
import util.BitmapUtil
import app.util.LogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.DecimalFormat

/**
 * Uppercases only the character at capitalFrom and keeps the rest, so "hello".toUpper(1) gives
 * "hEllo"; an index at or past the end returns the string unchanged, and a negative index makes
 * substring throw.
 */
fun String.toUpper(capitalFrom: Int = 0) = if (capitalFrom < length) {
    substring(0, capitalFrom) + get(capitalFrom)
        .uppercase() + substring(capitalFrom + 1)
} else this

/**
 * Only a string that splits into exactly two parts is touched: "12.500" becomes "12.5", "12.000"
 * drops the separator to give "12", while "12" or "1.2.3" come back unchanged.
 */
fun String.withoutTrailingZeros(decimalPoint: String = ".") =
    split(decimalPoint).takeIf { it.size == 2 }
        ?.let { (int, float) ->
            float
                .trimEnd('0')
                .takeIf { it.isNotBlank() }
                ?.let { float -> "$int$decimalPoint$float" }
                ?: int
        } ?: this

/**
 * index must lie in 0..length or StringBuilder.insert throws; "abc".addChartToIndex('-', 1) gives
 * "a-bc".
 */
fun String.addChartToIndex(ch: Char, index: Int): String {
    val sb = StringBuilder(this)
    sb.insert(index, ch)
    return sb.toString()
}

/**
 * The receiver is a file path; the part's filename is the file's base name and the whole file
 * becomes the body, with no existence check made here.
 */
fun String.toImagePart(name: String): MultipartBody.Part {
    val imageFile = File(this)
    return MultipartBody.Part.createFormData(
        name,
        imageFile.name,
        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile)
    )
}

/**
 * Any value is sent as its toString() text under the multipart/form-data media type.
 */
fun Any.toRequestBody(): RequestBody =
    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), this.toString())

/**
 * Shortcut for the common case where the error payload has the IsSuccessResponse shape.
 */
fun Response<*>.parseApiError(): IsSuccessResponse? =
    parseApiError(IsSuccessResponse::class.java)

/**
 * Returns null when the response has no error body or when Gson cannot map it to clazz; parse
 * failures are printed rather than rethrown.
 */
fun <T> Response<*>.parseApiError(clazz: Class<T>): T? {
    val reader = errorBody()?.byteStream()?.bufferedReader() ?: return null
    var errorBody: T? = null
    try {
        errorBody = ApiClient.getGson().fromJson(reader, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs on both success and failure, so the error body's stream is closed either way.
        reader.closeQuietly()
    }
    return errorBody
}

fun ServiceType.getSurgeResult(): SurgeResult {
    return SurgeResult()
}

/**
 * Field-by-field copy of the payment flags; only isPaymentModeYuno reads a differently named
 * source, isPaymentModeYunoAvailable, so a new flag must be added on both sides by hand.
 */
fun CityDetail.toCity() = City(
    isPaymentModeCard = isPaymentModeCard,
    isPaymentModeLukaCard = isPaymentModeLukaCard,
    isPaymentModeYuno = isPaymentModeYunoAvailable,
    isPaymentModeZelle = isPaymentModeZelle,
    isPaymentModeZelleUbii = isPaymentModeZelleUbii,
    isPaymentModePagoMovil = isPaymentModePagoMovil,
    isPaymentModePagoMovilAutomated = isPaymentModePagoMovilAutomated,
    isPaymentModeWallet = isPaymentModeWallet,
    isPaymentModeCash = isPaymentModeCash,
    isPaymentModePos = isPaymentModePos,
    isPaymentModeCredicard = isPaymentModeCredicard,
    isPaymentModeInstantDebit = isPaymentModeInstantDebit,
    isShipmentPaymentModeCard = isShipmentPaymentModeCard,
    isShipmentPaymentModeLukaCard = isShipmentPaymentModeLukaCard,
    isShipmentPaymentModeYuno = isShipmentPaymentModeYuno,
    isShipmentPaymentModeZelle = isShipmentPaymentModeZelle,
    isShipmentPaymentModeZelleUbii = isShipmentPaymentModeZelleUbii,
    isShipmentPaymentModePagoMovil = isShipmentPaymentModePagoMovil,
    isShipmentPaymentModePagoMovilAutomated = isShipmentPaymentModePagoMovilAutomated,
    isShipmentPaymentModeWallet = isShipmentPaymentModeWallet,
    isShipmentPaymentModeCash = isShipmentPaymentModeCash,
    isShipmentPaymentModePos = isShipmentPaymentModePos,
    isShipmentPaymentModeCredicard = isShipmentPaymentModeCredicard,
    isShipmentPaymentModeInstantDebit = isShipmentPaymentModeInstantDebit,
)

/**
 * Builds a TDC from the token's cardId(), brand and getLastFourDigits().
 */
fun TokenizedCard.yunoToTDC() = TDC(id = cardId(), type = brand, last4 = getLastFourDigits())

fun List<TokenizedCard>.yunoToTDC() = map { it.yunoToTDC() }.toList()

/**
 * The card id is turned into text because TDC takes it as a String.
 */
fun CreditCard.toTDC() = TDC(id = id.toString(), type = type, last4 = last4)

fun List<CreditCard>.toTDC() = map(CreditCard::toTDC).toList()

/**
 * Walks down the ContextWrapper chain until it reaches an Activity, whose window manager supplies
 * the metrics; a chain that ends without an Activity gives null.
 */
fun Context.defaultDisplayMetrics(): DisplayMetrics? =
    if (this is Activity) {
        val display = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display)
        display
    } else if (this is ContextWrapper) {
        baseContext.defaultDisplayMetrics()
    } else null

/**
 * checkNotNull turns a null versionName into IllegalStateException, which is not caught here; only
 * NameNotFoundException is logged and mapped to an empty result.
 */
fun Context.getAppVersion(): String = try {
    checkNotNull(
        packageManager.getPackageInfo(
            packageName,
            0
        ).versionName
    )
} catch (e: PackageManager.NameNotFoundException) {
    LogUtil.logException(BaseActivity::class.java.name, e)
    ""
}

/**
 * Reads the raw resource one byte at a time into memory, then lets Gson map the JSON array; Gson
 * builds an ArrayList for a List type, which lets the result be returned as ArrayList.
 */
fun Context.getRawBankList(): ArrayList<BankList> {
    val inputStream = resources.openRawResource(R.raw.bank_list)
    val outputStream = ByteArrayOutputStream()
    try {
        var read = inputStream.read()
        while (read != -1) {
            outputStream.write(read)
            read = inputStream.read()
        }
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // The anonymous TypeToken subclass keeps the generic element type, so Gson builds BankList
    // objects rather than maps.
    val type: Type = object : TypeToken<List<BankList>>() {}.type
    return Gson().fromJson(outputStream.toString(), type)
}

/**
 * Same byte-copy and Gson steps as getRawBankList, applied to the country_list resource and mapped
 * to NewCountry.
 */
fun Context.getRawCountryCodeList(): ArrayList<NewCountry> {
    val inputStream = resources.openRawResource(R.raw.country_list)
    val outputStream = ByteArrayOutputStream()
    try {
        var read = inputStream.read()
        while (read != -1) {
            outputStream.write(read)
            read = inputStream.read()
        }
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    val type: Type = object : TypeToken<List<NewCountry>>() {}.type
    return Gson().fromJson(outputStream.toString(), type)
}

/**
 * Reads the same country_list resource as getRawCountryCodeList but maps it to the Country model.
 */
fun Context.getRawCountryCodeListOld(): ArrayList<Country> {
    val inputStream = resources.openRawResource(R.raw.country_list)
    val outputStream = ByteArrayOutputStream()
    try {
        var read = inputStream.read()
        while (read != -1) {
            outputStream.write(read)
            read = inputStream.read()
        }
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    val type: Type = object : TypeToken<List<Country>>() {}.type
    return Gson().fromJson(outputStream.toString(), type)
}

fun TextView.setDrawableEnd(@DrawableRes drawableEnd: Int) {
    // compoundDrawablesRelative is ordered start, top, end, bottom, so index 2 is the end slot; a
    // resource id of 0 clears it and the other three are kept as they are.
    val drawables = compoundDrawablesRelative.also { d ->
        d[2] = if (drawableEnd == 0) null else ContextCompat.getDrawable(context, drawableEnd)
    }
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
        this,
        drawables[0],
        drawables[1],
        drawables[2],
        drawables[3]
    )
}

/**
 * JvmOverloads gives Java callers a no-argument form that uses willFocus = true.
 */
@JvmOverloads
fun View.showKeyboard(willFocus: Boolean = true) {
    // Posting defers the work to the view's message queue; when focus is wanted but requestFocus()
    // fails, nothing is shown.
    post {
        if (willFocus && !requestFocus()) return@post
        (context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        // Besides the InputMethodManager request, the window's insets controller is asked to show
        // the IME; with no Activity in the context chain this step is skipped.
        context.getWindow()?.let { WindowCompat.getInsetsController(it, this) }
            ?.show(WindowInsetsCompat.Type.ime())
    }
}

fun View.hideKeyboard() {
    // Posted like showKeyboard, so the window token is read when the runnable runs.
    post {
        (context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Replaces only the first match; SpannableStringBuilder keeps the text on either side as
 * CharSequence, and the replacement is appended as a CharSequence too, e.g. "Total: X" with "X"
 * replaced by a styled amount.
 */
fun CharSequence.replaceCharSequence(search: String, replacement: CharSequence): CharSequence {
    val sb = indexOf(search).takeIf { it >= 0 }
        ?.let { i ->
            SpannableStringBuilder()
                .appendRange(this, 0, i)
                .append(replacement)
                .appendRange(this, i + search.length, length)
        }
    // With no match the receiver itself is returned.
    return sb ?: this
}

fun View.setViewRotation(rotation: Float, duration: Long) {
    // Rotates to an absolute angle, not by a delta; withLayer uses a hardware layer while
    // animating, and the overshoot interpolator briefly passes the target before settling.
    ViewCompat.animate(this)
        .rotation(rotation)
        .withLayer()
        .setDuration(duration)
        .setInterpolator(OvershootInterpolator()).start()
}

/**
 * Builds a pattern such as "#0.00" for decimalPoint 2, so 1.5 formats as "1.50"; DecimalFormat
 * follows the default locale's separator symbols.
 */
fun Double.decimal(decimalPoint: Int = 2): String =
    DecimalFormat("#0." + "0".repeat(decimalPoint)).format(this)

/**
 * Converts density-independent pixels to pixels with the current display metrics, so 8f at density
 * 2.0 gives 16f.
 */
fun Context.dipToPx(dpValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpValue,
        resources.displayMetrics
    )
}

/**
 * Draws the small red dot at the top-right corner, x = intrinsicWidth minus the dot width and y =
 * 0, and wraps the result in a new BitmapDrawable.
 */
fun Drawable.addRedDot(context: Context): Drawable {
    val bitmap = BitmapUtil.drawableToBitmap(this)
    val canvas = Canvas(bitmap)
    val dotBitmap = BitmapUtil.drawableToBitmap(
        ContextCompat.getDrawable(context, R.drawable.ic_red_dot_small)
    )
    canvas.drawBitmap(
        dotBitmap,
        (intrinsicWidth - dotBitmap.width).toFloat(),
        0f,
        null
    )
    return BitmapDrawable(context.resources, bitmap)
}

/**
 * Smoothing algorithm.
 *
 * @receiver PolylineOptions to be smoothed out
 * @param steps number of points between two real positions of polyline
 * @param curvFactor how far from each corner the curve starts; 0 keeps the corners
 * @return new polyline with smoothed path
 */
@JvmOverloads
fun PolylineOptions.smooth(steps: Int = 16, curvFactor: Double = 0.3): PolylineOptions {
    // The smoothing reads from this snapshot list while writing into a separate PolylineOptions.
    val originalPoints = ArrayList(points)

    val length = originalPoints.size
    // Two or fewer points have no corner to round, so the receiver itself is returned.
    if (length <= 2)
        return this

    // Only width, color and zIndex carry over to the new polyline; other styling is not copied.
    val newPolyline = PolylineOptions().apply {
        width(this@smooth.width)
        color(this@smooth.color)
        zIndex(this@smooth.zIndex)
    }

    var prevPoint: LatLng
    var beforePrevPoint: LatLng
    var currentPoint: LatLng
    var nextPoint: LatLng
    var curvePoint: LatLng
    var lastAddedPoint: LatLng
    // Each pass looks at three consecutive points, with the middle one, prevPoint, as the corner
    // being rounded.
    var startIndex = 2

    lastAddedPoint = originalPoints.first()
    newPolyline.add(lastAddedPoint)

    while (startIndex < originalPoints.size) {

        prevPoint = originalPoints[startIndex - 1]
        beforePrevPoint = originalPoints[startIndex - 2]
        currentPoint = originalPoints[startIndex]

        // With curvFactor 0.3 the curve starts 70% along the incoming segment and ends 30% along
        // the outgoing one, using the corner as its control point; with 0 both ends sit on the
        // corner.
        val curveStart = bezier2(beforePrevPoint, prevPoint, 1.0 - curvFactor)
        nextPoint = bezier2(prevPoint, currentPoint, curvFactor)

        // The range 0..steps is inclusive, so steps 16 yields 17 samples at t = 0, 1/16, and so on
        // up to 1.
        for (step in 0..steps) {
            curvePoint = bezier3(curveStart, prevPoint, nextPoint, (step.toDouble() / steps))

            // Only add points that differ from the last one added
            if (lastAddedPoint != curvePoint) {
                // Straight stretches between curves need no points of their own, because the
                // polyline joins consecutive points.
                newPolyline.add(curvePoint)
                lastAddedPoint = curvePoint
            }
        }

        startIndex++
    }
    // The loop never reaches the final original point, so it is appended here to keep the route's
    // end.
    newPolyline.add(originalPoints.last())

    return newPolyline
}

/**
 * Linear interpolation done separately on latitude and longitude: between (0,0) and (10,20) with d
 * = 0.3 this gives (3,6); d = 0 returns a and d = 1 returns b.
 */
fun bezier2(a: LatLng, b: LatLng, d: Double): LatLng {
    val x = a.latitude
    val y = a.longitude
    return LatLng(
        x + (b.latitude - x) * d,
        y + (b.longitude - y) * d
    )
}

/**
 * Quadratic Bezier by de Casteljau: it interpolates a to b and b to c, then between those, giving
 * the curve from a to c pulled toward b.
 */
fun bezier3(a: LatLng, b: LatLng, c: LatLng, d: Double): LatLng {
    return bezier2(bezier2(a, b, d), bezier2(b, c, d), d)
}

/**
 * The integers are control values of one Bezier curve; [0, 10, 20].bezier(0.5) reduces to [5, 15]
 * and then to 10.0.
 */
fun List<Int>.bezier(t: Float): Double =
    bezierInternal(map { it.toDouble() }.toTypedArray(), t)

/** Blends each ARGB channel of the colors separately along the curve. */
fun List<Int>.colorBezier(t: Float): Int =
    arrayOf(0, 8, 16, 24).map { shift ->
        val channel = bezierInternal(
            map { (it ushr shift and 0xff).toDouble() }.toTypedArray(),
            t
        ).toInt()
        // ushr keeps the alpha byte from sign-extending; the blended channel is truncated by
        // toInt, clamped to 0..255 and shifted back, so red 0xFF and 0x00 at t = 0.5 gives 127.5,
        // stored as 127.
        channel.coerceIn(0, 255) shl shift
    }.reduce { acc, value -> acc or value }

// De Casteljau evaluation; overwrites the given array.
private fun bezierInternal(points: Array<Double>, t: Float): Double {
    // An empty list throws IllegalStateException instead of returning a value.
    check(points.isNotEmpty()) { "Array is empty" }
    var length = points.size
    // Each pass replaces points[i] with the mix of it and its neighbour and shrinks the active
    // length by one; after size minus one passes, points[0] holds the curve value at t.
    while (true) {
        val last = length - 1
        if (length > 1) {
            for (index in 0 until last) {
                val current = points[index]
                points[index] = current + (points[index + 1] - current) * t
            }
            length = last
        } else {
            return points[0]
        }
    }
}

/**
 * Same ContextWrapper walk as defaultDisplayMetrics: the first Activity found supplies its Window,
 * otherwise null.
 */
fun Context.getWindow(): Window? = when (this) {
    is Activity -> this.window
    is ContextWrapper -> baseContext.getWindow()
    else -> null
}

/**
 * Each branch takes the percentage rate for the payment type and applies it to a fare, so a rate
 * of 3 on a fare of 200 gives 6.0; codes 0 and 11 share the Luka card rate, and codes not listed,
 * such as 2, give 0.0.
 */
fun ShipmentForm.getIgtfTaxFee(): Double {

    val current = CurrentTrip.getInstance()
    val fareTotal = current.estimatedFareTotal
    // Post-wallet payment types take the fee on the fare left after the wallet.
    return when (paymentType) {
        0,
        11 -> {
            val igtfLuka = current.lukaCardIgtf
            igtfLuka * fareTotal / 100
        }
        1 -> {
            val igtfCash = current.cashIgtf
            igtfCash * fareTotal / 100
        }
        3 -> {
            val igtfZelle = current.zelleIgtf
            igtfZelle * fareTotal / 100
        }
        4 -> {
            // isPagoMovilAuto selects between the automated and the manual Pago Movil rate; code 9
            // makes the same choice.
            val igtfPago = if (isPagoMovilAuto) current.pagoAutoIgtf else current.pagoIgtf
            igtfPago * fareTotal / 100
        }
        5 -> {
            val igtfWallet = current.walletIgtf
            igtfWallet * fareTotal / 100
        }
        10 -> {
            val igtfCorporate = current.corporateIgtf
            igtfCorporate * fareTotal / 100
        }
        13 -> {
            val igtfZelleUbii = current.zelleUbiiIgtf
            igtfZelleUbii * fareTotal / 100
        }
        15 -> {
            val igtfPos = current.posIgtf
            igtfPos * fareTotal / 100
        }
        17 -> {
            val igtfCredicard = current.credicardIgtf
            igtfCredicard * fareTotal / 100
        }
        19 -> {
            val igtfYuno = current.yunoIgtf
            igtfYuno * fareTotal / 100
        }
        6 -> {
            val igtfWalletCashPost = current.cashIgtf
            igtfWalletCashPost * current.estimatedFareAfterWallet / 100
        }
        7 -> {
            val igtfWalletCardPost = current.cardIgtf
            igtfWalletCardPost * current.estimatedFareAfterWallet / 100
        }
        8 -> {
            val igtfWalletZellePost = current.zelleIgtf
            igtfWalletZellePost * current.estimatedFareAfterWallet / 100
        }
        9 -> {
            val igtfWalletPagoPost = if (isPagoMovilAuto) current.pagoAutoIgtf else current.pagoIgtf
            igtfWalletPagoPost * current.estimatedFareAfterWallet / 100
        }
        12 -> {
            val igtfWalletLukaPost = current.lukaCardIgtf
            igtfWalletLukaPost * current.estimatedFareAfterWallet / 100
        }
        14 -> {
            val igtfWalletZelleUbiiPost = current.zelleUbiiIgtf
            igtfWalletZelleUbiiPost * current.estimatedFareAfterWallet / 100
        }
        16 -> {
            val igtfWalletPosPost = current.posIgtf
            igtfWalletPosPost * current.estimatedFareAfterWallet / 100
        }
        18 -> {
            val igtfWalletCredicardPost = current.credicardIgtf
            igtfWalletCredicardPost * current.estimatedFareAfterWallet / 100
        }
        20 -> {
            val igtfWalletYunoPost = current.yunoIgtf
            igtfWalletYunoPost * current.estimatedFareAfterWallet / 100
        }
        else -> {
            0.0
        }
    }
}

/**
 * Same branch table and rates as getIgtfTaxFee; the only difference is that non-wallet codes use
 * estimatedFareTotalWithPromo as their base, while post-wallet codes still use
 * estimatedFareAfterWallet.
 */
fun ShipmentForm.getIgtfTaxFeeWithoutPromo(): Double {

    val current = CurrentTrip.getInstance()
    val fareTotal = current.estimatedFareTotalWithPromo
    // Post-wallet payment types take the fee on the fare left after the wallet.
    return when (paymentType) {
        0,
        11 -> {
            val igtfLuka = current.lukaCardIgtf
            igtfLuka * fareTotal / 100
        }
        1 -> {
            val igtfCash = current.cashIgtf
            igtfCash * fareTotal / 100
        }
        3 -> {
            val igtfZelle = current.zelleIgtf
            igtfZelle * fareTotal / 100
        }
        4 -> {
            val igtfPago = if (isPagoMovilAuto) current.pagoAutoIgtf else current.pagoIgtf
            igtfPago * fareTotal / 100
        }
        5 -> {
            val igtfWallet = current.walletIgtf
            igtfWallet * fareTotal / 100
        }
        10 -> {
            val igtfCorporate = current.corporateIgtf
            igtfCorporate * fareTotal / 100
        }
        13 -> {
            val igtfZelleUbii = current.zelleUbiiIgtf
            igtfZelleUbii * fareTotal / 100
        }
        15 -> {
            val igtfPos = current.posIgtf
            igtfPos * fareTotal / 100
        }
        17 -> {
            val igtfCredicard = current.credicardIgtf
            igtfCredicard * fareTotal / 100
        }
        19 -> {
            val igtfYuno = current.yunoIgtf
            igtfYuno * fareTotal / 100
        }
        6 -> {
            val igtfWalletCashPost = current.cashIgtf
            igtfWalletCashPost * current.estimatedFareAfterWallet / 100
        }
        7 -> {
            val igtfWalletCardPost = current.cardIgtf
            igtfWalletCardPost * current.estimatedFareAfterWallet / 100
        }
        8 -> {
            val igtfWalletZellePost = current.zelleIgtf
            igtfWalletZellePost * current.estimatedFareAfterWallet / 100
        }
        9 -> {
            val igtfWalletPagoPost = if (isPagoMovilAuto) current.pagoAutoIgtf else current.pagoIgtf
            igtfWalletPagoPost * current.estimatedFareAfterWallet / 100
        }
        12 -> {
            val igtfWalletLukaPost = current.lukaCardIgtf
            igtfWalletLukaPost * current.estimatedFareAfterWallet / 100
        }
        14 -> {
            val igtfWalletZelleUbiiPost = current.zelleUbiiIgtf
            igtfWalletZelleUbiiPost * current.estimatedFareAfterWallet / 100
        }
        16 -> {
            val igtfWalletPosPost = current.posIgtf
            igtfWalletPosPost * current.estimatedFareAfterWallet / 100
        }
        18 -> {
            val igtfWalletCredicardPost = current.credicardIgtf
            igtfWalletCredicardPost * current.estimatedFareAfterWallet / 100
        }
        20 -> {
            val igtfWalletYunoPost = current.yunoIgtf
            igtfWalletYunoPost * current.estimatedFareAfterWallet / 100
        }
        else -> {
            0.0
        }
    }
}

/**
 * t is not clamped: lerp(10, 20, 0.25) gives 12.5, while t = 2 extrapolates to 30.0.
 */
fun lerp(beg: Number, end: Number, t: Float): Double =
    beg.toDouble() + t * (end.toDouble() - beg.toDouble())


@Suppress("NOTHING_TO_INLINE")
inline fun View.drawToBitmap(): Bitmap {
    // UNSPECIFIED lets the view take its own preferred size whatever its parent; the same spec is
    // reused for height.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(
        0, View.MeasureSpec.UNSPECIFIED
    )
    measure(widthSpec, widthSpec)
    // A view that measures 0 in either dimension makes Bitmap.createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        measuredWidth, measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    // The view is laid out at the origin with its measured size so that draw renders it fully into
    // the bitmap.
    layout(0, 0, measuredWidth, measuredHeight)
    draw(Canvas(bitmap))
    return bitmap
}

fun String?.toBitmap(): Bitmap? {
    if (this == null) return null
    // Everything up to the first comma is dropped, such as a data-URI header; without a comma
    // indexOf gives -1 and substring(0) keeps the whole string.
    val commaIdx: Int = indexOf(",")
    val encodedData: String = substring(commaIdx + 1)
    val decodedBytes: ByteArray = Base64.decode(encodedData.toByteArray(), Base64.DEFAULT)
    // Text that is not valid Base64 makes Base64.decode throw, while bytes that are not an image
    // make decodeByteArray return null.
    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
}

fun Drawable?.toBitmap(): Bitmap? {
    if (this == null) return null

    // A BitmapDrawable hands back its own bitmap, not a copy, so changes to the result show in the
    // drawable.
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }

    // Drawables without an intrinsic size, which report -1 or 0, are rendered into a 1x1 bitmap
    // instead.
    return with(if (intrinsicWidth > 0 && intrinsicHeight > 0)
        Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight, Bitmap.Config.ARGB_8888
        )
    else Bitmap.createBitmap(
        1, 1, Bitmap.Config.ARGB_8888
    )) {

        val canvas = Canvas(this)
        // setBounds changes the drawable's own bounds as a side effect so that it fills the new
        // canvas when drawn.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return@with this
    }
}
