/*
 * Runs a card enrollment screen: a full-screen LinearLayout is built in onCreate, and on each
 * resume the activity subscribes to the view model's state stream. Each state clears the container
 * and fills it with a card form, a web redirect page, a link screen or a status screen. Two intent
 * extras decide whether status screens are shown or the activity finishes at once with a result
 * mapped from the state. Results are returned through finishWithResult, which clears two stored
 * preferences, tracks a completion event and puts the state string under EXTRA_ENROLLMENT_STATE.
 * Dependencies come from the SDK injector through resolve.
 */
package com.valrenix.payments.features.enrollment.ui

import com.ridery.R

import app.analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import enroll.cardform.CardEnrollmentView
import enroll.cardform.CardFormView
import enroll.cardform.PaymentInfoView
import checkout.BaseCheckoutActivity
import checkout.analyticsTracker
import com.valrenix.payments.features.base.ui.views.MessageNotificationView
import com.valrenix.payments.features.base.ui.views.MessageState
import com.valrenix.payments.features.base.ui.views.PaymentWebView
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.EventMetaDataDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import app.di.DependencyContainer
import app.di.SdkBootstrap
import enrollment.EnrollmentActionType
import enrollment.EnrollmentState
import app.payment.ui.CardFlow
import com.valrenix.payments.preferences.PreferenceKey
import com.valrenix.payments.preferences.PrefsManager
import app.payment.actions.RedirectAction
import enrollment3.EnrollmentViewModel
import enrollment3.EnrollmentViewState
import cyvivel.YunoClient

class EnrollmentActivity : BaseCheckoutActivity() {
	/**
	 * Resolved from the injector on first access; onCreate touches it when registering it as a
	 * lifecycle observer.
	 */
	private val viewModel: EnrollmentViewModel by lazy { resolve() }
	private lateinit var container: LinearLayout

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

		setupContainer()
		setupCheckout()

