/*
 * Runs a checkout flow inside one full-screen LinearLayout, replacing its content as the presenter
 * emits view states. Subscriptions made in onResume feed handleEvent, which updates the loading
 * indicator, clears the container unless a flow already owns the screen, and then shows the error
 * screen or dispatches the action model by its type. Each action model type leads to its own step:
 * 3DS profiles run a collection step and restart payment, enrolled cards lead to CVV or
 * installment screens, forms are routed by payment type, and one-time tokens finish with
 * RESULT_OK. The resultDelivered flag is shared by all of these paths, and only the retry button
 * resets it.
 */
package com.valrenix.payments.features.payment.ui.activities

import com.ridery.R

import app.analytics.AnalyticsEvent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import checkout.BaseCheckoutActivity
import checkout.analyticsTracker
import com.valrenix.payments.features.base.ui.views.MessageNotificationView
import com.valrenix.payments.features.base.ui.views.MessageState
import com.valrenix.payments.network.services.core.models.EventDTO
import app.payment.ui.CardFlow
import app.di.inject
import checkout.ui.CardCvvFormView
import checkout.ui.CardFormView
import checkout.ui.ClickToPayView
import checkout.ui.DynamicFormView
import checkout.ui.DynamicFormView2
import checkout.ui.InstallmentsView
import checkout.ui.PaymentFormView
import checkout.ui.UserFormView
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.OneTimeTokenAction
import app.payment.models.PaymentActionEnrolledCard
import app.payment.models.PaymentActionForm
import app.payment.models.PaymentActionThreeDSecureProfile
import app.payment.models.PaymentCardInformation
import app.payment.models.PaymentMethodType
import app.payment.models.PaymentStatus
import app.payment.models.ThreeDSecureSetup
import checkout.flow.clickToPayType
import checkout.flow.pseType
import repositories.TreeDSecureSetupRepository
import cyvivel.YunoClient
import app.payments2.loadCardinalCollection
import app.payments2.NullableBooleans
import checkout.PaymentViewState
import checkout.CheckoutPresenter

class StartCheckoutActivity : BaseCheckoutActivity() {

    /**
     * Presenter whose status and installment streams drive every screen here; form completions are
     * sent back to its methods.
     */
    private val viewModel by inject<CheckoutPresenter>()
    /**
     * Holds the 3DS setup values (collect URL, token, setup id) that are read when collection
     * starts and when it calls back.
     */
    private val treeDSecureRepository by inject<TreeDSecureSetupRepository>()

    /**
     * Sole content view, set in onCreate before any flow adds views; every flow and the error
     * screen add their view to it at full size.
     */
    private lateinit var container: LinearLayout
    /**
     * True once a flow view or a terminal step owns the screen. While it is true, handleEvent
     * keeps the container's views, and dispatchState ignores enrolled-card and form models, so
     * repeated emissions don't stack or reroute screens.
     */
    private var resultDelivered = false

    /**
     * Shared by every form's onClose and by back press, so each of these exits reports
     * RESULT_CANCELED with the "CANCELED" state.
     */
    private fun cancelPayment() {
        finishWithResult(RESULT_CANCELED, "CANCELED")
    }

    /**
     * Clears the presenter's subscriptions and flushes analytics before finishing, then returns
     * the state under the PAYMENT_STATE extra.
     */
    private fun finishWithResult(resultCode: Int, state: String) {
        val resultIntent = Intent()
        viewModel.clearSubscriptions()
        analyticsTracker?.flush()
        resultIntent.putExtra("PAYMENT_STATE", state)
        setResult(resultCode, resultIntent)
        finish()
    }

    /**
     * Retry clears resultDelivered and reloads. Close calls finish() without calling setResult
     * here.
     */
    private fun buildErrorView(): MessageState {
        return MessageState(
            imageRes = R.drawable.error_icon,
            titleRes = R.string.error_title,
            messageRes = R.string.error_message,
            primaryButton = R.string.retry_button to {
                // Reset first so that emissions from the reload may clear the error view and route
                // again.
                resultDelivered = false
                viewModel.reload()
            },
            errorButton = R.string.close_button to { finish() },
            trackingValue = PaymentStatus.ERROR.name
        )
    }

