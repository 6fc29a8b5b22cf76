/*
 * Shows the password step of sign-in for a phone number and country handed over by the previous
 * screen, and sends the login request. onCreate reads the extras and wires both buttons to
 * onClick. A non-empty password starts signIn, which builds a JSON body with the phone number,
 * password, device token, app version, country code and Wi-Fi IP, then posts it asynchronously
 * through Retrofit. An accepted response is applied to the stored user data, logged to analytics,
 * and followed by the user-specific next screen. The forgot-password link forwards the same phone
 * and country extras.
 */
package com.jalnoria.eber;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.models.datamodels.Country;
import com.jalnoria.eber.models.responsemodels.UserDataResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPasswordActivity extends BaseActivity {
    private MyFontEdittextView passwordField;
    private String phoneNumber;
    private Country country;

    private void openForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("country", country);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Without extras both fields stay null, yet signIn calls country.getCountryPhoneCode(), so the
     * caller must pass "country" for a login to work.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            country = getIntent().getExtras().getParcelable("country");
            phoneNumber = getIntent().getExtras().getString("phone");
        }
    }

    /**
     * The progress dialog shown here is hidden in the failure callback and in both branches after
     * a valid response. loginBy is stored as "login_by"; this screen only passes "manual".
     */
    private void signIn(String loginBy) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_sing_in), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone number is sent under the "email" key.
            jsonObject.put("email", phoneNumber);
            jsonObject.put("password", Objects.requireNonNull(passwordField.getText()).toString());
            jsonObject.put("device_type", "android");
            jsonObject.put("device_token", preferenceHelper.getDeviceToken());
            jsonObject.put("login_by", loginBy);
            jsonObject.put("country_phone_code", country.getCountryPhoneCode());
            jsonObject.put("app_version", getAppVersion());
            jsonObject.put("country_phone_code", country.getCountryPhoneCode());
            WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            String ipAddress = Formatter.formatIpAddress(ip);
            jsonObject.put("ip", ipAddress);
            Call<UserDataResponse> userResponseCall = ApiClient.getRetrofit()
                    .create(ApiService.class).loginUser(ApiClient.toJsonRequestBody(jsonObject));
            userResponseCall.enqueue(new Callback<UserDataResponse>() {
                @Override
                public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                    // The next screen opens only when parseContent accepts the response and
                    // applyUserData returns true.
                    if (parseContent.isResponseValid(response)) {
                        if (parseContent.applyUserData(response.body(), true, true)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("unique_id", String.valueOf(response.body().getUserData().getUniqueId()));
                            bundle.putString("email", response.body().getUserData().getEmail());
                            bundle.putString("city", response.body().getUserData().getCity());
                            mFirebaseAnalytics.logEvent("Android_login", bundle);
                            // The shared trip singleton is reset before moving on, so the next
                            // screen starts without earlier trip state.
                            CurrentTrip.getInstance().clear();
                            AppUtils.hideProgressDialog();
                            moveWithUserSpecificPreference();
                        } else {
                            AppUtils.hideProgressDialog();
                            LogUtil.logInfo("RegisterActivity", "LogIn Failed");
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserDataResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    LogUtil.logThrowable(EnterPasswordActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            // JSON errors are only logged, and no request is enqueued.
            LogUtil.logException("SignInActivity", e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        // initToolBar has to run before toolbar is used in the next lines.
        initToolBar();
        toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null));
        toolbar.setElevation(0);
        setTitleOnToolbar("");
        // Tints the back arrow black so it shows on the white toolbar.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.color_black), PorterDuff.Mode.SRC_ATOP);
        readIntentExtras();
        // Both views call this activity's onClick.
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.tvForgotPassword).setOnClickListener(this);
        passwordField = findViewById(R.id.etPassword);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // The check trims, so a password of only spaces, such as "   ", shows the error.
                // signIn still sends the untrimmed text.
                if (TextUtils.isEmpty(passwordField.getText().toString().trim())) {
                    passwordField.setError(getString(R.string.msg_enter_password));
                    passwordField.requestFocus();
                } else {
                    signIn("manual");
                }
                break;
            case R.id.tvForgotPassword:
                openForgotPassword();
                break;
        }
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    /**
     * Admin approval events are ignored on this screen.
     */
    @Override
    public void onAdminApproved() {

    }

    @Override
    public void onAdminDeclined() {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows or closes the no-internet dialog to match connectivity.
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void goWithBackArrow() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        hideKeyBord();
        onBackPressed();
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsConnected) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered on every resume, so callbacks resume whenever the screen comes
        // back to the foreground.
        setAdminApprovedListener(this);
        setConnectivityListener(this);

    }
}
