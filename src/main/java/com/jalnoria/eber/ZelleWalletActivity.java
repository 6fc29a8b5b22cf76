/*
 * Screen where the user reports a wallet reload by entering a payment reference and an amount,
 * which are checked locally and then sent to the server. onClick validates both fields and, when
 * they pass, showConfirmDialog opens a non-cancelable bottom sheet with a loading animation before
 * submitPayment posts the data through Retrofit. The response callbacks then rewrite that sheet's
 * views: a success state that moves on after five seconds, or a rejection state with a contact
 * button and an accept button that closes the sheet. Network and GPS changes from the base class
 * toggle the matching dialogs.
 */
package com.jalnoria.eber;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;
import app.util.WhatsAppLauncherKt;

public class ZelleWalletActivity extends BaseActivity {

    /**
     * Read on every OK press; their trimmed contents become the request's reference and amount.
     */
    private MyFontEdittextView referenceNumberInput;
    private MyFontEdittextView referenceAmountInput;

    /**
     * Show the per-field error messages; a field's error is cleared by setting it to null once
     * that field passes.
     */
    private TextInputLayout referenceAmountLayout;
    private TextInputLayout referenceNumberLayout;
    /**
     * Recreated on each valid submit and null before the first, which is why back handling and the
     * error paths check it first.
     */
    private BottomSheetDialog confirmDialog;
    private ImageView backImage;
    /**
     * statusImage, loadingImage, acceptButton, whatsappButton, subTitleView and titleView are
     * bound only in showConfirmDialog, so they stay null until then and are rebound to each new
     * sheet.
     */
    private ImageView statusImage;
    private ImageView loadingImage;
    private MyFontButton okButton;
    private MyFontButton acceptButton;
    private MyFontButton whatsappButton;
    private MyFontTextView subTitleView;
    private MyAppTitleFontTextView titleView;
    private MyAppTitleFontTextView reloadEmailTitle;

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_zelle_wallet);
        reloadEmailTitle = findViewById(R.id.tvReloadEmail);
        // Fills the header from a string resource, with the stored reload email as its format
        // argument.
        reloadEmailTitle.setText(getResources().getString(R.string.text_reload_to, preferenceHelper.getReloadEmail()));

        referenceNumberInput = findViewById(R.id.etReferenceNumber);
        referenceAmountInput = findViewById(R.id.etReferenceAmount);
        okButton = findViewById(R.id.btnOk);
        // The activity itself handles clicks on OK and back, dispatched by view id in onClick.
        okButton.setOnClickListener(this);
        backImage = findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);
        referenceAmountLayout = findViewById(R.id.tilReferenceAmount);
        referenceNumberLayout = findViewById(R.id.tilReferenceNumber);

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a showing confirm sheet is dismissed; otherwise the
        // slide-in-left, slide-out-right transition is applied.
        super.onBackPressed();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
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
        // Losing internet opens the base class's internet dialog; reconnecting closes it.
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void goWithBackArrow() {
        // Routes the arrow to the same back handling as the system back button.
        onBackPressed();
    }

    @Override
    public void onGpsConnectionChanged(boolean isEnableGps) {
        // Same pattern for GPS: disabled opens the GPS dialog, enabled closes it.
        if (isEnableGps) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // Validation runs in a fixed order and stops at the first failing rule: both fields empty,
        // reference empty, amount empty, reference shorter than five trimmed characters, amount
        // equal to zero. Only when every rule passes is the sheet shown and the request sent.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnOk:
                // Both fields empty: both get the empty-field error, and no field takes focus.
                if (TextUtils.isEmpty(referenceNumberInput.getText().toString()) && TextUtils.isEmpty(referenceAmountInput.getText().toString())) {
                    referenceNumberInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ridery_red)));
                    referenceNumberLayout.setError(getResources().getString(R.string.text_field_empty_msg));

                    referenceAmountInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ridery_red)));
                    referenceAmountLayout.setError(getResources().getString(R.string.text_field_empty_msg));
                } else if (TextUtils.isEmpty(referenceNumberInput.getText().toString())) {
                    // Only the reference is empty. These emptiness checks use untrimmed text, so a
                    // reference of only spaces passes here and is caught by the length rule
                    // instead.
                    referenceNumberInput.requestFocus();
                    referenceNumberInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ridery_red)));
                    referenceNumberLayout.setError(getResources().getString(R.string.text_field_empty_msg));
                } else {
                    // The reference is non-empty from here; the amount must also be non-empty
                    // before the length and zero checks run.
                    if (!TextUtils.isEmpty(referenceAmountInput.getText().toString())) {

                        // The reference must have at least 5 characters, counted on the trimmed
                        // text.
                        if (!(referenceNumberInput.getText().toString().trim().length() < 5)) {
                            // Any text that parses to a zero number counts as zero.
                            if (isZeroAmount(referenceAmountInput.getText().toString())) {
                                // Amount parses to zero, e.g. "0" or "0.00" giving 0.0: the
                                // reference has passed, so its error is cleared and the amount
                                // gets the valid-value error.
                                referenceNumberLayout.setError(null);
                                referenceAmountInput.requestFocus();
                                referenceAmountInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ridery_red)));
                                referenceAmountLayout.setError(getResources().getString(R.string.msg_plz_enter_valid));
                            } else {
                                // All rules pass. The sheet is built before the request so the
                                // views the response callbacks update are already bound.
                                referenceNumberLayout.setError(null);
                                referenceAmountLayout.setError(null);
                                showConfirmDialog();
                                // Always sent with true, which becomes the is_reload flag in the
                                // request body.
                                submitPayment(true);
                            }
                        } else {
                            // Reference too short, e.g. " 1234 " trims to 4 characters and lands
                            // here whatever the amount holds.
                            referenceAmountLayout.setError(null);
                            referenceNumberInput.requestFocus();
                            referenceNumberInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ridery_red)));
                            referenceNumberLayout.setError(getResources().getString(R.string.enter_valid_reference_code));
                        }

                    } else {
                        // Amount empty while the reference is present.
                        referenceNumberLayout.setError(null);
                        referenceAmountInput.requestFocus();
                        referenceAmountInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ridery_red)));
                        referenceAmountLayout.setError(getResources().getString(R.string.text_field_empty_msg));
                    }

                }


                break;
        }
    }


    /**
     * Builds a JSON body from the stored user id and token plus the trimmed inputs, posts it with
     * payZelle and updates the confirm sheet from the asynchronous callback. The amount is sent as
     * trimmed text, not as a number.
     */
    private void submitPayment(boolean isReload) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("user_token", preferenceHelper.getUserToken());
            jsonObject.put("amount", referenceAmountInput.getText().toString().trim());
            jsonObject.put("reference", referenceNumberInput.getText().toString().trim());
            jsonObject.put("is_reload", isReload);
            // enqueue returns at once; the result arrives later in onResponse or onFailure.
            Call<IsSuccessResponse> responseCall = ApiClient.getRetrofit().create(ApiService.class).payZelle(ApiClient.toJsonRequestBody(jsonObject));
            responseCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // A response that ResponseHandler accepts is split on the body's success flag
                    // into the sheet's success and rejection states.
                    if (ResponseHandler.getInstance().isResponseValid(response)) {

                        // Success: only the check icon and title stay visible, with no buttons,
                        // and the sheet remains open until the timer fires.
                        if (response.body().isSuccess()) {
                            titleView.setText(getResources().getText(R.string.text_success_payment));

                            loadingImage.setVisibility(View.GONE);
                            statusImage.setVisibility(View.VISIBLE);
                            whatsappButton.setVisibility(View.GONE);
                            acceptButton.setVisibility(View.GONE);
                            // After 5000 ms the task calls goToAddPaymentActivity(false, true); a
                            // new Timer is created for each successful response.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    goToAddPaymentActivity(false,true);
                                }
                            }, 5000);
                            // The check icon loads into statusImage, with default_profile shown if
                            // loading fails.
                            GlideUtil.with(getApplicationContext())
                                    .load(R.drawable.ic_check).error(R.drawable.default_profile).into(statusImage);
                        } else {
                            // Rejection: title and subtitle show the reject texts and both buttons
                            // appear; since the sheet is not cancelable, the accept button is how
                            // the user closes it.
                            titleView.setText(getResources().getString(R.string.text_payment_reject_2003_1));
                            subTitleView.setVisibility(View.VISIBLE);
                            subTitleView.setText(getResources().getString(R.string.text_payment_reject_2003_2));
                            whatsappButton.setVisibility(View.VISIBLE);
                            statusImage.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.GONE);
                            acceptButton.setVisibility(View.VISIBLE);
                            acceptButton.setText(getResources().getString(R.string.text_accept));
                            GlideUtil.with(ZelleWalletActivity.this)
                                    .load(R.drawable.ic_cancel).error(R.drawable.default_profile).into(statusImage);

                            whatsappButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // openWhatsApp is called with this activity as its context.
                                    WhatsAppLauncherKt.openWhatsApp(ZelleWalletActivity.this);
                                }
                            });
                            acceptButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // For an invalid response, the error code is read from the response body,
                        // when present, before the progress indicator and dialog are hidden.
                        if (response.body() != null) {
                            AppUtils.showErrorMessage(response.body().getErrorCode(), ZelleWalletActivity.this);
                        }
                        AppUtils.hideProgress();
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    // Network failures close the dialog so the user can try again.
                    AppUtils.hideProgress();
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });

        } catch (JSONException e) {
            // Only building the JSON can throw here; the exception is logged and no request is
            // enqueued.
            LogUtil.logException("FcmMessagingService", e);
        }
    }

    /**
     * Trims and parses the text as a double and reports whether it equals zero; text that does not
     * parse returns false, so the zero rule does not flag it. Example: " 0.0 " gives true, "5"
     * gives false, "abc" gives false.
     */
    private boolean isZeroAmount(String text) {
        try {
            return Double.parseDouble(text.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view on every resume, including returns from other screens.
        AnalyticsFacade.trackScreen("recharge_with_zelle_screen", TAG, mFirebaseAnalytics);
    }

    public void showConfirmDialog() {
        // Creates a new sheet on every call and binds its status views into the activity's fields,
        // replacing those of any earlier sheet.
        confirmDialog = new BottomSheetDialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_confirm_pago_movil_payment);
        titleView = confirmDialog.findViewById(R.id.tvTitle);
        subTitleView = confirmDialog.findViewById(R.id.tvSubTitle);
        statusImage = confirmDialog.findViewById(R.id.ivStatus);
        loadingImage = confirmDialog.findViewById(R.id.ivLoading);
        acceptButton = confirmDialog.findViewById(R.id.btnContinue);
        whatsappButton = confirmDialog.findViewById(R.id.btnWhatsapp);
        // The loading animation plays as a GIF until a response hides loadingImage.
        GlideUtil.with(this).asGif().load(R.raw.loading_new).into(loadingImage);

        WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
        // The sheet's window is set to full width and content height, with a transparent
        // background.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().setAttributes(layoutParams);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back presses and outside touches do not close it; it closes through
        // the accept button or the error and failure paths.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }
}
