package com.jalnoria.eber;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.CurrencyFormatter;
import app.util.PreferenceHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnoria.eber.components.ConfirmationDialog;
import com.jalnoria.eber.components.GpsDialog;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

import util.NetworkMonitor;

/**
 * Base of the app's older screens: the shared helpers (preferences, addresses, response parsing,
 * currency, analytics), the toolbar, the internet / location dialogs and the admin approval
 * callbacks. A screen asks for connectivity and approval changes with
 * {@link #setConnectivityListener} and {@link #setAdminApprovedListener} (normally itself, in
 * onResume); both are delivered only while the screen is started.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        ConnectivityListener, AdminApprovedListener {

    /** Sent by the push service when the admin approves or declines the user's account. */
    public static final String ACTION_CLIENT_APPROVED = "eber.client.CLIENT_APPROVED";
    public static final String ACTION_CLIENT_DECLINE = "eber.client.CLIENT_DECLINE";

    private static final String HOME_ACTIVITY =
            "com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity";
    private static final String MAIN_ACTIVITY =
            "com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity";
    private static final String AUTHENTICATION_ACTIVITY =
            "com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity";
    private static final String PAYMENT_ACTIVITY = "com.jalnoria.eber.PaymentActivity";
    private static final String DOCUMENT_ACTIVITY = "com.jalnoria.eber.DocumentActivity";

    protected final String TAG = getClass().getSimpleName();

    public PreferenceHelper preferenceHelper;
    public AddressUtils addressUtils;
    public CurrentTrip currentTrip;
    public ResponseHandler parseContent;
    public CurrencyFormatter currencyHelper;
    public FirebaseAnalytics mFirebaseAnalytics;

    protected Toolbar toolbar;
    private TextView tvToolbarTitle;
    private TextView btnToolBar;
    private ImageView ivToolbarIcon;

    private ConfirmationDialog internetDialog;
    private GpsDialog gpsDialog;
    private ConfirmationDialog adminDeclinedDialog;
    private ConfirmationDialog exitDialog;

    private ConnectivityListener connectivityListener;
    private AdminApprovedListener adminApprovedListener;
    private boolean receiversRegistered;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (connectivityListener == null || intent.getAction() == null) {
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                connectivityListener.onNetworkConnectionChanged(NetworkMonitor.getInstance().isConnected());
            } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                connectivityListener.onGpsConnectionChanged(isGpsEnabled());
            }
        }
    };

    private final BroadcastReceiver adminReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adminApprovedListener == null) {
                return;
            }
            if (ACTION_CLIENT_APPROVED.equals(intent.getAction())) {
                preferenceHelper.setApproved(1);
                adminApprovedListener.onAdminApproved();
            } else if (ACTION_CLIENT_DECLINE.equals(intent.getAction())) {
                preferenceHelper.setApproved(0);
                adminApprovedListener.onAdminDeclined();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = PreferenceHelper.getInstance(this);
        // every request carries the user's language (ApiClient's "lang" header)
        app.api.ApiClient.setLanguage(preferenceHelper.getLanguage());
        addressUtils = AddressUtils.getInstance();
        currentTrip = CurrentTrip.getInstance();
        parseContent = ResponseHandler.getInstance();
        parseContent.attachContext(this);
        currencyHelper = CurrencyFormatter.getInstance(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        NetworkMonitor.getInstance().attach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        ContextCompat.registerReceiver(this, connectivityReceiver, connectivityFilter,
                ContextCompat.RECEIVER_EXPORTED);
        IntentFilter adminFilter = new IntentFilter();
        adminFilter.addAction(ACTION_CLIENT_APPROVED);
        adminFilter.addAction(ACTION_CLIENT_DECLINE);
        ContextCompat.registerReceiver(this, adminReceiver, adminFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        receiversRegistered = true;
    }

    @Override
    protected void onStop() {
        if (receiversRegistered) {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(adminReceiver);
            receiversRegistered = false;
        }
        super.onStop();
    }

    public void setConnectivityListener(ConnectivityListener listener) {
        connectivityListener = listener;
    }

    public void setAdminApprovedListener(AdminApprovedListener listener) {
        adminApprovedListener = listener;
    }

    /** Called by the toolbar's back arrow. */
    public abstract void goWithBackArrow();

    /** The screen's own check of its input before it goes on. */
    protected abstract boolean isValidate();

    public String getAppVersion() {
        return AppUtils.getAppVersion(this);
    }

    private boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // ----- toolbar -----

    /**
     * Takes the layout's toolbar as the action bar, without its own title (the title goes into
     * tvToolbarTitle) and with a back arrow that calls {@link #goWithBackArrow()}.
     */
    protected void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWithBackArrow();
            }
        });
        tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
        btnToolBar = toolbar.findViewById(R.id.btnToolBar);
        ivToolbarIcon = toolbar.findViewById(R.id.ivToolbarIcon);
    }

    public void setTitleOnToolbar(String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    /** The chat screen's title: the other party's name over a subtitle. */
    protected void setTitleToolbarChat(String name, String subtitle) {
        if (toolbar == null) {
            return;
        }
        TextView nameChat = toolbar.findViewById(R.id.nameChat);
        TextView subtitleChat = toolbar.findViewById(R.id.idTripTextChat);
        if (nameChat != null) {
            nameChat.setText(name);
            nameChat.setVisibility(View.VISIBLE);
        }
        if (subtitleChat != null) {
            subtitleChat.setText(subtitle);
            subtitleChat.setVisibility(View.VISIBLE);
        }
    }

    /** A text button on the toolbar's right; an empty text hides it. */
    public void setToolbarRightSideButton(String text, View.OnClickListener listener) {
        if (btnToolBar == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            btnToolBar.setVisibility(View.GONE);
            btnToolBar.setOnClickListener(null);
        } else {
            btnToolBar.setText(text);
            btnToolBar.setVisibility(View.VISIBLE);
            btnToolBar.setOnClickListener(listener);
        }
    }

    /** An icon on the toolbar's right; a null drawable hides it. */
    public void setToolbarRightSideIcon(Drawable drawable, View.OnClickListener listener) {
        if (ivToolbarIcon == null) {
            return;
        }
        if (drawable == null) {
            ivToolbarIcon.setVisibility(View.GONE);
            ivToolbarIcon.setOnClickListener(null);
        } else {
            ivToolbarIcon.setImageDrawable(drawable);
            ivToolbarIcon.setVisibility(View.VISIBLE);
            ivToolbarIcon.setOnClickListener(listener);
        }
    }

    /** Hides (true) or shows again (false) the icon set by setToolbarRightSideIcon. */
    public void hideToolbarRightSideIcon(boolean hide) {
        if (ivToolbarIcon != null) {
            ivToolbarIcon.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void setToolbarBackgroundWithElevation(boolean isElevation, int colorRes, int elevation) {
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        toolbar.setElevation(isElevation ? getResources().getDimension(R.dimen.toolbar_elevation)
                : elevation);
    }

    public void hideKeyBord() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ----- internet and location dialogs -----

    /** Asks to turn the internet on: settings, or leave the app. Shown once at a time. */
    public void openInternetDialog() {
        if (internetDialog != null && internetDialog.isShowing()) {
            return;
        }
        internetDialog = new ConfirmationDialog(this, getString(R.string.text_internet),
                getString(R.string.msg_internet_enable), getString(R.string.text_settings),
                getString(R.string.text_exit_caps)) {
            @Override
            public void positiveButton() {
                closedEnableDialogInternet();
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }

            @Override
            public void negativeButton() {
                closedEnableDialogInternet();
                finishAffinity();
            }
        };
        if (!isFinishing()) {
            internetDialog.show();
        }
    }

    public void closedEnableDialogInternet() {
        if (internetDialog != null && internetDialog.isShowing()) {
            internetDialog.dismiss();
        }
        internetDialog = null;
    }

    /** Asks to turn location on: its settings, or leave the app. Shown once at a time. */
    public void openGpsDialog() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            return;
        }
        gpsDialog = new GpsDialog(this, getString(R.string.msg_gps_enable),
                getString(R.string.text_no), getString(R.string.text_yes)) {
            @Override
            public void doWithEnable() {
                closedEnableDialogGps();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void doWithDisable() {
                closedEnableDialogGps();
                finishAffinity();
            }
        };
        if (!isFinishing()) {
            gpsDialog.show();
        }
    }

    public void closedEnableDialogGps() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = null;
    }

    /** Asks before leaving the app; yes closes every screen of the task. */
    public void openExitDialog(final Activity activity) {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new ConfirmationDialog(activity, getString(R.string.text_exit),
                getString(R.string.msg_are_you_sure_exit), getString(R.string.text_yes),
                getString(R.string.text_no)) {
            @Override
            public void positiveButton() {
                dismiss();
                activity.finishAffinity();
            }

            @Override
            public void negativeButton() {
                dismiss();
            }
        };
        exitDialog.show();
    }

    // ----- admin approval -----

    /** The account is approved: the declined notice goes away. */
    public void goWithAdminApproved() {
        if (adminDeclinedDialog != null && adminDeclinedDialog.isShowing()) {
            adminDeclinedDialog.dismiss();
        }
        adminDeclinedDialog = null;
    }

    /**
     * The account is declined: the user is told so and can only leave the app until it is
     * approved again.
     */
    public void goWithAdminDecline() {
        if (adminDeclinedDialog != null && adminDeclinedDialog.isShowing()) {
            return;
        }
        adminDeclinedDialog = new ConfirmationDialog(this, getString(R.string.text_account_declined),
                getString(R.string.msg_admin_declined), "", getString(R.string.text_exit_caps)) {
            @Override
            public void positiveButton() {
            }

            @Override
            public void negativeButton() {
                dismiss();
                finishAffinity();
            }
        };
        if (!isFinishing()) {
            adminDeclinedDialog.show();
        }
    }

    // ----- navigation -----
    // The targets are named by class name: they are screens built on this class.

    /** The signed-out start screen (log in or sign up); the task starts over from it. */
    public void goToMainActivity() {
        Intent intent = new Intent().setClassName(this, MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** A signed-in user goes on to the home screen (the main drawer). */
    public void moveWithUserSpecificPreference() {
        Intent intent = new Intent().setClassName(this, HOME_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /** The home screen (the main drawer) once the user is signed in. */
    public void goToMainDrawerActivity() {
        moveWithUserSpecificPreference();
    }

    /**
     * The message for a phone number outside its allowed length: equal bounds get the
     * single-length message, e.g. "10" instead of "between 10 and 10".
     */
    protected String validPhoneNumberMessage(int min, int max) {
        if (max == min) {
            return getResources().getString(R.string.msg_please_enter_valid_mobile_number, max);
        }
        return getResources().getString(R.string.msg_please_enter_valid_mobile_number_between, min, max);
    }

    /** The user's documents; isClickInsideDrawer tells it it was opened from the drawer menu. */
    public void goToDocumentActivity(boolean isClickInsideDrawer) {
        Intent intent = new Intent().setClassName(this, DOCUMENT_ACTIVITY);
        intent.putExtra("is_click_inside_drawer", isClickInsideDrawer);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** The identity check (documents); isFromRegister tells it it follows a sign-up. */
    public void goToAuthenticationActivity(boolean isFromRegister) {
        Intent intent = new Intent().setClassName(this, AUTHENTICATION_ACTIVITY);
        intent.putExtra("is_from_register", isFromRegister);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** Back to the payments screen after a wallet recharge by mobile payment or Zelle. */
    public void goToAddPaymentActivity(boolean isPago, boolean isZelle) {
        Intent intent = new Intent().setClassName(this, PAYMENT_ACTIVITY);
        intent.putExtra("is_from_add_wallet_pago", isPago);
        intent.putExtra("is_from_add_wallet_zelle", isZelle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
