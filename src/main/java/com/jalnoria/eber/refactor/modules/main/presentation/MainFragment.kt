/*
 * Drives the sign-in entry screen: it loads a bundled country list, shows a default phone code,
 * and lets the user go on to phone login or sign in with Facebook or Google. At init it asks the
 * server for country data. onGetCountries merges phone-length rules into the local list and then
 * starts the location permission check. A granted check looks up the device location, asks
 * MainViewModel for the city, and getCountryCodeList selects the matching country. Social sign-in
 * stores profile fields on the activity-scoped MainViewModel and sends email and id to
 * LoginViewModel, whose redirect events, observed in setObservers, open the next screen.
 */
package com.jalnoria.eber.refactor.modules.main.presentation

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import com.jalnoria.eber.BaseActivity
import com.jalnoria.eber.DocumentActivity
import com.jalnoria.eber.ReferralEnterActivity
import com.jalnoria.eber.models.datamodels.Country
import com.jalnoria.eber.models.responsemodels.CountriesResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInUserBody
import com.jalnoria.eber.refactor.modules.auth.login.presentation.NewLoginActivity
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity
import com.jalnoria.eber.refactor.modules.main.presentation.viewmodel.MainViewModel
import com.jalnoria.eber.refactor.utils.base.BaseFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.SignInButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R
import app.ui.binding.MainFragmentBinding
import app.api.ResponseHandler
import com.facebook.login.LoginManager
import app.util.AnalyticsFacade
import app.util.AppUtils
import util.LocationHelper
import app.util.LogUtil
import app.util.PushNotificationManager
import app.util.observeNonNull
import org.json.JSONException
import java.net.MalformedURLException
import java.net.URL

/**
 * Location results come through the callback passed to getCurrentLocation in loadCountryList, not
 * through the listener methods at the bottom of the class.
 */
