/*
 * Shows the user's saved payment cards and wallet balance, and lets them add, select or delete
 * cards, top up the wallet and answer automatic mobile-payment prompts. The card path is chosen
 * once in onCreate by PaymentManager.needsEnrollment(): when true, cards come from PaymentManager
 * as TokenizedCard objects; otherwise the backend supplies the cards used for top-ups and the Luka
 * SDK supplies the list the user edits. Card top-ups first ask the backend for a payment intent,
 * then confirm it with Stripe and credit the wallet once onActivityResult reports success. The
 * mobile-payment route converts the amount on the server and opens WalletMobilePaymentActivity.
 * Automatic payments are checked after every settings fetch, which runs in onStart and on a local
 * broadcast. selectableCards, selectedIndex, selectedCard and cardsAdapter are shared by both card
 * paths, and onCreate must fill them in order before any callback reads them.
 */
package com.jalnoria.eber;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaymentCardAdapter;
import app.adapter.PaymentCardAdapter2;
import app.adapter.PaymentGatewayAdapter;
import app.adapter.WalletHistoryAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.payment.models2.EnrollmentSession;
import app.payment.models2.PaymentManager;
import app.payment.models2.TokenizedCard;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.LogUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.appcompat.content.res.AppCompatResources;

import com.jalnoria.eber.components.CashConfirmDialog;
import com.jalnoria.eber.components.CustomNotificationDialog;
import com.jalnoria.eber.components.DeleteConfirmDialog;
import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.fragments.BaseBindingBottomSheet;
import com.jalnoria.eber.fragments.SingleButtonDialog;
import com.jalnoria.eber.fragments.TwoButtonDialog;
import com.jalnoria.eber.models.datamodels.Card;
import com.jalnoria.eber.models.datamodels.PaymentGateway;
import com.jalnoria.eber.models.datamodels.SaveUserCustomerId;
import com.jalnoria.eber.models.datamodels.SelectableCard;
import com.jalnoria.eber.models.datamodels.WalletHistory;
import com.jalnoria.eber.models.responsemodels.AddWalletResponse;
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse;
import com.jalnoria.eber.models.responsemodels.BolivaresCurrencyForWalletResponse;
import com.jalnoria.eber.models.responsemodels.CardsResponse;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse;
import com.jalnoria.eber.models.responsemodels.WalletHistoryResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtafen.lukasdk.Luka;
import com.obtafen.lukasdk.bridge.LukaPaymentStep;
import com.obtafen.lukasdk.services.luka.payment.CreditCard;
import com.obtafen.lukasdk.transaction.LukaPaymentResult;
import com.obtafen.lukasdk.transaction.LukaTransactionProgress;
import com.ridery.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseActivity {

    /**
     * Kept in a field so showWalletInfoDialog can see that a copy is already on screen and skip
     * building a second one.
     */
    private CashConfirmDialog walletInfoDialog;
    /*For layout*/
    private MyFontButton skipPaymentButton, addWalletButton, reloadWalletButton;
    private ImageView backArrow, pagoIcon, zelleIcon;
    private MyAppTitleFontTextView cardTitleText, noItemText, walletAmountText, zelleText, pagoText;
    private FloatingActionButton addCardButton;
    /**
     * Declared as the base adapter type because it holds a PaymentCardAdapter2 (Luka CreditCard
     * lists) or a PaymentCardAdapter (TokenizedCard lists), depending on the path; selectCard
     * casts it to PaymentCardAdapter only on the needsEnrollment path, where setupYunoCardList
     * created that type.
     */
    private RecyclerView.Adapter cardsAdapter;
    private RecyclerView cardsRecyclerView, historyList;
    /**
     * Position in selectableCards of the card treated as the default. loadCards and the enrollment
     * branch of selectCard recompute it as the first entry whose default flag is set, and fall
     * back to 0 when none is set.
     */
    private int selectedIndex = 0;
    private MyFontTextView submitWalletText, closeHistoryText;
    private LinearLayoutManager layoutManager;
    private LinearLayout submitWalletLayout, addButtonLayout, historyLayout, pagoMovilLayout, zelleLayout, pagoDesignLayout, zelleDesignLayout;
    private MyFontEdittextView walletAmountInput;
    private WalletHistoryAdapter walletHistoryAdapter;
    private Spinner paymentGatewaySpinner;
    private PaymentGatewayAdapter gatewayAdapter;
    private MyFontButton walletHistoryButton;
    private DeleteConfirmDialog confirmDialog;
    private Stripe stripe;
    private CustomNotificationDialog infoDialog;
    private BottomSheetDialog pagoMovilDialog;
    /**
     * Created by showEmailDialog and dismissed by the success callback in saveEmail, so saveEmail
     * must only run after showEmailDialog has assigned this field.
     */
    private android.app.Dialog emailDialog;
    private SwitchCompat walletSwitch;

    /*For Data*/
    private ArrayList<SelectableCard> selectableCards;
    /**
     * The card a wallet top-up charges. The tvSubmitWalletAmount handler refuses to start a
     * payment while this is null, and selectCard sets it back to null when the list becomes empty.
     */
    private SelectableCard selectedCard;
    /**
     * Backing list of gatewayAdapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps pointing at the same list and only needs notifyDataSetChanged.
     */
    private ArrayList<PaymentGateway> paymentGateways;
    /**
     * The isFrom/isClick flags are read from intent extras in onCreate and decide whether back
     * leaves directly or opens the exit dialog. cardJustAdded is set after a Luka add succeeds and
     * cleared by loadCustomerCards once it has selected the newest card.
     */
    private boolean isClickInsideDrawer, isFromInvoice = false, isFromAddWalletPago = false, cardJustAdded = false, isFromMap = false, isFromAddWalletZelle = false;
    /**
     * Final list handed to WalletHistoryAdapter; loadWalletHistory clears and refills it rather
     * than reassigning it.
     */
    private final ArrayList<WalletHistory> walletHistories = new ArrayList<>();
    /**
     * showAutomaticPaymentDialog builds it only while this is null; the user's answer resets it.
     */
    private TwoButtonDialog automaticPaymentDialog = null;

    /**
     * Joins a localized title and a localized line that carries the amount formatted by
     * parseContent.priceFormat. The format string puts a space, two line breaks and a space
     * between the two lines, so the title is followed by a visible blank line.
     */
    private String buildSuccessMessage(Double walletAmount) {
        String firstLine = getString(R.string.payment_mobile_auto_dialog_success_title);
        String secondLine = getString(
                R.string.payment_mobile_auto_dialog_success,
                parseContent.priceFormat.format(walletAmount)
        );
        return String.format("%s \n\n %s", firstLine, secondLine);
    }

    /**
     * Sends user id, email and session token to the backend. On success the email is stored
     * locally and emailDialog closes, so the next add-card tap passes the email check in onClick.
     * On an unsuccessful body only the error-code toast is shown and the dialog stays open.
     */
    private void saveEmail(String email) {
        AppUtils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("user_id", preferenceHelper.getUserId());
            jsonValue.put("email", email);
            jsonValue.put("token", preferenceHelper.getSessionToken());


            // Retrofit's enqueue runs the request off the main thread and delivers the callbacks
            // on the main thread on Android, which is why the callbacks touch views and dialogs
            // directly.
            Call<IsSuccessResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).updateEmail(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onFailure(@NotNull Call<IsSuccessResponse> call, @NotNull Throwable t) {
                    AppUtils.hideCustomProgressDialog();
                    LogUtil.logThrowable(
                            PaymentActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(@NotNull Call<IsSuccessResponse> call, @NotNull Response<IsSuccessResponse> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        AppUtils.hideCustomProgressDialog();
                        if (response.body().isSuccess()) {
                            preferenceHelper.putEmail(
                                    email);
                            emailDialog.dismiss();
                        } else {

                            AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                            AppUtils.hideCustomProgressDialog();
                        }
                    }
                }
            });
        } catch (
                JSONException e) {
            LogUtil.logException(
                    "FeedbackFragment", e);
        }
    }

    /**
     * Asks the backend for current settings and applies them through parseContent. A successful
     * apply is followed by checkAutomaticPayment, so any stored bank transaction id brings up the
     * automatic-payment prompt. It is called from onStart and from AutoPaymentReceiver.
     */
    private void fetchSettings() {
        JSONObject queryInput = new JSONObject();
        try {
            // With no session token the value put is null, and org.json's put removes the key for
            // a null value, so the request goes out without user_id.
            queryInput.put("user_id", TextUtils.isEmpty(
                    preferenceHelper.getSessionToken()) ? null : preferenceHelper.getUserId());
            queryInput.put("token", preferenceHelper.getSessionToken());
            queryInput.put("app_version", getAppVersion());
            queryInput.put("device_type", "android");
            Call<SettingsDetailsResponse> settingsCall = ApiClient.getRetrofit().create(ApiService.class).getActualSettingDetail(ApiClient.toJsonRequestBody(queryInput));
            settingsCall.enqueue(new Callback<SettingsDetailsResponse>() {
                @Override
                public void onResponse(@NonNull Call<SettingsDetailsResponse> call, @NonNull Response<SettingsDetailsResponse> response) {
                    // Dialogs that checkAutomaticPayment may create must be built on the main
                    // thread, so the apply-and-check step is posted with runOnUiThread.
                    runOnUiThread(() -> {
                        if (parseContent.isResponseValid(response)) {
                            parseContent.applySettings(response.body());

                            checkAutomaticPayment();
                        }
                    });


                }

                @Override
                public void onFailure(@NonNull Call<SettingsDetailsResponse> call, @NonNull Throwable t) {
                    LogUtil.logThrowable(
                            BaseActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the wallet history and replaces the card area with the history list. The type value
     * 10 is the same one the card and wallet requests in this class send. A new
     * LinearLayoutManager and WalletHistoryAdapter are attached on every successful load.
     */
    private void loadWalletHistory() {
        AppUtils.showCustomProgressDialog(this,
                getResources().getString(R.string.msg_loading), false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put(
                    "token", preferenceHelper.getSessionToken());
            jsonValue.put(
                    "user_id", preferenceHelper.getUserId());
            jsonValue.put(
                    "type",
                    10);
            Call<WalletHistoryResponse> walletHistoryResponseCall =
                    ApiClient.getRetrofit().create(ApiService.class).getWalletHistory(
                            ApiClient.toJsonRequestBody(
                                    jsonValue));
            walletHistoryResponseCall.enqueue(
                    new Callback<WalletHistoryResponse>() {
                        @Override
                        public void onFailure(@NotNull Call<WalletHistoryResponse> call, @NotNull Throwable t) {
                            AppUtils.hideCustomProgressDialog();
                            LogUtil.logThrowable(
                                    PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(@NotNull Call<WalletHistoryResponse> call, @NotNull Response<WalletHistoryResponse> response) {
                            if (parseContent.isResponseValid(response)) {
                                AppUtils.hideCustomProgressDialog();
                                WalletHistoryResponse walletHistoryResponse = response.body();
                                if (response.body().isSuccess()) {
                                    walletHistories.clear();
                                    walletHistories.addAll(response.body().getWalletHistory());
                                    historyList.setLayoutManager(new LinearLayoutManager(PaymentActivity.this));
                                    walletHistoryAdapter = new WalletHistoryAdapter(PaymentActivity.this, walletHistories);
                                    historyList.setAdapter(walletHistoryAdapter);
                                    // Passing false hides the card list, the empty text and the
                                    // add buttons, and shows the history layout; btnCloseHistory
                                    // reverses this through toggleHistory(true).
                                    toggleHistory(false);
                                } else {
                                    AppUtils.showErrorToast(walletHistoryResponse.getErrorCode(), PaymentActivity.this);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * Loads cards through PaymentManager on the enrollment path. The tokenized cards replace
     * selectableCards, and the gateway list shrinks to a single entry whose name is set below. The
     * wallet balance comes from the same callback. The wallet switch here follows the locally
     * stored preference, while loadCards takes it from the server response.
     */
    private void loadYunoCards() {
        AppUtils.showCustomProgressDialog(this, getResources().getString(R.string.msg_waiting_for_getting_credit_cards), false, null);

        PaymentManager.INSTANCE.getPaymentMethods(new PaymentManager.PaymentMethodsCallback() {
            @Override
            public void onCardsListRetrieved(@NonNull List<TokenizedCard> paymentMethods, double wallet) {
                AppUtils.hideCustomProgressDialog();
                selectableCards.clear();
                selectableCards.addAll(paymentMethods);

                paymentGateways.clear();
                PaymentGateway yuno = new PaymentGateway();
                yuno.setName("Yuno");
                paymentGateways.add(yuno);
                gatewayAdapter.notifyDataSetChanged();

                // Rebuilds the RecyclerView adapter from the returned list before
                // updateCardsVisibility decides whether the list or the empty text is shown.
                setupYunoCardList(paymentMethods);
                updateCardsVisibility(!paymentMethods.isEmpty());
                walletAmountText.setText("KM " + parseContent.priceFormat.format(wallet));
                preferenceHelper.putWalletAmount(parseContent.priceFormat.format(wallet));
                walletSwitch.setChecked(preferenceHelper.getIsUseWallet() == 1);
            }

            @Override
            public void onError(@NonNull String errorMessage) {
                AppUtils.hideCustomProgressDialog();
                LogUtil.logInfo("Yuno", "Error: " + errorMessage);
            }
        });
    }

    /**
     * Opens WalletMobilePaymentActivity with the converted amount as a formatted string (for
     * example 1234.5 becomes "1,234.50" through formatAmount). The extra whose value equals its
     * own key marks the automatic flow for the receiving screen.
     */
    private void openMobilePayment(Double amount) {
        Intent openMobilePayment = new Intent(PaymentActivity.this, WalletMobilePaymentActivity.class);
        openMobilePayment.putExtra("amount", formatAmount(amount));
        openMobilePayment.putExtra("payment_mobile_automatic_flow", "payment_mobile_automatic_flow");
        startActivity(openMobilePayment);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openZelleRecharge() {
        Intent openZelleRecharge = new Intent(PaymentActivity.this, ZelleWalletRechargeActivity.class);
        startActivity(openZelleRecharge);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Builds the list for Luka CreditCard objects. Deleting is refused only when a trip id is
     * stored and the list holds exactly one card. Selecting a card posts the choice to the backend
     * and also stores it locally.
     */
    private void setupCardsList(List<CreditCard> cards) {
        layoutManager = new LinearLayoutManager(PaymentActivity.this);
        cardsRecyclerView.setHasFixedSize(true);
        cardsRecyclerView.setLayoutManager(layoutManager);


        cardsAdapter = new PaymentCardAdapter2(PaymentActivity.this, cards) {
            @Override
            protected void onDeleteCard(int position) {
                // Worked cases: no trip id with 1 card shows the dialog; a trip id with 2 cards
                // shows the dialog; a trip id with 1 card shows the toast instead.
                if (TextUtils.isEmpty(preferenceHelper.getTripId()) || cards.size() != 1) {
                    showDeleteCardDialog(cards, position);
                } else {
                    AppUtils.showToast(getResources().getString(
                            R.string.msg_you_not_delete_card), PaymentActivity.this);
                }
            }

            @Override
            protected void onCardSelected(int position) {
                // saveLukaCustomer reloads the Luka list from its success callback, so the list is
                // redrawn only after the backend has accepted the new selection.
                saveLukaCustomer(preferenceHelper.getLukaCustomerId(), String.valueOf(cards.get(position).getId()), true);
                preferenceHelper.putSelectedCardId(
                        String.valueOf(cards.get(position).getId()));
                // Redraws right away so the adapter's row state updates without waiting for the
                // reload triggered by saveLukaCustomer.
                cardsAdapter.notifyDataSetChanged();
            }

        };
        cardsRecyclerView.setAdapter(cardsAdapter);

    }

    /**
     * Must run before loadCards or loadYunoCards, because both clear paymentGateways and notify
     * gatewayAdapter, and this method creates both. Both listener methods are empty, so picking an
     * entry changes nothing else on the screen.
     */
    private void setupGatewaySpinner() {
        paymentGateways = new ArrayList<>();

        gatewayAdapter = new PaymentGatewayAdapter(this, paymentGateways);
        paymentGatewaySpinner.setAdapter(gatewayAdapter);

        paymentGatewaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sets global Stripe options (3DS2 timeout 5 with default UI customization), initializes
     * PaymentConfiguration with the stored publishable key, and builds the Stripe instance from
     * it. The stripe field must exist before confirmCardPayment or onActivityResult use it, which
     * onCreate ensures.
     */
    private void initStripe() {
        PaymentAuthConfig
                .Stripe3ds2UiCustomization uiCustomization =
                new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                        .build()
                ;

        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(uiCustomization)
                        .build()
                )
                .build()
        );

        // Configure Stripe with the stored publishable key
        PaymentConfiguration.init(this, preferenceHelper.getStripePublicKey());
        stripe = new Stripe(
                this,
                PaymentConfiguration.getInstance(this).getPublishableKey()
        );
    }

    /**
     * Builds the list for TokenizedCard objects. The overrides read getCards() from the adapter,
     * so a position always refers to the list most recently set on the adapter, including after
     * selectCard calls setCards.
     */
    private void setupYunoCardList(List<TokenizedCard> cards) {
        layoutManager = new LinearLayoutManager(PaymentActivity.this);
        cardsRecyclerView.setHasFixedSize(true);
        cardsRecyclerView.setLayoutManager(layoutManager);

        cardsAdapter = new PaymentCardAdapter(PaymentActivity.this, cards) {
            @Override
            protected void onDeleteCard(int position) {
                // Same rule as the Luka list: a stored trip id together with a single card blocks
                // deletion; any other combination opens the confirmation dialog.
                if (TextUtils.isEmpty(preferenceHelper.getTripId()) || getCards().size() != 1) {
                    showYunoDeleteDialog(getCards(), position);
                } else {
                    AppUtils.showToast(getResources().getString(
                            R.string.msg_you_not_delete_card), PaymentActivity.this);
                }
            }

            @Override
            protected void onCardSelected(int position) {
                // On the enrollment path selectCard updates default flags locally through
                // PaymentManager and sends no request from this class.
                selectCard(getCards().get(position).cardId());
            }
        };
        cardsRecyclerView.setAdapter(cardsAdapter);
    }

    /**
     * Returns Unit so it fits the Kotlin function type launchEnrollment expects; returning null is
     * accepted from Java. Only the status "SUCCEEDED" clears PaymentManager's cache and reloads
     * the cards, so the new card appears; every other status is ignored.
     */
    private Unit onPaymentStatus(String status) {

        if ("SUCCEEDED".equals(status)) {
            PaymentManager.INSTANCE.clearCache();
            loadYunoCards();
        }

        return null;

    }

    /**
     * Hides the progress dialog that addYunoCard showed. A session with an error shows that error
     * and stops; otherwise enrollment starts, and onPaymentStatus reacts to its final status.
     */
    private void handleYunoResult(@NonNull EnrollmentSession session) {
        AppUtils.hideCustomProgressDialog();
        if (session.hasError()) {
            Toast.makeText(this, session.getError(), Toast.LENGTH_SHORT).show();
            return;
        }

        PaymentManager.INSTANCE.launchEnrollment(this, session, status -> onPaymentStatus(status));
    }

    /**
     * The retry button resubmits the same payment data already stored in preferences; no field is
     * re-entered.
     */
    private Unit retryPagoMovil(SingleButtonDialog dialog) {
        dialog.dismiss();
        submitPagoMovilRequest();
        return null;
    }

    /**
     * The field is cleared so a later checkAutomaticPayment can build a fresh prompt;
     * submitPagoMovilRequest then sends the stored payment details.
     */
    private Unit onAutoPaymentAccept(TwoButtonDialog dialog) {
        dialog.dismiss();
        automaticPaymentDialog = null;
        submitPagoMovilRequest();
        return null;
    }

    /**
     * Clearing the field lets the prompt be built again later. skipAutomaticPayment sends the
     * stored bank transaction id to the backend.
     */
    private Unit onAutoPaymentDecideLater(TwoButtonDialog dialog) {
        dialog.dismiss();
        automaticPaymentDialog = null;
        skipAutomaticPayment();
        return null;
    }

    /**
     * Starts HomeActivity after the success dialog closes; this activity is not finished here.
     */
    private Unit goHomeAfterSuccess(SingleButtonDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        return null;
    }

    /**
     * Same navigation as goHomeAfterSuccess, used after the warning dialog.
     */
    private Unit goHomeAfterWarning(SingleButtonDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        return null;
    }

    /**
     * A plain downcast: it throws ClassCastException for any element that is not a TokenizedCard.
     * selectCard applies it through Lists.transform, which builds a lazy view, so the casts happen
     * when PaymentManager reads the elements.
     */
    private static TokenizedCard toYunoCard(SelectableCard card) {
        return (TokenizedCard) card;
    }

    /**
     * Muestra un diálogo informativo con los 2 pasos requeridos para agregar saldo a la billetera.
     */
    private void showWalletInfoDialog() {
        // Prevents stacking a second info dialog on top of a visible one.
        if (walletInfoDialog != null && walletInfoDialog.isShowing()) {
            return;
        }
        // Passes three localized texts and the current trip's estimated fare total to
        // CashConfirmDialog; the remaining boolean arguments are passed as constants.
        walletInfoDialog = new CashConfirmDialog(
                this,
                getResources().getString(R.string.text_wallet_info_step1),
                getResources().getString(R.string.text_wallet_info_step2),
                getResources().getString(R.string.text_contact_agent),
                false,
                currentTrip.getEstimatedFareTotal(),
                Boolean.FALSE,
                false) {
            @Override
            protected void onContactClicked(int position) {
                // The dialog is dismissed before leaving the screen, so it is not still showing
                // when the user comes back.
                walletInfoDialog.dismiss();
                // Abrir WhatsApp con el agente
                android.net.Uri uri = android.net.Uri.parse("https://whatsapp-contact.example/agent");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the view intent; that case is turned into a toast instead of a crash.
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    AppUtils.showToast("Whatsapp have not been installed.", PaymentActivity.this);
                }
            }

            @Override
            protected void onCloseClicked() {
                walletInfoDialog.dismiss();
            }
        };
        walletInfoDialog.show();
    }

    /**
     * Confirmation for deleting a Luka card. Confirming may first post a new selection and then
     * always calls deleteCard, so two independent requests are in flight.
     */
    private void showDeleteCardDialog(List<CreditCard> cards, int position) {
        confirmDialog = new DeleteConfirmDialog(
                this, getResources().getString(R.string.text_are_you_sure_to_delete_card),
                null,
                getResources().getString(R.string.text_accept),
                getResources().getString(R.string.text_cancel)) {
            @Override
            public void onCancelClicked() {
                dismiss();
            }

            @Override
            public void onConfirmClicked() {
                // Deleting the only card clears the selected id to "". Deleting the currently
                // selected card of several moves the selection to the first other card in the list.
                if (cards.size() == 1) {
                    saveLukaCustomer(preferenceHelper.getLukaCustomerId(), "", true);
                } else {
                    if (TextUtils.equals(preferenceHelper.getSelectedCardId(),
                            String.valueOf(cards.get(position).getId()))) {
                        // Worked example: with three cards and the selected one at position 0, the
                        // card at index 1 is chosen; with the selected one at position 2, index 0
                        // is chosen. A non-selected card is deleted without changing the
                        // selection.
                        saveLukaCustomer(preferenceHelper.getLukaCustomerId(), String.valueOf(cards.get(position == 0 ? 1 : 0).getId()), true);
                    }
                }
                deleteCard(cards, position);

                dismiss();
            }
        };
        confirmDialog.show();
    }

    private void showYunoDeleteDialog(List<TokenizedCard> cards, int position) {
        // The confirmation text includes the card's last four digits, read from the list passed
        // in, before any deletion happens.
        String message = getResources().getString(R.string.text_are_you_sure_to_delete_card_id, cards.get(position).getLastFourDigits());
        confirmDialog = new DeleteConfirmDialog(this, message, null, getResources().getString(R.string.text_accept), getResources().getString(R.string.text_cancel)) {
            @Override
            public void onCancelClicked() {
                dismiss();
            }

            @Override
            public void onConfirmClicked() {
                deleteYunoCard(cards, position);
                dismiss();
            }
        };
        confirmDialog.show();
    }

    /**
     * Shown for unsuccessful or invalid automatic-payment responses; its button goes through
     * retryPagoMovil.
     */
    private void showPagoMovilErrorDialog() {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Error);
        dialog.setTitle(R.string.payment_mobile_auto_error);
        dialog.setButtonText(R.string.payment_mobile_auto_retry);
        dialog.setCloseListener(clickedDialog -> retryPagoMovil(clickedDialog));
        dialog.show();
    }

    /**
     * Shown by submitPagoMovilRequest for one specific error code. The close button returns to
     * HomeActivity instead of retrying.
     */
    private void showPagoMovilWarningDialog() {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Warning);
        dialog.setTitle(R.string.payment_mobile_auto_warning);
        dialog.setButtonText(R.string.text_close);
        dialog.setCloseListener(clickedDialog -> goHomeAfterWarning(clickedDialog));
        dialog.show();
    }

    /**
     * Shown when the user tries to add a card without a stored email. The input is trimmed before
     * every check: empty asks for an email, and text failing Patterns.EMAIL_ADDRESS asks for a
     * valid one. Valid text calls saveEmail and leaves the dialog open until the request succeeds.
     * The dialog cannot be cancelled, so only the close icon or a successful save closes it.
     */
    private void showEmailDialog() {
        emailDialog = new Dialog(PaymentActivity.this);
        emailDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        emailDialog.setContentView(R.layout.dialog_add_email);
        ImageView closeImage = emailDialog.findViewById(R.id.ivClose);
        MyFontEdittextView emailInput = emailDialog.findViewById(R.id.etEmail);
        MyFontButton emailSaveButton = emailDialog.findViewById(R.id.btnAccept);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailDialog.dismiss();
            }
        });
        emailSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    text = getString(R.string.msg_enter_email);

                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
                        emailInput.getText().toString().trim()).matches()) {
                    text = getString(R.string.msg_enter_valid_email);

                } else {
                    saveEmail(emailInput.getText().toString().trim());
                    return; // espera a la API
                }

                emailInput.requestFocus();
                // Both validation failures land here; the message appears as the field's inline
                // error rather than as a toast.
                emailInput.setError(text);
            }
        });
        // The width is forced to full screen and the window background made transparent so only
        // the layout's own shape is visible. These are set after setContentView, once the window
        // exists.
        android.view.WindowManager.LayoutParams params = emailDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // Full width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // Wrap height dynamically
        emailDialog.getWindow().setAttributes(params);
        emailDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        emailDialog.setCancelable(false);
        emailDialog.show();

    }

    /**
     * Bottom sheet for entering a mobile-payment top-up amount. The guard avoids stacking a second
     * sheet. The submit button and currency label follow the field's content, and a valid amount
     * starts fetchBolivaresAmount.
     */
    private void showPagoMovilRequestDialog() {
        if (pagoMovilDialog != null && pagoMovilDialog.isShowing()) {
            return;
        }
        pagoMovilDialog = new BottomSheetDialog(PaymentActivity.this);
        pagoMovilDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        pagoMovilDialog.setContentView(R.layout.dialog_wallet_pago_movil_request);
        MyFontEdittextView cashAmountInput =
                pagoMovilDialog.findViewById(R.id.etCashAmount);
        pagoMovilDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        MyFontTextView currency =
                pagoMovilDialog.findViewById(R.id.tvCurrency);
        MyFontButton addAmountSubmitButton =
                pagoMovilDialog.findViewById(R.id.btnAccept);

        cashAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables the button and gives it the light drawable; any character
                // enables it with the stronger drawable.
                if (cashAmountInput.getText().length() == 0) {
                    addAmountSubmitButton.setEnabled(false);
                    addAmountSubmitButton.setBackground(AppCompatResources.getDrawable(
                            PaymentActivity.this,
                            R.drawable.selector_round_rect_shape_light_green));
                } else {
                    addAmountSubmitButton.setEnabled(true);
                    addAmountSubmitButton.setBackground(AppCompatResources.getDrawable(
                            PaymentActivity.this, R.drawable.selector_round_rect_shape_green));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The currency label is visible only while the field holds text, using the
                // currency from CurrentTrip.
                if (TextUtils.isEmpty(
                        cashAmountInput.getText().toString())) {
                    currency.setVisibility(View.GONE);
                } else {
                    currency.setTextColor(
                            getResources().getColor(R.color.secondary_green));
                    currency.setText(CurrentTrip.getInstance().getCurrency());
                    currency.setVisibility(View.VISIBLE);
                }
            }
        });

        // Traced inputs: "" asks for an amount; "00", "1,5" and "-2" are rejected as invalid;
        // "0.05" and "0.0" pass the pattern but are below 0.1, so the minimum message with the
        // currency is shown; "10" sends "10" to fetchBolivaresAmount. The pattern accepts only
        // digits with an optional dot followed by more digits.
        addAmountSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                if (TextUtils.isEmpty(cashAmountInput.getText().toString())) {
                    text =
                            getResources().getString(R.string.msg_enter_reload_amount);
                } else if (cashAmountInput.getText().toString().equals("0")
                        || cashAmountInput.getText().toString().equals("00")
                        || cashAmountInput.getText().toString().equals("000")
                        || cashAmountInput.getText().toString().equals("0000")
                        || cashAmountInput.getText().toString().equals("00000")
                        || cashAmountInput.getText().toString().trim().contains(",")
                        || cashAmountInput.getText().toString().trim().contains("-")
                        || !cashAmountInput.getText().toString().matches("^\\d+(\\.\\d+)?$")) {
                    text =
                            getResources().getString(R.string.msg_enter_valid_reload_amount);
                } else if (Double.parseDouble(String.valueOf(cashAmountInput.getText())) < 0.1) {
                    text =
                            getResources().getString(R.string.msg_enter_valid_reload_amount_more, CurrentTrip.getInstance().getCurrency());

                } else {
                    // The sheet stays open here; fetchBolivaresAmount dismisses it only after the
                    // server returns the converted amount.
                    fetchBolivaresAmount(cashAmountInput.getText().toString());
                    Bundle bundle =
                            new Bundle();
                    bundle.putString("unique_id",
                            preferenceHelper.getUniqueId());
                    mFirebaseAnalytics.logEvent("Android_add_PagoMovil_amount",
                            bundle);
                    return;
                }
                // Reached only by the three failure branches, because the success branch returns
                // early.
                AppUtils.showToast(text, PaymentActivity.this);
            }
        });


        WindowManager.LayoutParams params = pagoMovilDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // Full width
        pagoMovilDialog.getWindow().setAttributes(params);
        pagoMovilDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        pagoMovilDialog.show();

    }

    /**
     * Deletes through the Luka SDK using the stored customer id. After a successful delete of the
     * last card the trip's selected card is cleared, and the list is reloaded from Luka. A failure
     * shows the throwable's message. cards.size() is read from the list as it was before deletion.
     */
    private void deleteCard(List<CreditCard> cards, int position) {
        Luka.api().deleteCustomerCardsRequest(preferenceHelper.getLukaCustomerId(), cards.get(position).getId())
                .onSuccess(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        if (cards.size() == 1) {
                            currentTrip.setSelectedCard("");
                        }
                        loadCustomerCards(preferenceHelper.getLukaCustomerId(), cardJustAdded);
                        return null;
                    }
                })
                .onError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        AppUtils.showToast(throwable.getMessage(), PaymentActivity.this);
                        return null;
                    }
                }).execute(this);
    }

    /**
     * Deletes a tokenized card through PaymentManager. On success the deleted card is removed by
     * cardId from the list that was passed in. The result replaces selectableCards, and selectCard
     * with the stored default id recomputes the selection and pushes the list to the adapter.
     * toggleHistory(true) then sets the card area's visibility from the new count.
     */
    private void deleteYunoCard(List<TokenizedCard> cards, int position) {
        AppUtils.showCustomProgressDialog(this, getResources().getString(R.string.msg_waiting_for_getting_credit_cards), false, null);
        PaymentManager.INSTANCE.deletePaymentMethod(cards.get(position), new PaymentManager.PaymentMethodCallback() {

            // Two cards count as the same when their cardId strings are equal; object identity is
            // not used.
            private static Boolean isDifferentCard(TokenizedCard deleted, TokenizedCard card) {
                return !card.cardId().equals(deleted.cardId());
            }

            @Override
            public void onPaymentMethodDeleted(@NonNull TokenizedCard deleted) {
                AppUtils.hideCustomProgressDialog();
                List<TokenizedCard> newList = CollectionsKt.filter(cards, card -> isDifferentCard(deleted, card));
                selectableCards.clear();
                selectableCards.addAll(
                        newList);
                selectCard(preferenceHelper.getDefaultCardId());
                toggleHistory(true);
            }

            @Override
            public void onError(@NonNull String errorMessage) {
                AppUtils.hideCustomProgressDialog();
                Toast.makeText(PaymentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the Luka customer id, and the selected card id only when isSelectedCard is true.
     * addCardWithLuka passes false when it has no customer id stored yet. On success the customer
     * id and card id are taken from the response, not from the arguments, and the list is reloaded
     * with the current cardJustAdded value.
     */
    private void saveLukaCustomer(String customerId, String cardId, boolean isSelectedCard) {
        AppUtils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("user_id", preferenceHelper.getUserId());
            jsonValue.put("luka_customer_id", customerId);
            if (isSelectedCard)
                jsonValue.put("selected_card_id", cardId);

            Call<SaveUserCustomerId> saveCustomerCall = ApiClient.getRetrofit().create(ApiService.class).saveUserCustomerId(ApiClient.toJsonRequestBody(jsonValue));
            saveCustomerCall.enqueue(new Callback<SaveUserCustomerId>() {
                @Override
                public void onFailure(Call<SaveUserCustomerId> call, Throwable t) {
                    AppUtils.hideCustomProgressDialog();
                    LogUtil.logThrowable(
                            PaymentActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(Call<SaveUserCustomerId> call, Response<SaveUserCustomerId> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        AppUtils.hideCustomProgressDialog();
                        SaveUserCustomerId saveCustomerResponse = response.body();
                        if (response.body().getSuccess()) {
                            preferenceHelper.putLukaCustomerId(saveCustomerResponse.getLukaCustomerId());
                            preferenceHelper.putSelectedCardId(saveCustomerResponse.getSelectedCardId());
                            // The reload uses the response's customer id, so the first save after
                            // adding a card lists cards for the id the backend accepted.
                            loadCustomerCards(response.body().getLukaCustomerId(), cardJustAdded);
                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                            AppUtils.hideCustomProgressDialog();
                        }
                    }
                }
            });

        } catch (JSONException e) {
            LogUtil.logException("ViewPaymentActivity", e);
        }
    }

    /**
     * Two paths. With enrollment, PaymentManager returns the list with updated default flags and
     * the selection is recomputed locally; for example, flags [false, true, false] give index 1,
     * and no set flag gives indexOfFirst -1, raised to 0. Otherwise the card id is posted to the
     * backend, and on success every Card's isDefault is reset and the entry at selectedIndex is
     * marked and stored as selectedCard.
     */
    private void selectCard(String cardId) {
        PaymentManager manager = PaymentManager.INSTANCE;
        if (manager.needsEnrollment()) {
            List<TokenizedCard> selected = manager.selectPaymentMethod(
                    com.google.common.collect.Lists.transform(selectableCards, PaymentActivity::toYunoCard),
                    cardId
            );

            selectedIndex = Math.max(CollectionsKt.indexOfFirst(selected, TokenizedCard::isDefaultSelection), 0);

            selectableCards.clear();
            selectableCards.addAll(selected);
            // An empty list leaves nothing to charge, so selectedCard becomes null and the trip's
            // selected card is cleared; the submit handler then asks the user to add a card.
            if (selectableCards.isEmpty()) {
                selectedCard = null;
                currentTrip.setSelectedCard("");
            } else {
                selectedCard = selectableCards.get(selectedIndex);
                currentTrip.setSelectedCard(selectedCard.cardId());
            }
            ((PaymentCardAdapter) cardsAdapter).setCards(selected);
            return;
        }

        AppUtils.showCustomProgressDialog(this,
                getResources().getString(R.string.msg_loading), false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("type",
                    10);
            jsonValue.put("user_id",
                    preferenceHelper.getUserId());
            jsonValue.put("card_id", cardId);
            jsonValue.put("token", preferenceHelper.getSessionToken());

            Call<IsSuccessResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).selectCard(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(
                    new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideCustomProgressDialog();
                            LogUtil.logThrowable(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<IsSuccessResponse> call, @NonNull Response<IsSuccessResponse> response) {
                            if (parseContent.isResponseValid(response)) {
                                if (!response.body().isSuccess()) {
                                    return;
                                }

                                for (SelectableCard card : selectableCards) {
                                    ((Card) card).setIsDefault(0);

                                }

                                ((Card) selectableCards.get(selectedIndex)).setIsDefault(1);
                                updateSelectedCard(selectedIndex);
                                // Opened from an invoice, the screen closes right after a
                                // successful selection so the caller can continue with the new
                                // card.
                                if (isFromInvoice) {
                                    onBackPressed();
                                }

                            } else {
                                AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                            }
                            AppUtils.hideCustomProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException(
                    "ViewPaymentActivity", e);
        }
    }

    /**
     * Callers must pass an index inside selectableCards; loadCards only calls it after checking
     * that the list is not empty.
     */
    private void updateSelectedCard(int index) {
        selectedCard = selectableCards.get(index);
    }

    /**
     * onClick stores the new preference right after calling this. A network failure reverts both
     * the stored preference and the switch to the opposite of the request: for example, a failed
     * request for 1 stores 0 and unchecks the switch. A response that is valid but unsuccessful
     * only shows the error toast.
     */
    private void updateWalletUsage(int useWallet) {

        AppUtils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("user_id", preferenceHelper.getUserId());
            jsonValue.put("token", preferenceHelper.getSessionToken());
            jsonValue.put("is_use_wallet", useWallet);
            Call<IsSuccessResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).changeUserWalletStatus(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideCustomProgressDialog();
                    preferenceHelper.putIsUseWallet(useWallet == 1 ? 0 : 1);
                    walletSwitch.setChecked(useWallet != 1);
                    LogUtil.logThrowable(PaymentActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(@NonNull Call<IsSuccessResponse> call,
                                       @NonNull Response<IsSuccessResponse> response) {
                    if (parseContent.isResponseValid(response)) {
                        IsSuccessResponse completeResponse = response.body();
                        boolean success = completeResponse.isSuccess();
                        AppUtils.hideCustomProgressDialog();
                        if (!success) {
                            AppUtils.showErrorToast(completeResponse.getErrorCode(), PaymentActivity.this);
                        }

                    }
                }
            });
        } catch (
                JSONException e) {
            LogUtil.logException("ViewPaymentActivity", e);
        }
    }

    /**
     * The dialog is kept in a field so the doWithClose override can dismiss this same instance.
     */
    private void showInfoDialog(String message) {
        infoDialog = new CustomNotificationDialog(PaymentActivity.this, message, getResources().getString(R.string.text_close)) {
            @Override
            public void doWithClose() {
                infoDialog.dismiss();
            }
        };
        infoDialog.show();
    }

    /**
     * These three fields are set by initTripStatusReceiver in onCreate and used by onStart and
     * onStop, so onCreate must call it before the first onStart.
     */
    private IntentFilter intentFilter;
    private AutoPaymentReceiver tripStatusReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Only prepares the filter, the receiver and the LocalBroadcastManager; registering is left to
     * onStart so the receiver is active only while the activity is started.
     */
    private void initTripStatusReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("eber.provider.ACTION_PAYMENT_MOBILE_AUTO");
        tripStatusReceiver = new AutoPaymentReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

    }

    /**
     * Sends the stored bank transaction id with the user id and token so the backend can set the
     * pending automatic payment aside. A network failure is only logged.
     */
    private void skipAutomaticPayment() {
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("user_id", preferenceHelper.getUserId());
            jsonValue.put("token", preferenceHelper.getSessionToken());
            jsonValue.put("bank_transaction_id", preferenceHelper.getBankTransactionId());


            Call<SkipAutomaticPaymentResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).skipAutomaticPagoMovil(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(new Callback<SkipAutomaticPaymentResponse>() {
                @Override
                public void onFailure(@NotNull Call<SkipAutomaticPaymentResponse> call, @NotNull Throwable t) {
                    LogUtil.logThrowable(
                            WalletPagoMovilActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(@NotNull Call<SkipAutomaticPaymentResponse> call, @NotNull Response<SkipAutomaticPaymentResponse> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        response.body().getSuccess().booleanValue();
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.logException(
                    "FeedbackFragment", e);
        }

    }

    /**
     * With cards, the list is shown, the skip button reads as continue, and the toolbar's right
     * icon appears. Without cards, the empty text shows and that icon is hidden.
     */
    private void updateCardsVisibility(boolean paymentCardsAvailable) {
        if (paymentCardsAvailable) {
            noItemText.setVisibility(View.GONE);
            cardTitleText.setVisibility(View.VISIBLE);
            cardsRecyclerView.setVisibility(View.VISIBLE);
            skipPaymentButton.setText(getResources().getString(R.string.text_continue_or_next));
            hideToolbarRightSideIcon(false);
        } else {
            cardTitleText.setVisibility(View.GONE);
            noItemText.setVisibility(View.VISIBLE);
            cardsRecyclerView.setVisibility(View.GONE);
            hideToolbarRightSideIcon(true);
        }
    }

    /**
     * The submit text works as a two-step button: the first tap opens the form, cleared and
     * focused, and relabels itself; the next tap submits. onBackPressed closes the form before any
     * other back handling.
     */
    private void toggleWalletForm(boolean show) {
        if (show) {
            submitWalletLayout.setVisibility(View.VISIBLE);
            walletAmountInput.getText().clear();
            walletAmountInput.requestFocus();
            walletAmountText.setVisibility(View.GONE);
            submitWalletText.setText(R.string.text_submit);
        } else {
            submitWalletLayout.setVisibility(View.GONE);
            walletAmountText.setVisibility(View.VISIBLE);
            submitWalletText.setText(R.string.text_add);
        }
    }

    /**
     * true shows the card area, with the list or the empty text chosen from the size of
     * selectableCards, and hides the history; false shows only the history views and hides the
     * card and add controls.
     */
    private void toggleHistory(boolean showForm) {
        if (showForm) {
            noItemText.setVisibility(selectableCards.size() > 0 ? View.GONE : View.VISIBLE);
            cardTitleText.setVisibility(selectableCards.size() > 0 ? View.VISIBLE : View.GONE);
            cardsRecyclerView.setVisibility(selectableCards.size() > 0 ? View.VISIBLE : View.GONE);
            historyLayout.setVisibility(View.GONE);
            walletHistoryButton.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
            addButtonLayout.setVisibility(View.VISIBLE);
        } else {
            cardTitleText.setVisibility(View.GONE);
            noItemText.setVisibility(View.GONE);
            cardsRecyclerView.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            walletHistoryButton.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            addButtonLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Runs the Luka add-card flow with the stored email and customer id. Each progress step shows
     * the progress dialog. On success cardJustAdded is set, then either the new customer id is
     * saved without a selected card or the list is reloaded. Either way a later loadCustomerCards
     * call with the flag set selects the newest card.
     */
    private void addCardWithLuka() {
        Luka.api().addCustomerCardRequest(preferenceHelper.getEmail(), preferenceHelper.getLukaCustomerId())
                .onProgress(new Function1<LukaTransactionProgress, Unit>() {
                    @Override
                    public Unit invoke(LukaTransactionProgress lukaTransactionProgress) {
                        AppUtils.showCustomProgressDialog(PaymentActivity.this, "", false, null);
                        if (lukaTransactionProgress.getAction() != LukaPaymentStep.SETUP) {
                            lukaTransactionProgress.getAction();
                        }
                        return null;
                    }
                })
                .onSuccess(new Function1<LukaPaymentResult, Unit>() {
                    @Override
                    public Unit invoke(LukaPaymentResult lukaPaymentResult) {
                        AppUtils.hideCustomProgressDialog();
                        showInfoDialog(getString(R.string.msg_add_card_success));
                        cardJustAdded = true;
                        // A missing customer id means this is the first Luka card, so the id from
                        // the result must reach the backend before any card list can be loaded for
                        // it.
                        if (preferenceHelper.getLukaCustomerId() == null) {
                            saveLukaCustomer(lukaPaymentResult.getLukaCustomerId(), "", false);
                        } else {
                            loadCustomerCards(preferenceHelper.getLukaCustomerId(), cardJustAdded);
                        }
                        return null;
                    }
                })
                .onError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        AppUtils.hideCustomProgressDialog();
                        showInfoDialog(getString(R.string.msg_add_card_fail));
                        return null;
                    }
                }).execute(this);
    }

    /**
     * The progress dialog shown here is hidden by handleYunoResult when the enrollment session
     * arrives.
     */
    private void addYunoCard() {
        AppUtils.showCustomProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);
        PaymentManager.INSTANCE.getEnrollment(session -> handleYunoResult(session));
    }

    /**
     * Chooses the add flow with the same needsEnrollment check onCreate uses to pick which list to
     * load.
     */
    private void addCard() {
        if (PaymentManager.INSTANCE.needsEnrollment()) {
            addYunoCard();
            return;
        }

        addCardWithLuka();
    }

    /**
     * Final step of a card top-up: sends the confirmed payment intent id so the backend credits
     * the wallet. On success the balance text and the stored amount come from the response, the
     * form closes, and the server's message is shown.
     */
    private void addWalletFromIntent(String paymentIntentId) {
        AppUtils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("type", 10);
            jsonValue.put("payment_intent_id", paymentIntentId);
            jsonValue.put("user_id", preferenceHelper.getUserId());
            jsonValue.put("token", preferenceHelper.getSessionToken());
            Call<AddWalletResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).addWalletAmount(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(new Callback<AddWalletResponse>() {
                @Override
                public void onFailure(Call<AddWalletResponse> call, Throwable t) {
                    AppUtils.hideCustomProgressDialog();
                    LogUtil.logThrowable(
                            PaymentActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(Call<AddWalletResponse> call, Response<AddWalletResponse> response) {
                    if (parseContent.isResponseValid(response)) {
                        AddWalletResponse addWalletResponse = response.body();
                        boolean success = addWalletResponse.isSuccess();
                        AppUtils.hideCustomProgressDialog();
                        if (success) {
                            walletAmountText.setText("KM " + parseContent.priceFormat.format((response.body().getWallet())));
                            preferenceHelper.putWalletAmount(parseContent.priceFormat.format(response.body().getWallet()));
                            toggleWalletForm(false);
                            AppUtils.showMessageToast(addWalletResponse.getMessage(), PaymentActivity.this);
                        } else {
                            AppUtils.showErrorToast(addWalletResponse.getErrorCode(), PaymentActivity.this);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.logException("ViewPaymentActivity", e);
        }
    }

    /**
     * First step of a card top-up: the backend creates a payment intent for the amount and returns
     * a payment method id and a client secret, which Stripe then confirms. The progress dialog
     * stays up during confirmation; onActivityResult hides it or hands over to
     * addWalletFromIntent. A failed creation shows the body's error text if present, otherwise the
     * error code.
     */
    private void confirmCardPayment(double amount) {
        AppUtils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("type",
                    10);
            jsonValue.put("amount", amount);
            jsonValue.put("user_id",
                    preferenceHelper.getUserId());
            jsonValue.put("token",
                    preferenceHelper.getSessionToken());
            Call<CardsResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).getStripePaymentIntent(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(
                    new Callback<CardsResponse>() {
                        @Override
                        public void onFailure(Call<CardsResponse> call, Throwable t) {
                            AppUtils.hideCustomProgressDialog();
                            LogUtil.logThrowable(
                                    PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                            if (parseContent.isResponseValid(response)) {
                                CardsResponse cardsResponse = response.body();
                                if (response.body().isSuccess()) {
                                    ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                                            response.body().getPaymentMethod(),
                                            response.body().getClientSecret()
                                    );
                                    // The outcome does not come back here; it arrives through
                                    // onActivityResult and stripe.onPaymentResult.
                                    stripe.confirmPayment(PaymentActivity.this, confirmParams);
                                } else {
                                    AppUtils.hideCustomProgressDialog();
                                    if (!TextUtils.isEmpty(response.body().getError()))
                                        AppUtils.showToast(response.body().getError(), PaymentActivity.this);
                                    else {
                                        AppUtils.showErrorToast(cardsResponse.getErrorCode(), PaymentActivity.this);
                                    }
                                }

                            }
                        }
                    });
        } catch (
                JSONException e) {
            LogUtil.logException(
                    "ViewPaymentActivity", e);
        }
    }

    /**
     * Sends the entered amount as a number; it is only called after the sheet's validation, so
     * parseDouble receives digits with an optional decimal part. On success the sheet is dismissed
     * and the server's converted amount opens WalletMobilePaymentActivity.
     */
    private void fetchBolivaresAmount(String amount) {
        AppUtils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("amount", Double.parseDouble(amount));

            Call<BolivaresCurrencyForWalletResponse> call =
                    ApiClient.getRetrofit().create(ApiService.class).getBolivaresCurrencyForWallet(ApiClient.toJsonRequestBody(jsonBody));
            call.enqueue(new Callback<BolivaresCurrencyForWalletResponse>() {
                @Override
                public void onResponse(Call<BolivaresCurrencyForWalletResponse> call,
                                       Response<BolivaresCurrencyForWalletResponse> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        AppUtils.hideCustomProgressDialog();
                        BolivaresCurrencyForWalletResponse res = response.body();
                        if (res.getSuccess()) {
                            // pagoMovilDialog is set, because this request is only started from
                            // that sheet's submit button.
                            pagoMovilDialog.dismiss();
                            openMobilePayment(res.getAmount());
                        } else {
                            AppUtils.showErrorToast(res.getError(), PaymentActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<BolivaresCurrencyForWalletResponse> call, @NotNull Throwable t) {
                    AppUtils.hideCustomProgressDialog();
                    LogUtil.logThrowable(
                            PaymentActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            LogUtil.logException(
                    "FeedbackFragment", e);
        }
    }

    /**
     * Lists a customer's cards through the Luka SDK; an empty id skips the call, and errors are
     * ignored. With isAddCard the newest card is taken to be the last one returned, so for ids [a,
     * b, c] card c becomes selected locally and is posted to the backend.
     */
    private void loadCustomerCards(String customerId, boolean isAddCard) {

        if (!customerId.isEmpty()) {
            Luka.api().indexCustomerCardsRequest(customerId)
                    .onSuccess(new Function1<List<CreditCard>, Unit>() {
                        @Override
                        public Unit invoke(List<CreditCard> creditCards) {
                            if (isAddCard) {
                                preferenceHelper.putSelectedCardId(String.valueOf(creditCards.get(creditCards.size() - 1).getId()));
                                // The flag is cleared before saveLukaCustomer, whose success calls
                                // loadCustomerCards again with cardJustAdded; with the flag
                                // already false that second load does not select or save again,
                                // which ends the chain.
                                cardJustAdded = false;
                                saveLukaCustomer(preferenceHelper.getLukaCustomerId(), String.valueOf(creditCards.get(creditCards.size() - 1).getId()), true);
                            }
                            // A non-empty result rebuilds the Luka adapter; an empty one only
                            // switches to the empty text and leaves the old adapter in place.
                            if (creditCards.size() > 0) {
                                setupCardsList(creditCards);
                                updateCardsVisibility(true);
                            } else {
                                updateCardsVisibility(false);
                            }
                            return null;
                        }
                    })
                    .onError(new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            return null;
                        }
                    }).execute(this);
        }

    }

    /**
     * Backend card load for the non-enrollment path. It stores the Luka customer id (an empty one
     * becomes null) and the selected card id, and starts the Luka list load. It also replaces
     * selectableCards with the backend cards and sets the default index and selectedCard. The
     * gateways, wallet text and wallet switch are all taken from this response.
     */
    private void loadCards() {
        AppUtils.showCustomProgressDialog(this,
                getResources().getString(R.string.msg_waiting_for_getting_credit_cards), false, null);
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("type", 10);
            jsonValue.put("user_id", preferenceHelper.getUserId());
            jsonValue.put("token", preferenceHelper.getSessionToken());
            Call<CardsResponse> completeCall = ApiClient.getRetrofit().create(ApiService.class).refreshCards(ApiClient.toJsonRequestBody(jsonValue));
            completeCall.enqueue(new Callback<CardsResponse>() {
                @Override
                public void onFailure(@NotNull Call<CardsResponse> call, @NotNull Throwable t) {
                    AppUtils.hideCustomProgressDialog();
                    LogUtil.logThrowable(
                            PaymentActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(@NotNull Call<CardsResponse> call, @NotNull Response<CardsResponse> response) {
                    if (parseContent.isResponseValid(response)) {
                        CardsResponse completeResponse = response.body();
                        if (completeResponse.isSuccess()) {
                            preferenceHelper.putLukaCustomerId(TextUtils.isEmpty(response.body().getLukaCustomerId()) ? null : response.body().getLukaCustomerId());
                            preferenceHelper.putSelectedCardId(response.body().getSelectedCardId());
                            // The Luka callback later draws its own adapter, while selectableCards
                            // keeps the backend's cards, so the list on screen and the card used
                            // for top-ups come from different sources.
                            loadCustomerCards(response.body().getLukaCustomerId(), cardJustAdded);
                            selectableCards.clear();
                            selectableCards.addAll(completeResponse.getCard());
                            // The card the backend charges (its default) is the one a top-up uses.
                            if (!selectableCards.isEmpty()) {
                                // Worked example: default flags [false, false, true] give index 2;
                                // with no flag set, indexOfFirst returns -1 and max raises it to
                                // 0.
                                selectedIndex = Math.max(CollectionsKt.indexOfFirst(selectableCards, SelectableCard::isDefaultSelection), 0);
                                updateSelectedCard(selectedIndex);
                            }
                            paymentGateways.clear();
                            paymentGateways.addAll(completeResponse.getPaymentGateway());
                            gatewayAdapter.notifyDataSetChanged();
                            walletAmountText.setText("KM " + parseContent.priceFormat.format((completeResponse.getWallet())));
                            preferenceHelper.putWalletAmount(parseContent.priceFormat.format(completeResponse.getWallet()));
                            walletSwitch.setChecked(completeResponse.getIsUseWallet() == 1);
                        }
                        AppUtils.hideCustomProgressDialog();
                    }
                }
            });
        } catch (
                JSONException e) {
            LogUtil.logException(
                    "ViewPaymentActivity", e);
        }
    }

    /**
     * Builds a non-cancelable two-button prompt, so the user must accept or defer. The heading,
     * subtitle and body each receive a string resource and then a text built from the stored
     * payment date and time, reference and amount. Accept submits the stored payment; the other
     * button skips it for now.
     */
    public void showAutomaticPaymentDialog() {
        if (automaticPaymentDialog == null) {
            automaticPaymentDialog = new TwoButtonDialog(this);
            automaticPaymentDialog.setCancelable(false);
            automaticPaymentDialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.PaymentMobileAuto);
            automaticPaymentDialog.setTitle(R.string.payment_mobile_auto_title);
            automaticPaymentDialog.setNoteText(R.string.payment_mobile_auto_sub_title);
            automaticPaymentDialog.setHeadingText(R.string.payment_mobile_auto_date);
            automaticPaymentDialog.setHeadingText(preferenceHelper.getPagoMovilDate() + " " + preferenceHelper.getPagoMovilTime());
            automaticPaymentDialog.setSubtitleText(R.string.payment_mobile_auto_ref);
            automaticPaymentDialog.setSubtitleText(preferenceHelper.getPagoMovilReference());
            automaticPaymentDialog.setBodyText(R.string.payment_mobile_auto_amount);
            automaticPaymentDialog.setBodyText("Bs " + preferenceHelper.getPagoMovilAmount());
            automaticPaymentDialog.setContent(R.string.payment_mobile_auto_content);
            automaticPaymentDialog.setPrimaryButtonText(R.string.text_accept);
            automaticPaymentDialog.setCancelButtonText(R.string.payment_mobile_auto_decide_later);
            automaticPaymentDialog.setCancelListener(dialog -> onAutoPaymentDecideLater(dialog));
            automaticPaymentDialog.setPrimaryListener(dialog -> onAutoPaymentAccept(dialog));
            automaticPaymentDialog.show();
        }

    }

    /**
     * The wallet amount arrives as a string from the response and must parse as a double for
     * buildSuccessMessage. The dialog is non-cancelable, and closing it navigates to HomeActivity.
     */
    public void showPagoMovilSuccessDialog(String walletAmount) {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setCancelable(false);
        dialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Success);
        dialog.setTitle(buildSuccessMessage(Double.parseDouble(walletAmount)));
        dialog.setButtonText(R.string.text_close);
        dialog.setCloseListener(clickedDialog -> goHomeAfterSuccess(clickedDialog));
        dialog.show();
    }

    /**
     * The toolbar back arrow goes through the same rules as the system back button.
     */
    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    /**
     * Registered only between onStart and onStop. On the automatic-payment action it refetches
     * settings, which may lead to the prompt, unless this activity was started with
     * is_from_trip_flow set to true.
     */
    public class AutoPaymentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "eber.provider.ACTION_PAYMENT_MOBILE_AUTO": {
                    {
                        if (!getIntent().getBooleanExtra("is_from_trip_flow", false)) {
                            fetchSettings();
                        }
                        break;
                    }

                }

            }
        }
    }

    /**
     * Any non-empty stored bank transaction id counts as a pending payment. onStart and the
     * receiver can both reach this, and the null check in showAutomaticPaymentDialog keeps a
     * second prompt from being built while the first is unanswered.
     */
    public void checkAutomaticPayment() {
        if (!preferenceHelper.getBankTransactionId().isEmpty())
            showAutomaticPaymentDialog();
    }

    /**
     * Posts the stored payment details with is_retry false and recharge_type 2. When an auth token
     * exists it is sent as a Bearer header; otherwise the session token and user id are passed
     * instead. Success shows the new wallet amount, error code "714" shows the warning, and any
     * other error or an invalid response shows the retry dialog. A network failure is only logged
     * and shows no dialog.
     */
    public void submitPagoMovilRequest() {
        JSONObject json = new JSONObject();
        try {
            json.put("bank", preferenceHelper.getPagoMovilBank());
            json.put("date", preferenceHelper.getPagoMovilDate());
            json.put("reference", preferenceHelper.getPagoMovilReference());
            json.put("phone", preferenceHelper.getPagoMovilPhone());
            json.put("is_retry", false);
            json.put("recharge_type", 2);
            String token = preferenceHelper.getAuthToken();

            Call<AddWalletWithPagoMovilResponse> call;
            if (token != null && !token.isEmpty()) {
                call = ApiClient.getRetrofit().create(ApiService.class)
                        .addKmPagoMovilWallet("Bearer " + token, null, null, ApiClient.toJsonRequestBody(json));
            } else {
                call = ApiClient.getRetrofit().create(ApiService.class).addKmPagoMovilWallet(
                        null,
                        preferenceHelper.getSessionToken(),
                        preferenceHelper.getUserId(),
                        ApiClient.toJsonRequestBody(json)
                );
            }

            call.enqueue(new Callback<AddWalletWithPagoMovilResponse>() {
                @Override
                public void onFailure(@NotNull Call<AddWalletWithPagoMovilResponse> call,
                                      @NotNull Throwable t) {
                    LogUtil.logThrowable(
                            WalletPagoMovilActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(@NotNull Call<AddWalletWithPagoMovilResponse> call,
                                       @NotNull Response<AddWalletWithPagoMovilResponse> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        if (response.body().getSuccess()) {
                            showPagoMovilSuccessDialog(response.body().getWalletAmount());
                        } else if (String.valueOf(response.body().getErrorCode()).equals("714")) {
                            showPagoMovilWarningDialog();
                        } else {
                            showPagoMovilErrorDialog();
                        }
                    }else {
                        showPagoMovilErrorDialog();
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.logException("FeedbackFragment", e);
        }
    }

    /**
     * A result for request code 33 with RESULT_OK reloads the backend cards. Every result is then
     * offered to the Stripe handler, whose callbacks run for results of stripe.confirmPayment.
     * Succeeded moves on to crediting the wallet; the canceled, processing and
     * payment-method-required statuses hide the progress dialog and show a matching message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 33 && resultCode == RESULT_OK) {
            loadCards();
        }

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(@NonNull PaymentIntentResult result) {
                PaymentIntent paymentIntent = result.getIntent();
                StripeIntent.Status status = paymentIntent.getStatus();
                if (status == StripeIntent.Status.Succeeded) {
                    // Payment completed successfully
                    addWalletFromIntent(paymentIntent.getId());
                } else if (status == StripeIntent.Status.Canceled) {
                    // Payment canceled
                    AppUtils.hideCustomProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_cancel),
                            PaymentActivity.this);
                } else if (status == StripeIntent.Status.Processing) {
                    // Payment processing
                    AppUtils.hideCustomProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_processing),
                            PaymentActivity.this);
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    // Payment failed
                    AppUtils.hideCustomProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_auth),
                            PaymentActivity.this);
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                // Payment request failed
                AppUtils.hideCustomProgressDialog();
                AppUtils.showToast(e.getMessage(), PaymentActivity.this);
            }
        });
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
     * An open wallet form is closed first. A screen opened from the map, drawer, invoice or a
     * wallet reload entry closes normally with the reverse slide animation; any other entry opens
     * the exit dialog instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (submitWalletLayout.getVisibility() == View.VISIBLE) {
            toggleWalletForm(false);
        } else {
            if (isFromMap || isClickInsideDrawer || isFromInvoice || isFromAddWalletPago || isFromAddWalletZelle) {
                super.onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                openExitDialog(this);
            }
        }
    }

    /**
     * Central click handler for the views registered in onCreate. The same Bundle carries the
     * analytics parameters for each branch that logs an event.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle =
                new Bundle();
        switch (view.getId()) {
            case R.id.btnAddCard:
                // Adding a card needs a stored email, so the email dialog is shown first and the
                // add flow does not start until a later tap.
                if (preferenceHelper.getEmail() == null || TextUtils.isEmpty(preferenceHelper.getEmail())) {
                    showEmailDialog();
                    return;
                }
                bundle.putString("unique_id",
                        preferenceHelper.getUniqueId());
                mFirebaseAnalytics.logEvent("Android_add_CreditCard",
                        bundle);
                addCard();
                break;
            case R.id.btnAddWallet:
                showWalletInfoDialog();
                break;
            case R.id.btnCloseHistory:
                toggleHistory(true);
                break;
            case R.id.btnWalletHistory:
                loadWalletHistory();
                bundle.putString("User_id",
                        preferenceHelper.getUniqueId());
                mFirebaseAnalytics.logEvent("Android_wallet_history",
                        bundle);
                break;
            case R.id.btnSkipPayment:
                // Skipping leads to the main drawer for an approved user and to the document
                // screen otherwise.
                if (preferenceHelper.getIsApproved() == 1) {
                    goToMainDrawerActivity();
                } else {
                    goToDocumentActivity(false);
                }
                break;
            case R.id.icBack:
                onBackPressed();
                break;
            case R.id.switchWalletUsed: {
                // While a trip id is stored the switch cannot change anything: it is forced back
                // to match the trip's payment mode (checked for wallet, unchecked for corporate or
                // other modes), a toast explains why, and no request is sent.
                if (!TextUtils.isEmpty(preferenceHelper.getTripId())) {
                    PaymentMethodHelper.PaymentMethod state = PaymentMethodHelper.resolve(currentTrip.getPaymentMode());
                    if (state.isWalletEnabled()) {
                        walletSwitch.setChecked(true);
                        AppUtils.showToast(
                                getResources().getString(R.string.msg_disable_to_change_wallet),
                                this
                        );
                    } else if (state.isCorporateEnabled()) {
                        walletSwitch.setChecked(false);
                        AppUtils.showToast(
                                getResources().getString(R.string.msg_enable_to_change_corporate),
                                this
                        );
                    } else {
                        walletSwitch.setChecked(false);
                        AppUtils.showToast(
                                getResources().getString(R.string.msg_enable_to_change_wallet),
                                this
                        );
                    }
                    return;
                }

                // The switch has already toggled when the click arrives, so its new checked state
                // is the requested value; the preference is saved at once and updateWalletUsage
                // reverts it on network failure.
                if (walletSwitch.isChecked()) {
                    updateWalletUsage(1);
                    preferenceHelper.putIsUseWallet(1);
                } else {
                    updateWalletUsage(0);
                    preferenceHelper.putIsUseWallet(0);
                }
                break;
            }
            case R.id.tvSubmitWalletAmount:
                // Second tap of the two-step button. A card must be selected, and the text must be
                // non-empty and not exactly "0"; "25", for example, starts
                // confirmCardPayment(25.0). Text that parseDouble rejects lands in the catch and
                // shows the same invalid-amount toast.
                if (submitWalletLayout.getVisibility() == View.VISIBLE) {
                    hideKeyBord();
                    try {
                        if (selectedCard != null) {
                            if (!TextUtils.isEmpty(walletAmountInput.getText().toString()) &&
                                    !TextUtils.equals(walletAmountInput.getText().toString(), "0")) {
                                double amount =
                                        Double.parseDouble(walletAmountInput.getText().toString());
                                confirmCardPayment(amount);
                            } else {
                                AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid), this);
                            }
                        } else {
                            AppUtils.showToast(getResources().getString(R.string.msg_plz_add_credit_card), this);
                        }
                    } catch (NumberFormatException e) {
                        AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid), this);
                    }
                } else {
                    toggleWalletForm(true);
                }
                break;
            case R.id.llWalletPagoMovil:
                bundle.putString("unique_id",
                        preferenceHelper.getUniqueId());
                mFirebaseAnalytics.logEvent("Android_reload_wPagoMovil",
                        bundle);
                showPagoMovilRequestDialog();
                break;
            case R.id.llZelle:
                bundle.putString("unique_id",
                        preferenceHelper.getUniqueId());
                mFirebaseAnalytics.logEvent("Android_reload_wZelle",
                        bundle);
                openZelleRecharge();
                break;
        }
    }

    /**
     * Order matters: views are bound and selectableCards created first; the entry flags are then
     * read, setupGatewaySpinner runs before either card load touches the gateway list,
     * PaymentManager picks the card path, and Stripe and the broadcast receiver are prepared
     * before onStart uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setToolbarBackgroundWithElevation(false, R.color.color_white,
                R.dimen.toolbar_elevation);
        skipPaymentButton =
                findViewById(R.id.btnSkipPayment);
        reloadWalletButton =
                findViewById(R.id.btnReloadWallet);
        skipPaymentButton.setOnClickListener(this);
        addWalletButton = findViewById(R.id.btnAddWallet);
        addWalletButton.setOnClickListener(this);


        noItemText =
                findViewById(R.id.tvNoItem);
        addCardButton =
                findViewById(R.id.btnAddCard);
        addCardButton.setOnClickListener(this);
        walletAmountText = findViewById(R.id.tvWalletAmount);
        submitWalletText = findViewById(R.id.tvSubmitWalletAmount);
        submitWalletText.setOnClickListener(this);
        submitWalletLayout = findViewById(R.id.llSubmitWalletAmount);

        walletAmountInput = findViewById(R.id.etWalletAmount);
        walletSwitch = findViewById(R.id.switchWalletUsed);
        paymentGatewaySpinner = findViewById(R.id.spinnerPaymentGateWay);
        walletHistoryButton = findViewById(R.id.btnWalletHistory);
        addButtonLayout = findViewById(R.id.llAddButton);
        cardsRecyclerView = findViewById(R.id.card_recycler_view);
        historyLayout = findViewById(R.id.llhistory);
        closeHistoryText = findViewById(R.id.btnCloseHistory);
        historyList = findViewById(R.id.history_list);
        walletHistoryButton.setOnClickListener(this);
        walletSwitch.setOnClickListener(this);
        reloadWalletButton.setOnClickListener(this);
        closeHistoryText.setOnClickListener(this);
        cardTitleText = findViewById(R.id.tvCardTitle);
        backArrow =
                findViewById(R.id.icBack);
        zelleLayout =
                findViewById(R.id.llZelle);
        pagoMovilLayout =
                findViewById(R.id.llWalletPagoMovil);
        backArrow.setOnClickListener(this);
        pagoMovilLayout.setOnClickListener(this);
        zelleLayout.setOnClickListener(this);
        zelleDesignLayout = findViewById(R.id.llZelleDesign);
        pagoDesignLayout = findViewById(R.id.llPagoDesign);
        pagoIcon = findViewById(R.id.ivPago);
        zelleIcon = findViewById(R.id.ivZelle);
        zelleText = findViewById(R.id.tvZelle);
        pagoText = findViewById(R.id.tvPago);
        selectableCards = new ArrayList<>();

        // Bundle.getBoolean returns false for a missing key, so any extra that is not supplied
        // leaves its flag false.
        if (getIntent() != null) {
            isClickInsideDrawer = getIntent().getExtras().getBoolean(
                    "is_click_inside_drawer");
            isFromInvoice = getIntent().getExtras().getBoolean(
                    "is_from_invoice");
            isFromAddWalletPago = getIntent().getExtras().getBoolean(
                    "is_from_add_wallet_pago");
            isFromAddWalletZelle = getIntent().getExtras().getBoolean(
                    "is_from_add_wallet_zelle");


            isFromMap = getIntent().getExtras().getBoolean(
                    "is_from_map");
            // The skip button is hidden when the screen was opened from the drawer, an invoice or
            // the mobile-payment reload entry; the map and Zelle entries keep it.
            if (isClickInsideDrawer || isFromInvoice || isFromAddWalletPago) {
                skipPaymentButton.setVisibility(View.GONE);
            }
        }

        // The reload option the user came from is highlighted with the green background, white
        // text and white icon.
        if (isFromAddWalletZelle) {
            zelleLayout.setBackgroundColor(getResources().getColor(R.color.secondary_green));
            zelleText.setTextColor(getResources().getColor(R.color.color_white));
            zelleIcon.setImageResource(R.drawable.ic_zelle_white_1);
        }
        if (isFromAddWalletPago) {
            pagoMovilLayout.setBackgroundColor(getResources().getColor(R.color.secondary_green));
            pagoText.setTextColor(getResources().getColor(R.color.color_white));
            pagoIcon.setImageResource(R.drawable.ic_pago_white_1);
        }
        // Each reload option's container is shown only when its preference flag is enabled.
        if (preferenceHelper.isPagoMovilEnabled()) {
            pagoDesignLayout.setVisibility(View.VISIBLE);

        }

        if (preferenceHelper.isZelleEnabled()) {
            zelleDesignLayout.setVisibility(View.VISIBLE);

        }
        setupGatewaySpinner();
        PaymentManager manager = PaymentManager.INSTANCE;
        manager.initialize(this);
        // The enrollment path registers this activity as the enrollment listener and loads cards
        // through PaymentManager; the other path sets up Luka before loadCards, because loadCards
        // goes on to call the Luka SDK.
        if (manager.needsEnrollment()) {
            manager.registerEnrollmentListener(this);
            loadYunoCards();
        } else {
            Luka.setup(this);
            loadCards();
        }

        initStripe();
        Luka.setup(this);
        initTripStatusReceiver();
    }

    /**
     * Shows or closes the GPS prompt to match the reported connection state.
     */
    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    /**
     * Shows or closes the no-internet prompt to match the reported state.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isInternetOn) {
        if (isInternetOn) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    /**
     * Records the screen view and reattaches the admin-approval and connectivity listeners every
     * time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsFacade.trackScreen("wallet_status_screen", TAG, mFirebaseAnalytics);
        setAdminApprovedListener(this);
        setConnectivityListener(this);
    }

    /**
     * Registration is paired with onStop. The settings fetch runs on every start, so a pending
     * automatic payment is checked whenever the screen comes back into view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        localBroadcastManager.registerReceiver(tripStatusReceiver, intentFilter);
        fetchSettings();
    }

    /**
     * Unregisters the receiver registered in onStart, so broadcasts are not delivered while the
     * activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        localBroadcastManager.unregisterReceiver(tripStatusReceiver);
    }

    /**
     * Groups thousands and always shows two decimals: 1234.5 gives "1,234.50" and 0.5 gives
     * "0.50". DecimalFormat built from a pattern uses the default locale's symbols, so in a locale
     * with a comma decimal separator 1234.5 gives "1.234,50".
     */
    public String formatAmount(Double walletAmount) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");
        return decimalFormat.format(walletAmount);
    }
}
