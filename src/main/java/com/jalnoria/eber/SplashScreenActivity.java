/*
 * Runs app startup. Once connectivity is confirmed it waits two seconds and fetches admin
 * settings. SettingsCallback and the two update handlers then choose between an in-app update, a
 * store-update dialog, a closing dialog or continuing. Continuing goes through verifyBaseUrl,
 * which health-checks the server-supplied API base and copies it and the socket URL into
 * ApiClient's static fields only if the check succeeds; proceedToNextScreen then picks the next
 * screen from the stored access token. Connectivity and GPS callbacks may call scheduleSplashDelay
 * repeatedly, and splashAttempts limits this to one settings request per activity instance.
 */
package com.jalnoria.eber;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AnalyticsFacade;
import app.util.LogUtil;
import util.NetworkMonitor;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.ridery.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends BaseActivity {
    /**
     * fetchSettings builds its client on this base rather than on ApiClient.baseUrl, which is only
     * set later from the returned settings.
     */
    public static String settingsUrl = "https://settings.example/";

    /**
     * SettingsCallback fills both fields from the settings response. verifyBaseUrl treats an empty
     * apiBaseUrl as no server-supplied base and skips the health check, and it copies socketUrl
     * into ApiClient only when that check passes.
     */
    String apiBaseUrl = "";
    String socketUrl = "";
    /**
     * It is created in onCreate before any settings request can be scheduled, because
     * SettingsCallback uses it to look up update info and showInAppUpdateDialog uses it to start
     * the update flow.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Both update dialogs share this field. Each one returns early while a dialog stored here is
     * still showing, so at most one update dialog is up at a time.
     */
    private Dialog updateDialog;
    /**
     * Counts settings requests scheduled; scheduleSplashDelay checks it so only the first connectivity
     * callback starts a fetch.
     */
    int splashAttempts;

    private LottieAnimationView animationView;
    private ImageView logoView;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Places is initialized only when a key is stored. The autocomplete session token is
        // created either way and kept on the CurrentTrip singleton.
        if (preferenceHelper.getPlacesApiKey() != null) {
            Places.initialize(SplashScreenActivity.this,
                    preferenceHelper.getPlacesApiKey());
        }
        CurrentTrip.getInstance().setAutocompleteSessionToken(
                AutocompleteSessionToken.newInstance());

        appUpdateManager = AppUpdateManagerFactory.create(SplashScreenActivity.this);

        // The layout must be set before findViewById, and both views must be found before
        // showLogoAnimation changes them.
        setContentView(R.layout.activity_splash_screen);

        animationView = findViewById(R.id.animationView);
        logoView = findViewById(R.id.ivLogo);

        showLogoAnimation();  // show the animated logo instead of the static one

        proceedIfConnected();

        // The flag is cleared before the event is logged, so the first-open event is sent only on
        // the first launch.
        if (preferenceHelper.isFirstOpen()) {
            preferenceHelper.setFirstOpen(false);
            mFirebaseAnalytics.logEvent("Android_first_open", new Bundle());
        }
        // Only an https link whose path has at least one segment counts as a deep link; for
        // example, a path of /abc/def yields abc. Only whether a link was found is stored, not the
        // segment itself.
        Intent intent = getIntent();
        String deeplinkId = "";
        if (intent != null && intent.getData() != null) {
            if (intent.getData().getScheme().equals("https")) {
                if (intent.getData().getPathSegments().size() > 0) {
                    deeplinkId = intent.getData().getPathSegments().get(0);
                }
            }
        }
        preferenceHelper.setDeepLinkFound(!deeplinkId.isEmpty());

    }

    /**
     * When offline, the internet dialog opens and the fetch waits for onNetworkConnectionChanged.
     * When online, any open GPS and internet dialogs close and the delayed fetch is scheduled.
     */
    private void proceedIfConnected() {
        if (!NetworkMonitor.getInstance().isConnected()) {
            openInternetDialog();
        } else {
            closedEnableDialogGps();
            closedEnableDialogInternet();
            scheduleSplashDelay();
        }
    }
    /**
     * Without an apiBaseUrl from settings, the ApiClient URLs are cleared at once. Otherwise a
     * health check runs against that base, and only a successful HTTP response makes apiBaseUrl
     * and socketUrl the ApiClient values. Every other outcome clears both URLs: an error response,
     * a network failure or an exception while building the client. Each path ends in
     * proceedToNextScreen.
     */
    final void verifyBaseUrl() {
        try {

            if (apiBaseUrl.isEmpty()) {
                ApiClient.baseUrl = "";
                ApiClient.socketUrl = "";
                proceedToNextScreen();
                return;
            }
            ApiService apiServiceBaseUrl = (new ApiClient().createRetrofitWithBaseUrl(apiBaseUrl)).create(ApiService.class);
            Call<IsSuccessResponse> call = apiServiceBaseUrl.healthCheck();
            // The check is asynchronous, so the URLs are set and the next screen opens from inside
            // these callbacks, not after enqueue returns.
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    if (response.isSuccessful()) {
                        ApiClient.baseUrl = apiBaseUrl;
                        ApiClient.socketUrl = socketUrl;
                    } else {
                        ApiClient.baseUrl = "";
                        ApiClient.socketUrl = "";
                    }
                    proceedToNextScreen();
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    LogUtil.logThrowable(BaseActivity.class.getSimpleName(), t);
                    ApiClient.baseUrl = "";
                    ApiClient.socketUrl = "";
                    proceedToNextScreen();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ApiClient.baseUrl = "";
            ApiClient.socketUrl = "";
            proceedToNextScreen();
        }
    }

    /**
     * Compares the server's dotted version with getAppVersion, part by part from the left. A
     * different number of parts counts as newer. The first larger part returns true, an equal part
     * moves on, and a smaller part returns false; if all parts are equal, the result is false. For
     * example, server 2.3.1 against app 2.2.9: 2 equals 2, then 3 > 2, so true. Server 2.1 against
     * app 2.2 returns false at the second part.
     */
    final boolean isNewerVersion(String newVersion) {
        String[] newVersionBits = newVersion.split("\\.");
        String[] currentVersionBits = getAppVersion().split("\\.");

        if (newVersionBits.length != currentVersionBits.length) {
            return true;
        }
        for (int i = 0; i < newVersionBits.length; i++) {
            if (Double.parseDouble(newVersionBits[i]) > Double.parseDouble(currentVersionBits[i])) {
                return true;
            } else if (Integer.valueOf(newVersionBits[i]).equals(Integer.valueOf(currentVersionBits[i]))) {
                continue;
            }
            return false;
        }
        return false;
    }

    /**
     * The method is synchronized because onCreate and both connectivity callbacks call it, so the
     * check and increment of splashAttempts happen together.
     */
    private synchronized void scheduleSplashDelay() {
        // splashAttempts is incremented when the request is scheduled, so reconnect callbacks that
        // arrive after that do not schedule another one.
        if (splashAttempts == 0) { // only before the first settings request
            splashAttempts++;
            // The TimerTask runs on the Timer's own thread after 2000 ms, so fetchSettings starts
            // off the UI thread, and SettingsCallback switches back with runOnUiThread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    fetchSettings();
                }
            }, 2000L);
        }
    }

    /**
     * Posts the user id, token, app version and device type as JSON. With no access token, user_id
     * is put as null, which org.json treats as removing the key, so the body carries no user_id. A
     * JSONException is only printed, and in that case no request is sent.
     */
    private void fetchSettings() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", TextUtils.isEmpty(preferenceHelper.getAccessToken()) ? null : preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getAccessToken());
            jsonObject.put("app_version", getAppVersion());
            jsonObject.put("device_type", "android");

            ApiService apiServiceBaseUrl = (new ApiClient().createRetrofitWithBaseUrl(settingsUrl)).create(ApiService.class);
            Call<SettingsDetailsResponse> call = apiServiceBaseUrl.getActualSettingDetail(ApiClient.toJsonRequestBody(jsonObject));
            call.enqueue(new SettingsCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The animation view replaces the static logo, which is hidden rather than left visible
     * beneath it.
     */
    private void showLogoAnimation() {
        animationView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
        animationView.setAnimation(R.raw.splash_logo);
    }


    @Override
    protected boolean isValidate() {
        return false;
    }


    /**
     * @param isForceUpdate    true if declining the update closes the app
     * @param appUpdateInfo    update info used to start the in-app update flow
     */
    public void showInAppUpdateDialog(final boolean isForceUpdate, AppUpdateInfo appUpdateInfo) {
        // The decline button reads exit when the update is forced and not-now otherwise. Its click
        // either finishes the task or continues startup through verifyBaseUrl.
        String title = getResources().getString(
                isForceUpdate ? R.string.text_exit_caps : R.string.text_not_now);

        // Returns early while an update dialog is showing, so repeated handler callbacks cannot
        // stack dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_app_update);
        final MyFontButton btnNoThanks = updateDialog
                .findViewById(R.id.btnNotNow);
        final TextView tvMessage = updateDialog
                .findViewById(R.id.tvMessage);
        final MyFontButton btnUpdate = updateDialog
                .findViewById(R.id.btnUpdate);

        tvMessage.setText(Html.fromHtml(getResources().getString(R.string.text_body_app_update)));
        btnNoThanks.setText(title);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Request code 9 links this flow to onActivityResult, which closes the app on
                    // any result other than RESULT_OK, even when the update was not forced. If the
                    // flow cannot be started, the forced case exits and the optional case
                    // continues startup.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                            SplashScreenActivity.this, 9);
                } catch (IntentSender.SendIntentException e) {
                    LogUtil.logException(SplashScreenActivity.class.getSimpleName(), e);
                    if (isForceUpdate) {
                        finishAffinity();
                    } else {
                        verifyBaseUrl();
                    }
                }
                updateDialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                if (isForceUpdate) {
                    finishAffinity();
                } else {
                    verifyBaseUrl();
                }
            }
        });
        // A back press or an outside tap cannot dismiss the dialog, so startup only moves on
        // through one of its buttons.
        updateDialog.setCancelable(false);

        // The dialog is stretched to full width and its window background is made transparent.
        Window window = updateDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = updateDialog.getWindow().getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        updateDialog.show();
    }

    /**
     * @param isForceUpdate true if declining the update closes the app
     */
    public void showAppUpdateDialog(final boolean isForceUpdate) {
        // In this store-update variant, the update button sends the user to the store listing
        // instead of starting an in-app flow.
        String title = getResources().getString(
                isForceUpdate ? R.string.text_exit_caps : R.string.text_not_now);

        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_app_update);
        final MyFontButton btnNoThanks = updateDialog
                .findViewById(R.id.btnNotNow);
        final TextView tvMessage = updateDialog
                .findViewById(R.id.tvMessage);
        final MyFontButton btnUpdate = updateDialog
                .findViewById(R.id.btnUpdate);
        final ImageView imageView = updateDialog.findViewById(R.id.ivImg);
        // English gets its own illustration, and any other language setting gets the default one.
        if (preferenceHelper.getLanguage().equals("en")) {
            imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_app_update_eng, null));
        } else {
            imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_app_update, null));
        }
        tvMessage.setText(Html.fromHtml(getResources().getString(R.string.text_body_app_update)));
        btnNoThanks.setText(title);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName();
                try {
                    // The market URI needs a store app; if no activity handles it, the web listing
                    // opens instead. Either way the task is then finished, whether or not the
                    // update was forced.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                finishAffinity();
                updateDialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                if (isForceUpdate) {
                    finishAffinity();
                } else {
                    verifyBaseUrl();
                }
            }
        });
        updateDialog.setCancelable(false);

        Window window = updateDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = updateDialog.getWindow().getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog is not shown while the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!isFinishing()) {
            updateDialog.show();
        }
    }

    public void proceedToNextScreen() {
        // An empty stored access token goes to goToMainActivity, and any other token goes to
        // moveWithUserSpecificPreference.
        if (TextUtils.isEmpty(preferenceHelper.getAccessToken())) {
            goToMainActivity();
        } else {
            moveWithUserSpecificPreference();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one passed in showInAppUpdateDialog. A cancelled or failed
        // immediate update closes the task.
        if (requestCode == 9 && resultCode != RESULT_OK) {
            this.finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are registered on every resume, so connectivity changes reach
        // onNetworkConnectionChanged and onGpsConnectionChanged below.
        setAdminApprovedListener(this);
        setConnectivityListener(this);
        AnalyticsFacade.trackScreen("splash_screen",
                TAG, mFirebaseAnalytics);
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
    public void goWithBackArrow() {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Regaining the connection can call scheduleSplashDelay many times, but splashAttempts
        // lets only the first call schedule a fetch.
        if (isConnected) {
            closedEnableDialogInternet();
            scheduleSplashDelay();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        // GPS coming on can also start the first settings fetch if none has been scheduled yet;
        // splashAttempts guards it the same way as the network case.
        if (isConnected) {
            closedEnableDialogGps();
            scheduleSplashDelay();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