    /**
     * Submits the form without UI only when installments are required and no bank is listed. For
     * example, installments required with banksList null or empty leads to submitActionForm, while
     * two banks lead to the payer form.
     */
    private fun routeFormPayment(actionForm: PaymentActionForm) {
        val requiresInstallments = NullableBooleans.toBooleanOrFalse(actionForm.requiredFields?.installments)
        // A null bank list counts the same as an empty one.
        val hasBanks = actionForm.banksList?.isNotEmpty() ?: false

        if (requiresInstallments && !hasBanks) {
            viewModel.submitActionForm(actionForm)
        } else {
            showPayerForm(actionForm)
        }
    }

    private fun setupContainer() {
        container = LinearLayout(this)
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)))
    }

    /**
     * Sets the flag before the asynchronous collection, so emissions that arrive meanwhile neither
     * clear the screen nor reroute. A missing URL or token becomes an empty string.
     */
    private fun startThreeDSecureCollection(actionModel: PaymentActionThreeDSecureProfile) {
        resultDelivered = true
        val collectionUrl = treeDSecureRepository.value?.collectUrl.orEmpty()
        val accessToken = treeDSecureRepository.value?.token.orEmpty()

        // On completion, payment is restarted with the profile's details plus the setup id, read
        // from the repository at callback time.
        loadCardinalCollection(collectionUrl, accessToken, this) {
            viewModel.startPayment(
                customerInformation = actionModel.customerInformation,
                paymentCardInformation = actionModel.paymentCardInformation,
                issuerId = actionModel.issuerId,
                cardCode = actionModel.cardCode,
                installmentsInformation = actionModel.installment,
                walletInformation = actionModel.walletInformation,
                threeDSecureSetup = ThreeDSecureSetup(
                    threeDSecureSetupId = treeDSecureRepository.value?.threeDSecureSetupId.orEmpty()
                )
            )
        }
    }

    /**
     * Returns the token directly instead of through finishWithResult, so the intent carries TOKEN
     * and no PAYMENT_STATE.
     */
    private fun onTokenCreated(actionModel: OneTimeTokenAction) {
        analyticsTracker?.trackWithCallback(
            EventDTO(event = AnalyticsEvent.paymentMethodOtt_created.name),
            this@StartCheckoutActivity,
            viewModel.getCheckoutModel()
        )
        resultDelivered = true
        val resultIntent = Intent()
        resultIntent.putExtra("TOKEN", actionModel.token)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * isNotDebit is true only for a non-null type without "DEBIT". For example, installments true
     * with "CREDIT" submits the model, while "DEBIT_CARD" or a null type shows the CVV form.
     */
    private fun handleSuccessOrDebit(actionModel: PaymentActionEnrolledCard) {
        val hasInstallments = actionModel.requiredFields?.installments == true
        val isNotDebit = actionModel.type?.contains("DEBIT") == false

        if (hasInstallments && isNotDebit) {
            viewModel.submitActionModel(actionModel)
        } else {
            resultDelivered = true
            showCvvForm(actionModel)
        }
    }

    /**
     * Completion goes to startCustomerPayment. The registered close callback lets the base
     * activity trigger the form's close tracking.
     */
    private fun showPayerForm(actionForm: PaymentActionForm) {
        resultDelivered = true
        val formView = UserFormView(context = this@StartCheckoutActivity)
        registerCloseCallback { formView.trackClose() }
        formView.bind(
            paymentActionForm = actionForm,
            onClose = { cancelPayment() },
            onCompleteForm = viewModel::startCustomerPayment
        )
        container.addView(formView.view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Does not set resultDelivered itself: handleSuccessOrDebit sets it before calling, but
     * routeResult does not.
     */
    private fun showCvvForm(actionModel: PaymentActionEnrolledCard) {
        val cvvView = CardCvvFormView(this@StartCheckoutActivity)
        cvvView.show(
            actionCardCvvForm = actionModel,
            onClose = { cancelPayment() },
            onCompleteForm = viewModel::updateCustomerInformation
        )
        container.addView(cvvView.view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Single-step card form; completion, like the multi-step variant's, goes to startCardPayment.
     */
    private fun showCardFlow(actionForm: PaymentActionForm) {
        val formView = PaymentFormView(context = this@StartCheckoutActivity)
        registerCloseCallback { formView.dismiss() }
        formView.bind(
            paymentActionForm = actionForm,
            onClose = { cancelPayment() },
            onCompleteForm = viewModel::startCardPayment
        )
        container.addView(formView.view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun showMultiStepCardFlow(actionForm: PaymentActionForm) {
        val formView = CardFormView(context = this@StartCheckoutActivity)
        registerCloseCallback { formView.close() }
        formView.show(
            paymentActionForm = actionForm,
            onClose = { cancelPayment() },
            onCompleteForm = viewModel::startCardPayment
        )
        container.addView(formView.rootView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * The MULTI_STEP check comes first, so it wins when the dynamic view is also enabled. The flag
     * is set after any of the three views is added.
     */
    private fun routeCardPayment(actionForm: PaymentActionForm) {
        when {
            YunoClient.getInstance(this).config.cardFlow == CardFlow.MULTI_STEP -> {
                showMultiStepCardFlow(actionForm)
            }
            YunoClient.getInstance(this).config.isDynamicViewEnabled -> {
                // The dynamic wallet form is built without the action form.
                showWalletFlow()
            }
            else -> {
                showCardFlow(actionForm)
            }
        }
        resultDelivered = true
    }

    /**
     * Error codes from Click to Pay are shown as the error screen's message.
     */
    private fun showClickToPayFlow(actionForm: PaymentActionForm) {
        resultDelivered = true
        val clickToPayView = ClickToPayView(this@StartCheckoutActivity)
        clickToPayView.setUp(
            paymentActionForm = actionForm,
            onClose = { cancelPayment() },
            onCompleteForm = viewModel::startCardPayment,
            onError = { errorCode -> showErrorScreen(errorCode) }
        )
        container.addView(clickToPayView.view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Loading is shown through the activity's indicator. The flag is left to the caller,
     * routeCardPayment.
     */
    private fun showWalletFlow() {
        val dynamicFormView = DynamicFormView(context = this@StartCheckoutActivity, lifecycle = lifecycle)

        // The explicit function type fixes the reference to the (card info, payer, installments)
        // signature that onCompleteForm takes.
        val startCardPayment: (PaymentCardInformation, CustomerPayer?, InstallmentsInformation?) -> Unit =
            viewModel::startCardPayment

        dynamicFormView.setCallbacks(
            onClose = { cancelPayment() },
            isLoading = { loading -> showLoading(loading) },
            onCompleteForm = startCardPayment,
            onError = { showErrorScreen() }
        )

        container.addView(dynamicFormView.getView(), ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Reached for the PSE type when the dynamic view is enabled; unlike showWalletFlow, it
     * completes through startCustomerPayment.
     */
    private fun showEnrolledWalletFlow() {
        resultDelivered = true
        val dynamicFormView = DynamicFormView2(context = this@StartCheckoutActivity, lifecycle = lifecycle)

        dynamicFormView.setCallbacks(
            onClose = { cancelPayment() },
            isLoading = { loading -> showLoading(loading) },
            onCompleteForm = viewModel::startCustomerPayment,
            onError = { showErrorScreen() }
        )

        container.addView(dynamicFormView.getView(), ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * The chosen installment updates customer information on the presenter.
     */
    private fun showInstallmentsForm(actionModel: PaymentActionEnrolledCard) {
        val installmentsView = InstallmentsView(this@StartCheckoutActivity)
        installmentsView.bind(
            model = actionModel.installments,
            onClose = { cancelPayment() },
            onCompleteForm = viewModel::updateCustomerInformation
        )
        container.addView(installmentsView.getView(), ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Fed by the installment status stream. Any required CVV, document or phone field leads to the
     * CVV form, even if installments exist; otherwise installments lead to their form; otherwise
     * payment starts with a null issuer.
     */
    private fun routeResult(actionModel: PaymentActionEnrolledCard) {
        val requiresSecurityCode = actionModel.requiredFields?.securityCode == true
        val requiresDocument = actionModel.requiredFields?.document == true
        val requiresPhone = actionModel.requiredFields?.phone == true

        when {
            requiresSecurityCode || requiresDocument || requiresPhone -> {
                showCvvForm(actionModel)
            }
            actionModel.installments != null -> {
                showInstallmentsForm(actionModel)
            }
            else -> {
                viewModel.startCustomerPayment(
                    issuerId = null,
                    customerInformation = viewModel.createCustomerInformation()
                )
            }
        }
    }

    /**
     * Shows the error screen
     *
     * @param messageError message to show, or null for the default one
     */
    private fun showErrorScreen(messageError: Int? = null) {
        // Clears the container regardless of resultDelivered, so the error screen replaces any
        // flow view.
        container.removeAllViews()
        val messageView = MessageNotificationView(context = this@StartCheckoutActivity)
        // A null messageError leaves the message view's default text.
        messageView.showState(buildErrorView(), messageError)
        container.addView(messageView.rootView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Matches the string type. PSE depends on the dynamic-view config, and any unmatched type
     * falls back to the payer form.
     */
    private fun routeByPaymentType(actionForm: PaymentActionForm) {
        when (actionForm.type) {
            PaymentMethodType.CARD.name -> {
                routeCardPayment(actionForm)
            }
            pseType -> {
                if (YunoClient.getInstance(this).config.isDynamicViewEnabled) {
                    showEnrolledWalletFlow()
                } else {
                    routeFormPayment(actionForm)
                }
            }
            clickToPayType -> {
                showClickToPayFlow(actionForm)
            }
            else -> {
                showPayerForm(actionForm)
            }
        }
    }

    /**
     * 3DS profiles and tokens are handled even after resultDelivered is set. Null and any other
     * types are ignored.
     */
    private fun dispatchState(actionModel: Any?) {
        when {
            actionModel == null -> return
            actionModel is PaymentActionThreeDSecureProfile -> {
                startThreeDSecureCollection(actionModel)
            }
            actionModel is PaymentActionEnrolledCard -> {
                if (!resultDelivered) handleSuccessOrDebit(actionModel)
            }
            actionModel is PaymentActionForm -> {
                if (!resultDelivered) routeByPaymentType(actionModel)
            }
            actionModel is OneTimeTokenAction -> {
                onTokenCreated(actionModel)
            }
        }
    }

    /**
     * Runs on every resume, adding both subscriptions to the base activity's disposable.
     */
    private fun observeViewModel() {
        disposable.addAll(
            viewModel.status.subscribe { handleEvent(it) },
            viewModel.getInstallmentStatus().subscribe { routeResult(it) }
        )
    }

    /**
     * The loading state is applied before anything else. An error model takes precedence over any
     * action model in the same state.
     */
    private fun handleEvent(viewState: PaymentViewState) {
        showLoading(viewState.isLoading)

        if (!resultDelivered) {
            container.removeAllViews()
        }

        if (viewState.errorModel != null) {
            showErrorScreen()
        } else {
            dispatchState(viewState.actionModel)
        }
    }

    /**
     * Cancels the payment when the back button is pressed
     */
    override fun onBackPressed() {
        // cancelPayment sets the result and finishes before the default back handling runs.
        cancelPayment()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested only on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The container must exist before setupCheckout and the first subscribed emission.
        setupContainer()
        setupCheckout()
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
    }
}
