/*
 * Runs the home screen: it shows the wallet balance and the home sections, and it reacts to trip,
 * corporate-request and mobile-payment events with dialogs and navigation. init builds the
 * fragment-scoped TripViewModel, registers the settings launcher, sets the trip observers and
 * checks permissions. initView runs only after location permission is granted; it then loads
 * settings, the pending trip, the address and the sections for the current location. setObservers
 * connects each HomeViewModel LiveData to a handler here, and TripStatusReceiver, registered
 * between onStart and onStop, turns local broadcasts into view-model calls or dialogs. Before
 * building the payment, GPS, trip-request or driver-search dialog, the code checks its field, so a
 * repeat event while that dialog is open does nothing.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.PaymentActivity
import com.jalnoria.eber.ReferralDisplayActivtiy
import com.jalnoria.eber.components.GpsDialog
import com.jalnoria.eber.components.MyAppTitleFontTextView
import com.jalnoria.eber.components.MyFontButton
import com.jalnoria.eber.components.MyFontTextView
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.fragments.MapFragment
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.fragments.TwoButtonDialog
import com.jalnoria.eber.models.datamodels.CorporateDetail
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationDocumentActivity
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeSection
import com.jalnoria.eber.refactor.modules.home.domain.entity.ReloadWalletViewInput
import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.jalnoria.eber.refactor.modules.home.presentation.sections.banners.BannersView
import com.jalnoria.eber.refactor.modules.home.presentation.sections.referals.ReferralsView
import com.jalnoria.eber.refactor.modules.home.presentation.sections.services.ServicesView
import com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel
import com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripResponse
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel
import com.jalnoria.eber.refactor.modules.webview.WebViewActivity
import com.jalnoria.eber.refactor.modules.zupper.ZupperWebViewActivity
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper
import com.jalnoria.eber.refactor.utils.base.BaseFragment
import com.jalnoria.eber.refactor.utils.customviews.SearchingDriverBottomSheet
import com.google.gson.Gson
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentHomeBinding
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import java.io.IOException
import javax.inject.Inject
import app.util.AppConstants
import app.util.AppUtils
import app.util.GlideUtil
import app.util.LogUtil
import app.util.observeNonNull

/**
 * Implements NetworkListener so HomeActivity can report connectivity changes while this fragment
 * is started. Implements OnHomeSectionEvent so the section views built in onLoadHomeSections can
 * pass their clicks back here.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(),
    HomeActivity.NetworkListener,
    OnHomeSectionEvent {

    /**
     * These three view models are scoped to the hosting activity, so every fragment in that
     * activity that asks for one gets the same instance and sees the same state.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val googleViewModel by activityViewModels<GoogleViewModel>()
    val settingsViewModel by activityViewModels<SettingsViewModel>()
    /**
     * Scoped to this fragment, unlike the others, and created in init. Methods that use it with !!
     * need init to have run first.
     */
    private var tripViewModel: TripViewModel? = null

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper
    private var customTripDialog: SearchingDriverBottomSheet? = null
    private var mobilePaymentAuto: TwoButtonDialog? = null
    private var customDialogEnableGps: GpsDialog? = null
    private var tripRequestDetailDialog: Dialog? = null
    private var corporateRequestDialog: Dialog? = null
    /**
     * Holds the countdown for the open trip-request dialog. initTimer cancels any earlier
     * countdown before replacing it.
     */
    private var dialogTimer: CountDownTimer? = null
    /**
     * Must be registered in init. AndroidX only allows registerForActivityResult before the
     * fragment reaches STARTED.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var intentFilter: IntentFilter
    private var tripStatusReceiver: TripStatusReceiver? = null
    /**
     * These three fields are rebuilt on every onStart by initTripStatusReceiver. onStop
     * unregisters whatever receiver instance the field holds at that moment.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    companion object {
        /**
         * Values compared with HomeSection.section in onLoadHomeSections. A section with any other
         * value adds no view.
         */
        const val SERVICES = "services"
        const val ADVERTISING = "advertising"
        const val REFERRALS = "referrals"
        /**
         * Values of SectionItem.redirectType handled in onHomeSectionClick. Any other value makes
         * the click do nothing.
         */
        const val EXTERNAL_WEB_VIEW_REDIRECTIONS = 1
        const val APP_COMPONENT_REDIRECTION = 2
        const val INTERNAL_WEB_VIEW_REDIRECTION = 3

        /**
         * redirectToInternalComponent matches these names against the upper-cased section URL, but
         * handles only TRIPS, SHIPMENTS, TOWS, ZUPPER and REFERALS. TRIPS is also the default
         * service type passed to MainDrawerActivity.
         */
        enum class NavigationActions {
            TRIPS,
            SHIPMENTS,
            TOWS,
            ZUPPER,
            REFERALS,
            WALLET,
            PROFILE,
            AUTHENTICATION,
            SCHEDULE_TRIPS,
            HISTORIC,
            SETTINGS,
            NOTIFICATIONS
        }
    }

    /**
     * An inner class, so it can reach the view models and dialog methods of this fragment. It only
     * receives actions that buildIntentFilter adds.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The accepted, provider-created and provider-cancelled actions all just refresh the
            // trip status. The mobile-payment action reruns the whole of initView: settings,
            // pending trip, location, sections, click listeners, the corporate dialog and the
            // review prompt.
            when (intent.action) {
                "eber.client.ACCEPTED",
                "eber.client.PROVIDER_CREATE_INITIAL_TRIP",
                "eber.client.TRIP_CANCEL_BY_PROVIDER" ->
                    homeViewModel.getUserTripstatus()

                "eber.client.ACTION_NEW_CORPORATE_REQUEST" ->
                    onGetCorporateRequest(intent)

                "eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST" ->
                    homeViewModel.getUserPendingTrip()

                "eber.client.NO_PROVIDER_FOUND" ->
                    closeTripDialog()

                "eber.client.NO_PROVIDER_FOUND_TOWING" ->
                    openNoTowingMessage()

                "eber.provider.ACTION_PAYMENT_MOBILE_AUTO" ->
                    initView()
            }
        }
    }

    /**
     * Each action handled in TripStatusReceiver.onReceive has to be listed here. An action left
     * out never reaches the receiver.
     */
    private fun buildIntentFilter(): IntentFilter =
        IntentFilter().apply {
            addAction("eber.client.ACCEPTED")
            addAction("eber.client.NO_PROVIDER_FOUND")
            addAction("eber.client.NO_PROVIDER_FOUND_TOWING")
            addAction("eber.client.ACTION_NEW_CORPORATE_REQUEST")
            addAction("eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST")
            addAction("eber.client.PROVIDER_CREATE_INITIAL_TRIP")
            addAction("eber.client.TRIP_CANCEL_BY_PROVIDER")
            addAction("eber.provider.ACTION_PAYMENT_MOBILE_AUTO")
        }

    /**
     * Tells the activity about the loading state first, then updates the fragment's own views.
     * Showing the content is one-way: false hides the separator and shows the home container and
     * wallet panel, while true only shows the separator again and leaves the content visible.
     */
    fun onSkeletonLoading(isLoading: Boolean) {
        (requireActivity() as HomeActivity).onLoading(isLoading)

        // Posted to the main looper, so the visibility change runs on the main thread after the
        // current message, whatever thread made the call.
        Handler(Looper.getMainLooper()).post {
            if (!isLoading) {
                bindingView.run {
                    separatorView.visibility = View.GONE
                    homeContainer.visibility = View.VISIBLE
                    includedPanel.walletPanel.visibility = View.VISIBLE
                }
            } else {
                bindingView.separatorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The response is not read. Any active trip sends the user to MainDrawerActivity with
     * have_trip_in_progress set to true.
     */
    fun onTripInProgress(response: TripResponse) {
        goToMainDrawerActivity(true)
    }

    /**
     * The Unit parameter lets this method be passed by reference to observeNonNull for a LiveData
     * that carries no value.
     */
    fun onTripCancelled(unit: Unit) {
        closeTripDialog()
    }

    @SuppressLint("StringFormatInvalid")
    fun openDialogPaymentMobileAuto(unit: Unit) {
        val preferenceHelper = homeViewModel.preferenceHelper

        // Only one payment dialog at a time: the field is cleared when the user answers it, and
        // until then later calls return at this point.
        if (mobilePaymentAuto != null) {
            return
        }

        mobilePaymentAuto = TwoButtonDialog(this)

        mobilePaymentAuto?.run {
            setCancelable(false)
            setImage(BottomSheetMessageType.PaymentMobileAuto)
            setTitle(R.string.payment_mobile_auto_title)
            setNoteText(R.string.payment_mobile_auto_sub_title)
            setHeadingText(R.string.payment_mobile_auto_date)
            setHeadingText(
                "${
                    preferenceHelper.getPaymentMobileAutoDate()
                } ${preferenceHelper.getPaymentMobileAutoTime()}"
            )
            setSubtitleText(R.string.payment_mobile_auto_ref)
            setSubtitleText(
                preferenceHelper.getPaymentMobileAutoRef()
            )
            setBodyText(R.string.payment_mobile_auto_amount)
            // The stored amount is shown exactly as saved, after a "Bs " prefix, with no currency
            // formatting.
            setBodyText(
                "Bs ${
                    preferenceHelper.getPaymentMobileAutoAmount()
                }"
            )
            setContent(R.string.payment_mobile_auto_content)
            setPrimaryButtonText(R.string.text_accept)
            setCancelButtonText(R.string.payment_mobile_auto_decide_later)
            setCancelListener {
                it.dismiss()
                mobilePaymentAuto = null
                homeViewModel.skipMobilePaymentAuto()
            }
            setPrimaryListener {
                it.dismiss()
                mobilePaymentAuto = null
                homeViewModel.verifyMobilePaymentAuto()
            }
            show()
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun openDialogErrorReportedPaymentMobileAuto(unit: Unit) {
        val singleDialog = SingleButtonDialog(this)
        singleDialog.run {
            setImage(BottomSheetMessageType.Error)
            setTitle(R.string.payment_mobile_auto_error)
            setButtonText(R.string.payment_mobile_auto_retry)
            setCloseListener {
                it.dismiss()
                homeViewModel.verifyMobilePaymentAuto()
            }
            show()
        }
    }

    /**
     * Only informs the user. Its single button closes the dialog and starts no further request.
     */
    fun openDialogWarningReportedPaymentMobileAuto(unit: Unit) {
        val singleDialog = SingleButtonDialog(this)
        singleDialog.run {
            setImage(BottomSheetMessageType.Warning)
            setTitle(R.string.payment_mobile_auto_warning)
            setButtonText(R.string.text_close)
            show()
        }
    }

    fun onUpdateWalletAmount(input: ReloadWalletViewInput) {
        bindingView.includedPanel.walletAmountText.text =
            (requireActivity() as HomeActivity)
                .currencyHelper
                .getLocaleCurrencyFormat(requireContext()).format(input.walletAmount.toDouble())
        openDialogSuccessPaymentMobileAuto(input.reloadAmount)
    }

    /**
     * Cannot be cancelled, so the close button is the only way to dismiss it.
     */
    private fun openDialogSuccessPaymentMobileAuto(amount: String) {
        val singleDialog = SingleButtonDialog(this)
        singleDialog.run {
            setCancelable(false)
            setImage(BottomSheetMessageType.Success)
            setTitle(getMessage(amount.toDouble()))
            setButtonText(R.string.text_close)
            show()
        }
    }

    /**
     * Builds the title, a blank line, then the success text with the formatted amount. An amount
     * of 1500.0 is formatted by parseContent.priceFormat before insertion.
     */
    private fun getMessage(amount: Double): String {
        val formattedAmount = (requireActivity() as HomeActivity)
            .parseContent
            .priceFormat
            .format(amount)
        return String.format(
            "%s \n\n %s",
            getString(R.string.payment_mobile_auto_dialog_success_title),
            getString(
                R.string.payment_mobile_auto_dialog_success,
                formattedAmount
            )
        )
    }

    /**
     * The order matters. TripViewModel has to exist before setTripObservers dereferences it, and
     * the launcher has to be registered before permissions are checked, because that check can
     * lead to the settings screen.
     */
    override fun init() {
        tripViewModel = ViewModelProvider(this)[TripViewModel::class.java]
        initSettingsLauncher()
        setTripObservers()
        amplitudeHelper.eventHomeScreen(homeViewModel.userId)
        checkIntent()
        checkAppPermissions()
    }

    /**
     * Can run more than once: after a permission grant and on every mobile-payment broadcast. Each
     * run resets the click listeners, may show the corporate dialog again and asks again for a
     * review. The sections themselves arrive later through the onLoadHomeSections observer.
     */
    private fun initView() {
        val appVersion = (requireActivity() as HomeActivity).getAppVersion()
        settingsViewModel.getSettingsDetail(appVersion)
        homeViewModel.getUserPendingTrip()
        onSkeletonLoading(true)

        // A null location opens the GPS dialog instead of loading anything. If the address lookup
        // fails, onGetAddressError falls back to the Google geocoder with the same location.
        getCurrentLocation { location ->
            if (location != null) {
                homeViewModel.getAddressFromLocation(
                    location,
                    requireContext()
                )

                homeViewModel.getHomeSections(
                    location.latitude,
                    location.longitude
                )
            } else {
                openGpsDialog()
            }
        }

        setOnClickListener()
        showCorporateRequestDialog()

        (requireActivity() as HomeActivity).askUserForReview()
    }

    /**
     * Reads the corporate detail from the CurrentTrip singleton, which onGetCorporateRequest can
     * fill. Nothing opens unless a detail is stored and its status is 0. The single button accepts
     * the request for that detail id and then closes the dialog.
     */
    private fun showCorporateRequestDialog() {
        val corporateDetail = CurrentTrip.getInstance().corporateDetail

        if (corporateDetail != null && corporateDetail.status == 0) {

            val singleDialog = SingleButtonDialog(this)

            singleDialog.run {
                setTitle(getString(R.string.text_corporate_request_dialog_title))
                // The company name is inserted into the resource string first, and the result is
                // then parsed as HTML, so markup in the resource shows as styled text.
                val html = Html.fromHtml(
                    getString(
                        R.string.text_corporate_request_dialog_content,
                        corporateDetail.name
                    )
                )
                setMessageText(html)
                setMessageColor(R.color.color_black)
                setButtonText(getString(R.string.text_accept))
                fillButtonWidth()
                setImage(BottomSheetMessageType.CorporateRequest)
                wrapContent()
                setCloseListener {
                    tripViewModel?.respondCorporateRequest(
                        true,
                        corporateDetail.id
                    )
                    it.dismiss()
                }
                show()
            }
        }
    }

    /**
     * Reads the launch intent of the hosting activity. If the extra is missing it counts as false
     * and no dialog opens.
     */
    private fun checkIntent() {
        if (requireActivity().intent.getBooleanExtra("schedule_booking_created", false)) {
            showScheduleTripSuccessDialog()
        }
    }

    /**
     * Only the primary button has a listener here. It closes the dialog and opens the booking
     * screen through HomeActivity.
     */
    private fun showScheduleTripSuccessDialog() {
        val iconDialog =
            IconButtonDialog(requireContext(), viewLifecycleOwner)

        iconDialog.run {
            setSecondaryImage(BottomSheetMessageType.Success)
            setTitle(R.string.done)
            setContent(R.string.message_code_42)
            setPrimaryButtonText(R.string.text_view_details)
            setCancelButtonText(R.string.text_exit_caps)
            setPrimaryListener {
                it.dismiss()
                (requireActivity() as HomeActivity).goToBookingActivity()
            }
            show()
        }
    }

    /**
     * The result code and data are ignored. Whenever the launched screen returns, permissions are
     * checked again.
     */
    private fun initSettingsLauncher() {
        settingsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { _ -> checkAppPermissions() }
    }

    /**
     * The wallet button logs the home analytics label and then opens the payment screen. A tap on
     * the home container opens MainDrawerActivity with the default arguments: no trip in progress
     * and the TRIPS service type.
     */
    private fun setOnClickListener() {
        bindingView.includedPanel.walletButton.setOnClickListener {
            val homeSection =
                resources.getString(R.string.event_property_value_home)
            amplitudeHelper.eventHomeKmClickBtn(homeSection)
            goToPaymentActivity(false, false)
        }

        bindingView.homeContainer.setOnClickListener { goToMainDrawerActivity() }
    }

    /**
     * is_click_inside_drawer is always sent as true. Only isFromMap is written into the intent.
     */
    private fun goToPaymentActivity(isFromMap: Boolean, isFromCashToWalletClick: Boolean) {
        val intentToPaymentActivity =
            Intent(requireContext(), PaymentActivity::class.java)
        intentToPaymentActivity.run {
            putExtra("is_click_inside_drawer", true)
            putExtra("is_from_map", isFromMap)
        }
        startActivity(intentToPaymentActivity)
    }

    private fun goToAuthenticationDocumentActivity() {
        startActivity(Intent(requireContext(), AuthenticationDocumentActivity::class.java))
    }

    fun goToAuthenticationActivity(isFromRegister: Boolean) {
        val intent = Intent(requireContext(), AuthenticationActivity::class.java)
        intent.putExtra("is_from_register", isFromRegister)
        startActivity(intent)
    }

    /**
     * The progress dialog opened here is closed by the answerTripUiState observer for each of its
     * three outcomes. Callers pass 0 to accept and -1 to reject, and the countdown also rejects
     * with -1 when it runs out. This method relies on init having created tripViewModel.
     */
    fun getUserRespondTrip(trip: Trip, isAccepted: Int) {
        AppUtils.showProgressDialog(requireActivity(), "", false, null)
        tripViewModel!!.answerTrip(trip, isAccepted)
    }

    /**
     * Shown when no tow driver is found. The support button asks HomeActivity to contact support
     * and then closes the dialog.
     */
    private fun openNoTowingMessage() {
        val singleDialog = SingleButtonDialog(this)

        singleDialog.run {
            setTitle(getString(R.string.msg_no_driver_towing))
            setMessageText(getString(R.string.msg_no_driver_towing_content))
            setMessageColor(R.color.color_black)
            setButtonText(getString(R.string.text_support))
            fillButtonWidth()
            setButtonIcon(
                AppCompatResources.getDrawable(requireContext(), R.drawable.icon_drawer_support)
            )
            setCloseListener {
                (requireActivity() as HomeActivity)
                    .contactSuppor()
                it.dismiss()
            }
            show()
        }
    }

    /**
     * Observed with the fragment itself as the lifecycle owner. On success, a providerStatus of 0
     * with a provider assigned refreshes the trip status. The same status without a provider opens
     * the searching dialog, but only for trips that are not scheduled. An Error shows the message
     * for its code, and a Failure is logged under the MapFragment tag.
     */
    private fun setTripObservers() {
        tripViewModel!!.answerTripUiState.observe(this) { uiState ->
            closeTripRequestDetailDialog()
            uiState?.let {
                when (it) {
                    is TripViewModel.AnswerTripUiState.Success -> {
                        AppUtils.hideProgressDialog()
                        val answerTripResponse: AnswerTripResponse = it.data
                        // Any providerStatus other than 0 leaves the screen as it is once the
                        // request dialog has closed.
                        if (answerTripResponse.providerStatus == 0) {
                            if (answerTripResponse.trip.providerId != null) {
                                homeViewModel.getUserTripstatus()
                            } else if (!answerTripResponse.trip.isIsScheduleTrip) {
                                openTripDialog(answerTripResponse.trip.id)
                            }
                        }
                    }

                    is TripViewModel.AnswerTripUiState.Error -> {
                        AppUtils.hideProgressDialog()
                        AppUtils.showErrorMessage(
                            it.errorCode,
                            requireActivity()
                        )
                    }

                    is TripViewModel.AnswerTripUiState.Failure -> {
                        AppUtils.hideProgressDialog()
                        LogUtil.logThrowable(
                            MapFragment::class.java.simpleName,
                            it.exception
                        )
                    }
                }
            }
        }
    }

    /**
     * Each redirect type opens something different: the browser or another app, a screen inside
     * this app, or the in-app web view.
     */
    override fun onHomeSectionClick(section: SectionItem) {
        when (section.redirectType) {
            EXTERNAL_WEB_VIEW_REDIRECTIONS ->
                goToExternalWebView(section.url)

            APP_COMPONENT_REDIRECTION ->
                redirectToInternalComponent(section.url, section.title)

            INTERNAL_WEB_VIEW_REDIRECTION ->
                goToWebViewActivity(section.url)
        }
    }

    /**
     * ACTION_VIEW hands the URL to whatever app can open it. If startActivity throws, for example
     * when no app handles the URI, the exception message is shown in a toast instead of crashing.
     */
    private fun goToExternalWebView(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The target screen receives the address under the "URL" extra.
     */
    private fun goToWebViewActivity(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("URL", url)
        startActivity(intent)
    }

    /**
     * The URL is upper-cased first, so "trips" and "Trips" both match TRIPS. The title is used
     * only by ZUPPER, where it is passed on as the session path. REFERALS logs no service-click
     * event, and any unmatched value does nothing.
     */
    private fun redirectToInternalComponent(
        url: String,
        title: String? = null,
    ) {
        when (url.uppercase()) {
            NavigationActions.TRIPS.name -> {
                val homeSection =
                    resources.getString(R.string.event_property_value_trips)
                amplitudeHelper.eventHomeServiceClick(homeSection)
                goToMainDrawerActivity(serviceType = NavigationActions.TRIPS.name)
            }

            NavigationActions.SHIPMENTS.name -> {
                val homeSection =
                    resources.getString(R.string.event_property_value_shipments)
                amplitudeHelper.eventHomeServiceClick(homeSection)
                goToMainDrawerActivity(serviceType = NavigationActions.SHIPMENTS.name)
            }

            NavigationActions.TOWS.name -> {
                val homeSection =
                    resources.getString(R.string.event_property_value_tows)
                amplitudeHelper.eventHomeServiceClick(homeSection)
                goToMainDrawerActivity(serviceType = NavigationActions.TOWS.name)
            }

            NavigationActions.ZUPPER.name -> {
                val homeSection =
                    resources.getString(R.string.event_property_value_zupper)
                amplitudeHelper.eventHomeServiceClick(homeSection)
                // Only starts the request. The session result arrives through onGetZupperSession,
                // which calls onGetZupperSessionInfo.
                getZupperSessionInfo(title)
            }

            NavigationActions.REFERALS.name -> {
                goToReferralActivity()
            }
        }
    }

    /**
     * Logs a Firebase event with an empty bundle, then opens the referral screen.
     */
    private fun goToReferralActivity() {
        val bundle = Bundle()
        mFirebaseAnalytics.logEvent("Android_open_referral", bundle)
        startActivity(Intent(requireContext(), ReferralDisplayActivtiy::class.java))
    }

    /**
     * zupper_title is read from homeViewModel at the moment of the call and is always put into the
     * intent, whichever service is chosen.
     */
    fun goToMainDrawerActivity(
        haveTripInProgress: Boolean = false,
        serviceType: String = NavigationActions.TRIPS.name,
    ) {
        val intent = Intent(requireContext(), MainDrawerActivity::class.java)
        intent.run {
            putExtra("have_trip_in_progress", haveTripInProgress)
            putExtra("service_type", serviceType)
            putExtra("zupper_title", homeViewModel.zupperSessionTitle)
        }
        startActivity(intent)
    }

    fun getZupperSessionInfo(path: String?) {
        homeViewModel.getZupperSession(path)
    }

    /**
     * When back online, the internet dialog closes and permissions are checked again. When
     * offline, both loaders stop, and passing false to onSkeletonLoading also reveals the content
     * and wallet panel behind the internet dialog.
     */
    override fun onNetwork(isNetConnected: Boolean) {
        if (isNetConnected) {
            closedEnableDialogInternet()
            checkAppPermissions()
        } else {
            onLoading(false)
            onSkeletonLoading(false)
            openInternetDialog()
        }
    }

    /**
     * Each HomeViewModel LiveData goes to one handler here. Handlers for value-less events take a
     * Unit parameter so they can be passed as method references.
     */
    override fun setObservers() {
        initGeoCodeObserver()
        initSettingsObserver()

        observeNonNull(
            homeViewModel.onLoading, ::onLoading
        )
        observeNonNull(
            homeViewModel.onGetAddressError, ::onGetAddressError
        )
        observeNonNull(
            homeViewModel.onSkeletonLoading, ::onSkeletonLoading
        )
        observeNonNull(
            homeViewModel.onGetAddress, ::onGetAddressFromLocation
        )
        observeNonNull(
            homeViewModel.onLoadHomeSections, ::onLoadHomeSections
        )
        observeNonNull(
            homeViewModel.onGetZupperSession, ::onGetZupperSessionInfo
        )
        observeNonNull(
            homeViewModel.onOpenMobilePaymentAuto, ::openDialogPaymentMobileAuto
        )
        observeNonNull(
            homeViewModel.onVerifyPaymentMobileAutoSuccess, ::onUpdateWalletAmount
        )
        observeNonNull(
            homeViewModel.onVerifyPaymentMobileAutoError, ::openDialogErrorReportedPaymentMobileAuto
        )
        observeNonNull(
            homeViewModel.onVerifyPaymentMobileAutoWarning, ::openDialogWarningReportedPaymentMobileAuto
        )
        observeNonNull(
            homeViewModel.onUserHaveAnActiveTrip, ::onTripInProgress
        )
        // Wrapped in a lambda, so the emitted value is dropped and onTripCancelled always receives
        // Unit.
        observeNonNull(
            homeViewModel.onTripCancelByColaborator
        ) { onTripCancelled(Unit) }
        observeNonNull(
            homeViewModel.onTripCancelled, ::onTripCancelled
        )
        observeNonNull(
            homeViewModel.onPendingTrip, ::openTripRequestDetailDialog
        )
        observeNonNull(
            homeViewModel._onUserDontHavePendingTrip, ::onUserDontHavePendingTrip
        )
    }

    /**
     * Only a Success state has any effect. It stores the settings, refreshes the session and
     * authentication entries, and then shows the wallet from userSessionInfo in the locale
     * currency format.
     */
    private fun initSettingsObserver() {
        settingsViewModel.uiState.observe(this) { uiState ->
            if (uiState is SettingsViewModel.SettingsUiState.Success) {
                (requireActivity() as HomeActivity).parseContent.applySettings(uiState.data)
                // the menu's entries follow the flags the settings just stored
                (requireActivity() as HomeActivity).setSessionInfo()
                (requireActivity() as HomeActivity).setAuthenticationState()
                bindingView.includedPanel.walletAmountText.text =
                    (requireActivity() as HomeActivity)
                        .currencyHelper
                        .getLocaleCurrencyFormat(requireContext())
                        .format(homeViewModel.userSessionInfo.wallet)
            }
        }
    }

    /**
     * Handles the geocoder's answer that onGetAddressError requests. A success reads the response
     * body as a string and keeps its formatted_address, a failure is only logged, and every other
     * state is ignored.
     */
    private fun initGeoCodeObserver() {
        googleViewModel.geoCodeUiState.observe(this) { uiState ->
            uiState?.let {
                when (it) {
                    is GoogleViewModel.GeoCodeUiState.Success -> {
                        val responseBody = it.data
                        try {
                            val address = (requireActivity() as HomeActivity)
                                .parseContent
                                .parseGeocodeResponse(responseBody.string())
                            // The lookup gives null for an answer without a result, and for a
                            // body already read (the answer delivered again after the screen
                            // turned); the stored address is kept then.
                            address?.let { onGetAddressFromLocation(it["formatted_address"]) }
                        } catch (e: IOException) {
                            LogUtil.logThrowable(
                                HomeFragment::class.java.simpleName,
                                e
                            )
                        }
                    }

                    is GoogleViewModel.GeoCodeUiState.Failure -> {
                        LogUtil.logThrowable(
                            HomeFragment::class.java.simpleName, it.exception
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * A null address is passed on as an empty string, so replaceGpsAddress always receives a
     * non-null value.
     */
    fun onGetAddressFromLocation(address: String?) {
        (requireActivity() as HomeActivity).addressUtils.replaceGpsAddress(address ?: "")
    }

    /**
     * When the view model cannot find an address, it hands back the location so the Google
     * geocoder can try; its answer comes back through initGeoCodeObserver.
     */
    fun onGetAddressError(location: Location) {
        googleViewModel.getGoogleGeoCode(location.latitude, location.longitude)
    }

    /**
     * Every section load also starts the mobile-payment check. The bar is cleared first, so a
     * reload replaces the old views instead of adding to them. Sections are added in list order,
     * and unknown kinds are skipped: services, advertising and an unknown kind give two views.
     * ReferralsView is the only section view built without an attribute set.
     */
    fun onLoadHomeSections(sectionsList: List<HomeSection>) {
        homeViewModel.checkPaymentMobileAuto()

        bindingView.bottomBarLayout.removeAllViews()

        sectionsList.forEach { section ->
            when (section.section) {
                SERVICES -> bindingView.bottomBarLayout.addView(
                    ServicesView(requireContext(), null, section, this@HomeFragment)
                )

                ADVERTISING -> bindingView.bottomBarLayout.addView(
                    BannersView(requireContext(), null, section, this@HomeFragment)
                )

                REFERRALS -> bindingView.bottomBarLayout.addView(
                    ReferralsView(requireContext(), section, this@HomeFragment)
                )
            }
        }
    }

    /**
     * getCurrentLocation reports to ZupperLocationListener, which receives the prepared intent,
     * the session data and this fragment.
     */
    fun onGetZupperSessionInfo(zupperSessionResponseData: ZupperSessionResponseData) {
        val intent = Intent(requireContext(), ZupperWebViewActivity::class.java)
        getCurrentLocation(ZupperLocationListener(intent, zupperSessionResponseData, this))
    }

    /**
     * initView asks for a pending trip first. When there is none, this falls back to checking the
     * status of an active trip.
     */
    fun onUserDontHavePendingTrip(unit: Unit) {
        homeViewModel.getUserTripstatus()
    }

    /**
     * Built only when no request dialog exists or the existing one is hidden, so a second request
     * that arrives while one is shown is ignored. The fare shown is fixedPrice plus igtfTaxFees;
     * for example 10.0 and 0.3 are formatted together as 10.3 in the locale currency. Reject sends
     * -1 and accept sends 0.
     */
    fun openTripRequestDetailDialog(tripDetail: Trip) {
        val currencyFormat =
            (requireActivity() as HomeActivity)
                .currencyHelper
                .getLocaleCurrencyFormat(requireContext())

        if (
            tripRequestDetailDialog == null
            || !tripRequestDetailDialog!!.isShowing
        ) {
            tripRequestDetailDialog = Dialog(requireActivity())
            tripRequestDetailDialog
                ?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            tripRequestDetailDialog
                ?.setContentView(R.layout.dialog_trip_request_detail)
            val tvDestAddr =
                tripRequestDetailDialog?.findViewById<MyFontTextView>(R.id.tvCreateDestAddress)
            val imgRequest =
                tripRequestDetailDialog?.findViewById<ImageView>(R.id.ivTypeImage)
            // The image address is AppConstants.storageUrl followed by typeimage. If loading
            // fails, default_profile is shown, and the image is resized to 250 by 200.
            GlideUtil.with(requireActivity())
                .load(
                    (AppConstants
                        .storageUrl + tripDetail.typeimage)
                )
                .error(R.drawable.default_profile)
                .override(250, 200)
                .into(imgRequest!!)
            tvDestAddr?.text = tripDetail.destinationAddress
            val tvSrcAddress =
                tripRequestDetailDialog?.findViewById<MyFontTextView>(R.id.tvCreateSrcAddress)
            tvSrcAddress?.text = tripDetail.sourceAddress
            val tvTripFare =
                tripRequestDetailDialog?.findViewById<MyAppTitleFontTextView>(R.id.tvTripFare)
            tvTripFare?.text =
                (currencyFormat.format(tripDetail.fixedPrice + tripDetail.igtfTaxFees))
            val tvPayMode =
                tripRequestDetailDialog?.findViewById<MyFontTextView>(R.id.tvTripPaymentMode)
            tvPayMode?.text = getPaymentMode(tripDetail)
            val tvService =
                tripRequestDetailDialog?.findViewById<MyFontTextView>(R.id.tvServiceType)
            tvService?.text = tripDetail.typename
            val tvDriverName =
                tripRequestDetailDialog?.findViewById<MyFontTextView>(R.id.tvDriverName)
            tvDriverName?.text =
                String.format(
                    "%s %s", tripDetail.providerFirstName,
                    tripDetail.providerLastName
                )

            val tvTimer = tripRequestDetailDialog
                ?.findViewById<MyAppTitleFontTextView>(R.id.tvTimer)

            // timeLeftToRespondsTrip is in seconds and CountDownTimer expects milliseconds, so 45
            // becomes 45000.
            val timeOut =
                tripDetail.timeLeftToRespondsTrip * 1000
            initTimer(
                timeOut,
                tripDetail,
                tvTimer
            )

            val tvTowingType =
                tripRequestDetailDialog?.findViewById<MyFontTextView>(R.id.tvTowingType)
            val tvTowingTitle =
                tripRequestDetailDialog?.findViewById<MyAppTitleFontTextView>(R.id.tvTowingTitle)

            if (tripDetail.isTowing) {
                tvTowingType?.visibility = View.VISIBLE
                tvTowingTitle?.visibility = View.VISIBLE
                // A towingType of 1 shows the street label. Any other value shows the basement
                // label.
                tvTowingType?.setText(
                    resources.getString(
                        if (tripDetail.towingType == 1
                        ) R.string.text_street else R.string.text_basement
                    )
                )
            } else {
                tvTowingType?.visibility = View.GONE
                tvTowingTitle?.visibility = View.GONE
            }
            tripRequestDetailDialog?.findViewById<MyFontButton>(R.id.btnReject).apply {
                this?.setOnClickListener {
                    getUserRespondTrip(
                        tripDetail,
                        -1
                    )
                }
            }
            tripRequestDetailDialog?.findViewById<MyFontButton>(R.id.btnAccept).apply {
                this?.setOnClickListener {
                    getUserRespondTrip(
                        tripDetail, 0
                    )
                }
            }

            // Stretches the dialog over the whole window and makes the window background
            // transparent, so only the layout's own background is drawn.
            val window: Window? = tripRequestDetailDialog?.window
            if (window != null) {
                val layoutParams = tripRequestDetailDialog!!.window!!.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Showing a dialog on a finishing activity can throw a window token error, so show is
            // skipped in that case.
            if (!requireActivity().isFinishing) {
                tripRequestDetailDialog?.show()
            }
        }
    }

    /**
     * Payment modes 5, 10 and 15 map to wallet, corporate and POS. Every other value, 0 for
     * example, is shown as cash.
     */
    private fun getPaymentMode(tripDetail: Trip): String = getString(
        when (tripDetail.paymentMode) {
            5 -> R.string.text_wallet
            10 -> R.string.text_corporate
            15 -> R.string.text_pos
            else -> R.string.text_cash
        }
    )

    /**
     * Clears the field only when the dialog is showing. A dialog that exists but is hidden keeps
     * its reference.
     */
    fun closedEnableDialogGps() {
        if (customDialogEnableGps != null && customDialogEnableGps!!.isShowing) {
            customDialogEnableGps!!.dismiss()
            customDialogEnableGps = null
        }
    }

    /**
     * Returns at once if the dialog is already showing. Choosing no calls finishAffinity, which
     * finishes this activity and every activity below it in the task that shares its affinity.
     * Choosing yes closes the dialog and opens the location settings through settingsLauncher, so
     * permissions are checked again when the user comes back.
     */
    @SuppressLint("StringFormatInvalid")
    fun openGpsDialog() {
        LogUtil.logInfo("Dialog", "Open")
        if (customDialogEnableGps != null && customDialogEnableGps!!.isShowing) {
            return
        }
        customDialogEnableGps =
            object : GpsDialog(
                requireContext(),
                getString(R.string.msg_gps_enable),
                getString(R.string.text_no),
                getString(R.string.text_yes)
            ) {
                override fun doWithDisable() {
                    requireActivity().finishAffinity()
                }

                override fun doWithEnable() {
                    closedEnableDialogGps()
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    settingsLauncher.launch(intent)
                }
            }
        customDialogEnableGps?.show()
    }

    private fun initTimer(
        timeOut: Int,
        tripDetail: Trip,
        tvTimer: MyAppTitleFontTextView?,
    ) {
        // Each request gets its own countdown, with its own time, trip and dialog; an earlier
        // request's countdown is stopped first.
        dialogTimer?.cancel()
        // Counts down the time left to answer the trip request
        dialogTimer = object : CountDownTimer(timeOut.toLong(), 1000L) {
            // Shows the whole seconds left, rounded down: 29999 ms remaining displays 29.
            override fun onTick(millisUntilFinished: Long) {
                tvTimer?.text = (millisUntilFinished / 1000).toString()
            }

            // When the time runs out, the request is rejected with -1, the same as the reject
            // button.
            override fun onFinish() {
                getUserRespondTrip(tripDetail, -1)
            }
        }
        dialogTimer?.start()
    }

    /**
     * Cancels the countdown before closing the dialog, so onFinish cannot send a second, automatic
     * reject after the user has already answered.
     */
    private fun closeTripRequestDetailDialog() {
        dialogTimer!!.cancel()
        tripRequestDetailDialog!!.dismiss()
    }

    /**
     * A new receiver is created on every start and registered here. onStop has to unregister that
     * same instance, which is why the field is read in both methods.
     */
    override fun onStart() {
        super.onStart()
        (requireActivity() as HomeActivity).setNetworkListener(this)
        initTripStatusReceiver()
        localBroadcastManager?.registerReceiver(tripStatusReceiver!!, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as HomeActivity).setNetworkListener(null)
        localBroadcastManager?.unregisterReceiver(tripStatusReceiver!!)
    }

    /**
     * Uses the application context, so the broadcast manager instance is shared across the app
     * rather than tied to this activity.
     */
    private fun initTripStatusReceiver() {
        intentFilter = buildIntentFilter()
        tripStatusReceiver = TripStatusReceiver()
        localBroadcastManager =
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
    }

    /**
     * This is the only point in this fragment where initView starts, so nothing loads until
     * location permission is granted.
     */
    override fun onLocationPermissionGranted() {
        initView()
    }

    /**
     * Closes the activity's drawer every time the fragment resumes, so the home screen is never
     * shown with the drawer open.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).closeDrawer()
    }

    /**
     * The corporate detail arrives as JSON in the "extraParam" extra and is stored in the
     * CurrentTrip singleton, which showCorporateRequestDialog then reads. An intent without extras
     * changes nothing, and an empty id stores the detail without opening the dialog.
     */
    private fun onGetCorporateRequest(intent: Intent) {
        if (intent.extras != null) {
            val corporateJson =
                intent.getStringExtra("extraParam")
            val corporateDetail =
                Gson().fromJson(
                    corporateJson,
                    CorporateDetail::class.java
                )
            CurrentTrip.getInstance().corporateDetail = corporateDetail
            if (!TextUtils.isEmpty(corporateDetail.id)) {
                showCorporateRequestDialog()
            }
        }
    }

    /**
     * Opens the driver-search sheet only when none is showing. Its cancel action cancels the trip
     * with the id given here. closeTripDialog closes it when the trip is cancelled or no provider
     * is found.
     */
    fun openTripDialog(tripId: String) {
        val preferenceHelper = homeViewModel.preferenceHelper

        if (
            customTripDialog == null
            || !(customTripDialog?.isShowing ?: false)
        ) {
            val imagePublicity = preferenceHelper.getImagePublicity()

            customTripDialog =
                SearchingDriverBottomSheet(
                    this,
                    imagePublicity
                )

            customTripDialog?.onCancel = Runnable {
                homeViewModel.cancelTrip(tripId)
            }

            val window: Window? = customTripDialog?.window

            if (window != null) {
                window.setDimAmount(0.5f)
            }

            customTripDialog?.show()
        }
    }

    /**
     * Keeps the reference after dismissing. Because the old sheet then reports isShowing as false,
     * openTripDialog builds a new one the next time.
     */
    private fun closeTripDialog() {
        customTripDialog?.dismiss()
    }
}
