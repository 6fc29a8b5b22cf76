/*
 * A suspending step that obtains a currency NumberFormat and hands it to the adapter's
 * numberFormat through postValue, so it can run off the main thread.
 */
package app.adapter

import android.content.Context

import com.jalnoria.eber.models.singleton.CurrentTrip

import app.util.CurrencyFormatter

import kotlinx.coroutines.CoroutineScope

class LoadSettingsCoroutine(
    private val context: Context,
    private val adapter: VehicleSelectAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CurrencyFormatter.getInstance(context.applicationContext).apply {
            CurrentTrip.getInstance()
            // If building the locale currency format throws, the stack trace is printed and
            // getCurrencyFormat is called with an empty argument instead, so a value is still
            // posted.
            val numberFormat = try { getLocaleCurrencyFormat(context) } catch (e: Exception) {
                e.printStackTrace()
                getCurrencyFormat("")
            }
            adapter.numberFormat.postValue(numberFormat)
        }
    }
}
