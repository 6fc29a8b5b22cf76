/*
 * Hosts the payment method screen: onCreate inflates the layout, prepares the PaymentManager, then
 * copies the launching intent's extras into the view model that the screen's fragments share. If
 * enrollment is needed it registers this activity as the enrollment listener, and otherwise it
 * calls Luka.setup. onResume reports the screen to analytics, and onBackPressed only closes the
 * activity on one navigation destination. The companion object holds the bundle keys that callers
 * and this activity must agree on.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.Navigation
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.City
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtafen.lukasdk.Luka
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PaymentMethodBinding
import app.payment.models2.PaymentManager
import app.util.AnalyticsFacade
import app.util.PreferenceHelper
import app.util.SupportHelper

@AndroidEntryPoint
class PaymentMethodActivity : Hilt_PaymentMethodActivity() {
    /**
     * Stays null until onCreate inflates it; the non-null assertion there relies on inflation
     * happening first.
     */
    private var binding: PaymentMethodBinding? = null
    /**
     * Assigned in onCreate, which the lifecycle always runs before onResume, so the assertion in
     * onResume holds.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Scoped to the activity, so it survives configuration changes, but onCreate overwrites its
     * fields from the extras each time.
     */
    private val viewModel: PaymentMethodViewModel by viewModels()
    private val className = PaymentMethodActivity::class.java.simpleName
    override fun onClick(v: View?) {}

    private val preferenceHelper by lazy {
        PreferenceHelper.from(this)
    }

    /**
     * super is not called, so a back press on any destination other than paymentDialog does
     * nothing.
     */
    override fun onBackPressed() {
      val currentDestinationId =
          Navigation.findNavController(this@PaymentMethodActivity, R.id.main_container).currentDestination?.id
      if (currentDestinationId == R.id.paymentDialog) {
          // User is on the payment fragment, finish the Activity
          finish()
      }
  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentMethodBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        // PaymentManager must be initialized before needsEnrollment is queried.
        val paymentManager = PaymentManager
        paymentManager.initialize(this)
        // The two branches are exclusive: Luka.setup runs only when no enrollment is pending.
        if (paymentManager.needsEnrollment()) {
            paymentManager.registerEnrollmentListener(this@PaymentMethodActivity)
        } else {
            Luka.setup(this)
        }

        SupportHelper.setContext(this@PaymentMethodActivity)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val extras = intent.extras
        // With no extras at all, every view model field keeps its default.
        if (extras != null) {
            // A missing service type becomes an empty string instead of null.
            viewModel.serviceType = extras.getString(SERVICE_TYPE) ?: ""
            viewModel.isFromMapFragment = extras.getBoolean(IS_FROM_MAP_FRAGMENT)
            viewModel.isHide = extras.getBoolean(IS_HIDE)
            // Missing keys read as 0.0, 0 or false, so an absent flag behaves the same as an
            // explicit false.
            viewModel.estTotal = extras.getDouble(EST_TOTAL)
            viewModel.isPaymentWallet = extras.getBoolean(IS_PAYMENT_WALLET)
            viewModel.tripType = extras.getInt(TRIP_TYPE)
            viewModel.corporateDetail = extras.getBoolean(CORPORATE_DETAIL)
            viewModel.isDisplayUserMessage = extras.getBoolean(IS_DISPLAY_USER_MESSAGE)
            viewModel.userDisplayMessage = extras.getString(DISPLAY_USER_MESSAGE)
            viewModel.isSchedule = extras.getBoolean(IS_SCHEDULE)
            val creditCardList =
                extras.getString(ALL_CREDIT_CARDS) ?: ""
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise hide from Gson.
            val collectionType = object : TypeToken<ArrayList<TDC?>?>() {}.type
            // If Gson returns null for the card JSON, the list falls back to empty.
            viewModel.allCreditCards = Gson().fromJson<List<TDC>>(creditCardList, collectionType) ?: emptyList()
            // A missing city becomes a default City, so later reads never see null.
            viewModel.cityDetail = extras.getParcelable(CITY_DETAIL) ?: City()
            viewModel.isShipment = extras.getBoolean(IS_SHIPMENT)
            viewModel.isChangePaymentMode = extras.getBoolean(IS_CHANGE_PAYMENT_MODE)
            viewModel.isTowing = extras.getBoolean(IS_TOWING)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade
            .trackScreen("choose_paymentMethod_screen", className, mFirebaseAnalytics!!)
    }

    /**
     * Always reports not valid.
     */
    override fun isValidate(): Boolean {
        return false
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
    }

    override fun onGpsConnectionChanged(isConnected: Boolean) {
    }


    override fun goWithBackArrow() {}
    override fun onAdminApproved() {
    }

    override fun onAdminDeclined() {
    }

    /**
     * Only some of these keys are read here; any code that builds the intent must use the same
     * strings.
     */
    companion object {
        const val PAYMENT_TYPE = "paymentType"
        const val SERVICE_TYPE = "serviceType"
        const val BANK_TRANSACTION_ID = "isBeforeRequestService"
        const val CITY_DETAIL = "cityDetail"
        const val CREDICARD_PAYMENT_ID = "credicardPaymentId"
        const val IS_FROM_MAP_FRAGMENT = "isFromMapFragment"
        const val IS_HIDE = "isHide"
        const val EST_TOTAL = "estTotal"
        const val IS_PAYMENT_WALLET = "isPaymentWallet"
        const val TRIP_TYPE = "tripType"
        const val CORPORATE_DETAIL = "corporateDetail"
        const val IS_DISPLAY_USER_MESSAGE = "isDisplayUserMessage"
        const val DISPLAY_USER_MESSAGE = "displayUserMessage"
        const val WHO_PAIS = "whoPais"
        const val ALL_CREDIT_CARDS = "creditCards"
        const val PAYMENT_METHOD_BUNDLE_ID = "params"
        const val AMOUNT = "amount"
        const val AMOUNT_NO_IGTF = "amount_no_igtf"
        const val DIRECT_DEBIT_ID = "directDebitId"
        const val YUNO_TRANSACTION = "yunoTransaction"
        const val IS_SCHEDULE = "isSchedule"
        const val USER_PAY_CASH = "userPayCash"
        const val EST_WALLET = "estWallet"
        const val IS_PAGO_MOVIL_AUTOMATED_SELECTED = "isPagoMovilAutomatedSelected"
        const val IS_SHIPMENT = "is_shipment"
        const val IS_CHANGE_PAYMENT_MODE = "isChangePaymentMode"
        const val IS_TOWING: String = "is_towing"
    }
}
