/*
 * Hosts the shipment request flow: onCreate merges a shipment form saved in preferences with the
 * launch extras written by getIntent, then hands the result to ShipmentViewModel. A payment
 * screen's result for request code 1003 becomes a PaymentTypeChanged event, after which navigation
 * in R.id.main_container jumps to the shipment summary. While the activity is started, a local
 * broadcast receiver listens for trip status actions. Acceptance or initial trip creation returns
 * RESULT_OK with the created and prepaid flags and finishes; a no-provider action reopens the
 * request dialog. getIntent and onCreate must use the same companion key constants.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.payment.models2.PaymentTransaction
import app.ui.binding.ActivityShipmentBinding
import app.util.LogUtil
import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.CityDetail
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.City
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel
import com.jalnoria.eber.refactor.utils.toCity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShipmentActivity : Hilt_ShipmentActivity() {

    /**
     * Set in onCreate before any view access; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityShipmentBinding

    private val viewModel: ShipmentViewModel by viewModels()

    /**
     * Lazy, so the helper is fetched on first use, when the activity context is already usable.
     */
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(this)
    }

    /**
     * Filled by initTripStatusReceiver during onCreate, which the lifecycle runs before onStart
     * registers the receiver with this filter.
     */
    private lateinit var intentFilter: IntentFilter
    private var tripStatusReceiver: TripStatusReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Only these three actions reach TripStatusReceiver; no other local broadcast is delivered to
     * it.
     */
    private fun initTripStatusReceiver() {
        intentFilter = IntentFilter().apply {
            addAction("eber.client.ACCEPTED")
            addAction("eber.client.NO_PROVIDER_FOUND")
            addAction("eber.client.PROVIDER_CREATE_INITIAL_TRIP")
        }
        tripStatusReceiver = TripStatusReceiver()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun isValidate(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShipmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run here so that onStart finds a receiver and filter to register and onStop has the
        // same instance to unregister.
        initTripStatusReceiver()
        // Without extras nothing is restored, and the view model gets no initial form.
        intent.extras?.let { extras ->

            val formData = preferenceHelper.shipmentForm!!
            var formItem = if (formData.isNotEmpty()) {
                Gson().fromJson(formData, ShipmentForm::class.java)
            } else {
                ShipmentForm()
            }

            // Extract service type
            val serviceType =
                Gson().fromJson(extras.getString(SERVICE_TYPE), ServiceType::class.java)

            // Missing keys fall back to Bundle defaults of 0.0 and false. The credit-card key is
            // only written when the list is non-empty; if it is absent, the empty string makes
            // Gson return null, which becomes an empty list.
            val estTotal = extras.getDouble(EST_TOTAL)
            val corporateDetail = extras.getBoolean(CORPORATE_DETAIL)
            val isSchedule = extras.getBoolean(IS_SCHEDULE)

            // Extract credit cards list
            val creditCardsList =
                Gson().fromJson<ArrayList<TDC>?>(
                    extras.getString(ALL_CREDIT_CARDS) ?: "",
                    object : TypeToken<ArrayList<TDC>>() {}.type
                ) ?: ArrayList()

            // Extract city detail
            val city = extras.getParcelable<City>(CITY_DETAIL) ?: City()

            // Extract accessibility/language info
            val accessibilityArray = extras.getStringArrayList(ACCESSIBILITY_ARRAY) ?: ArrayList()
            // Each absent list becomes an empty ArrayList, because getIntent may store null for
            // these keys.
            val accessibilityId = extras.getStringArrayList(ACCESSIBILITY_ID) ?: ArrayList()
            val providerLanguages = extras.getStringArrayList(PROVIDER_LANGUAGE) ?: ArrayList()
            val genderArray = extras.getStringArrayList(GENDER_ARRAY) ?: ArrayList()

            // getIntent stores a nullable Boolean here, and a null value reads back as the false
            // default.
            val isZoneRechargeable = extras.getBoolean(IS_ZONE_RECHARGEABLE, false)
            val zonePickupId = extras.getString(ZONE_PICKUP_ID)
            val promoId = extras.getString(PROMO_ID)
            
            // Prefer the saved form's start time over the START_TIME extra
            val restoredStartTime = formItem.startTime.takeIf { time -> time != 0L } ?: extras.getLong(START_TIME, 0L)


            // Update form with parsed values by copying them into formItem
            formItem = formItem.copy(
                serviceType = serviceType,
                cityDetail = city,
                isSchedule = isSchedule,
                isCorporateDetail = corporateDetail,
                tripAmount = estTotal,
                accessibilityArray = accessibilityArray,
                accessibilityIdArray = accessibilityId,
                providerLanguage = providerLanguages,
                creditCards = creditCardsList,
                gender = genderArray,
                isZoneRechargeable = isZoneRechargeable,
                zonePickupId = zonePickupId,
                promoId = promoId,
                startTime = restoredStartTime
            )

            // FormInit feeds the merged form into the view model, and shipmentFormEvent is then
            // set to the same instance.
            viewModel.onFormChanged(ShipmentFormEvent.FormInit(formItem))
            viewModel.shipmentFormEvent.value = formItem

        }
    }

    override fun goWithBackArrow() {
    }

    override fun onAdminApproved() {
    }

    override fun onAdminDeclined() {
    }

    override fun onGpsConnectionChanged(isGpsConnected: Boolean) {
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so trip broadcasts act on this activity only while it is started; a
        // broadcast sent while it is stopped is not received here.
        localBroadcastManager?.registerReceiver(tripStatusReceiver!!, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        localBroadcastManager?.unregisterReceiver(tripStatusReceiver!!)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a non-OK result, does nothing beyond the super call.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Get all necessary data from payment result
            data?.let { paymentData ->

                val estWallet = paymentData
                    .getDoubleExtra("estWallet", 0.0)
                // The wallet balance comes from stored preferences, not from the result intent;
                // the intent's estWallet is passed separately.
                val walletAmmount=preferenceHelper.wallet.toDouble()
                // Absent extras default to paymentType -1, userPayCash 0 and whoPais 1.
                val paymentType = paymentData.getIntExtra(PAYMENT_TYPE, -1)
                val userPayCash = paymentData.getIntExtra(USER_PAY_CASH, 0)
                val whoPais = paymentData.getIntExtra("whoPais", 1)

                val isPagoMovilAutomatedSelected =
                    paymentData.getBooleanExtra(IS_PAGO_MOVIL_AUTOMATED_SELECTED, false)
                val amount = paymentData.getDoubleExtra("amount", 0.0)
                val credicardPaymentId =
                    paymentData.getStringExtra("credicardPaymentId")

                val yunoTransaction = paymentData.getParcelableExtra<PaymentTransaction>(
                    "yunoTransaction"
                )

                val isBeforeRequestService =
                   paymentData.getStringExtra("isBeforeRequestService")
                val directDebitId = paymentData.getStringExtra("directDebitId")

                // trueAmount is read from the CurrentTrip singleton, so it carries whatever
                // estimated total that singleton holds at this moment.
                viewModel.onFormChanged(
                    ShipmentFormEvent.PaymentTypeChanged(
                        wallet = walletAmmount,
                        trueAmount = CurrentTrip.getInstance().estimatedFareTotal,
                        amount = amount,
                        estWallet = estWallet,
                        paymentType = paymentType,
                        userCash = userPayCash,
                        whoPais = whoPais,
                        isPagoMovilAuto = isPagoMovilAutomatedSelected,
                        credicardPaymentId = credicardPaymentId,
                        yunoTransaction = yunoTransaction,
                        bankTransactionId = isBeforeRequestService,
                        instantDebitPaymentId = directDebitId
                    )
                )

            }

            // This runs even when data is null. The summary opens single-top, and the back stack
            // is popped through shipmentInstructionsFragment inclusive, so back from the summary
            // does not return to the instructions screen.
            Navigation.findNavController(this, R.id.main_container).navigate(
                R.id.shipmentSummaryFragment, null, NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(
                        R.id.shipmentInstructionsFragment, true, false
                    )
                    .build()
            )
        }
    }

    override fun onNetworkConnectionChanged(isInternetConnected: Boolean) {
    }

    /**
     * Declared inner so it can reach viewModel, setResult and finish of the enclosing activity.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "eber.client.ACCEPTED",
                "eber.client.PROVIDER_CREATE_INITIAL_TRIP" -> {
                    LogUtil.logInfo("Reciver", "is_accepted")
                    viewModel.closeRequestDialog()
                    // SHIPMENT_WAS_PAID takes isPaymentPrepaid from the form state as it stands
                    // when the broadcast arrives.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(SHIPMENT_CREATED, true)
                        putExtra(SHIPMENT_WAS_PAID, viewModel.shipmentFormState.value.isPaymentPrepaid())
                    })
                    finish()
                }

                "eber.client.NO_PROVIDER_FOUND" -> {
                    // The activity is not finished on this action, unlike the accepted case above.
                    viewModel.openRequestAgainDialog()
                }
            }
        }
    }

    /**
     * Holds the launch keys that getIntent writes and onCreate reads, plus PAYMENT_TYPE,
     * USER_PAY_CASH and IS_PAGO_MOVIL_AUTOMATED_SELECTED read from the payment result, and the
     * SHIPMENT_ keys written to this activity's own result.
     */
    companion object {
        const val IS_FROM_MAP_FRAGMENT = "isFromMapFragment"
        const val SERVICE_TYPE = "serviceType"
        const val IS_HIDE = "isHide"
        const val EST_TOTAL = "estTotal"
        const val IS_PAYMENT_WALLET = "isPaymentWallet"
        const val ACCESSIBILITY_ARRAY = "accessibility_array"
        const val PAYMENT_TYPE = "paymentType"
        const val USER_PAY_CASH = "userPayCash"

        const val TRIP_TYPE = "tripType"
        const val CORPORATE_DETAIL = "corporateDetail"
        const val IS_DISPLAY_USER_MESSAGE = "isDisplayUserMessage"
        const val DISPLAY_USER_MESSAGE = "displayUserMessage"
        const val ALL_CREDIT_CARDS = "creditCards"
        const val CITY_DETAIL = "cityDetail"
        const val IS_SENDER = "is_sender"
        const val SERVICE_NAME = "serviceName"
        const val SERVICE_IMAGE_URl = "serviceImageUrl"
        const val ACCESSIBILITY_ID = "accessibility_id"
        const val PROVIDER_LANGUAGE = "provider_language"
        const val GENDER_ARRAY = "gender_array"
        const val IS_ZONE_RECHARGEABLE = "is_zone_rechargeable"
        const val ZONE_PICKUP_ID = "zone_pickup_id"
        const val PROMO_ID = "promo_id"
        const val REFUND_APPLY: String = "refund_apply"
        const val IS_SCHEDULE = "isSchedule"
        const val START_TIME = "start_time"


        const val PAYMENT_METHOD_BUNDLE_ID = "params"
        const val IS_PAGO_MOVIL_AUTOMATED_SELECTED = "isPagoMovilAutomatedSelected"

        const val SHIPMENT_CREATED = "shipment_created"
        const val SHIPMENT_WAS_PAID = "shipment_was_paid"
        const val SHIPMENT_CANCELED = "shipment_canceled"

        /**
         * Builds the launch intent under the companion keys. serviceType is serialized with Gson
         * and parsed back into ServiceType in onCreate.
         */
        fun getIntent(
            context: Context,
            isSender: Boolean = true,
            serviceType: ServiceType? = null,
            isFromMapFragment: Boolean = true,
            isHide: Boolean = false,
            estTotal: Double = 0.0,
            payment: Boolean = false,
            tripType: Int = 0,
            corporateDetail: Boolean = false,
            isDisplayUserMessage: Boolean = false,
            displayUserMessage: String = "",
            allCreditCardList: List<TDC>? = null,
            cityDetail: CityDetail? = null,
            serviceName: String = "",
            serviceImageUrl: String = "",
            providerLanguage: ArrayList<String>? = null,
            accessibilityId: ArrayList<String>? = null,
            accessibilityArray: ArrayList<String>? = null,
            genderArray: ArrayList<String>? = null,
            isZoneRechargeable: Boolean? = null,
            zonePickupId: String? = null,
            promo_Id: String? = "",
            isSchedule: Boolean = false,
            startTime: Long = 0L
        ): Intent {
            val intent = Intent(context, ShipmentActivity::class.java)
            // putExtra returns the same Intent, so each link in the safe-call chain writes its
            // value onto intent.
            intent.putExtra(
                SERVICE_TYPE, Gson().toJson(serviceType)
            )?.putExtra(
                IS_FROM_MAP_FRAGMENT, isFromMapFragment
            )?.putExtra(
                IS_HIDE, isHide
            )?.putExtra(
                EST_TOTAL, estTotal
            )?.putExtra(
                IS_PAYMENT_WALLET, false
            )?.putExtra(
                TRIP_TYPE, tripType
            )?.putExtra(
                CORPORATE_DETAIL, corporateDetail
            )?.putExtra(
                IS_DISPLAY_USER_MESSAGE, isDisplayUserMessage
            )?.putExtra(
                DISPLAY_USER_MESSAGE, displayUserMessage
            )
            // Skipped for a null or empty list; onCreate then reads the missing key as an empty
            // string and ends up with an empty list.
            if (allCreditCardList != null && allCreditCardList.isNotEmpty()) {
                intent.putExtra(ALL_CREDIT_CARDS, Gson().toJson(allCreditCardList))
            }
            // cityDetail is converted with toCity into the City parcelable that onCreate reads. A
            // null cityDetail stores null, and onCreate falls back to City().
            intent.putExtra(
                CITY_DETAIL, cityDetail?.toCity()
            )?.putExtra(
                IS_SENDER, isSender
            )?.putExtra(
                SERVICE_NAME, serviceName
            )?.putExtra(
                SERVICE_IMAGE_URl, serviceImageUrl
            )?.putExtra(
                PROVIDER_LANGUAGE, providerLanguage
            )?.putExtra(
                ACCESSIBILITY_ID, accessibilityId
            )?.putExtra(
                ACCESSIBILITY_ARRAY, accessibilityArray
            )?.putExtra(
                GENDER_ARRAY, genderArray
            )?.putExtra(
                IS_ZONE_RECHARGEABLE, isZoneRechargeable
            )?.putExtra(
                ZONE_PICKUP_ID, zonePickupId
            )?.putExtra(
                PROMO_ID, promo_Id
            )?.putExtra(
                IS_SCHEDULE, isSchedule
            )?.putExtra(
                START_TIME, startTime
            )
            return intent
        }
    }
}
