/*
 * Runs the continuation of a checkout inside one full-screen LinearLayout. Once onResume
 * subscribes to the CheckoutViewModel status stream, each ContinueCheckoutViewState either shows a
 * status screen or routes its action to a code view, web page, OTP form or Google Pay launch, and
 * most of those then send a payment ack. Outcomes leave through setStatusResult, which turns a
 * PaymentStatus into a result code and a PAYMENT_STATE string, and finishWithResult, which
 * overwrites saved session preferences, clears fraud params, logs completion and finishes. The
 * statusHandled flag, set when the 3-D Secure loader appears, stops handleViewState from clearing
 * the container after that.
 */
package com.valrenix.payments.features.payment.ui.activities

import com.ridery.R

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.models.AuthorizationStep
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payment.models.PaymentActionOtp
import app.payment.models.PaymentActionThreeDSecureRedirect
import app.payment.models.PaymentInfoAction
import app.payment.models.PaymentMapper
import app.payment.models.PaymentStatus
import app.payment.models.PaymentActionSdkProvider
import app.analytics.AnalyticsEvent
import app.di.SdkBootstrap
import app.payments2.ImageAction
import app.payments2.PaymentActionHtmlRequest
import checkout.CheckoutViewModel
import checkout.ContinueCheckoutViewState
import checkout.ui.ActionCodeView
import checkout.ui.AlfamartCodeView
import checkout.ui.ArcusCashView
import checkout.ui.BancoPopularInstructionsView
import checkout.ui.BankTransferInstructionsView
import checkout.ui.BoletoView
import checkout.ui.CodiView
import checkout.ui.EfectyCodeView
import checkout.ui.GooglePayAction
import checkout.ui.HtmlActionView
import checkout.ui.NequiScreen
import checkout.ui.NupayScreen
import checkout.ui.OtpViewController
import checkout.ui.PagoFacilInstructionsView
import checkout.ui.PayAtStoreView
import checkout.ui.PaymentInstructionsView
import checkout.ui.ProviderCodeView
import checkout.ui.PuntoXpressCodeView
import checkout.ui.RapiPagoInstructionsView
import checkout.ui.SpeiPinCodeView
import checkout.ui.TransferScreen
import com.valrenix.payments.features.base.ui.views.MessageNotificationView
import com.valrenix.payments.features.base.ui.views.MessageState
import com.valrenix.payments.features.base.ui.views.PaymentWebView
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import com.valrenix.payments.network.services.payments.models.CardDataDTO
import com.valrenix.payments.network.services.payments.models.PaymentMethodDetailsDTO
import com.valrenix.payments.network.services.payments.models.WalletDTO
import org.json.JSONException
import org.json.JSONObject
import repositories.GlobalDataRepository
import app.payment.actions.RedirectAction
import com.google.android.gms.wallet.PaymentData
import com.valrenix.payments.preferences.PreferenceKey
import com.valrenix.payments.preferences.PrefsManager
import checkout.BaseCheckoutActivity
import checkout.analyticsTracker

class ContinueCheckoutActivity : BaseCheckoutActivity() {

    /**
     * Root of the content view, created in setupContainer during onCreate. Every screen is added
     * to it and dropped again by removeAllViews, so it must exist before observeState starts
     * delivering states in onResume.
     */
    private lateinit var container: android.widget.LinearLayout
    /**
     * Set to true only in showLoaderScreen and never reset here. While true, handleViewState
     * leaves the current views in the container and routeEvent ignores further 3-D Secure redirect
     * actions; showStatusScreen still clears the container.
     */
    private var statusHandled = false

