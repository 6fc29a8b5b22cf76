/*
 * Collects an optional referral code after sign-up and sends it to the server, either as the typed
 * code or as a skip. On a fresh start the session token is moved out of preferences into a field
 * and carried across recreation through the saved state. It is written back only when the server
 * accepts the request, and the user is then routed to authentication or the main screen. A
 * rejection shows a localized error in an inline panel instead.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralEnterActivity extends ReferralEnterBaseActivity {
    private LinearLayout invalidReferralLayout;
    private MyFontEdittextView referralCodeInput;
    private MyFontButton skipButton, submitButton;
    private MyFontTextView errorText;
    /**
     * Holds the session token while the preference slot is cleared; kept across recreation by
     * onSaveInstanceState.
     */
    private String token;
    AmplitudeHelper amplitudeHelper;
    private Ridery ridery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_enter);
        invalidReferralLayout = findViewById(R.id.llInvalidReferral);
        referralCodeInput = findViewById(R.id.etReferralCode);
        skipButton = findViewById(R.id.btnReferralSkip);
        submitButton = findViewById(R.id.btnReferralSubmit);
        skipButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        errorText = findViewById(R.id.tvError);
        setInvalidReferralVisible(false);
        // After recreation the token comes from the saved bundle, because the preference was
        // already cleared on the first creation.
        if (savedInstanceState != null) {
            token = savedInstanceState.getString("session_token");
        } else {
            token = preferenceHelper.getSessionToken();
            // Clears the stored session so it is only present again after the referral step
            // succeeds.
            preferenceHelper.putSessionToken(null);
        }
        ridery = new Ridery();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("session_token", token);
    }

    @Override
    protected boolean isValidate() {
        // Only emptiness is checked, with no trimming; for example, "  " passes and is sent as is.
        if (!TextUtils.isEmpty(referralCodeInput.getText().toString())) {
            return true;
        }
        referralCodeInput.requestFocus();
        referralCodeInput.setError(getString(R.string.error_referral));
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of leaving this screen.
        openExitDialog(this);
    }


    /**
     * isSkip is 1 for skip and 0 for submit, and is sent as is_skip.
     */
    private void submitReferral(int isSkip) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_apply_referral), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", token);
            // When skipping, the user's own referral code is sent instead of the entered one
            jsonObject.put("referral_code", (isSkip == 1) ? preferenceHelper.getReferralCode() : referralCodeInput.getText().toString());
            jsonObject.put("is_skip", isSkip);
            ApiClient.getRetrofit().create(ApiService.class).applyReferralCode(ApiClient.toJsonRequestBody(jsonObject)).enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    if (parseContent.isResponseValid(response)) {
                        if (response.body().isSuccess()) {
                            // This is the only place the token is put back into preferences, and
                            // it happens only on success.
                            preferenceHelper.putSessionToken(token);
                            preferenceHelper.putIsReferral(response.body().getIsReferral());

                            AppUtils.hideProgressDialog();
                            AppUtils.showMessageToast(response.body().getMessage(), ReferralEnterActivity.this);
                            // Routing starts before the analytics calls below, which still run in
                            // this callback.
                            routeAfterReferral();
                            final Bundle bundle = new Bundle();
                            bundle.putString("unique_id", preferenceHelper.getUniqueId());
                            // Records the field's current text even on skip, when it may be empty.
                            bundle.putString("ReferralCode", referralCodeInput.getText().toString());
                            bundle.putString("City", preferenceHelper.getCity());
                            mFirebaseAnalytics.logEvent("Android_referral_sign_up", bundle);
                            // The sign-up method is "manual" when the server's social unique id is
                            // empty, otherwise "google/fb".
                            amplitudeHelper.signUpCompleted(getResources().getString(R.string.event_property_value_referrals_enter_activity), response.body().getSocialUniqueId().equals("") ? "manual" : "google/fb", response.body().getIsReferral(), preferenceHelper.getCity(), preferenceHelper.getUserId());
                        } else {
                            AppUtils.hideProgressDialog();
                            // Uses the server's English or Spanish error text when it is
                            // non-empty, otherwise the local invalid-referral string; other
                            // languages always get the local string.
                            if(preferenceHelper.getLanguageCode().equals("en")){
                                if (!TextUtils.isEmpty(response.body().getErrorTextEn())) {
                                    errorText.setText(response.body().getErrorTextEn());
                                } else {
                                    errorText.setText(getResources().getString(R.string.error_referral_invalid));
                                }
                            } else if (preferenceHelper.getLanguageCode().equals("es")){
                                if(!TextUtils.isEmpty(response.body().getErrorTextEs())){
                                    errorText.setText(response.body().getErrorTextEs());
                                }else{
                                    errorText.setText(getResources().getString(R.string.error_referral_invalid));
                                }
                            }else{
                                errorText.setText(getResources().getString(R.string.error_referral_invalid));
                            }

                            // Once shown, the panel stays visible on later attempts, since it is
                            // hidden only in onCreate.
                            setInvalidReferralVisible(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    // On failure the dialog closes and the token stays out of preferences.
                    LogUtil.logThrowable(ReferralEnterActivity.class.getSimpleName(), t);
                    AppUtils.hideProgressDialog();
                }
            });
        } catch (JSONException e) {
            LogUtil.logException("ReferralEnterActivity", e);
        }
    }

    @Override
    public void onClick(View view) {
        // Starts at 0 (submit); unknown view ids return without sending anything.
        int isSkip = 0;
        switch (view.getId()) {
            case R.id.btnReferralSkip:
                isSkip = 1;
                break;
            case R.id.btnReferralSubmit:
                // Only submit is validated; skip goes straight to the request.
                if (!isValidate()) {
                    return;
                }
                break;
            default:
                return;
        }
        submitReferral(isSkip);
    }

    /**
     * Intentionally does nothing, so the toolbar back arrow has no action here.
     */
    @Override
    public void goWithBackArrow() {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected)
            closedEnableDialogInternet();
        else
            openInternetDialog();
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        if (isConnected)
            closedEnableDialogGps();
        else
            openGpsDialog();
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdminApprovedListener(this);
        setConnectivityListener(this);
        AnalyticsFacade.trackScreen("add_referralCode_screen", TAG, mFirebaseAnalytics);
    }

    private void setInvalidReferralVisible(boolean visibility) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        invalidReferralLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void routeAfterReferral() {
        // When authentication is required, the authentication screen is opened with true;
        // otherwise the main drawer screen.
        if(preferenceHelper.isAuthenticationRequired()) {
            goToAuthenticationActivity(true);
        } else {
            goToMainDrawerActivity();
        }
    }
}
