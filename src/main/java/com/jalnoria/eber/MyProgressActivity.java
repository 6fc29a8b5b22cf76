/*
 * Shows how far the user is toward a referral goal, as completed trips against required trips plus
 * the referral credit earned. onCreate binds the views and starts one request with the session
 * token and user id. A valid, successful answer goes to showProgress, which fills the bar and the
 * two texts. A failed answer shows its error code, and a failed call is only logged. Network and
 * GPS changes open or close the shared warning dialogs.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.models.responsemodels.ReferralCreditResponse;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's giveaway progress: completed trips against the trips the referral programme asks for,
 * and the referral credit earned so far (from get_user_referral_credit).
 */
public class MyProgressActivity extends BaseActivity {

    private TextView tripsText;
    private TextView creditText;
    private ProgressBar tripsProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_progress);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_view_my_progress));
        tripsText = findViewById(R.id.tvProgressTrips);
        creditText = findViewById(R.id.tvProgressCredit);
        tripsProgress = findViewById(R.id.pbTrips);
        // The request runs on every creation, so a recreated screen asks the backend again.
        loadProgress();
    }

    private void loadProgress() {
        // The dialog is not cancelable and blocks the screen until one of the callbacks hides it.
        AppUtils.showProgressDialog(this, "", false, null);
        JSONObject object = new JSONObject();
        try {
            object.put("token", preferenceHelper.getSessionToken());
            object.put("user_id", preferenceHelper.getUserId());
            ApiClient.getRetrofit().create(ApiService.class)
                    .getUserReferralCredit(ApiClient.toJsonRequestBody(object))
                    .enqueue(new Callback<ReferralCreditResponse>() {
                        @Override
                        public void onResponse(Call<ReferralCreditResponse> call, Response<ReferralCreditResponse> response) {
                            AppUtils.hideProgressDialog();
                            // An invalid response leaves the texts and bar as the layout set them.
                            if (parseContent.isResponseValid(response)) {
                                if (response.body().isSuccess()) {
                                    showProgress(response.body());
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), MyProgressActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ReferralCreditResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            LogUtil.logThrowable(MyProgressActivity.class.getSimpleName(), t);
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException(MyProgressActivity.class.getSimpleName(), e);
        }
    }

    private void showProgress(ReferralCreditResponse body) {
        // A missing count is treated as zero, so showProgress never unboxes a null Integer.
        int completed = body.getUserCompletedTrip() == null ? 0 : body.getUserCompletedTrip();
        int required = body.getNoOfTripForReferral() == null ? 0 : body.getNoOfTripForReferral();
        // The bar is full once the completed trips reach the requirement (or none are required).
        tripsProgress.setMax(Math.max(required, 1));
        // With required 0 the max is 1 and the progress 1, so the bar is full. With required 5 and
        // completed 7 the progress is capped at 5, a full bar, while the text still shows 7 and 5.
        tripsProgress.setProgress(required == 0 ? 1 : Math.min(completed, required));
        tripsText.setText(getString(R.string.text_progress_trips, completed, required));
        String currency = body.getCurrency() == null ? "" : body.getCurrency();
        // The trim removes the trailing space left when there is no currency, so a credit of 12.5
        // with a null currency shows "12.5".
        creditText.setText(String.format("%s %s", body.getTotalReferralCredit(), currency).trim());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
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
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsConnected) {
        if (isGpsConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
