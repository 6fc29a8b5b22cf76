/*
 * Shows the signed-in user's referral code, earned referral credit and referral texts, and lets
 * them share a referral message through the system share sheet. onCreate binds the views and
 * starts one asynchronous request. Its callback fills the views and stores the one-trip flag, trip
 * counts and share text in fields. The share click handler later reads those fields to decide
 * between a toast and the share chooser, so sharing depends on that response having arrived.
 */
package com.jalnoria.eber;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.responsemodels.ReferralCreditResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralDisplayActivtiy extends BaseActivity {
    private MyFontTextView referralCodeView, referralMsgView,bottomReferralText;
    private MyAppTitleFontTextView topReferralText;
    private MyFontButton shareButton;
    /**
     * Null until a successful response sets it in the callback; onClick passes whatever is here to
     * the share intent.
     */
    private String shareText;
    /**
     * Boxed Boolean so onClick can tell "no response yet" (null) apart from false; it stays null
     * until a successful response is parsed.
     */
    private Boolean isReferralWithOneTrip;
    /**
     * Both stay 0 until the response is parsed, so the comparison in onClick is false before then.
     */
    private int userCompletedTrip, noOfTripForReferral;

    /**
     * Posts the session token and user id as a JSON body and handles the reply asynchronously;
     * Retrofit on Android delivers these callbacks on the main thread, which is why the views are
     * touched directly.
     */
    private void loadReferralCredit() {
        AppUtils.showProgressDialog(this, "", false, null);
        final JSONObject object = new JSONObject();
        try {
            object.put("token", preferenceHelper.getSessionToken());
            object.put("user_id", preferenceHelper.getUserId());
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getUserReferralCredit(ApiClient.toJsonRequestBody(object))
                    .enqueue(new Callback<ReferralCreditResponse>() {
                        @Override
                        public void onResponse(
                                Call<ReferralCreditResponse> call,
                                Response<ReferralCreditResponse> response) {
                            if (parseContent.isResponseValid(response)) {
                                if (response.body().isSuccess()) {
                                    // The server's referral flag enables the share button, or dims
                                    // it to half opacity and makes it unclickable.
                                    if(response.body().getReferral()){
                                        shareButton.setAlpha((float)1);
                                        shareButton.setClickable(true);
                                    }else{
                                        shareButton.setAlpha((float)0.5);
                                        shareButton.setClickable(false);
                                    }
                                    // Kept in fields so onClick can apply the same trip
                                    // requirement when share is tapped.
                                    isReferralWithOneTrip=response.body().getIsReferralWithOneTrip();
                                    userCompletedTrip=response.body().getUserCompletedTrip();
                                    noOfTripForReferral=response.body().getNoOfTripForReferral();


                                    // The code is hidden behind "-" while the one-trip rule is on
                                    // and not enough trips are done. For example, 0 completed of 1
                                    // required shows "-", while 1 of 1 shows the stored referral
                                    // code.
                                    if(response.body().getIsReferralWithOneTrip() && userCompletedTrip<noOfTripForReferral){
                                        referralCodeView.setText("-");
                                    }else{
                                        referralCodeView.setText(preferenceHelper.getReferralCode());
                                    }
                                    TextView tvUserReferralCredit = findViewById(R.id.tvUserReferralCradit);
                                    // Credit and currency code are joined by a space; for example,
                                    // a total of 25 and a code of "USD" display "25 USD".
                                    tvUserReferralCredit.setText(String.format("%s %s", response.body().getTotalReferralCredit(), CurrentTrip.getInstance().getCurrencyCode()));
                                    // The top and bottom texts are made visible only when the
                                    // server sends non-empty text; otherwise they keep their
                                    // layout visibility.
                                    if (!TextUtils.isEmpty(response.body().getTopReferralText())) {
                                        topReferralText.setVisibility(View.VISIBLE);
                                        topReferralText.setText(response.body().getTopReferralText());
                                    }
                                    if (!TextUtils.isEmpty(response.body().getLowerReferralText())) {
                                        bottomReferralText.setVisibility(View.VISIBLE);
                                        bottomReferralText.setText(response.body().getLowerReferralText());
                                    }
                                    // The server message is used for "en" and "es"; any other
                                    // language code falls back to the local share-referral string.
                                    if (preferenceHelper.getLanguageCode().equals("en")){
                                        referralMsgView.setText(response.body().getReferralTextEn());
                                    } else if(preferenceHelper.getLanguageCode().equals("es")){
                                        referralMsgView.setText(response.body().getReferralTextEs());
                                    }else{
                                        referralMsgView.setText(getResources().getString(R.string.text_share_referral));
                                    }



                                    // The same three-way choice, arranged differently: "en" takes
                                    // the server English text, any code other than "es" builds the
                                    // text from local strings, and "es" takes the server Spanish
                                    // text. Each form ends with a space and the stored referral
                                    // code.
                                    if (preferenceHelper.getLanguageCode().equals("en")){
                                        shareText = response.body().getReferralShareTextEn() + " " + preferenceHelper.getReferralCode();
                                    } else if(!preferenceHelper.getLanguageCode().equals("es")){
                                        shareText = getResources().getString(R.string.app_name)  + " " + getResources().getString(R.string.msg_my_referral_code_is) + " " + preferenceHelper.getReferralCode();
                                    }else{
                                        shareText = response.body().getReferralShareTextEs() + " " + preferenceHelper.getReferralCode();
                                    }
                                } else {
                                    // When the server reports failure, an error toast is built
                                    // from its error code and the views keep their layout
                                    // defaults.
                                    AppUtils.showErrorToast(response.body().getErrorCode(),ReferralDisplayActivtiy.this);
                                }
                                AppUtils.hideProgressDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<ReferralCreditResponse> call, Throwable t) {
                            // On a transport failure the error is only logged and the dialog
                            // closed; the fields keep their defaults, so onClick shares null text.
                            LogUtil.logThrowable(ReferralDisplayActivtiy.class.getSimpleName(), t);
                            AppUtils.hideProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            // A JSONException here comes from building the body, so no request is sent.
            LogUtil.logException(ReferralDisplayActivtiy.class.getSimpleName(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_display);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_referral));
        referralCodeView = findViewById(R.id.tvUserReferralCode);
        shareButton = findViewById(R.id.btnShareReferralCode);
        topReferralText = findViewById(R.id.tvTopReferralText);
        bottomReferralText = findViewById(R.id.tvBottomReferralText);
        referralMsgView = findViewById(R.id.tvReferralMsg);
        // The activity itself handles the click, in onClick below.
        shareButton.setOnClickListener(this);
        // Runs on every creation, including recreation, so the data is fetched again each time.
        loadReferralCredit();

    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out transition after the default back handling.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShareReferralCode:
                // The same gate as in the response handler, with a null check. For example, with
                // the flag true, 0 trips done and 1 required, the toast shows 1 in its format
                // string; otherwise the share chooser opens.
                if(this.isReferralWithOneTrip != null && this.isReferralWithOneTrip == true && this.userCompletedTrip < this.noOfTripForReferral) {
                    AppUtils.showToast(getResources().getString(R.string.msg_at_least_one_trip_completed, noOfTripForReferral), this);
                }else{
                    shareReferralText(shareText);
                }
                break;
        }
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows or closes the internet dialog from the base class as connectivity changes.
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

    /**
     * Logs an analytics event carrying the device's unique id before opening the chooser.
     */
    private void shareReferralText(String text) {
        final Bundle bundle = new Bundle();
        bundle.putString("unique_id", preferenceHelper.getUniqueId());
        mFirebaseAnalytics.logEvent("Android_share_referral_code", bundle);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks the user to pick the target app each time instead of using a default.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.text_referral_share_with_)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.trackScreen("referral_screen", TAG, mFirebaseAnalytics);
        // Listeners are registered again on every resume, so changes are reported while this
        // screen is in front.
        setAdminApprovedListener(this);
        setConnectivityListener(this);
    }
}
