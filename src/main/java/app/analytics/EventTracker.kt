/*
 * Buffers analytics events in memory and uploads them in batches on a main-thread timer.
 * trackWithCallback fills gaps in an event from the checkout model and hands it to track. track
 * builds the final envelope with SDK, device, locale, location and key data and appends it to
 * pendingEvents. Each flushIntervalMs, flushTask sends a snapshot of a non-empty buffer and
 * re-arms the timer only from the send's callbacks; an empty buffer just re-arms it. Callers on
 * any thread and the send callbacks share pendingEvents, so every access holds its monitor.
 */
package app.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import api.client.ApiFactory
import app.locale.LocaleContextWrapper
import app.payment.models.CheckoutModel
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.EventMetaDataDTO
import com.valrenix.payments.network.services.core.models.EventsBodyDTO
import com.valrenix.payments.network.services.core.models.HeadersDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import com.valrenix.payments.network.services.core.models.RequiredFieldsEventsDTO
import java.util.Calendar
import cyvivel.YunoClient
import cyvivel.languageCode

internal class EventTracker(
    private val sendEventsUseCase: SendEventsUseCase,
    private val flushIntervalMs: Long,
) : AnalyticsTracker {
    /**
     * Events waiting to be sent; an entry leaves only when a send that included it resolves.
     */
    private val pendingEvents: MutableList<EventDTO> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so flush can cancel the queued tick with removeCallbacks.
     */
    private val flushTask = Runnable { scheduleFlush() }
    /**
     * sdkType for events whose headers carry none; identify replaces it for later events.
     */
    private var flow: String = "SDK_FULL"

    init {
        // The first tick fires one interval after construction, e.g. 4000 ms with the loader's
        // default.
        handler.postDelayed(flushTask, flushIntervalMs)
    }

    /**
     * Returns null unless fine or coarse location permission is granted; otherwise returns the GPS
     * provider's last fix, which is null when it has none.
     */
    private fun lastKnownLocation(context: Context): Location? {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        )
            return null
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }

    /**
     * Either outcome removes the sent batch from the buffer and re-arms the timer. Events from a
     * failed send are dropped, not retried.
     */
    private fun sendPendingEvents() {
        // Snapshot taken under the lock, so events tracked while the request runs stay in the
        // buffer for the next batch.
        val batch = synchronized(pendingEvents) { pendingEvents.toList() }
        sendEventsUseCase
            .sendEvents(EventsBodyDTO(batch))
            .subscribe(
                {
                    // Identity comparison removes exactly the sent instances and keeps any later
                    // event with equal content.
                    synchronized(pendingEvents) { pendingEvents.removeAll { e -> batch.any { it === e } } }
                    // No tick is queued while a send is pending, so timed sends never overlap; the
                    // next interval starts when this send resolves.
                    handler.postDelayed(flushTask, flushIntervalMs)
                },
                {
                    synchronized(pendingEvents) { pendingEvents.removeAll { e -> batch.any { it === e } } }
                    handler.postDelayed(flushTask, flushIntervalMs)
                },
            )
    }

    /**
     * Runs with the buffer's monitor held; the nested lock in sendPendingEvents re-enters the same
     * monitor, which JVM monitors allow.
     */
    private fun scheduleFlush() {
        synchronized(pendingEvents) {
            if (pendingEvents.isNotEmpty()) {
                sendPendingEvents()
            } else {
                pendingEvents.clear()
                // Nothing to send, so only the next tick is queued.
                handler.postDelayed(flushTask, flushIntervalMs)
            }
        }
    }

    override fun identify(sdkType: String) {
        flow = sdkType
    }

    /**
     * Event fields win, and checkoutModel only fills gaps. With no event params,
     * selectedPaymentMethod and previousPaymentMethod both take the selected method's
     * paymentMethodType. With a null checkoutModel, vaultedToken becomes false because a null
     * token counts as empty.
     */
    override fun trackWithCallback(
        event: EventDTO,
        context: Context,
        checkoutModel: CheckoutModel?
    ) {
        // With no permission or fix, location is null and latitude and longitude become the string
        // "null"; track reads the location again and overwrites both.
        val location = lastKnownLocation(context)
        val finalEvent =
            EventDTO(
                event = event.event,
                headers =
                    HeadersDTO(
                        acceptLanguage =
                            YunoClient.getInstance(context).config.language?.let {
                                // The configured language's code wins; the device locale's
                                // normalized language is used only when no language is configured.
                                it.languageCode()
                            } ?: ApiFactory.normalizeLanguage(LocaleContextWrapper.getLanguage2(context)),
                        platform = "android",
                        sdkType = event.headers?.sdkType ?: flow,
                        xVersion = "1.5.13",
                    ),
                checkoutSession = event.checkoutSession ?: checkoutModel?.checkoutSession,
                customerSession = event.customerSession,
                level = event.level,
                params =
                    ParamsDTO(
                        actionRequired = event.params?.actionRequired,
                        formEnabled = event.params?.formEnabled ?: checkoutModel?.paymentSelected?.formEnable,
                        formType = event.params?.formType,
                        longitude = location?.longitude.toString(),
                        latitude = location?.latitude.toString(),
                        previousStep = event.params?.previousStep,
                        currentStep = event.params?.currentStep,
                        step = event.params?.step,
                        selectedPaymentMethod = event.params?.selectedPaymentMethod ?: checkoutModel?.paymentSelected?.paymentMethodType,
                        paymentStatus = event.params?.paymentStatus,
                        reason = event.params?.reason,
                        previousPaymentMethod = event.params?.previousPaymentMethod ?: checkoutModel?.paymentSelected?.paymentMethodType,
                            requiredFields = event.params?.requiredFields ?: checkoutModel?.paymentSelected?.requiredFields?.let {
                                // Built only when the event has no requiredFields and the selected
                                // payment has them; its installments value goes to installment.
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
                            },
                        vaultedToken = event.params?.vaultedToken ?: !checkoutModel?.paymentSelected?.vaultedToken.isNullOrEmpty(),
                        ),
                metadata = EventMetaDataDTO(country = event.metadata?.country ?: checkoutModel?.countryCode)
            )
        // track rebuilds the envelope from this event, keeping the sdkType, params and metadata
        // country filled in above.
        track(finalEvent, context)
    }

    /**
     * Only the event fields read below survive; the rest come from the SDK client, the device and
     * fixed values.
     */
    override fun track(
        event: EventDTO,
        context: Context,
    ) {
        // Looked up on each call, so each event carries the last fix known when it was tracked, or
        // the string "null" when none is available.
        val location = lastKnownLocation(context)
        // If the event has no params, params stays null and no coordinates are attached.
        val finalEvent =
            EventDTO(
                applicationName = "sdk-android",
                checkoutSession = event.checkoutSession,
                customerSession = event.customerSession,
                clientAppName = context.packageName,
                deviceId = Build.MANUFACTURER + " " + Build.MODEL,
                environment = YunoClient.getInstance(context).environment.name,
                event = event.event,
                headers =
                    HeadersDTO(
                        acceptLanguage =
                            YunoClient.getInstance(context).config.language?.let {
                                it.languageCode()
                            } ?: ApiFactory.normalizeLanguage(LocaleContextWrapper.getLanguage2(context)),
                        platform = "android",
                        sdkType = event.headers?.sdkType ?: flow,
                        xVersion = "1.5.13",
                    ),
                level = event.level,
                originalCreatedAt = Calendar.getInstance().time.toString(),
                params =
                    event.params?.copy(
                        latitude = location?.latitude.toString(),
                        longitude = location?.longitude.toString(),
                    ),
                platform = "android",
                sdkVersion = "1.5.13",
                type = "EVENT",
                metadata = EventMetaDataDTO(
                    country = event.metadata?.country,
                    publicApiKey = YunoClient.getInstance(context).apiKey,
                    language = YunoClient.getInstance(context).config.language?.let {
                        // Uses the same rule as the acceptLanguage header, so both fields carry
                        // the same language.
                        it.languageCode()
                    } ?: ApiFactory.normalizeLanguage(LocaleContextWrapper.getLanguage2(context))
                )
            )

        // Only queued here; the event is sent on the next tick or flush call.
        synchronized(pendingEvents) { pendingEvents.add(finalEvent) }
    }

    /**
     * Sends immediately when events are queued and restarts the timer.
     */
    override fun flush() {
        // Without removing the queued tick, the immediate run would re-arm a second timer beside
        // it and ticks would double.
        handler.removeCallbacks(flushTask)
        scheduleFlush()
    }
}
