/*
 * A caller fills a Builder through chained setters and calls build(), which hands the stored
 * values to the private constructor; the sheet keeps them as read-only fields. When the view is
 * created, the send and receive buttons are wired to pass those fields, unchanged, into
 * ShipmentActivity.getIntent, differing only in isSender. The launch goes through the host
 * activity's startActivityForResult with request code 1004, so the result arrives at that
 * activity. The sheet dismisses itself after each tap.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ShipmentDialogBinding
import com.jalnoria.eber.models.datamodels.CityDetail
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R

/**
 * Bottom sheet with a send and a receive choice. Each opens ShipmentActivity for a result,
 * carrying every value given to the builder. The constructor that takes them is private, so such
 * instances come only from Builder.build(); the no-argument one is the system's, which re-creates
 * the sheet without them (it then closes, see onCreate). The fields are read when a button is
 * tapped, not when the sheet is created.
 */
class ShipmentDialog private constructor(
    val entryPoint: Context? = null,
    val serviceType: ServiceType? = null,
    val isFromMapFragment: Boolean = true,
    val isHide: Boolean = false,
    val estTotal: Double = 0.0,
    val isPaymentWallet: Boolean = false,
    val tripType: Int = 0,
    val corporateDetail: Boolean = false,
    val isDisplayUserMessage: Boolean = false,
    val displayUserMessage: String = "",
    val allCreditCards: List<TDC>? = null,
    val cityDetail: CityDetail? = null,
    val providerLanguage: ArrayList<String>? = null,
    val accessibilityId: ArrayList<String>? = null,
    val accessibilityArray: ArrayList<String>? = null,
    val genderArray: ArrayList<String>? = null,
    val isZoneRechargeable: Boolean? = null,
    val zonePickupId: String? = null,
    val promoId: String? = null,
    val isSchedule: Boolean = false,
    val startTime: Long = 0
) : BottomSheetDialogFragment() {

    /**
     * Passes only entryPoint, so every other field takes the primary constructor's default, e.g.
     * tripType 0 and isFromMapFragment true, not the builder's tripType 1.
     */
    constructor() : this(entryPoint = null)

    private var _binding: ShipmentDialogBinding? = null
    /**
     * Set in onCreateView; the getter throws a NullPointerException if read before that.
     */
    private val binding: ShipmentDialogBinding
        get() = _binding!!


    /**
     * Read by the base class when it builds the dialog, so every instance, including a system
     * re-created one, uses this style.
     */
    override fun getTheme() = R.style.AppBottomSheetDialogThemeNoPadding
    /**
     * Only defers to the base class. The buttons start ShipmentActivity from the host activity, so
     * its result is delivered to that activity's onActivityResult rather than to this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (after a rotation or a process restore): the builder's values,
        // which no Bundle holds, are gone, so the sheet closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater property; the inflater argument is not used.
        // attachToParent is false because the fragment framework attaches the returned root.
        _binding = ShipmentDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sender path: isSender is true and every other argument is the field of the same meaning,
        // e.g. promoId is passed as promo_Id and isPaymentWallet as payment.
        binding.sendText.setOnClickListener {
            // With no attached context the launch is skipped, but the dismiss below still runs, so
            // the tap closes the sheet without opening anything.
            context?.let {
                // 1004 is the request code of the shipment screen
                requireActivity().startActivityForResult(
                    ShipmentActivity.getIntent(
                        context = it,
                        isSender = true,
                        serviceType = serviceType,
                        isFromMapFragment = isFromMapFragment,
                        isHide = isHide,
                        estTotal = estTotal,
                        payment = isPaymentWallet,
                        tripType = tripType,
                        corporateDetail = corporateDetail,
                        isDisplayUserMessage = isDisplayUserMessage,
                        displayUserMessage = displayUserMessage,
                        allCreditCardList = allCreditCards,
                        cityDetail = cityDetail,
                        providerLanguage = providerLanguage,
                        accessibilityId = accessibilityId,
                        accessibilityArray = accessibilityArray,
                        genderArray = genderArray,
                        isZoneRechargeable = isZoneRechargeable,
                        zonePickupId = zonePickupId,
                        promo_Id = promoId,
                        isSchedule = isSchedule,
                        startTime = startTime
                    ), 1004
                )
            }
            // Dismisses right after the launch request; the sheet does not wait for the shipment
            // screen's result.
            dismiss()
        }
        // Receiver path: the arguments are identical to the send button's except that isSender is
        // false. Both use request code 1004, so the request code alone does not tell the host
        // activity which button was tapped.
        binding.receiveText.setOnClickListener {
            context?.let {
                requireActivity().startActivityForResult(
                    ShipmentActivity.getIntent(
                        context = it,
                        isSender = false,
                        serviceType = serviceType,
                        isFromMapFragment = isFromMapFragment,
                        isHide = isHide,
                        estTotal = estTotal,
                        payment = isPaymentWallet,
                        tripType = tripType,
                        corporateDetail = corporateDetail,
                        isDisplayUserMessage = isDisplayUserMessage,
                        displayUserMessage = displayUserMessage,
                        allCreditCardList = allCreditCards,
                        cityDetail = cityDetail,
                        providerLanguage = providerLanguage,
                        accessibilityId = accessibilityId,
                        accessibilityArray = accessibilityArray,
                        genderArray = genderArray,
                        isZoneRechargeable = isZoneRechargeable,
                        zonePickupId = zonePickupId,
                        promo_Id = promoId,
                        isSchedule = isSchedule,
                        startTime = startTime
                    ), 1004
                )
            }
            dismiss()
        }

    }

    /**
     * Collects values through chained setters, each returning this builder via apply. Any setter
     * may be skipped, and the value then keeps the default below, e.g.
     * Builder().setEstTotal(12.5).build() gives estTotal 12.5, tripType 1 and isFromMapFragment
     * true.
     */
    class Builder {
        private var context: Context? = null
        private var serviceType: ServiceType? = null
        private var isFromMapFragment: Boolean = true
        private var isHide: Boolean = false
        private var estTotal: Double = 0.0
        private var isPaymentWallet: Boolean = false
        /**
         * The builder default is 1 while the constructor default is 0, so a built dialog carries 1
         * unless setTripType is called.
         */
        private var tripType: Int = 1
        private var corporateDetail: Boolean = false
        private var isDisplayUserMessage: Boolean = false
        private var displayUserMessage: String = ""
        private var serviceImageUrl: String = ""
        private var serviceName: String = ""
        private var allCreditCards: List<TDC>? = null
        private var cityDetail: CityDetail? = null
        private var providerLanguage: ArrayList<String>? = null
        private var accessibilityId: ArrayList<String>? = null
        private var accessibilityArray: ArrayList<String>? = null
        private var genderArray: ArrayList<String>? = null
        private var isZoneRechargeable: Boolean? = null
        private var zonePickupId: String? = null
        private var promoId: String? = null
        private var isSchedule: Boolean = false
        private var startTime: Long = 0


        fun setEntryPoint(context: Context) = apply { this.context = context }
        fun setServiceType(serviceType: ServiceType) = apply { this.serviceType = serviceType }
        fun isFromMapFragment(isFromMapFragment: Boolean) = apply { this.isFromMapFragment = isFromMapFragment }
        fun isHide(isHide: Boolean) = apply { this.isHide = isHide }
        fun setEstTotal(estTotal: Double) = apply { this.estTotal = estTotal }
        fun setIsPaymentWallet(isPaymentWallet: Boolean) = apply { this.isPaymentWallet = isPaymentWallet }
        fun setTripType(tripType: Int) = apply { this.tripType = tripType }
        fun setCorporateDetail(corporateDetail: Boolean) = apply { this.corporateDetail = corporateDetail }
        fun setIsDisplayUserMessage(isDisplayUserMessage: Boolean) = apply { this.isDisplayUserMessage = isDisplayUserMessage }
        fun setDisplayUserMessage(displayUserMessage: String) = apply { this.displayUserMessage = displayUserMessage }
        fun setServiceImageUrl(serviceImageUrl: String) = apply { this.serviceImageUrl = serviceImageUrl }
        fun setServiceName(serviceName: String) = apply { this.serviceName = serviceName }
        /**
         * Takes a copy with toMutableList, so later changes to the caller's list are not seen; a
         * null argument stays null.
         */
        fun setAllCreditCards(cards: List<TDC>?) = apply { this.allCreditCards = cards?.toMutableList() }
        fun setCityDetail(cityDetail: CityDetail) = apply { this.cityDetail = cityDetail }
        /**
         * Unlike the card list, these four lists are kept by reference, so a caller that changes
         * one before a button tap changes what is sent.
         */
        fun setProviderLanguage(providerLanguages: ArrayList<String>) = apply { this.providerLanguage = providerLanguages }
        fun setAccessibilityId(accessibilityId: ArrayList<String>) = apply { this.accessibilityId = accessibilityId }
        fun setAccessibilityArray(accessibilityArray: ArrayList<String>) = apply { this.accessibilityArray = accessibilityArray }
        fun setGenderArray(genderArray: ArrayList<String>) = apply { this.genderArray = genderArray }
        /**
         * The null defaults let setZoneRechargeable(), setZonePickupId() or setPromoId() with no
         * argument reset a value set earlier, e.g. setPromoId("x").setPromoId() leaves promoId
         * null.
         */
        fun setZoneRechargeable(isZoneRechargeable: Boolean? = null) = apply { this.isZoneRechargeable = isZoneRechargeable }
        fun setZonePickupId(zonePickupId: String? = null) = apply { this.zonePickupId = zonePickupId }
        fun setPromoId(promoId: String? = null) = apply { this.promoId = promoId }
        fun setIsSchedule(isSchedule: Boolean) = apply { this.isSchedule = isSchedule }
        fun setStartTime(startTime: Long) = apply { this.startTime = startTime }

        /**
         * Each call returns a new dialog built from the builder's current values, so one builder
         * can make several. Those dialogs share the same list references, both the four ArrayLists
         * and the copied card list.
         */
        fun build(): ShipmentDialog {
            return ShipmentDialog(
                entryPoint = context,
                serviceType = serviceType,
                isFromMapFragment = isFromMapFragment,
                isHide = isHide,
                estTotal = estTotal,
                isPaymentWallet = isPaymentWallet,
                tripType = tripType,
                corporateDetail = corporateDetail,
                isDisplayUserMessage = isDisplayUserMessage,
                displayUserMessage = displayUserMessage,
                allCreditCards = allCreditCards,
                cityDetail = cityDetail,
                providerLanguage = providerLanguage,
                accessibilityId = accessibilityId,
                accessibilityArray = accessibilityArray,
                genderArray = genderArray,
                isZoneRechargeable = isZoneRechargeable,
                zonePickupId = zonePickupId,
                promoId = promoId,
                isSchedule = isSchedule,
                startTime = startTime
            )
        }
    }

}
