/*
 * Wraps Amplitude's default client, which is initialized and given foreground tracking each time
 * this helper is constructed, and turns screens and user actions into named events. Each public
 * method reads the event name, and any property keys, from the context's string resources. Where
 * properties are needed, it builds a JSONObject of them and passes both to sendEvent.
 * eventHomeScreen sets the user id on the client before logging, so that event and later ones
 * carry it.
 */
package com.jalnoria.eber.refactor.utils.amplitude

import android.app.Application
import android.content.Context
import com.ridery.R
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import org.json.JSONObject

class AmplitudeHelper(private val context: Context) {

    /**
     * Runs during construction. The cast needs a context whose applicationContext is an
     * Application, otherwise it throws ClassCastException.
     */
    private val amplitude: AmplitudeClient = Amplitude.getInstance().initialize(
        context,
        "YOUR_AMPLITUDE_API_KEY"
    ).enableForegroundTracking(context.applicationContext as Application)

    /**
     * A null params picks the logEvent overload without properties; otherwise the JSONObject is
     * sent as the event's properties.
     */
    private fun sendEvent(eventName: String, params: JSONObject? = null) {
        when (params) {
            null -> amplitude.logEvent(eventName)
            else -> amplitude.logEvent(eventName, params)
        }
    }

    fun eventCancelTrip(
        screenName: String, city: String, userid: String, tripId: String, pickup: String,
        distance: Double, destination: String, cancelType: String, tripoType: String,
        latitude: Double, longitude: Double, flag: Boolean, couponName: String,
    ) {
        val eventName = context.resources.getString(R.string.event_trip_cancelled)
        // No properties object is passed, so this takes the null branch of sendEvent.
        sendEvent(eventName)
    }

    fun eventHomeKmClickBtn(action: String) {
        val params = JSONObject().apply {
            put(context.resources.getString(R.string.event_property_screen_name), action)
        }
        val eventName = context.resources.getString(R.string.event_km_home_click_btn)
        sendEvent(eventName, params)
    }

    fun eventHomeScreen(userId: String) {
        // Set before logging so this event is tied to the given user id.
        amplitude.setUserId(userId)
        val eventName = context.resources.getString(R.string.event_home_screen)
        sendEvent(eventName)
    }

    fun eventHomeServiceClick(service: String) {
        val params = JSONObject().apply {
            put(context.resources.getString(R.string.event_property_service_type), service)
        }
        val eventName = context.resources.getString(R.string.event_home_service_click)
        sendEvent(eventName, params)
    }

    fun signUpCompleted(
        screen: String,
        socialId: String,
        referral: Int,
        city: String,
        userId: String
    ) {
        // Property keys come from resources, so changing those string values changes the property
        // names recorded; referral is stored as a number.
        val params = JSONObject().apply {
            put(context.resources.getString(R.string.event_property_screen_name), screen)
            put(context.resources.getString(R.string.event_property_sign_up_method), socialId)
            put(context.resources.getString(R.string.event_property_referral), referral)
            put(context.resources.getString(R.string.event_property_city), city)
            put(context.resources.getString(R.string.event_property_user_id), userId)
        }
        val eventName = context.resources.getString(R.string.event_sign_up_complete)
        sendEvent(eventName, params)
    }
}
