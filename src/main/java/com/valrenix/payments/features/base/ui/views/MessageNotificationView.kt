/*
 * Shows a result screen for a payment or enrollment flow, built from a MessageState, and reports
 * analytics for it. Calling showState fills in the title, message and image, sends a page-viewed
 * event, and binds two buttons. Each bound button sends its own event before it runs the state's
 * callback. The session, customer and tracker come from optional injection, so any of them may be
 * missing.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.injectNullable
import app.payment.models.CheckoutModel
import app.payment.models.CustomerModel
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.EventMetaDataDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import com.valrenix.payments.network.services.core.models.RequiredFieldsEventsDTO

class MessageNotificationView(val context: Context) {

    /**
     * Any of these three may be null. sendEvent then leaves out the matching data, or sends
     * nothing at all when the tracker is absent.
     */
    private val sessionInfo: CheckoutModel? by injectNullable()
    private val customerInfo: CustomerModel? by injectNullable()
    private val eventTracker: AnalyticsTracker? by injectNullable()

    /**
     * Inflated once, with no parent, so the caller must attach rootView; showState only updates
     * its children.
     */
    val rootView: View = View.inflate(context, R.layout.yuno_message_notification, null)

    /**
     * Builds one event. For enrollment, all checkout-session and selected-method fields are left
     * null, while the customer session and country are still sent.
     */
    private fun sendEvent(
        eventName: String,
        trackingValue: String?,
        isEnrollment: Boolean,
    ) {
        eventTracker?.apply {
            // Country takes the session's value even for enrollment, and uses the customer's only
            // when the session or its country is null.
            track(
                event = EventDTO(
                    event = eventName,
                    checkoutSession = if (!isEnrollment) sessionInfo?.checkoutSession else null,
                    customerSession = customerInfo?.customerSession,
                    params = ParamsDTO(
                        paymentStatus = trackingValue,
                        selectedPaymentMethod = if (!isEnrollment) sessionInfo?.paymentSelected?.paymentMethodType else null,
                        formEnabled = if (!isEnrollment) sessionInfo?.paymentSelected?.formEnable else null,
                        requiredFields = if (!isEnrollment) sessionInfo?.paymentSelected?.requiredFields?.run {
                            // These arguments are positional, so their order must match the
                            // RequiredFieldsEventsDTO constructor; the values are read from
                            // requiredFields through run.
                            RequiredFieldsEventsDTO(
                                document,
                                email,
                                firstName,
                                gender,
                                lastName,
                                nationality,
                                securityCode,
                                phone,
                                installments,
                                billingAddress,
                                issuers
                            )
                        } else null
                    ),
                    metadata = EventMetaDataDTO(
                        country = sessionInfo?.countryCode ?: customerInfo?.countryCode
                    )
                ),
                context = context
            )
        }
    }

    /**
     * Each call rebinds the text, image and listeners and sends a fresh page-viewed event.
     */
    fun showState(
        state: MessageState,
        messageRes: Int? = null,
        isEnrollment: Boolean = false,
    ) {
        val eventName =
            if (isEnrollment) AnalyticsEvent.enrollStatus_pageViewed else AnalyticsEvent.paymentStatus_pageViewed
        // The page-viewed event fires before any view is touched and carries the state's
        // trackingValue, which may be null.
        sendEvent(eventName.name, state.trackingValue, isEnrollment = isEnrollment)
        rootView.findViewById<TextView>(R.id.yuno_message_title).setText(state.titleRes)
        // When messageRes is given, it replaces the state's message and is treated as a string
        // resource id.
        rootView.findViewById<TextView>(R.id.yuno_message_title_message).setText(messageRes ?: state.messageRes)
        rootView.findViewById<ImageView>(R.id.yuno_message_title_image).setImageResource(state.imageRes)

        // Visible only when state.errorButton is set; otherwise GONE, so it takes no layout space.
        rootView.findViewById<Button>(R.id.button_success).run {
            state.errorButton?.let { action ->
                visibility = View.VISIBLE
                // A click records the return-to-merchant event before invoking the callback, so
                // the event is sent even if the callback leaves the screen.
                setOnClickListener {
                    val eventNameClicked =
                        if (isEnrollment) AnalyticsEvent.enrollStatus_clickedReturnToMerchant else AnalyticsEvent.paymentStatus_clickedReturnToMerchant
                    sendEvent(eventNameClicked.name, state.trackingValue, isEnrollment = isEnrollment)
                    action.second()
                }
                setText(action.first)
            } ?: run {
                visibility = View.GONE
            }
        }
        // Same pattern as above, but driven by state.primaryButton and recording a closed event on
        // click.
        rootView.findViewById<Button>(R.id.button_error).run {
            state.primaryButton?.let { action ->
                visibility = View.VISIBLE
                setOnClickListener {
                    val eventNameClosed =
                        if (isEnrollment) AnalyticsEvent.enrollStatus_closed else AnalyticsEvent.paymentStatus_closed
                    sendEvent(eventNameClosed.name, state.trackingValue, isEnrollment = isEnrollment)
                    action.second()
                }
                setText(action.first)
            } ?: run {
                visibility = View.GONE
            }
        }
    }

}