		lifecycle.addObserver(viewModel)
		showLoading(true)
	}

	override fun onResume() {
		super.onResume()
		// A new subscription is added to disposables each time the activity resumes.
		observeViewState()
	}

	override fun onStart() {
		super.onStart()
		// onStop sets the SDK-flow flag to true and onStart sets it back to false after this
		// check, so the returned event depends on the check running first.
		if (isReturnedFromSdk()) trackEvent(AnalyticsEvent.enrollCheckoutSdk_returned, null, null)
		setSdkFlowActive(false)
	}

	override fun onStop() {
		super.onStop()
		// Tracked on every stop, including when a redirect or custom tab covers the activity.
		trackEvent(AnalyticsEvent.enrollCheckoutSdk_Abandoned, null, null)
		setSdkFlowActive(true)
	}

	override fun onBackPressed() {
		// cancel sets a RESULT_CANCELED result with "CANCELED" and calls finish before the default
		// back handling runs.
		cancel()
		super.onBackPressed()
	}

	private fun observeViewState() {
		disposables.add(
			viewModel.statusObservable.subscribe { viewState ->
				val status = viewState.state
				// A null state always renders normally, so forms and redirects are unaffected by
				// the status-only extra.
				if (status == null) renderViewState(viewState)
				else {
					// The status-only extra defaults to false; when it is true, any non-null state
					// goes straight to the status screen, skipping the loading and errorModel
					// handling in renderViewState.
					if (intent.getBooleanExtra(ACTIVITY_PARAM_SHOW_ENROLLMENT_STATUS_ONLY, false)) showStatusScreen(status)
					else renderViewState(viewState)
				}
			}
		)
	}

	private fun setupContainer() {
		container = LinearLayout(this)
		setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)))
	}

	private fun renderViewState(viewState: EnrollmentViewState) {
		// The spinner stays up for a RedirectAction in state NONE, since the web view hides it
		// through onStopLoading. For example, isLoading false with RedirectAction and NONE leaves
		// showLoading untouched.
		if (viewState.isLoading) showLoading(true)
		else if (viewState.action !is RedirectAction || viewState.state != EnrollmentState.NONE) showLoading(false)

		container.removeAllViews()

		// An error model takes precedence over any state and is shown as INTERNAL_ERROR.
		if (viewState.errorModel != null) showStatusScreen(EnrollmentState.INTERNAL_ERROR)
		else if (viewState.state == EnrollmentState.NONE) {
			// RedirectAction is matched by type and FORM by equality; any other action leaves the
			// container empty.
			when (val action = viewState.action) {
				is RedirectAction -> showOptionsScreen(action)
				EnrollmentActionType.FORM -> showCardForm()
				else -> Unit
			}
		} else viewState.state?.let { showStatusScreen(it) }
	}

	private fun showCardForm() {
		val client = YunoClient.getInstance(this)
		// The SDK client configuration chooses the layout. ONE_STEP gives the single form, and any
		// other value gives the step-by-step form.
		if (client.config.cardFlow == CardFlow.ONE_STEP) showOneStepForm() else showStepByStepForm()
	}

	private fun showOneStepForm() {
		val cardFormView = CardFormView(this)
		// Receives the customer's country code, a close callback that cancels the enrollment, and
		// the view model's enrollCard as the submit handler.
		cardFormView.bindForm(viewModel.customerModel.countryCode, { cancel() }, viewModel::enrollCard)
		trackEvent(AnalyticsEvent.enrollPaymentMethodForm_viewed, null, "one_step")
		container.addView(cardFormView.view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
	}

	private fun showStepByStepForm() {
		val cardEnrollmentView = CardEnrollmentView(this)
		cardEnrollmentView.bindCallbacks(viewModel.customerModel.countryCode, { cancel() }, viewModel::enrollCard)
		trackEvent(AnalyticsEvent.enrollPaymentMethodForm_viewed, null, "step_by_step")
		container.addView(cardEnrollmentView.rootView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
	}

	private fun showStatusScreen(state: EnrollmentState) {
		showLoading(false)
		// This extra defaults to true; when it is false, no screen is shown and the activity
		// finishes with the result for the state.
		if (intent.getBooleanExtra(ACTIVITY_PARAM_SHOW_ENROLLMENT_STATUS_SCREEN, true)) {
			val messageNotificationView = MessageNotificationView(this)
			messageNotificationView.showState(buildStatusScreenModel(state), isEnrollment = true)

			container.addView(messageNotificationView.rootView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
		} else finishWithStatus(state)
	}

	private fun showOptionsScreen(redirect: RedirectAction) {
		val paymentWebView = PaymentWebView(this)
		// The view is attached before its options are assigned.
		container.addView(paymentWebView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
		paymentWebView.options = (
			PaymentWebView.Options(
				url = redirect.url,
				primaryFallback = redirect.primaryOption to { viewModel.markPending() },
				secondaryFallback = redirect.secondaryOption to { viewModel.markPending() },
				onFinish = { onBackPressed() },
				onIntentFallback = { intent, url -> showLinkScreen(intent, url) },
				onStopLoading = { showLoading(false) },
				onCustomTabLaunched = { viewModel.markPending() }
			)
		)

		// Called after the web view is configured so the view model can mark the redirect action
		// as handled.
		viewModel.acknowledge()
	}

	/**
	 * Replaces the web view with a screen built from the fallback intent and URL, then asks the
	 * view model to refresh the enrollment state.
	 */
	private fun showLinkScreen(intent: android.content.Intent, url: String) {
		val paymentInfoView = PaymentInfoView(this)
		paymentInfoView.setActions(intent, url) { onBackPressed() }

		container.removeAllViews()
		container.addView(paymentInfoView.view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

		viewModel.fetchEnrollmentState()
	}

	/**
	 * Maps states to results: SUCCEEDED gives RESULT_OK (-1), PENDING gives RESULT_CANCELED (0)
	 * with "PROCESSING", CANCELED and EXPIRED give -2 with "REJECT", ERROR gives -2 with "FAIL",
	 * and any other state gives -2 with "INTERNAL_ERROR".
	 */
	private fun finishWithStatus(state: EnrollmentState) {
		when (state) {
			EnrollmentState.SUCCEEDED -> finishWithResult(Activity.RESULT_OK, "SUCCEEDED")
			EnrollmentState.PENDING -> finishWithResult(Activity.RESULT_CANCELED, "PROCESSING")
			EnrollmentState.CANCELED, EnrollmentState.EXPIRED -> finishWithResult(-2, "REJECT")
			EnrollmentState.ERROR -> finishWithResult(-2, "FAIL")
			else -> finishWithResult(-2, "INTERNAL_ERROR")
		}
	}

	private fun cancel() = finishWithResult(Activity.RESULT_CANCELED, "CANCELED")

	/**
	 * Overwrites the stored customer session and country code entries, then reports the state
	 * string to the caller and finishes.
	 */
	private fun finishWithResult(resultCode: Int, state: String) {
		val result = Intent()
		val manager = resolve<PrefsManager>()
		manager.save(this, PreferenceKey("CUSTOMER_SESSION_PREFERENCE_KEY", ""))
		manager.save(this, PreferenceKey("COUNTRY_CODE_PREFERENCE_KEY", ""))
		trackEvent(AnalyticsEvent.enrollCheckoutSdk_completed, state, null)

		result.putExtra(EXTRA_ENROLLMENT_STATE, state)
		setResult(resultCode, result)
		finish()
	}

	/**
	 * Each screen's button finishes with the same state it shows. SUCCEEDED and PENDING use the
	 * errorButton slot and the others use primaryButton. Only the fallback case also offers a
	 * refresh that fetches the state again.
	 */
	private fun buildStatusScreenModel(state: EnrollmentState): MessageState =
		when (state) {
			EnrollmentState.SUCCEEDED -> MessageState(
				imageRes = R.drawable.success_image,
				titleRes = R.string.success_title,
				messageRes = R.string.success_message,
				errorButton = R.string.return_to_site_button to { finishWithStatus(state) },
				trackingValue = state.name
			)

			EnrollmentState.PENDING -> MessageState(
				imageRes = R.drawable.support_image,
				titleRes = R.string.pending_title,
				messageRes = R.string.pending_message,
				errorButton = R.string.pending_button to { finishWithStatus(state) },
				trackingValue = state.name
			)

			EnrollmentState.CANCELED -> MessageState(
				imageRes = R.drawable.warning_image,
				titleRes = R.string.canceled_title,
				messageRes = R.string.canceled_message,
				primaryButton = R.string.canceled_button to { finishWithStatus(state) },
				trackingValue = state.name
			)

			EnrollmentState.EXPIRED -> MessageState(
				imageRes = R.drawable.wallet_image,
				titleRes = R.string.expired_title,
				messageRes = R.string.expired_message,
				primaryButton = R.string.expired_button to { finishWithStatus(state) },
				trackingValue = state.name
			)

			EnrollmentState.ERROR -> MessageState(
				imageRes = R.drawable.failed_image,
				titleRes = R.string.failed_title,
				messageRes = R.string.failed_message,
				primaryButton = R.string.retry_button to { finishWithStatus(state) },
				trackingValue = state.name
			)

			else -> MessageState(
				imageRes = R.drawable.failed_image,
				titleRes = R.string.failed_title,
				messageRes = R.string.failed_message,
				primaryButton = R.string.retry_button to { finishWithStatus(state) },
				errorButton = R.string.refresh_button to { viewModel.fetchEnrollmentState() },
				trackingValue = state.name
			)
		}

	/**
	 * Nothing is sent when no analytics tracker is set. Otherwise the event carries the view
	 * model's customer session and country; paymentStatus is set only on completion, and formType
	 * only when a card form is shown.
	 */
	private fun trackEvent(event: AnalyticsEvent, paymentStatus: String?, formType: String?) {
		val tracker = analyticsTracker
		if (tracker != null) {
			tracker.track(
				viewModel.customerModel.let {
					EventDTO(
						customerSession = it.customerSession,
						event = event.name,
						params = ParamsDTO(paymentStatus = paymentStatus, formType = formType),
						metadata = EventMetaDataDTO(country = it.countryCode)
					)
				}, this
			)
		}
	}

	// Looks up cached instances first, then factories whose result gets cached, then plain providers.
	@PublishedApi
	internal inline fun <reified T: Any> resolve(): T {
		val container = SdkBootstrap.getInjector(this)
		// Lookups are keyed by the fully qualified JVM class name.
		val name = T::class.java.name

		return when {
			// A value already held as a singleton is returned without invoking anything.
			container.singletons.contains(name) -> container.singletons[name] as T
			container.factories.contains(name) -> {
				// The factory runs once, and its result is stored in singletons so later lookups
				// hit the first branch.
				val value = (container.factories[name] as Function0<out Any>).invoke()
				container.singletons[name] = value
				value as T
			}
			// Providers run on every lookup and their results are not cached; a name missing from
			// all three maps throws.
			container.providers.contains(name) -> (container.providers[name] as Function0<out Any>).invoke() as T
			else -> throw Exception("Object not injected ${T::class.java.canonicalName}")
		}
	}

	/**
	 * The first two keys are boolean extras read from the launching intent, and the third is the
	 * result extra that carries the state string.
	 */
	companion object {
		const val ACTIVITY_PARAM_SHOW_ENROLLMENT_STATUS_SCREEN = "activity_param_show_enrollment_status_screen"
		const val ACTIVITY_PARAM_SHOW_ENROLLMENT_STATUS_ONLY = "activity_param_show_enrollment_status_only"
		const val EXTRA_ENROLLMENT_STATE = "ENROLLMENT_STATE"
	}
}
