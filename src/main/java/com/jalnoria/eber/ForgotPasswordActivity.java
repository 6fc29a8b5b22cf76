/*
 * Lets the user ask the backend for a new password for a phone number, with the number and country
 * passed in by the screen that opened it. onCreate fills in the number and country code from the
 * intent, a tap on the send button validates the number, and sendForgotPassword posts the phone,
 * its country code and a fixed type while a progress dialog blocks the screen. On a successful
 * answer the backend's message is shown and the screen closes. A failed answer shows its error
 * code, and a failed call is only logged, so the user stays on the screen and can try again.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.models.datamodels.Country;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend to send the user a new password for the phone number of the login screen
 * (extras "phone" and "country"). On success the message is shown and the screen closes, back to
 * the password entry.
 */
public class ForgotPasswordActivity extends BaseActivity {

    private EditText etPhone;
    /**
     * Null when the opener passed no "country" extra; the request then sends an empty country
     * code.
     */
    private Country country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_forgot_password));
        etPhone = findViewById(R.id.etForgotPhone);
        TextView tvCountryCode = findViewById(R.id.tvCountryCode);
        Button btnSend = findViewById(R.id.btnSendPassword);
        country = getIntent().getParcelableExtra("country");
        String phone = getIntent().getStringExtra("phone");
        // The field starts empty when no phone was passed, so validation stops the request until
        // the user types one.
        if (phone != null) {
            etPhone.setText(phone);
        }
        if (country != null) {
            tvCountryCode.setText(country.getCountryPhoneCode());
        }
        // The activity is the listener, so every click arrives in onClick, which tells the views
        // apart by id.
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The && keeps validation from running for other views, and the request only starts when
        // the number is non-empty.
        if (v.getId() == R.id.btnSendPassword && isValidate()) {
            hideKeyBord();
            sendForgotPassword();
        }
    }

    /** A phone number is needed; the country comes from the login screen. */
    @Override
    protected boolean isValidate() {
        // Trimming makes a number of only spaces count as empty, and the same trimmed text is what
        // the request sends.
        if (etPhone.getText().toString().trim().isEmpty()) {
            etPhone.setError(getString(R.string.msg_enter_number));
            etPhone.requestFocus();
            return false;
        }
        return true;
    }

    private void sendForgotPassword() {
        // The dialog is not cancelable, and every path after this point hides it again.
        AppUtils.showProgressDialog(this, getString(R.string.msg_waiting_for_forgot_password), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 10);
            jsonObject.put("phone", etPhone.getText().toString().trim());
            jsonObject.put("country_phone_code", country == null ? "" : country.getCountryPhoneCode());
        } catch (JSONException e) {
            LogUtil.logException(TAG, e);
            AppUtils.hideProgressDialog();
            return;
        }
        ApiClient.getRetrofit().create(ApiService.class)
                .forgotPassword(ApiClient.toJsonRequestBody(jsonObject))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<IsSuccessResponse> call,
                                           @NonNull Response<IsSuccessResponse> response) {
                        AppUtils.hideProgressDialog();
                        // The body is only read once the shared parser accepts the response, so a
                        // rejected one shows nothing here and leaves the screen open.
                        if (parseContent.isResponseValid(response)) {
                            IsSuccessResponse body = response.body();
                            if (body.isSuccess()) {
                                AppUtils.showMessageToast(body.getMessage(), ForgotPasswordActivity.this);
                                // Closing returns to the screen that opened this one.
                                finish();
                            } else {
                                AppUtils.showErrorToast(body.getErrorCode(), ForgotPasswordActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {
                        // Nothing is shown to the user beyond the dialog closing, and the screen
                        // stays open.
                        AppUtils.hideProgressDialog();
                        LogUtil.logThrowable(TAG, t);
                    }
                });
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onGpsConnectionChanged(boolean isEnabled) {
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }
}
