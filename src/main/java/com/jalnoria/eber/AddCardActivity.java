/*
 * Adds a payment card in two server round trips around a Stripe confirmation. Tapping the toolbar
 * done icon runs isValidate; startCardSetup then asks the server for a setup intent and has Stripe
 * confirm it with the card widget's data and the returned client secret. Stripe reports back
 * through onActivityResult, and a succeeded intent passes its payment method id to
 * savePaymentMethod, which registers it with the server and closes the screen with RESULT_OK. The
 * progress dialog opened by startCardSetup stays up through the Stripe step until an outcome
 * removes it, and savePaymentMethod shows it again for its own request.
 */
package com.jalnoria.eber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;
import com.jalnoria.eber.models.responsemodels.CardsResponse;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.ridery.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;

import androidx.appcompat.content.res.AppCompatResources;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCardActivity extends BaseActivity {
    /**
     * Built by initStripe at the end of onCreate; startCardSetup and onActivityResult both use it,
     * so it must exist before the done icon is pressed.
     */
    private Stripe stripe;
    /**
     * Only checked for being non-empty in isValidate; the billing name sent to Stripe is built
     * from the stored first and last name, not from this field.
     */
    private EditText cardHolderNameField;
    private CardMultilineWidget cardWidget;
    /**
     * Sends an empty JSON body to get a setup intent; on a successful reply the progress dialog is
     * left open, because the final result arrives later through onActivityResult.
     */
    private void startCardSetup() {
        AppUtils.showCustomProgressDialog(this,
                getResources().getString(R.string.msg_waiting_for_add_card),false,null);
        JSONObject jsonObject = new JSONObject();
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        apiService.getStripeAddCardIntent(ApiClient.toJsonRequestBody(jsonObject)).enqueue(new Callback<CardsResponse>() {
            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                AppUtils.removeCustomProgressDialog();
                LogUtil.logThrowable(PaymentActivity.class.getSimpleName(), t);
            }

            @Override
            public void onResponse(Call<CardsResponse> call,
                                   Response<CardsResponse> response) {
                // A reply that is not successful, or whose body reports isSuccess false, only
                // removes the progress dialog and shows no message.
                if (response.isSuccessful() && response.body().isSuccess()) {

                    // Card details come from the widget, which isValidate has already checked with
                    // validateAllFields.
                    PaymentMethodCreateParams.Card paymentMethodCardParams = cardWidget.getPaymentMethodCard();
                    // Billing details come from the stored profile; the phone is the country phone
                    // code followed directly by the contact number, with no separator.
                    PaymentMethod.BillingDetails billingDetails =
                            new PaymentMethod.BillingDetails.Builder().setName(preferenceHelper.getFirstName() +
                                            " " + preferenceHelper.getLastName()).
                                    setEmail(preferenceHelper.getEmail()).
                                    setPhone(preferenceHelper.getCountryPhoneCode() +
                                            preferenceHelper.getContact()).build();

                    final PaymentMethodCreateParams paymentMethodParams =
                            PaymentMethodCreateParams.create(paymentMethodCardParams, billingDetails);
                    // Stripe takes over here, running any authentication it needs, and delivers
                    // the outcome to onActivityResult rather than to this callback.
                    stripe.confirmSetupIntent(AddCardActivity.this,
                            ConfirmSetupIntentParams.
                                    create(paymentMethodParams, response.body().getClientSecret()));
                } else {
                    AppUtils.removeCustomProgressDialog();
                }

            }
        });
    }

    /**
     * Registers the confirmed payment method id with the server for the stored session token and
     * user id; type is always sent as 10.
     */
    private void savePaymentMethod(String paymentMethodId) {
        AppUtils.showCustomProgressDialog(AddCardActivity.this,
                getResources().getString(R.string.msg_waiting_for_add_card), false,null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 10);
            jsonObject.put("payment_method", paymentMethodId);
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("user_id", preferenceHelper.getUserId());
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            apiService.addCard(
                    ApiClient.toJsonRequestBody(jsonObject)).
                    enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.removeCustomProgressDialog();
                            LogUtil.logThrowable(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call,
                                               Response<IsSuccessResponse> response) {

                            if (parseContent.isResponseValid(response)) {
                                AppUtils.removeCustomProgressDialog();
                                // A refused request keeps the screen open and shows the toast for
                                // the returned error code, so the user can correct the card and
                                // try again.
                                if (response.body().isSuccess()) {
                                    // RESULT_OK tells the calling screen that a card was added;
                                    // the server's message is still shown as a toast after finish.
                                    setResult(RESULT_OK);
                                    finish();
                                    AppUtils.showMessageToast(response.body().getMessage(), AddCardActivity.this);
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), AddCardActivity.this);
                                }
                            }

                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException("ViewPaymentActivity", e);
        }

    }

    /**
     * Configures the 3DS2 challenge with default UI and a timeout of 5, then initialises the
     * stored publishable key; the Stripe client reads the key back from PaymentConfiguration, so
     * that init must come first.
     */
    private void initStripe() {
        PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .build();

        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(uiCustomization)
                        .build())
                .build());

        PaymentConfiguration.init(this, preferenceHelper.getStripePublishableKey());
        stripe = new Stripe(
                this,
                PaymentConfiguration.getInstance(this).getPublishableKey()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_cards));
        cardHolderNameField = findViewById(R.id.etCardHolderName);
        cardWidget = findViewById(R.id.stripeCard);
        // The done icon is the only way to start adding a card, and validation runs first so no
        // setup intent is requested for incomplete input.
        setToolbarRightSideIcon(AppCompatResources.getDrawable(this, R.drawable.ic_done_black_24dp), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()){
                    startCardSetup();
                }
            }
        });
        initStripe();
    }


    @Override
    public void onClick(View v) {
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
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to Stripe's setup handler, which reports the confirmed
        // setup intent's outcome to the callback below.
        stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(SetupIntentResult result) {
                SetupIntent setupIntent = result.getIntent();
                StripeIntent.Status status = setupIntent.getStatus();
                // Only a succeeded intent goes on to savePaymentMethod; canceled, processing and
                // requires-payment-method each close the dialog and show their own message.
                if (status == StripeIntent.Status.Succeeded) {
                    savePaymentMethod(setupIntent.getPaymentMethodId());
                } else if (status == StripeIntent.Status.Canceled) {
                    AppUtils.removeCustomProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_cancel), AddCardActivity.this);
                } else if (status == StripeIntent.Status.Processing) {
                    AppUtils.removeCustomProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_processing), AddCardActivity.this);

                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    AppUtils.removeCustomProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_auth), AddCardActivity.this);
                }
            }

            @Override
            public void onError(Exception e) {
                // Any error from the Stripe step closes the dialog and shows the exception's
                // message as is.
                AppUtils.removeCustomProgressDialog();
                AppUtils.showToast(e.getMessage(), AddCardActivity.this);
            }
        });
    }

    @Override
    protected boolean isValidate() {
        // Checks the name before the card, so at most one message is shown; an empty name also
        // moves focus to its field.
        String error = null;
        if (cardHolderNameField.getText().toString().isEmpty()) {
            error = getString(R.string.msg_please_enter_valid_name);
            cardHolderNameField.requestFocus();
        } else if (!cardWidget.validateAllFields()) {
            error=getString(R.string.msg_card_invalid);
        }
        if (error != null) {
            AppUtils.showToast(error, AddCardActivity.this);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        // Listeners are registered on each resume so admin decisions and connectivity changes
        // reach this screen while it is in front.
        super.onResume();
        setAdminApprovedListener(this);
        setConnectivityListener(this);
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
    public void onGpsConnectionChanged(boolean isGpsEnable) {
        if (isGpsEnable) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
