package com.jalnoria.eber;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnoria.eber.components.GpsDialog;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity;
import com.ridery.R;

import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.PreferenceHelper;

/**
 * Base of the app's screens. It hands every screen the shared helpers (preferences, response
 * handling, addresses, the current trip, analytics), the toolbar, the internet and GPS dialogs,
 * and tells the screen when connectivity, GPS or the user's admin approval change while it is in
 * front. A screen receives those changes after it registers itself with setConnectivityListener
 * and setAdminApprovedListener (usually in onResume).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        BaseActivity.ConnectivityListener, BaseActivity.AdminApprovedListener {

    /**
     * Push actions (sent by FcmMessagingService) that tell the user's account was approved or
     * declined by the admin.
     */
    public static final String ACTION_CLIENT_APPROVED = "eber.client.CLIENT_APPROVED";
    public static final String ACTION_CLIENT_DECLINE = "eber.client.CLIENT_DECLINE";
    public static final String EXTRA_IS_CLICK_INSIDE_DRAWER = "is_click_inside_drawer";

    public final String TAG = getClass().getSimpleName();

    public PreferenceHelper preferenceHelper;
    public ResponseHandler parseContent;
    public AddressUtils addressUtils;
    public CurrentTrip currentTrip;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Toolbar toolbar;

    private ConnectivityListener connectivityListener;
    private AdminApprovedListener adminApprovedListener;
    private GpsDialog customDialogEnableInternet;
    private GpsDialog customDialogEnableGps;
    private GpsDialog exitDialog;
    private boolean receiversRegistered;

    /**
     * Network and location changes go to the registered connectivity listener.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (connectivityListener == null || intent.getAction() == null) return;
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                connectivityListener.onGpsConnectionChanged(isGpsEnabled());
            } else {
                connectivityListener.onNetworkConnectionChanged(isNetworkConnected());
            }
        }
    };

    private final BroadcastReceiver adminApprovalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adminApprovedListener == null) return;
            if (ACTION_CLIENT_APPROVED.equals(intent.getAction())) {
                adminApprovedListener.onAdminApproved();
            } else if (ACTION_CLIENT_DECLINE.equals(intent.getAction())) {
                adminApprovedListener.onAdminDeclined();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = PreferenceHelper.getInstance(this);
        parseContent = ResponseHandler.getInstance();
        parseContent.attachContext(this);
        addressUtils = AddressUtils.getInstance();
        currentTrip = CurrentTrip.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!receiversRegistered) {
            IntentFilter connectivityFilter = new IntentFilter();
            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            connectivityFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            ContextCompat.registerReceiver(this, connectivityReceiver, connectivityFilter,
                    ContextCompat.RECEIVER_EXPORTED);
            IntentFilter approvalFilter = new IntentFilter();
            approvalFilter.addAction(ACTION_CLIENT_APPROVED);
            approvalFilter.addAction(ACTION_CLIENT_DECLINE);
            ContextCompat.registerReceiver(this, adminApprovalReceiver, approvalFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiversRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        if (receiversRegistered) {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(adminApprovalReceiver);
            receiversRegistered = false;
        }
        super.onPause();
    }

    /**
     * Checks the screen's input; true when it may go on.
     */
    protected abstract boolean isValidate();

    /**
     * What the toolbar's back arrow does on this screen.
     */
    public abstract void goWithBackArrow();

    public void setConnectivityListener(ConnectivityListener listener) {
        connectivityListener = listener;
    }

    public void setAdminApprovedListener(AdminApprovedListener listener) {
        adminApprovedListener = listener;
    }

    protected boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    protected boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // ---- toolbar ----

    /**
     * Uses the layout's toolbar as the action bar, without the platform title (the title goes in
     * tvToolbarTitle) and with a back arrow that calls goWithBackArrow.
     */
    public void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> goWithBackArrow());
    }

    public void setTitleOnToolbar(String title) {
        TextView titleText = findViewById(R.id.tvToolbarTitle);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * true hides the icon at the right of the toolbar, false shows it.
     */
    public void hideToolbarRightSideIcon(boolean hide) {
        View icon = findViewById(R.id.ivToolbarIcon);
        if (icon != null) {
            icon.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void hideKeyBord() {
        View focused = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused != null && manager != null) {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public String getAppVersion() {
        return AppUtils.getAppVersion(this);
    }

    /**
     * The message for a phone number of the wrong length: one length when both bounds are equal,
     * else the range.
     */
    public String validPhoneNumberMessage(int min, int max) {
        if (max == min) {
            return getResources().getString(R.string.msg_please_enter_valid_mobile_number, max);
        }
        return getResources().getString(R.string.msg_please_enter_valid_mobile_number_between, min, max);
    }

    // ---- internet and GPS dialogs ----

    /**
     * Asks the user to turn the internet on; at most one such dialog shows at a time. Declining
     * closes the app.
     */
    public void openInternetDialog() {
        if (customDialogEnableInternet != null && customDialogEnableInternet.isShowing()) {
            return;
        }
        customDialogEnableInternet = new GpsDialog(this, getString(R.string.msg_internet_enable),
                getString(R.string.text_no), getString(R.string.text_yes)) {
            @Override
            public void doWithEnable() {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }

            @Override
            public void doWithDisable() {
                closedEnableDialogInternet();
                finishAffinity();
            }
        };
        customDialogEnableInternet.show();
    }

    public void closedEnableDialogInternet() {
        if (customDialogEnableInternet != null && customDialogEnableInternet.isShowing()) {
            customDialogEnableInternet.dismiss();
            customDialogEnableInternet = null;
        }
    }

    /**
     * Asks the user to turn location on; at most one such dialog shows at a time. Declining closes
     * the app.
     */
    public void openGpsDialog() {
        if (customDialogEnableGps != null && customDialogEnableGps.isShowing()) {
            return;
        }
        customDialogEnableGps = new GpsDialog(this, getString(R.string.msg_gps_enable),
                getString(R.string.text_no), getString(R.string.text_yes)) {
            @Override
            public void doWithEnable() {
                closedEnableDialogGps();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void doWithDisable() {
                finishAffinity();
            }
        };
        customDialogEnableGps.show();
    }

    public void closedEnableDialogGps() {
        if (customDialogEnableGps != null && customDialogEnableGps.isShowing()) {
            customDialogEnableGps.dismiss();
            customDialogEnableGps = null;
        }
    }

    /**
     * Asks whether to leave the app; yes closes every screen of the task.
     */
    public void openExitDialog(Activity activity) {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new GpsDialog(activity, getString(R.string.msg_are_you_sure_exit),
                getString(R.string.text_no), getString(R.string.text_yes)) {
            @Override
            public void doWithEnable() {
                dismiss();
                activity.finishAffinity();
            }

            @Override
            public void doWithDisable() {
                dismiss();
            }
        };
        exitDialog.show();
    }

    // ---- navigation ----

    /**
     * The admin approved the user: remembered, and the user goes on to the app.
     */
    public void goWithAdminApproved() {
        preferenceHelper.putIsApproved(1);
        goToMainDrawerActivity();
    }

    /**
     * The admin declined the user: remembered, and the user goes back to the documents.
     */
    public void goWithAdminDecline() {
        preferenceHelper.putIsApproved(0);
        goToDocumentActivity(false);
    }

    /**
     * Sends a signed-in user where their account stands: approved users to the app, others to
     * their documents.
     */
    public void moveWithUserSpecificPreference() {
        if (preferenceHelper.getIsApproved() == 1) {
            goToMainDrawerActivity();
        } else {
            goToDocumentActivity(false);
        }
    }

    /**
     * The signed-out entry screen, as the only screen of the task.
     */
    public void goToMainActivity() {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The app's main map screen, as the only screen of the task.
     */
    public void goToMainDrawerActivity() {
        Intent intent = new Intent(this, MainDrawerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The documents screen; isClickInsideDrawer tells it that it was opened from the menu (the
     * user can go back) rather than as a required step.
     */
    public void goToDocumentActivity(boolean isClickInsideDrawer) {
        Intent intent = new Intent(this, DocumentActivity.class);
        intent.putExtra(EXTRA_IS_CLICK_INSIDE_DRAWER, isClickInsideDrawer);
        if (!isClickInsideDrawer) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        if (!isClickInsideDrawer) {
            finish();
        }
    }

    /**
     * The identity check screen; isClickInsideDrawer as for goToDocumentActivity.
     */
    public void goToAuthenticationActivity(boolean isClickInsideDrawer) {
        Intent intent = new Intent(this, AuthenticationActivity.class);
        intent.putExtra(EXTRA_IS_CLICK_INSIDE_DRAWER, isClickInsideDrawer);
        startActivity(intent);
    }

    /**
     * Told when the device's internet or location switches on or off.
     */
    public interface ConnectivityListener {
        void onNetworkConnectionChanged(boolean isConnected);

        void onGpsConnectionChanged(boolean isConnected);
    }

    /**
     * Told when the admin approves or declines the user's account.
     */
    public interface AdminApprovedListener {
        void onAdminApproved();

        void onAdminDeclined();
    }
}
