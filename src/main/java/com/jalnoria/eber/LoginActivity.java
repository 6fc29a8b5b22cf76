/*
 * Collects a phone number for a chosen country, checks its length against that country's limits,
 * and asks the server whether the number is registered. The starting country arrives as the
 * "country" parcelable extra. Picking another one in the country dialog replaces it, clears the
 * input and reapplies the length filter, so the min and max fields follow selectedCountry. On the
 * get-OTP click, isValidate gates requestVerification, whose response leads to the password
 * screen, the OTP screen or the sign-up form. Each of these screens receives the country and the
 * trimmed phone number.
 */
package com.jalnoria.eber;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;

import com.jalnoria.eber.components.CountryCodeDialog;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.Country;
import com.jalnoria.eber.models.responsemodels.VerificationResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    private MyFontEdittextView phoneNumberInput;
    private MyFontTextView countryCodeText;
    private MyFontTextView titleText;
    private FloatingActionButton getOtpButton;
    private Country selectedCountry;
    private CountryCodeDialog countryDialog;
    /**
     * These are the character limits of the current country; both isValidate and the input filter
     * read them.
     */
    private int phoneMaxLength, phoneMinLength;

    /**
     * This uses the same right-to-left slide as startRegisterScreen.
     */
    private void startEnterPasswordScreen(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void startRegisterScreen(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so the screen registers itself again as the
        // admin-approval and connectivity listener each time it becomes visible.
        setAdminApprovedListener(this);
        setConnectivityListener(this);
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }

    private void readCountryExtras() {
        // The country and its limits are set only when extras exist; otherwise phoneMaxLength and
        // phoneMinLength keep the int default of zero.
        if (getIntent().getExtras() != null) {
            selectedCountry = getIntent().getExtras().getParcelable("country");
            phoneMaxLength = selectedCountry.getPhoneNumberLength();
            phoneMinLength = selectedCountry.getPhoneNumberMinLength();
            applyPhoneLengthFilter(phoneMaxLength);
        }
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
    public void onGpsConnectionChanged(boolean isConnected) {

    }

    private void showCountryPicker() {
        countryDialog = null;
        // onSelect dismisses the dialog through the countryDialog field, so the field is assigned
        // here before show() lets the user pick.
        countryDialog = new CountryCodeDialog(LoginActivity.this, CurrentTrip.getInstance().getCountryCodes()) {
            @Override
            public void onSelect(int position, ArrayList<Country> countryArrayList) {
                selectedCountry = countryArrayList.get(position);
                countryCodeText.setText(selectedCountry.getCountryPhoneCode());
                // The number is cleared because digits typed for the old country may not fit the
                // new country's limits.
                phoneNumberInput.setText("");
                phoneMaxLength = selectedCountry.getPhoneNumberLength();
                phoneMinLength = selectedCountry.getPhoneNumberMinLength();
                applyPhoneLengthFilter(phoneMaxLength);
                countryDialog.dismiss();
            }
        };
        countryDialog.show();
    }

    private void applyPhoneLengthFilter(int phoneMaxLength) {
        // This replaces any existing filters with a single LengthFilter, so typing stops at
        // phoneMaxLength characters; with a limit of 10, the eleventh digit is rejected.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(phoneMaxLength);
        phoneNumberInput.setFilters(FilterArray);
    }

    private void setupSharedElementTransition() {
        // requestFeature has to run before setContentView, which is why onCreate calls this method
        // first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_and_changebounds);
        getWindow().setSharedElementEnterTransition(transition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSharedElementTransition();
        setContentView(R.layout.activity_login);
        phoneNumberInput = findViewById(R.id.etContactNumber);
        // This has to follow the lookup of phoneNumberInput, because applyPhoneLengthFilter sets
        // filters on that view.
        readCountryExtras();
        initToolBar();
        toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null));
        toolbar.setElevation(0);
        setTitleOnToolbar("");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.color_black), PorterDuff.Mode.SRC_ATOP);
        countryCodeText = findViewById(R.id.tvCountryCode);
        titleText = findViewById(R.id.ivGetMovingWith);
        titleText.setText(getString(R.string.text_get_moving_with)+" " +getString(R.string.app_name));
        countryCodeText.setOnClickListener(this);
        // selectedCountry was filled by readCountryExtras above.
        countryCodeText.setText(selectedCountry.getCountryPhoneCode());
        getOtpButton = findViewById(R.id.btnGetOtp);
        getOtpButton.setOnClickListener(this);
    }

    @Override
    public void goWithBackArrow() {
        hideKeyBord();
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        String errorMessage = "";
        // The empty check uses the trimmed text, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(phoneNumberInput.getText().toString().trim())) {
            errorMessage = getString(R.string.msg_enter_number);
            phoneNumberInput.setError(errorMessage);
            phoneNumberInput.requestFocus();
        } else if (phoneNumberInput.getText().toString().length() > phoneMaxLength || phoneNumberInput.getText().toString().length() < phoneMinLength) {
            errorMessage = validPhoneNumberMessage(phoneMinLength, phoneMaxLength);
            phoneNumberInput.requestFocus();
            phoneNumberInput.setError(errorMessage);
        }
        // The input is valid exactly when neither branch set a message.
        return (TextUtils.isEmpty(errorMessage));
    }




    private void requestVerification(final Country selectedCountry, final String phoneNumber) {
        // The dialog cannot be cancelled; the code hides it after a valid response and in
        // onFailure.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);
        final JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("phone", phoneNumber);
            jsonObjectRequest.put("country_phone_code", selectedCountry.getCountryPhoneCode());
            // The request body is the JSON above, with phone and country_phone_code, posted
            // through checkUserRegistered.
            Call<VerificationResponse> responseCall = ApiClient.getRetrofit().create(ApiService.class).checkUserRegistered(ApiClient.toJsonRequestBody(jsonObjectRequest));
            responseCall.enqueue(new Callback<VerificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<VerificationResponse> call, @NonNull Response<VerificationResponse> response) {
                    if (parseContent.isResponseValid(response)) {
                        boolean isSuccess = response.body().isSuccess();
                        AppUtils.hideProgressDialog();
                        if (isSuccess) {
                            // With success true and a non-empty message, only "102" leads
                            // anywhere; any other non-empty message closes the dialog and starts
                            // no screen.
                            if (!TextUtils.isEmpty(response.body().getMessage())) {
                                // "102": the number is registered, so ask for the password
                                if (response.body().getMessage().equalsIgnoreCase("102")) {
                                    Intent intent = new Intent(LoginActivity.this, EnterPasswordActivity.class);
                                    intent.putExtra("country", selectedCountry);
                                    intent.putExtra("phone", phoneNumberInput.getText().toString().trim());
                                    startEnterPasswordScreen(intent);
                                }
                            } else {
                                // An empty message leads to the new-user branch. isUserSms chooses
                                // between the OTP screen and going straight to the sign-up form
                                // with is_verified true and login_by "manual".
                                if (response.body().isUserSms()) {
                                    Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                                    intent.putExtra("country", selectedCountry);
                                    intent.putExtra("phone", phoneNumberInput.getText().toString().trim());
                                    intent.putExtra("isOpenForResult", false);
                                    // The server's otpForSMS value is passed on to OTPActivity
                                    // together with isOpenForResult false and is_verified false.
                                    intent.putExtra("otpForSMS", response.body().getOtpForSMS());
                                    intent.putExtra("is_verified", false);
                                    startActivityWithFade(intent);
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, SignUpFormActivity.class);
                                    intent.putExtra("phone", phoneNumberInput.getText().toString().trim());
                                    intent.putExtra("is_verified", true);
                                    intent.putExtra("login_by", "manual");
                                    intent.putExtra("country", selectedCountry);
                                    startRegisterScreen(intent);
                                }
                            }
                        } else {
                            // With success false, the toast shows the message for the server's
                            // error code.
                            AppUtils.showErrorToast(response.body().getErrorCode(),LoginActivity.this);
                        }
                    }
                }


                @Override
                public void onFailure(@NonNull Call<VerificationResponse> call, @NonNull Throwable t) {
                    AppUtils.hideProgressDialog();
                    // A network failure only closes the dialog and logs the throwable, so the user
                    // stays on this screen with the number still entered.
                    LogUtil.logThrowable(LoginActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            // If building the JSON throws, no call is enqueued and only a log entry is written.
            LogUtil.logException(LoginActivity.class.getSimpleName(), e);
        }
    }

    /**
     * This uses a fade instead of a slide; only the OTP screen is opened this way.
     */
    protected void startActivityWithFade(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGetOtp:
                hideKeyBord();
                if (isValidate()) {
                    // The number is trimmed here before it is sent, and each intent in the
                    // response handler trims it again.
                    requestVerification(selectedCountry, phoneNumberInput.getText().toString().trim());
                }
                break;
            case R.id.tvCountryCode:
                showCountryPicker();
                break;
        }
    }
}