    /**
     * Built on first access. Each constructor argument comes from its own SdkBootstrap injector
     * call, with the type inferred from the parameter. The poll delay is read from
     * GlobalDataRepository once, at construction.
     */
    private val viewModel: CheckoutViewModel by lazy {
        CheckoutViewModel(
            checkoutModel = SdkBootstrap.getInjector(this).inject(),
            getPaymentStateUseCase = SdkBootstrap.getInjector(this).inject(),
            paymentAckUseCase = SdkBootstrap.getInjector(this).inject(),
            htmlRequestAdyen = SdkBootstrap.getInjector(this).inject(),
            sendOtpUseCase = SdkBootstrap.getInjector(this).inject(),
            expirePaymentUseCase = SdkBootstrap.getInjector(this).inject(),
            socketManager = SdkBootstrap.getInjector(this).inject(),
            pollDelayMillis = SdkBootstrap.getInjector(this).inject<GlobalDataRepository>().getPollDelayMillis(),
            paramsRepositoryFraud = SdkBootstrap.getInjector(this).inject(),
            startPolling = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced only on Android 10 (API 29) and later; on older versions
        // requestedOrientation is left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // setupContainer must run first: it installs the LinearLayout as the content view, and
        // every later screen is added to that container.
        setupContainer()
        setupCheckout()
        // First access to the lazy viewModel happens here, so it is built with startPolling =
        // true and receives lifecycle events from onCreate onward.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Each resume adds a new subscription to disposables. From then on, view states from the view
     * model drive all rendering through handleViewState.
     */
    override fun onResume() {
        super.onResume()
        observeState()
    }

    /**
     * Maps a status to the activity result. SUCCEEDED gives RESULT_OK with SUCCEEDED, PENDING
     * gives RESULT_CANCELED with PROCESSING, CANCELED and EXPIRED give -2 with REJECT, and ERROR
     * gives -2 with FAIL. Any other value, such as INTERNAL_ERROR or PENDING_AUTHORIZED, gives -2
     * with INTERNAL_ERROR. Every branch finishes the activity.
     */
    private fun setStatusResult(status: PaymentStatus) {
        when (status) {
            PaymentStatus.SUCCEEDED -> {
                finishWithResult(RESULT_OK, "SUCCEEDED")
                return
            }
            PaymentStatus.PENDING -> {
                finishWithResult(RESULT_CANCELED, "PROCESSING")
                return
            }
            PaymentStatus.CANCELED -> {
                finishWithResult(-2, "REJECT")
                return
            }
            PaymentStatus.ERROR -> {
                finishWithResult(-2, "FAIL")
                return
            }
            PaymentStatus.EXPIRED -> {
                finishWithResult(-2, "REJECT")
                return
            }
            else -> {
                finishWithResult(-2, "INTERNAL_ERROR")
                return
            }
        }
    }

    /**
     * Common exit path. Fraud params are cleared and the checkout session, country code and
     * merchant session preferences are overwritten before the completion event is logged and
     * flushed. setResult must come before finish so the caller receives resultCode and the
     * PAYMENT_STATE extra.
     */
    private fun finishWithResult(resultCode: Int, state: String) {
        val data = android.content.Intent()
        val pref = SdkBootstrap.getInjector(this).inject<PrefsManager>()
        viewModel.clearFraudParams()
        pref.save(this, PreferenceKey("CHECKOUT_SESSION_PREFERENCE_KEY", ""))
        pref.save(this, PreferenceKey("COUNTRY_CODE_PREFERENCE_KEY", ""))
        pref.save(this, PreferenceKey("MERCHANT_SESSION_ID_PREFERENCE_KEY", ""))
        // The completion event carries the same state string that is placed in PAYMENT_STATE.
        // flush runs right after it, before the activity finishes.
        analyticsTracker?.trackWithCallback(
            EventDTO(
                event = AnalyticsEvent.checkoutSdk_completed.name,
                params = ParamsDTO(paymentStatus = state)
            ),
            this,
            viewModel.checkoutModel
        )
        analyticsTracker?.flush()

        data.putExtra("PAYMENT_STATE", state)
        setResult(resultCode, data)
        finish()
    }

    /**
     * Creates a LinearLayout in its default horizontal orientation and makes it the whole content
     * view. Screens are added with MATCH_PARENT on both sides, so each one relies on the
     * removeAllViews calls in handleViewState and showStatusScreen to empty the container before
     * the next is added.
     */
    private fun setupContainer() {
        container = android.widget.LinearLayout(this)
        setContentView(
            container,
            android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Every emitted ContinueCheckoutViewState goes to handleViewState. The subscription is held in
     * disposables, so it lives until that collection is cleared.
     */
    private fun observeState() {
        disposables.add(viewModel.status.subscribe { viewState ->
            handleViewState(viewState)
        })
    }

    /**
     * Handles a PaymentInfoAction by its payment method type. The Codi, Nequi and NuPay screens
     * need no action data, only a close callback. Any other type shows the INTERNAL_ERROR status
     * screen.
     */
    private fun routeNavigation(paymentInfo: PaymentInfoAction) {
        when (paymentInfo.paymentMethodType) {
            checkout.flow.codiType -> showCodi()
            checkout.flow.nequiType -> showNequi()
            checkout.flow.nuPayType -> showNuPay()
            else -> showStatusScreen(PaymentStatus.INTERNAL_ERROR)
        }
    }

    /**
     * Picks a screen for a PaymentActionCode by its type, out of 16 known types; any other type
     * shows the INTERNAL_ERROR status screen. Their onClose callbacks call finish() directly
     * rather than finishWithResult, so the caller gets Android's default RESULT_CANCELED with no
     * PAYMENT_STATE extra.
     */
    private fun routeScreenEvent(action: PaymentActionCode) {
        when (action.type) {
            checkout.flow.speiType -> showSpeiPinCode(action)
            checkout.flow.pixType -> showPixScreen(action)
            checkout.flow.cashType -> showArcusCash(action)
            checkout.flow.efectyType -> showEfectyCode(action)
            checkout.flow.alfamartType -> showAlfamartCode(action)
            checkout.flow.puntoPagoType -> showPuntoPagoInstructions(action)
            checkout.flow.sencillitoType -> showSencillitoCode(action)
            checkout.flow.puntoXpressType -> showPuntoXpressCode(action)
            checkout.flow.pagoFacilType -> showPagoFacilInstructions(action)
            checkout.flow.rapiPagoType -> showRapiPagoInstructions(action)
            checkout.flow.bancoPopularType -> showBancoPopularInstructions(action)
            checkout.flow.transferencia30Type -> showTransferScreen(action)
            checkout.flow.boletoType -> showBoleto(action)
            checkout.flow.bankTransferArType -> showBankTransferInstructions(action)
            checkout.flow.pagoAlPasoType -> showPayAtStore(action)
            checkout.flow.sevenElevenType -> showSevenElevenCode(action)
            else -> showStatusScreen(PaymentStatus.INTERNAL_ERROR)
        }
    }

    /**
     * Unlike most code screens, SPEI sends no payment ack when it is shown.
     */
    private fun showSpeiPinCode(action: PaymentActionCode) {
        val view = SpeiPinCodeView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Pix uses ProviderCodeView. Its onFinish abandons the payment through the view model instead
     * of closing the screen, and no ack is sent here.
     */
    private fun showPixScreen(action: PaymentActionCode) {
        val view = ProviderCodeView(this)
        view.bind(action = action, onFinish = {
            viewModel.abandonPayment()
        }, onClose = { finish() })
        container.addView(view.view, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showArcusCash(action: PaymentActionCode) {
        val view = ArcusCashView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        // The ack follows addView, so it is sent only once the code screen is in the container.
        // The other code screens below keep the same order.
        viewModel.sendPaymentAck()
    }

    private fun showEfectyCode(action: PaymentActionCode) {
        val view = EfectyCodeView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showAlfamartCode(action: PaymentActionCode) {
        val view = AlfamartCodeView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.view, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showPuntoPagoInstructions(action: PaymentActionCode) {
        val view = PaymentInstructionsView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    /**
     * Sencillito and Seven-Eleven share ActionCodeView, but this one calls bind while
     * showSevenElevenCode calls bindActionCode.
     */
    private fun showSencillitoCode(action: PaymentActionCode) {
        val view = ActionCodeView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showPuntoXpressCode(action: PaymentActionCode) {
        val view = PuntoXpressCodeView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.view, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showPagoFacilInstructions(action: PaymentActionCode) {
        val view = PagoFacilInstructionsView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showRapiPagoInstructions(action: PaymentActionCode) {
        val view = RapiPagoInstructionsView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showBancoPopularInstructions(action: PaymentActionCode) {
        val view = BancoPopularInstructionsView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    /**
     * Like SPEI and Pix, the transfer screen sends no payment ack.
     */
    private fun showTransferScreen(action: PaymentActionCode) {
        val view = TransferScreen(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showBoleto(action: PaymentActionCode) {
        val view = BoletoView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showBankTransferInstructions(action: PaymentActionCode) {
        val view = BankTransferInstructionsView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showPayAtStore(action: PaymentActionCode) {
        val view = PayAtStoreView(this)
        view.bind(actionCode = action, onClose = { finish() })
        container.addView(view.view, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showSevenElevenCode(action: PaymentActionCode) {
        val view = ActionCodeView(this)
        view.bindActionCode(actionCode = action, onClose = { finish() })
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    /**
     * CodiView takes its close callback through setOnCloseListener rather than a bind call.
     */
    private fun showCodi() {
        val view = CodiView(this)
        view.setOnCloseListener { finish() }
        container.addView(view.getView(), android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showNequi() {
        val view = NequiScreen(this)
        view.bind(onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    private fun showNuPay() {
        val view = NupayScreen(this)
        view.bind(onClose = { finish() })
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    /**
     * The OTP form sends no ack. The entered code goes back through submitPayment, and when the
     * form expires the payment is abandoned.
     */
    private fun showOtpScreen(action: PaymentActionOtp) {
        val view = OtpViewController(this)
        view.bind(
            actionOtp = action,
            onContinue = { otp -> viewModel.submitPayment(otp = otp) },
            onExpire = { viewModel.abandonPayment() }
        )
        container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Launches the Google Pay sheet, whose result comes back through onActivityResult. The
     * callback passed to launchGooglePay abandons the payment as BY_PROVIDER and ends with ERROR,
     * which setStatusResult turns into -2 with FAIL. The ack is sent straight after the launch
     * call.
     */
    private fun showGooglePay(action: PaymentActionSdkProvider) {
        val googlePayAction = GooglePayAction(this)
        googlePayAction.launchGooglePay(action) {
            viewModel.abandonPayment(abandonedReason = "BY_PROVIDER")
            setStatusResult(PaymentStatus.ERROR)
        }
        viewModel.sendPaymentAck()
    }

    /**
     * Shows the redirect URL in a PaymentWebView whose page-load events drive setLoading. Both
     * fallback buttons only poll the status. onFinish ends with RESULT_CANCELED and PROCESSING,
     * the same pair setStatusResult uses for PENDING.
     */
    private fun showRedirectWebView(action: RedirectAction) {
        val view = PaymentWebView(this)
        // LinearLayout converts these ConstraintLayout params into its own layout params, keeping
        // MATCH_PARENT for width and height.
        container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        view.onLoaderPage = { isLoading -> setLoading(isLoading) }
        view.visibility = View.VISIBLE
        view.options = (
            PaymentWebView.Options(
                url = action.url,
                primaryFallback = Pair(action.primaryOption, { viewModel.pollStatus() }),
                secondaryFallback = Pair(action.secondaryOption, { viewModel.pollStatus() }),
                onFinish = { finishWithResult(RESULT_CANCELED, "PROCESSING") }
            )
        )
        viewModel.sendPaymentAck()
    }

    /**
     * Renders HTML from an ImageAction in a PaymentWebView that has no URL and no loading hook. As
     * on the redirect screen, its fallbacks poll the status and onFinish ends with RESULT_CANCELED
     * and PROCESSING.
     */
    private fun showHtmlPage(action: ImageAction) {
        val webView = PaymentWebView(this)
        container.addView(webView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        webView.options = (
            PaymentWebView.Options(
                primaryFallback = Pair(action.getPrimaryText(), { viewModel.pollStatus() }),
                secondaryFallback = Pair(action.getSecondaryText(), { viewModel.pollStatus() }),
                onFinish = { finishWithResult(RESULT_CANCELED, "PROCESSING") }
            )
        )
        // The markup is passed as Base64 of its UTF-8 bytes, with the base64 encoding flag. This
        // way loadData does not treat characters such as '#' or '%' in the HTML as URL syntax.
        val html = Base64.encodeToString(action.getHtml().toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        webView.loadData(html, "text/html; charset=utf-8", "base64")
        viewModel.sendPaymentAck()
    }

    /**
     * statusHandled is set before anything else. From this state on, handleViewState keeps this
     * loader in the container and routeEvent will not build a second one. When the view reports it
     * has finished, the status is polled.
     */
    private fun showLoaderScreen(action: PaymentActionThreeDSecureRedirect) {
        statusHandled = true
        val view = HtmlActionView(this)
        view.show(actionCode = action, onFinished = { viewModel.pollStatus() })
        container.addView(view.container, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        viewModel.sendPaymentAck()
    }

    /**
     * Dispatches a non-null action by its runtime type, and the first matching check wins. A
     * PaymentActionHtmlRequest shows nothing and only asks the view model to fetch HTML. Every
     * non-null action is then tracked, even one that matches no branch or a 3-D Secure action
     * skipped because statusHandled is true. A null action does nothing.
     */
    private fun routeEvent(action: Any?) {
        if (action != null) {
            if (action is RedirectAction) {
                showRedirectWebView(action)
            } else if (action is PaymentActionCode) {
                routeScreenEvent(action)
            } else if (action is PaymentInfoAction) {
                routeNavigation(action)
            } else if (action is PaymentActionOtp) {
                showOtpScreen(action)
            } else if (action is PaymentActionSdkProvider) {
                showGooglePay(action)
            } else if (action is PaymentActionHtmlRequest) {
                viewModel.requestHtml(action)
            } else if (action is ImageAction) {
                showHtmlPage(action)
            } else if (action is PaymentActionThreeDSecureRedirect && !statusHandled) {
                showLoaderScreen(action)
            }
        }
        if (action != null) {
            sendCheckoutAction(action)
        }
    }

    /**
     * Logs the action type from PaymentMapper.getActionTypeOf. The null branch matters only for
     * direct calls, since routeEvent never passes null.
     */
    private fun sendCheckoutAction(action: Any?) {
        analyticsTracker?.trackWithCallback(
            EventDTO(
                event = AnalyticsEvent.checkoutSdk_action.name,
                params = ParamsDTO(actionRequired = if (action == null) null else PaymentMapper.getActionTypeOf(action))
            ),
            this,
            viewModel.checkoutModel
        )
    }

    private fun handleViewState(viewState: ContinueCheckoutViewState) {
        // Worked through, this calls setLoading unless the action is a RedirectAction while state
        // is NONE and isLoading is false. In that one case the indicator driven by the redirect
        // web view's onLoaderPage is left as it is.
        if (viewState.state != PaymentStatus.NONE && viewState.actionModel is RedirectAction || viewState.actionModel !is RedirectAction || viewState.isLoading) {
            setLoading(viewState.isLoading)
        }
        // Each state rebuilds the screen from nothing, so a repeated action recreates its view
        // and, for most screens, sends another ack.
        if (!statusHandled) {
            container.removeAllViews()
        }
        // An error model wins over any state or action in the same view state.
        if (viewState.errorModel != null) {
            showStatusScreen(PaymentStatus.INTERNAL_ERROR)
            return
        }
        // A final status is shown once state is not NONE, unless subState is
        // WAITING_ADDITIONAL_STEP. For example, PENDING with WAITING_ADDITIONAL_STEP still routes
        // the action, while PENDING with another non-NONE subState becomes the PENDING_AUTHORIZED
        // screen when status screens are enabled.
        if (viewState.state != PaymentStatus.NONE && viewState.subState != AuthorizationStep.WAITING_ADDITIONAL_STEP) {
            if (viewState.state != PaymentStatus.NONE) {
                showStatusScreen(viewState.state, viewState.subState)
            }
        } else {
            routeEvent(viewState.actionModel)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back reports CANCELED with RESULT_CANCELED, a state string that setStatusResult itself
        // never produces.
        finishWithResult(RESULT_CANCELED, "CANCELED")
        super.onBackPressed()
    }

    /**
     * Handles only request code 991. resultCode 1 abandons the payment as BY_PROVIDER and finishes
     * with INTERNAL_ERROR. RESULT_CANCELED abandons it as BY_USER and finishes with CANCELED,
     * which gives -2 with REJECT. RESULT_OK hands the PaymentData to handleGooglePayToken.
     * RESULT_OK without data or PaymentData, and any other code, leave the activity as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google Pay payment sheet
        if (requestCode == 991) {
            when (resultCode) {
                1 -> {
                    viewModel.abandonPayment(abandonedReason = "BY_PROVIDER")
                    setStatusResult(PaymentStatus.INTERNAL_ERROR)
                }
                RESULT_CANCELED -> {
                    viewModel.abandonPayment(abandonedReason = "BY_USER")
                    setStatusResult(PaymentStatus.CANCELED)
                }
                RESULT_OK -> {
                    if (data != null) {
                        val paymentData = PaymentData.getFromIntent(data)
                        if (paymentData != null) {
                            handleGooglePayToken(paymentData)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Reads paymentMethodData.tokenizationData.token and paymentMethodData.info.cardNetwork and
     * cardDetails from the Google Pay JSON, then submits them with the whole JSON as a wallet
     * payment. For example, cardNetwork VISA and cardDetails 1234 give CardDataDTO(VISA, 1234,
     * VISA).
     */
    private fun handleGooglePayToken(paymentData: PaymentData) {
        try {
            val paymentDataJson = JSONObject(paymentData.toJson())
            val tokenizationData = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData").getJSONObject("tokenizationData")
            val token = tokenizationData.getString("token")
            val cardNetwork = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData").getJSONObject("info").getString("cardNetwork")
            val cardDetails = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData").getJSONObject("info").getString("cardDetails")
            viewModel.submitPayment(
                paymentMethodDetailsDTO = PaymentMethodDetailsDTO(
                    WalletDTO(
                        token.toString(),
                        CardDataDTO(
                            cardNetwork.toString(),
                            cardDetails.toString(),
                            cardNetwork
                        ),
                        paymentDataJson.toString()
                    )
                )
            )
        } catch (e: JSONException) {
            // Any missing key or malformed JSON lands here and finishes with -2 and
            // INTERNAL_ERROR.
            setStatusResult(PaymentStatus.INTERNAL_ERROR)
        }
    }

    /**
     * Reads activity_param_show_payment_status_screen, default true, and logs whether the built-in
     * screen is used. The container is cleared even when statusHandled is true. With the flag on,
     * a MessageNotificationView is shown and its buttons decide when to finish; with it off, the
     * result is set and the activity finishes at once. Only handleViewState passes a subState, so
     * other callers get NONE.
     */
    private fun showStatusScreen(status: PaymentStatus, authStep: AuthorizationStep = AuthorizationStep.NONE) {
        val showPaymentStatusScreen = intent.getBooleanExtra("activity_param_show_payment_status_screen", true)
        analyticsTracker?.trackWithCallback(
            EventDTO(
                event = AnalyticsEvent.paymentStatus_checked.name,
                params = ParamsDTO(yunoPaymentStatusUsed = showPaymentStatusScreen)
            ),
            this,
            SdkBootstrap.getInjector(this).tryInject<CheckoutModel>()
        )
        container.removeAllViews()
        if (showPaymentStatusScreen) {
            val view = MessageNotificationView(this)
            // PENDING becomes PENDING_AUTHORIZED only when an authorization step other than NONE
            // came with it. Every other status is shown as is.
            view.showState(if (status == PaymentStatus.PENDING && authStep != AuthorizationStep.NONE) buildStatusScreen(PaymentStatus.PENDING_AUTHORIZED) else buildStatusScreen(status))
            container.addView(view.rootView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            setStatusResult(status)
        }
    }

    /**
     * Builds the screen for a status. Success and pending screens put their finishing action on
     * errorButton, and failure screens put it on primaryButton. Each lambda captures status and
     * finishes through setStatusResult, so an EXPIRED screen returns -2 with REJECT. Any other
     * status, such as INTERNAL_ERROR, gets both buttons: primary finishes with -2 and
     * INTERNAL_ERROR, while errorButton calls viewModel.refreshStatus without finishing.
     */
    private fun buildStatusScreen(status: PaymentStatus): MessageState {
        return when (status) {
            PaymentStatus.SUCCEEDED -> MessageState(
                imageRes = R.drawable.icon_success,
                titleRes = R.string.title_succeeded,
                messageRes = R.string.message_succeeded,
                errorButton = Pair(R.string.button_succeeded, { setStatusResult(status) }),
                trackingValue = status.name
            )
            PaymentStatus.PENDING_AUTHORIZED -> MessageState(
                imageRes = R.drawable.icon_success,
                titleRes = R.string.title_pending_authorized,
                messageRes = R.string.message_pending_authorized,
                errorButton = Pair(R.string.button_pending_authorized, { setStatusResult(status) }),
                trackingValue = status.name
            )
            PaymentStatus.PENDING -> MessageState(
                imageRes = R.drawable.icon_pending,
                titleRes = R.string.title_pending,
                messageRes = R.string.message_pending,
                errorButton = Pair(R.string.button_pending, { setStatusResult(status) }),
                trackingValue = status.name
            )
            PaymentStatus.CANCELED -> MessageState(
                imageRes = R.drawable.icon_failure,
                titleRes = R.string.title_canceled,
                messageRes = R.string.message_canceled,
                primaryButton = Pair(R.string.button_canceled, { setStatusResult(status) }),
                trackingValue = status.name
            )
            PaymentStatus.EXPIRED -> MessageState(
                imageRes = R.drawable.icon_expired,
                titleRes = R.string.title_expired,
                messageRes = R.string.message_expired,
                primaryButton = Pair(R.string.button_expired, { setStatusResult(status) }),
                trackingValue = status.name
            )
            // CANCELED and ERROR share the failure icon. ERROR's button finishes with -2 and FAIL.
            PaymentStatus.ERROR -> MessageState(
                imageRes = R.drawable.icon_failure,
                titleRes = R.string.title_error,
                messageRes = R.string.message_error,
                primaryButton = Pair(R.string.button_error, { setStatusResult(status) }),
                trackingValue = status.name
            )
            else -> MessageState(
                imageRes = R.drawable.icon_default,
                titleRes = R.string.title_error,
                messageRes = R.string.message_error,
                primaryButton = Pair(R.string.button_error, { setStatusResult(status) }),
                errorButton = Pair(R.string.button_refresh, { viewModel.refreshStatus() }),
                trackingValue = status.name
            )
        }
    }
}
