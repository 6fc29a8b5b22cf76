/*
 * Runs the signed-in home screen. It inflates the layout, adds a separately inflated menu header
 * to the navigation drawer, fills that header from HomeViewModel session data and binds each menu
 * entry to another screen or an external intent. Both location permission dialogs share the single
 * customDialogEnable slot, so only one of them is shown at a time. Request code 2 links the
 * location permission request, the app-settings detour and the re-check in HomeFragment, and code
 * 1006 links the booking screen to opening MainDrawerActivity. Back presses reach the exit dialog
 * through a dispatcher callback on S and above and through onBackPressed below S.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.jalnoria.eber.BookingActivity
import com.jalnoria.eber.ChangeActivity
import com.jalnoria.eber.FavouriteDriverActivity
import com.jalnoria.eber.GiveawayActivtiy
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.PaymentActivity
import com.jalnoria.eber.ReferralDisplayActivtiy
import com.jalnoria.eber.RefundsActivity
import com.jalnoria.eber.SettingActivity
import com.jalnoria.eber.TripHistoryActivity
import com.jalnoria.eber.components.ConfirmationDialog
import com.jalnoria.eber.components.GpsDialog
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationStatus
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationDocumentActivity
import com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel
import com.jalnoria.eber.refactor.modules.message_center.MessageCenterActivity
import com.jalnoria.eber.refactor.modules.profile.presentation.ProfileActivity2
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper
import com.ridery.R
import app.ui.binding.ActivityHomeBinding
import app.ui.binding.UserMenuLayoutBinding
import com.google.android.play.core.review.ReviewManagerFactory
import app.api.ApiClient
import app.api.ApiService
import app.payment.models2.PaymentManager
import app.util.AppUtils
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.GlideUtil
import app.util.SupportHelper
import java.text.DecimalFormat
import javax.inject.Inject

class HomeActivity : Hilt_HomeActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes. It supplies
     * session info, feature flags and authentication status to the header setters.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Assigned at the start of onCreate. Any access before that throws
     * UninitializedPropertyAccessException, so every other method here assumes onCreate has run.
     */
    private lateinit var binding: ActivityHomeBinding
    /**
     * Holds every drawer menu entry. It is inflated on its own and attached as the navView header,
     * not included in the main layout.
     */
    private lateinit var navViewBinding: UserMenuLayoutBinding
    /**
     * Non-null only while one of the two permission dialogs exists. openPermissionDialog and
     * openPermissionNotifyDialog both return early while it is showing, and closedPermissionDialog
     * clears it.
     */
    private var customDialogEnable: GpsDialog? = null
    /**
     * Holds at most one receiver. Each setNetworkListener call replaces it, and while it is null,
     * network changes are dropped.
     */
    private var networkListener: NetworkListener? = null

    /**
     * Field-injected and read only by the payment menu entry's click handler.
     */
    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The header must be inflated before initDrawer and setOnClickListener, because both write
        // to its views.
        navViewBinding = UserMenuLayoutBinding.inflate(layoutInflater)
        binding.navView.addHeaderView(navViewBinding.root)
        initDrawer()
        setOnClickListener()
        // Registered only on S and above. Below S, the onBackPressed override opens the same
        // dialog, so the exit dialog appears on every API level without being opened twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Inside the anonymous callback `this` is the callback itself, so the
                        // activity has to be qualified.
                        openExitDialog(this@HomeActivity)
                    }
                }
            )
        }
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS exists as a runtime permission only from TIRAMISU, so older versions
        // skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@HomeActivity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    10
                )
            }
        }
    }

    /**
     * A dialog that exists but is not showing is left referenced. The early-return guards in the
     * dialog openers only look at isShowing, so such a dialog does not block a new one.
     */
    private fun closedPermissionDialog() {
        if (customDialogEnable != null && customDialogEnable?.isShowing == true) {
            customDialogEnable?.dismiss()
            customDialogEnable = null
        }
    }


    /**
     * notAuthenticated and rejected lead to the flow started by goToAuthenticationActivity(false).
     * Every other status, including pending and verified, opens the document screen.
     */
    private fun goToAuthentication() {
        val status = homeViewModel.authenticationStatus
        if (status == AuthenticationStatus.notAuthenticated || status == AuthenticationStatus.rejected)
        {
            goToAuthenticationActivity(false)
        } else {
            goToAuthenticationDocumentActivity()
        }
    }


    override fun onClick(view: View?) {

    }

    override fun goWithBackArrow() {

    }

    override fun onAdminApproved() {

    }

    override fun onAdminDeclined() {

    }


    /**
     * Like the other goTo helpers, it calls overridePendingTransition right after startActivity so
     * the slide animation applies to that transition.
     */
    private fun goToAuthenticationDocumentActivity() {
        val intent = Intent(
            this,
            AuthenticationDocumentActivity::class.java
        )
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun goToDigitalChangeActivity() {
        val intent = Intent(this, ChangeActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    /**
     * Logs the analytics event under the key "User id" before the screen opens, so the event is
     * recorded even if the user backs out at once.
     */
    private fun goToFavouriteDriverActivity() {
        val bundle = Bundle()
        bundle.putString("User id", preferenceHelper.getUserId())
        mFirebaseAnalytics.logEvent("Android_open_favorite_driver", bundle)

        val intent = Intent(this, FavouriteDriverActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun goToGiveawayActivity() {
        val intent = Intent(this, GiveawayActivtiy::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    private fun goToHistoryActivity() {
        val intent = Intent(this, TripHistoryActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    private fun goToNotificationActivity() {
        val intent = Intent(this, MessageCenterActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The is_click_inside_drawer extra is always true. isFromMap travels as the is_from_map extra.
     */
    private fun goToPaymentActivity(isFromMap: Boolean, goToCalendarPicker: Boolean) {
        val paymentIntent = Intent(
            this,
            PaymentActivity::class.java
        )
        paymentIntent.putExtra("is_click_inside_drawer", true)
        paymentIntent.putExtra("is_from_map", isFromMap)
        startActivity(paymentIntent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }


    private fun goToProfileActivity() {
        // This is the only helper that closes the drawer before navigating, so returning from the
        // profile screen shows home with the drawer shut.
        binding.drawerLayout.closeDrawer(Gravity.START)
        val profileActivityIntent = Intent(this, ProfileActivity2::class.java)
        startActivity(profileActivityIntent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)


    }

    private fun goToReferralActivity() {
        // This event uses the key unique_id, while the favourite, settings, email and WhatsApp
        // events use "User id".
        val bundle = Bundle()
        bundle.putString("unique_id", preferenceHelper.getUserId())
        mFirebaseAnalytics.logEvent("Android_open_referral", bundle)
        val intent = Intent(this, ReferralDisplayActivtiy::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)


    }

    private fun goToRefundsActivity() {
        val intent = Intent(this, RefundsActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun goToSettingsActivity() {
        val bundle = Bundle()
        bundle.putString("User id", preferenceHelper.getUserId())
        mFirebaseAnalytics.logEvent("Android_open_settngs", bundle)

        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)


    }

    private fun initDrawer() {
        // Drawer setup consists only of writing session info and feature-flag visibility into the
        // header.
        setSessionInfo()
    }


    private fun openInstagram() {
        val url = "https://instagram.com/example_app"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Every package that can view the URL is scanned. A name containing com.instagram,
        // compared in lower case, pins the intent to that app, and if several match, the last one
        // wins. With no match the intent stays implicit.
        val possibleActivitiesList = packageManager.queryIntentActivities(intent, 0)
        for (info in possibleActivitiesList) {
            if (info.activityInfo.packageName.lowercase()
                    .contains("com.instagram")
            ) {
                intent.setPackage(info.activityInfo.packageName)
            }
        }
        startActivity(intent)
    }

    /**
     * Explains why location is needed. The enable choice asks again, while the disable choice
     * closes the app through finishAffinity, which finishes this activity and the ones below it in
     * its task.
     */
    private fun openPermissionDialog() {

        if (customDialogEnable != null && customDialogEnable?.isShowing == true) {
            return
        }

        val message: String =
            resources.getString(R.string.msg_reason_for_permission_location)

        val positive = getString(R.string.text_i_am_sure)
        val negative = getString(R.string.text_re_try)


        customDialogEnable =
            object : GpsDialog(this, message, positive, negative) {
                override fun doWithEnable() {
                    // Code 2 routes the answer back to the matching branch of
                    // onRequestPermissionsResult. That branch can reopen this dialog if the user
                    // denies again.
                    ActivityCompat.requestPermissions(
                        this@HomeActivity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        2
                    )
                    closedPermissionDialog()
                }

                override fun doWithDisable() {
                    closedPermissionDialog()
                    finishAffinity()
                }
            }
        customDialogEnable?.show()
    }

    /**
     * Used after location is denied in a way that allows no rationale. One choice sends the user
     * to this app's settings page, and the other closes the task through finishAffinity.
     */
    private fun openPermissionNotifyDialog(requestCodeType: Int) {

        if (customDialogEnable != null && customDialogEnable?.isShowing == true) {
            return
        }

        val message: String = resources.getString(R.string.msg_permission_notification)
        val positive = resources.getString(R.string.text_exit_caps)
        val negative = resources.getString(R.string.text_settings)

        customDialogEnable =
            object : GpsDialog(this, message, positive, negative) {
                override fun doWithEnable() {
                    closedPermissionDialog()
                    // requestCodeType comes back in onActivityResult. In the shown code the call
                    // passes 2, which makes HomeFragment re-check permissions when the user
                    // returns from settings.
                    startActivityForResult(getIntentForPermission(), requestCodeType)
                }

                override fun doWithDisable() {
                    closedPermissionDialog()
                    finishAffinity()
                }
            }
        customDialogEnable?.show()
    }

    private fun openPlayStore() {
        val appPackageName = "com.example.app"
        // A plain https VIEW intent with no package set, so the system picks the handler.
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))

        startActivity(intent)
    }

    private fun openTwitter() {
        val url = "https://twitter.com/ExampleApp"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Uses the same package-pinning scan as openInstagram, matching names that contain
        // com.twitter.
        val possibleActivitiesList = packageManager.queryIntentActivities(intent, 0)
        for (info in possibleActivitiesList) {
            if (info.activityInfo.packageName.lowercase()
                    .contains("com.twitter")
            ) {
                intent.setPackage(info.activityInfo.packageName)
            }
        }
        startActivity(intent)
    }

    private fun sendEmail() {
        val emailId = preferenceHelper.getContactUsEmail()
        // TextUtils.isEmpty is true for both null and "", so with no stored contact address the
        // tap does nothing at all, not even the analytics event.
        if (!TextUtils.isEmpty(emailId)) {
            val bundle = Bundle()
            bundle.putString("User id", preferenceHelper.getUserId())
            mFirebaseAnalytics.logEvent("Android_send_email", bundle)
            val url = "mailto:$emailId"
            // ACTION_SENDTO with a mailto URI limits the choice to email apps. When none is
            // installed, the ActivityNotFoundException becomes a toast instead of a crash.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showToast(getString(R.string.text_no_email_app), this)
            }

        }

    }

    private fun sendWhatsAppMessage() {
        val bundle = Bundle()
        bundle.putString("User id", preferenceHelper.getUserId())
        mFirebaseAnalytics.logEvent("Android_open_whatsapp", bundle)
        // Builds a wa.me link from the number returned by preferenceHelper.getPhone(). A missing
        // WhatsApp handler shows a toast.
        val uri = "https://wa.me/${preferenceHelper.getPhone()}"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        try {
            this.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppUtils.showToast("Whatsapp have not been installed.", this)
        }
    }

    private fun setDigitalChangeState() {
        val isEnabled = homeViewModel.digitalChangeEnabled
        // GONE removes the entry from the layout, so the menu entries below it close up. The same
        // pattern is used for the giveaway and refunds entries.
        navViewBinding.headerTitle.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setGiveAwayOptionState() {
        val isEnabled = homeViewModel.getIsShowGiveAway()
        navViewBinding.ratingText.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setOnClickListener() {
        with(binding) {
            // The toolbar button is the only drawer opener set here. It opens from the START edge,
            // which closeDrawer also uses.
            toolbar.menuButton.setOnClickListener {
                drawerLayout.openDrawer(Gravity.START)
            }
        }
        // UserMenuLayoutBinding takes its views in the alphabetical order of user_menu_layout's ids,
        // so its field names are not the menu entries: aboutText is "profile", helpText
        // "notification", phoneText "favorite", tripsText "logout", signOutText "settings",
        // languageText "whatsapp", emailText "email", supportText "tvRate", arrowIcon
        // "ivInstagram", avatarIcon "ivTwitter", chevronIcon "profile_image", faqText "tvStatus",
        // favoritesText "name".
        with(navViewBinding) {
            aboutText.setOnClickListener {
                goToProfileActivity()
            }
            deleteAccountText.setOnClickListener {
                goToAuthentication()
            }
            // The giveaway event is logged in this handler, because goToGiveawayActivity itself
            // logs nothing.
            ratingText.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("unique_id", preferenceHelper.getUserId())
                mFirebaseAnalytics.logEvent("Android_open_giveaway_menu", bundle)
                goToGiveawayActivity()
            }
            // Sends the Amplitude click event, tagged with the menu property value, before opening
            // payment with isFromMap false.
            feedbackText.setOnClickListener {
                val menu = resources.getString(R.string.event_property_value_menu)
                amplitudeHelper.eventHomeKmClickBtn(menu)
                goToPaymentActivity(false, false)
            }
            headerTitle.setOnClickListener {
                goToDigitalChangeActivity()
            }
            privacyText.setOnClickListener {
                goToRefundsActivity()
            }
            termsText.setOnClickListener {
                goToBookingActivity()
            }
            balanceText.setOnClickListener {
                goToHistoryActivity()
            }
            versionText.setOnClickListener {
                goToReferralActivity()
            }
            helpText.setOnClickListener {
                goToNotificationActivity()
            }
            phoneText.setOnClickListener {
                goToFavouriteDriverActivity()
            }
            // Opens a confirmation dialog first. Logout only happens on its positive button.
            tripsText.setOnClickListener {
                openLogoutDialog()
            }
            signOutText.setOnClickListener {
                goToSettingsActivity()

            }
            // Uses SupportHelper, which onResume points at this activity each time it comes to the
            // front.
            languageText.setOnClickListener {
                contactSuppor()
            }
            emailText.setOnClickListener {
                sendEmail()
            }
            supportText.setOnClickListener {
                openPlayStore()
            }
            arrowIcon.setOnClickListener {
                openInstagram()
            }
            avatarIcon.setOnClickListener {
                openTwitter()
            }
        }
    }

    private fun setProfileImage() {
        // Loads the stored profile image URL into the header image with a 200x200 size, fitCenter
        // scaling, no animation and default_profile as placeholder. It runs on every
        // setAuthenticationState call.
        GlideUtil.with(this)
            .load(preferenceHelper.getProfileImageUrl())
            .dontAnimate()
            .fitCenter()
            .placeholder(R.drawable.default_profile)
            .override(200, 200)
            .into(navViewBinding.chevronIcon)
    }

    private fun setRefundsState() {
        val isEnabled = homeViewModel.refundsEnabled
        navViewBinding.privacyText.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes the profile image, then shows or hides the authentication entry. When
     * authentication is enabled, it colours the status label from the stored status.
     */
    fun setAuthenticationState() {
        setProfileImage()
        val isEnabled = homeViewModel.isAuthenticationEnabled()
        if (isEnabled) {
            navViewBinding.deleteAccountText.visibility = View.VISIBLE
            // The raw stored status drives the when below, while the object from getStatusById
            // supplies the label text and the fallback colour.
            val status = preferenceHelper.getAuthenticationStatus()
            val authenticationStatus = AuthenticationStatus.getStatusById(status)

            val text = navViewBinding.faqText

            // Each branch sets the label's text colour and yields the background tint as a
            // resolved colour int. For example, verified gives green text on a white tint, while
            // rejected gives white text on a red tint.
            val colorId = when (status) {
                AuthenticationStatus.verified -> {
                    // Only the verified branch touches statusBadge, and no branch hides it, so a
                    // badge shown once stays visible for the life of the view.
                    binding.toolbar.statusBadge.visibility = View.VISIBLE
                    text.setTextColor(ContextCompat.getColor(this, R.color.ridery_green))
                    ContextCompat.getColor(this, R.color.color_white)
                }
                AuthenticationStatus.notAuthenticated, AuthenticationStatus.rejected -> {
                    text.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                    ContextCompat.getColor(this, R.color.ridery_red)
                }
                AuthenticationStatus.pending -> {
                    text.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                    ContextCompat.getColor(this, R.color.ridery_yellow)
                }
                else -> {
                    text.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                    // Statuses other than -1, 0, 1 and 3 take their tint from the resource id
                    // returned by authenticationStatus.getColor().
                    resources.getColor(authenticationStatus.color)
                }
            }
            // valueOf needs a resolved colour int, not a resource id. Every branch above returns
            // the result of a getColor call for that reason.
            text.backgroundTintList = ColorStateList.valueOf(colorId)
            text.setText(authenticationStatus.statusName)
            text.visibility = View.VISIBLE
        } else {
            // When authentication is disabled, only the entry is hidden. The status label keeps
            // whatever visibility it already had.
            navViewBinding.deleteAccountText.visibility = View.GONE
        }
    }

    fun setSessionInfo() {
        // Read once and used for the toolbar greeting, the header name and the wallet line.
        val userSessionInfo = homeViewModel.userSessionInfo
        setGiveAwayOptionState()
        setDigitalChangeState()
        setRefundsState()
        // The toolbar and the drawer header use the same greeting format, so both show the same
        // first name.
        binding.toolbar.greetingText.text = resources.getString(
            R.string.text_home_user_label,
            userSessionInfo.firstName,
        )
        navViewBinding.favoritesText.text = resources.getString(
            R.string.text_home_user_label,
            userSessionInfo.firstName,
        )
        // "#0.00" always gives two decimals and at least one integer digit. For example, 5 becomes
        // "5.00", 1234.5 becomes "1234.50" and 0.456 becomes "0.46". The separator follows the
        // default locale, so a comma locale shows "5,00".
        navViewBinding.feedbackText.text = resources.getString(
            R.string.reload_my_km_in_favor,
            DecimalFormat("#0.00").format(userSessionInfo.wallet)
        )
        // Shows the app version name from AppUtils in the menu.
        navViewBinding.contactText.text = getString(
            R.string.text_version_menu, AppUtils.getVersionName(this)
        )
    }

    fun askUserForReview() {
        // Does nothing unless the stored flag allows a review. Both Play review calls are
        // asynchronous and report back through completion listeners.
        if (preferenceHelper.isReviewAllowed()) {
            val reviewManager = ReviewManagerFactory.create(this)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    Log.d("REVIEW", "Play Store Review: isSuccessful")
                    val reviewInfo = task.result
                    val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        Log.d("REVIEW", "Play Store Review: onClick()")
                        // The launch flow's completion does not report whether a review was
                        // actually left, so true only records that the flow finished.
                        homeViewModel.setAppRateStatus(true)
                    }

                } else {
                    // There was some problem, log or handle the error code.
                    Log.d("REVIEW", "Play Store Review: error ReviewInfo")
                    // A failed ReviewInfo request records false and never launches the flow.
                    homeViewModel.setAppRateStatus(false)
                }
            }
        }
    }

    /**
     * Public, so code outside this class can dismiss the drawer. It uses the same START edge the
     * menu button opens.
     */
    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START)
    }

    fun contactSuppor() {
        SupportHelper.showSupportOptions()
    }

    /**
     * Code 1006 is matched in onActivityResult, where only RESULT_OK continues to
     * MainDrawerActivity.
     */
    fun goToBookingActivity() {
        val intent = Intent(this, BookingActivity::class.java)
        startActivityForResult(intent, 1006)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    fun goToMainDrawerActivity(
        isHaveTripInProgress: Boolean = false,
        serviceType: String = "TRIPS",
        isSchedule: Boolean? = false
    ) {
        // Defaults open a plain "TRIPS" session with no trip in progress. Because isSchedule is a
        // nullable Boolean, Kotlin passes it through the Serializable overload of putExtra, and a
        // null stores a null extra.
        val bookingIntent = Intent(
            this,
            MainDrawerActivity::class.java
        )
        bookingIntent.putExtra("have_trip_in_progress", isHaveTripInProgress)
        bookingIntent.putExtra("service_type", serviceType)
        bookingIntent.putExtra("isSchedule", isSchedule)
        startActivity(bookingIntent)
    }

    override fun onBackPressed() {
        // Below S back opens the exit dialog here and never falls through to the default finish.
        // On S and above super hands back to the dispatcher, whose callback from onCreate opens it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            openExitDialog(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume, so connectivity callbacks and the SupportHelper context
        // follow this activity whenever it returns to the front.
        setConnectivityListener(this)
        SupportHelper.setContext(this)
    }

    override fun isValidate(): Boolean {
        return true
    }

    override fun onGpsConnectionChanged(isGpsOn: Boolean) {
        // GPS turning on closes the enable-GPS dialog, and GPS turning off opens it. Both dialog
        // helpers are defined outside this class.
        if (isGpsOn) {
            closedEnableDialogGps()
        } else {
            openGpsDialog()
        }
    }

    override fun onNetworkConnectionChanged(isNetworkAvailable: Boolean) {
        // Forwards the state only to the single registered listener. With none registered the
        // event is dropped.
        networkListener?.onNetwork(isNetworkAvailable)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2, the location request from openPermissionDialog, is acted on here.
        // In that request FINE_LOCATION comes first, so grantResults[0] reflects the fine
        // permission.
        when (requestCode) {
            2 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the children of the fragment in main_container are searched, and every
                    // HomeFragment found there is told that permission was granted.
                    val fragment = supportFragmentManager.findFragmentById(
                        R.id.main_container
                    )
                    fragment?.childFragmentManager?.fragments?.forEach {
                        if (it is HomeFragment) {
                            it.onLocationPermissionGranted()
                        }
                    }
                } else {
                    // Both rationales are true when the user has denied but can still be asked,
                    // which leads to the explanation dialog. Otherwise, for example after "don't
                    // ask again", the app settings dialog appears.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        && ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        openPermissionDialog()
                    } else {
                        // The explanation dialog is closed first because
                        // openPermissionNotifyDialog would otherwise return early while it is
                        // still showing.
                        closedPermissionDialog()
                        openPermissionNotifyDialog(2)
                    }
                }
            }
        }
    }

    fun onLoading(isLoading: Boolean) {
        // Posting to the main looper makes this callable from any thread. Even on the main thread
        // the change runs on a later loop pass, not immediately.
        Handler(Looper.getMainLooper()).post {
            // The spinner and the content swap visibility, so only one of them is shown at a time,
            // and indeterminate mode is switched on only while loading.
            if (isLoading) {
                binding.loadingView.spinner.visibility = View.VISIBLE
                binding.linearLayout.visibility = View.GONE
                binding.loadingView.spinner.isIndeterminate = true
            } else {
                binding.loadingView.spinner.visibility = View.GONE
                binding.loadingView.spinner.isIndeterminate = false
                binding.linearLayout.visibility = View.VISIBLE

            }
        }
    }

    fun makePhoneCall(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so it needs
        // no CALL_PHONE permission.
        val mIntent = Intent(Intent.ACTION_DIAL)
        val data = "tel:$number".toUri()
        mIntent.data = data
        startActivity(mIntent)
    }

    protected fun openLogoutDialog() {
        // Declared before it is assigned so the anonymous subclass's button callbacks can refer to
        // the dialog instance and dismiss it.
        var customDialogLogout: ConfirmationDialog? = null

        val title: String = getString(R.string.text_logout)
        val message: String = getString(R.string.msg_are_you_sure)
        val positive: String = getString(R.string.text_yes)
        val negative: String = getString(R.string.text_no)

        customDialogLogout =
            object : ConfirmationDialog(this, title, message, positive, negative) {
                override fun positiveButton() {
                    // The dialog is dismissed before logOut, which starts another screen right
                    // away.
                    customDialogLogout?.dismiss()
                    logOut()
                }

                override fun negativeButton() {
                    customDialogLogout?.dismiss()
                }
            }
        customDialogLogout?.show()
    }

    /**
     * Tells the server the session ends, then drops the stored session, the current trip and the
     * user's cached cards and starts over from the signed-out screen. The local sign-out does not wait for the answer.
     */
    private fun logOut() {
        val json = JSONObject()
        // The user id and token must be read here, before clearSession below wipes them from
        // preferences.
        json.put("user_id", preferenceHelper.getUserId())
        json.put("token", preferenceHelper.getSessionToken())
        ApiClient.getRetrofit().create(ApiService::class.java)
            .logoutUser(ApiClient.toJsonRequestBody(json))
            .enqueue(object : Callback<IsSuccessResponse> {
                // The server's answer is ignored, and a failure is only logged, because local
                // sign-out has already gone ahead.
                override fun onResponse(call: Call<IsSuccessResponse>, response: Response<IsSuccessResponse>) = Unit

                override fun onFailure(call: Call<IsSuccessResponse>, t: Throwable) {
                    Log.e("HomeActivity", "logout request failed", t)
                }
            })
        // Runs right after enqueue without waiting for the server, so sign-out also completes
        // offline.
        preferenceHelper.clearSession()
        CurrentTrip.getInstance().clear()
        PaymentManager.clearCache()
        goToMainActivity()
    }

    /** Opens this app's page in the system settings, where its permissions can be granted. */
    private fun getIntentForPermission(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))

    fun setNetworkListener(networkListener: NetworkListener?) {
        // Passing null unregisters the current listener.
        this.networkListener = networkListener
    }

    /**
     * A fun interface, so callers can pass a lambda to setNetworkListener.
     */
    fun interface NetworkListener {
        fun onNetwork(isNetworkAvailable: Boolean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code other than RESULT_OK from booking is ignored. On RESULT_OK the other
        // arguments keep their defaults, so the service type is "TRIPS" with no trip in progress.
        if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                goToMainDrawerActivity(isSchedule = true)
            }
        } else if (requestCode == 2) {
            val fragment = supportFragmentManager.findFragmentById(
                R.id.main_container
            )
            fragment?.childFragmentManager?.fragments?.forEach {
                if (it is HomeFragment)
                    it.checkAppPermissions()
            }
        }
    }
}