class MainFragment :
    BaseFragment<MainFragmentBinding>(),
    LocationHelper.Listener {

    /**
     * Scoped to the host activity, so the social profile fields written here are shared with
     * anything else using that activity's MainViewModel.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val loginViewModel by activityViewModels<LoginViewModel>()
    /**
     * Taken from the host NewMainActivity in init, so init must run before any method that reads
     * it.
     */
    private lateinit var parseContent: ResponseHandler
    private lateinit var locationHelper: LocationHelper
    /**
     * Index into countryList, written only by setCountry together with country and countryName.
     */
    private var positionCountry = 0
    /**
     * Last location from loadCountryList; null when the lookup returned none.
     */
    private var currentLocation: Location? = null

    /**
     * Selected entry, sent as the "country" extra when opening phone login.
     */
    private var country: Country? = null
    private lateinit var countryList: ArrayList<Country>
    private var countryName: String? = null

    private lateinit var accessTokenTracker: AccessTokenTracker
    /**
     * Receives every activity result except the Google one, see onActivityResult.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Order matters: countryList must be loaded before setCountry(0) indexes it, and
     * locationHelper must exist before a Google sign-in click reads its client.
     */
    override fun init() {
        // onResume reads this field with !!, so it has to be assigned here first.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        PushNotificationManager.getInstance().unsubscribe()
        parseContent = (requireActivity() as NewMainActivity).parseContent
        countryList = parseContent.loadCountryList()
        // Passes the loaded list to the CurrentTrip singleton before any server data is merged
        // into it.
        CurrentTrip.getInstance().setCountryCodes(countryList)
        locationHelper = LocationHelper(requireContext())
        locationHelper.setListener(this)
        bindingView.ivGetMovingWith.text =
            getString(R.string.text_get_moving_with) + " " + getString(R.string.app_name)
        // Logging out before the tracker starts means the tracker reacts only to a token obtained
        // after this point.
        LoginManager.getInstance().logOut()
        initFBLogin()
        initGoogleLogin()
        // First entry is the default until a location lookup selects a better match; this requires
        // a non-empty list.
        setCountry(0)
        checkPlayServices()
        // The response arrives through onCountriesResponse in onGetCountries, which then starts
        // the permission and location chain.
        mainViewModel.getCountries()
        setOnClickListeners()
    }

    /**
     * Facebook login is started by the SDK button itself; this code only reacts once a valid token
     * appears.
     */
    private fun initFBLogin() {
        callbackManager = CallbackManager.Factory.create()
        val loginButton = bindingView.btnFbLogin
        loginButton.setReadPermissions(listOf("email", "public_profile"))

        accessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(
                oldAccessToken: AccessToken?,
                currentAccessToken: AccessToken?
            ) {
                // A null or expired token, as after logout, is ignored, so only a live session
                // triggers the profile fetch.
                if (currentAccessToken != null && !currentAccessToken.isExpired) {
                    getFacebookProfileDetail(AccessToken.getCurrentAccessToken())
                }
            }
        }
        accessTokenTracker.startTracking()
    }

    private fun initGoogleLogin() {
        val signInButton = bindingView.btnGoogleLogin
        signInButton.setSize(SignInButton.SIZE_WIDE)
        signInButton.setOnClickListener { googleSignIn() }
    }

    /**
     * The Google client comes from locationHelper, so sign-in uses whatever client that helper
     * built.
     */
    private fun googleSignIn() {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(locationHelper.googleSignInClient)
        // 2001: Google sign-in request code, handled in onActivityResult
        startActivityForResult(signInIntent, 2001)
    }

    /**
     * Resolves the current location rather than loading countries: with a location, the view model
     * resolves the address and getCountryCodeList receives it; without one, the selection falls
     * back to the first entry.
     */
    private fun loadCountryList() {
        locationHelper.getCurrentLocation(requireContext()) { location ->
            currentLocation = location
            if (location != null) {
                mainViewModel.getCity(requireContext(), location)
            } else {
                setCountry(0)
            }
        }
    }

    /**
     * Permission is requested only when both coarse and fine are denied; either one granted goes
     * straight to the location lookup. Request code 2 is the one matched in
     * onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                2
            )
        } else {
            loadCountryList()
        }
    }

    /**
     * Returns true only when Play services are available. A resolvable error shows the system
     * dialog with request code 12; any other error logs and finishes the host activity.
     */
    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(requireContext())
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                val errorDialog: Dialog? =
                    googleAPI.getErrorDialog(
                        this,
                        result,
                        12
                    )
                errorDialog!!.show()
            } else {
                LogUtil.logInfo(
                    "Google Play Service",
                    "This device is not supported."
                )
                requireActivity().finish()
            }
            return false
        }
        return true
    }

    /**
     * Selects the first entry whose name starts with the address country name; for example "United
     * States" would match an entry named "United States of America". With no match, or a null
     * country name, the current selection stays unchanged.
     */
    fun getCountryCodeList(address: Address) {
        val countryName = address.countryName ?: return
        for (i in countryList.indices) {
            if (countryList[i].countryName.startsWith(countryName)) {
                setCountry(i)
                break
            }
        }
    }

    /**
     * Caller must pass an index inside countryList; updates the index, the selected Country, the
     * shown phone code and the name together.
     */
    private fun setCountry(positionCountry: Int) {
        this.positionCountry = positionCountry
        country = countryList[positionCountry]
        bindingView.tvCountryCode.text = countryList[positionCountry].countryPhoneCode
        countryName = countryList[positionCountry].countryName
    }

    private fun setOnClickListeners() {
        bindingView.llContactNumber.setOnClickListener {
            goToLoginActivity()
        }
    }

    /**
     * Shared-element transition: the target screen needs a view carrying the same transition name
     * string for the animation to connect.
     */
    private fun goToLoginActivity() {
        val intent = Intent(requireContext(), NewLoginActivity::class.java)
        intent.putExtra("country", country)
        val pairs = Pair.create<View, String>(
            bindingView.llContactNumber,
            resources.getString(R.string.transition_string_text)
        )
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(),
            pairs
        )
        ContextCompat.startActivity(requireContext(), intent, options.toBundle())
    }

    /**
     * On success, id and email are stored first, then the display name is split. For "Ana Maria
     * Lopez", splitting on whitespace gives three words, so the first name is "Ana" and the last
     * name is "Maria", and later words are dropped. A single word such as "Ana" becomes the first
     * name with an empty last name.
     */
    private fun handleGoogleSignInResult(result: GoogleSignInResult) {
        if (result.isSuccess) {
            try {
                val account: GoogleSignInAccount? = result.signInAccount
                mainViewModel.socialId = account?.id
                mainViewModel.socialEmail = account?.email
                val personName: String =
                    account?.displayName!!
                if (personName.trim { it <= ' ' }.contains(" ")) {
                    val personNameArray =
                        personName.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    mainViewModel.socialFirstName = personNameArray[0].trim { it <= ' ' }
                    mainViewModel.socialLastName = personNameArray[1].trim { it <= ' ' }
                } else {
                    mainViewModel.socialFirstName = personName.trim { it <= ' ' }
                    mainViewModel.socialLastName = ""
                }
                mainViewModel.socialPhotoUrl = account.photoUrl.toString()
                socialLogin("google")
            } catch (e: Exception) {
                socialLogin("google")
                LogUtil.logException("SignInActivity", e)
            }
        } else {
            LogUtil.logInfo("Error", "" + result.status.statusMessage)
            AppUtils.showToast(
                getString(R.string.message_can_not_signin_google),
                requireContext()
            )
        }
    }

    /**
     * Sends an async Graph "me" request. Its callback builds the picture URL from the id, stores
     * the names, logs out of Facebook and calls socialLogin.
     */
    private fun getFacebookProfileDetail(accessToken: AccessToken?) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { `object`, response ->
            AppUtils.hideProgressDialog()
            try {
                mainViewModel.socialPhotoUrl =
                    URL("https://graph.facebook.com/" + `object`!!.getString("id") + "/picture?width=250&height=250").toString()
                // Email is present only when the user granted it, so it is read conditionally and
                // may be left at its earlier value.
                if (`object`.has("email")) {
                    mainViewModel.socialEmail = `object`.getString("email")
                }
                mainViewModel.socialId = `object`.getString("id")
                mainViewModel.socialFirstName = `object`.getString("first_name")
                mainViewModel.socialLastName = `object`.getString("last_name")
                LoginManager.getInstance().logOut()
                socialLogin("facebook")
            } catch (e: JSONException) {
                e.printStackTrace()
                mainViewModel.socialPhotoUrl = ""
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                mainViewModel.socialPhotoUrl = ""
            }
            LogUtil.logInfo("fb response", `object`.toString())
        }
        val parameters = Bundle()
        // This field list decides which keys the response object can contain and which ones the
        // callback reads.
        parameters.putString("fields", "id, first_name, last_name, email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Null email or id become empty strings before sending. The outcome comes back as one of the
     * LoginViewModel redirect events handled in setObservers.
     */
    private fun socialLogin(logInBy: String) {
        val email = mainViewModel.socialEmail.orEmpty()
        val socialId = mainViewModel.socialId.orEmpty()
        val versionName: String? = (requireActivity() as BaseActivity).appVersion
        loginViewModel.socialLogin(email, socialId, logInBy, versionName!!)
    }

    /**
     * Matches server and local entries by phone code in a nested loop. Each server entry
     * overwrites the length limits of every local entry that has the same code, so if the server
     * sends duplicate codes, the later entry wins.
     */
    fun onGetCountries(countriesResponse: CountriesResponse) {
        for (i in countriesResponse.country.indices) {
            val serverCountry = countriesResponse.country[i]
            for (j in countryList.indices) {
                val localCountry = countryList[j]
                if (TextUtils.equals(serverCountry.countryPhoneCode, localCountry.countryPhoneCode)) {
                    localCountry.phoneNumberLength = serverCountry.phoneNumberLength
                    localCountry.phoneNumberMinLength = serverCountry.phoneNumberMinLength
                }
            }
        }
        // The location permission check starts only after the country data has arrived, so length
        // limits are merged before a location-based selection.
        checkPermission()
    }

    /**
     * Sends the login analytics event, then opens home with CLEAR_TOP and NEW_TASK.
     */
    fun goToMainDrawerActivity(signInBody: SignInUserBody) {
        sendAnalyticEvent(signInBody)
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun sendAnalyticEvent(signInBody: SignInUserBody) {
        val bundle = bundleOf(
            "User id" to signInBody.id,
            "Email" to signInBody.email,
            "city" to signInBody.city
        )
        logFirebaseEvent("Android_login", bundle)
    }

    /**
     * The Unit parameter exists only so the method fits the observer callback signature.
     */
    fun goToDocumentActivity(unit: Unit) {
        val intent = Intent(requireContext(), DocumentActivity::class.java)
        intent.putExtra("is_click_inside_drawer", false)
        startActivity(intent)
    }

    fun goToReferralEnterActivity(unit: Unit) {
        val intent = Intent(requireContext(), ReferralEnterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Forwards the social fields collected by the Google or Facebook handlers to sign-up, marked
     * as not verified.
     */
    fun goToRegisterActivity(loginBy: String) {
        val intent = Intent(requireContext(), SignUpFormActivity::class.java)
        intent.putExtra("first_name", mainViewModel.socialFirstName)
        intent.putExtra("last_name", mainViewModel.socialLastName)
        intent.putExtra("social_unique_id", mainViewModel.socialId)
        intent.putExtra("email", mainViewModel.socialEmail)
        intent.putExtra("picture", mainViewModel.socialPhotoUrl)
        intent.putExtra("login_by", loginBy)
        intent.putExtra("is_verified", false)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Both view models share the same loading and error handlers, so either one can toggle the
     * progress state.
     */
    override fun setObservers() {
        observeNonNull(mainViewModel.onLoading, ::onLoading)
        observeNonNull(mainViewModel.onErrorCode, ::onError)
        observeNonNull(loginViewModel.onLoading, ::onLoading)
        observeNonNull(loginViewModel.onErrorCode, ::onError)
        observeNonNull(mainViewModel.onGetCity, ::getCountryCodeList)
        observeNonNull(mainViewModel.onCountriesResponse, ::onGetCountries)
        observeNonNull(loginViewModel.onRedirectToMainActivity, ::goToMainDrawerActivity)
        observeNonNull(loginViewModel.onRedirectToDocumentActivity, ::goToDocumentActivity)
        observeNonNull(loginViewModel.onRedirectToReferralActivity, ::goToReferralEnterActivity)
        observeNonNull(loginViewModel.onRedirectToSignUpActivity, ::goToRegisterActivity)
    }

    /**
     * 2001 is the Google sign-in result. Every other code is forwarded to the Facebook callback
     * manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Google sign-in
            2001 -> {
                val result: GoogleSignInResult =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)!!
                handleGoogleSignInResult(result)
            }
            else -> callbackManager?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One granted permission is enough, so coarse-only access still triggers the lookup; on
        // denial, the default country stays selected.
        if (requestCode == 2 && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            loadCountryList()
        }
    }

    /**
     * Left empty because no work is needed here; location arrives through the getCurrentLocation
     * callback instead.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onLocationChanged(location: Location?) {
    }

    /**
     * Screen tracking and the host's approval and connectivity listeners are set on every resume,
     * not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(
            "sign_up_screen_login_screen",
            "Utils",
            mFirebaseAnalytics!!
        )
        (requireActivity() as NewMainActivity).setAdminApprovedListener()
        (requireActivity() as NewMainActivity).setConnectivityListener()
    }

    override fun onLocationPermissionGranted() {
    }
}
