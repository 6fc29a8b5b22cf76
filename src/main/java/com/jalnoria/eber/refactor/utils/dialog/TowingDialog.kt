/*
 * Shows a bottom sheet with send and receive buttons and offers a builder that gathers trip
 * request values for the private constructor. Values flow one way: setters store them in the
 * builder's fields, build() copies them into the dialog's read-only properties, and nothing in the
 * dialog reads them afterwards. The view binding exists only between onCreateView and
 * onDestroyView, so any view access has to happen inside that span.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TowingDialogBinding
import com.jalnoria.eber.models.datamodels.CityDetail
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R

/**
 * Bottom sheet dialog holding the trip request details; create it through [Builder]. The
 * no-argument constructor is the system's, which re-creates the sheet (after a rotation or a
 * process restore) without the builder's values; the sheet reads none of them, so it comes back
 * the same.
 */
class TowingDialog private constructor(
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
    val promoId: String? = null,
    val isSchedule: Boolean = false,
    val startTime: Long = 0,
) : BottomSheetDialogFragment() {

    /**
     * Leaves every other parameter at its constructor default, so a sheet made this way has
     * tripType 0, isFromMapFragment true and null lists, while a builder-made sheet gets tripType
     * 1 unless setTripType is called.
     */
    constructor() : this(entryPoint = null)

    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView, so
     * the fragment does not hold the old view hierarchy after it is torn down.
     */
    private var _binding: TowingDialogBinding? = null
    /**
     * Throws IllegalStateException through checkNotNull if read before onCreateView or after
     * onDestroyView; the click listeners are attached in onViewCreated, where it is set.
     */
    private val binding: TowingDialogBinding get() = checkNotNull(_binding)


    /**
     * Gives the style resource the dialog window is created with, read by the framework when it
     * builds the dialog.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeNoPadding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inflates the view for the dialog using view binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against the container without attaching to it, leaving the fragment to add the
        // root view; uses the fragment's layoutInflater property rather than the inflater
        // parameter.
        _binding = TowingDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding never outlives its views; a later read of binding
        // fails at once instead of touching a detached view.
        _binding = null
    }

    /**
     * Both buttons close the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.send.setOnClickListener {
            context
            dismiss()
        }

        binding.receive.setOnClickListener {
            context
            dismiss()
        }
    }

    /**
     * The constructor that takes the values is private, so this builder is the only way to create
     * the dialog with them from outside the class. The setters use both the apply and the
     * return-this style, and each returns the same builder, so calls chain either way.
     */
    class Builder {
        /**
         * Builder-side copies of the constructor values; each starts at the same default as the
         * matching constructor parameter, except tripType.
         */
        private var accessibilityArray: ArrayList<String>? = null
        private var accessibilityId: ArrayList<String>? = null
        private var allCreditCards: List<TDC>? = null
        private var cityDetail: CityDetail? = null
        private var context: Context? = null
        private var corporateDetail: Boolean = false
        private var estTotal: Double = 0.0
        private var genderArray: ArrayList<String>? = null
        private var isDisplayUserMessage: Boolean = false
        private var isHide: Boolean = false
        private var isPaymentWallet: Boolean = false
        private var isSchedule: Boolean = false
        private var promoId: String? = null
        private var providerLanguage: ArrayList<String>? = null
        private var serviceType: ServiceType? = null
        private var startTime: Long = 0
        private var isFromMapFragment: Boolean = true
        /**
         * Defaults to 1 here but to 0 in the dialog's constructor, so build() without setTripType
         * yields tripType 1.
         */
        private var tripType: Int = 1
        private var displayUserMessage: String = ""
        private var serviceImageUrl: String = ""
        private var serviceName: String = ""

        /**
         * Arguments are positional and must follow the constructor's order; neighbours such as
         * isFromMapFragment and isHide share the Boolean type, so a swap would still compile. Each
         * call creates a new dialog from the builder's current fields, so one builder can produce
         * several dialogs.
         */
        fun build(): TowingDialog {
            return TowingDialog(
                context,
                serviceType,
                isFromMapFragment,
                isHide,
                estTotal,
                isPaymentWallet,
                tripType,
                corporateDetail,
                isDisplayUserMessage,
                displayUserMessage,
                allCreditCards,
                cityDetail,
                providerLanguage,
                accessibilityId,
                accessibilityArray,
                genderArray,
                promoId,
                isSchedule,
                startTime
            )
        }

        /**
         * Overwrites the default of true; as with every setter here, the last call before build()
         * wins.
         */
        fun isFromMapFragment(isFromMapFragment: Boolean): Builder {
            this.isFromMapFragment = isFromMapFragment
            return this
        }

        fun isHide(isHide: Boolean): Builder {
            this.isHide = isHide
            return this
        }

        fun setAccessibilityArray(accessibilityArray: ArrayList<String>) = apply {
            this.accessibilityArray = accessibilityArray
        }

        fun setAccessibilityId(accessibilityId: ArrayList<String>) = apply {
            this.accessibilityId = accessibilityId
        }

        /**
         * Stores a new mutable copy of the list, so later changes to the caller's list do not
         * reach the dialog; passing null clears any earlier value.
         */
        fun setAllCreditCards(list: List<TDC>?): Builder {
            allCreditCards = list?.toMutableList()
            return this
        }

        fun setCityDetail(cityDetail: CityDetail): Builder {
            this.cityDetail = cityDetail
            return this
        }

        fun setCorporateDetail(corporateDetail: Boolean): Builder {
            this.corporateDetail = corporateDetail
            return this
        }

        fun setDisplayUserMessage(displayUserMessage: String): Builder {
            this.displayUserMessage = displayUserMessage
            return this
        }

        /**
         * The context ends up in the built dialog's entryPoint property and stays referenced as
         * long as that dialog object does.
         */
        fun setEntryPoint(context: Context): Builder {
            this.context = context
            return this
        }

        /**
         * Sets the estimated total for the trip.
         * @param estTotal The estimated total as a [Double].
         */
        fun setEstTotal(estTotal: Double) = apply { this.estTotal = estTotal }

        fun setGenderArray(genderArray: ArrayList<String>) = apply {
            this.genderArray = genderArray
        }

        fun setIsDisplayUserMessage(isDisplayUserMessage: Boolean): Builder {
            this.isDisplayUserMessage = isDisplayUserMessage
            return this
        }

        fun setIsPaymentWallet(isPaymentWallet: Boolean) = apply {
            this.isPaymentWallet = isPaymentWallet
        }

        fun setIsSchedule(isSchedule: Boolean): Builder {
            this.isSchedule = isSchedule
            return this
        }

        /**
         * Sets the promo code ID to be used.
         * @param promoId The promo code ID as a [String]. Can be null.
         */
        fun setPromoId(promoId: String? = null): Builder {
            // Calling with null or with no argument clears a promo id set earlier.
            this.promoId = promoId
            return this
        }

        fun setProviderLanguage(providerLanguages: ArrayList<String>) = apply {
            this.providerLanguage = providerLanguages
        }

        fun setServiceImageUrl(serviceImageUrl: String): Builder {
            this.serviceImageUrl = serviceImageUrl
            return this
        }

        fun setServiceName(serviceName: String): Builder {
            this.serviceName = serviceName
            return this
        }

        fun setServiceType(serviceType: ServiceType) = apply { this.serviceType = serviceType }

        fun setStartTime(startTime: Long): Builder {
            this.startTime = startTime
            return this
        }

        fun setTripType(tripType: Int): Builder {
            this.tripType = tripType
            return this
        }
    }

}
