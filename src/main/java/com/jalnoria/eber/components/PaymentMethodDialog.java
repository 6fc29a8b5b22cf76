/*
 * Shows a trip's payment options, decides which rows are visible from constructor flags and the
 * CurrentTrip singleton, and reports the user's choice through the abstract onSelect as a numeric
 * mode code, a wallet flag, a promo id and an "automatic" flag. The constructor inflates the
 * layout and sets row visibility, callers may then hide more rows with checkPaymentMode, and
 * onCreate attaches the click listeners. A row whose IGTF percentage is non-zero first shows a
 * PaymentDetailDialog with the surcharged amount, and its selection flow runs only after the user
 * accepts. isWalletSelected is shared state that every flow reads to pick the wallet-combined code
 * and the amount; the wallet row toggles it when the balance only partly covers the fare. The
 * mobile-payment paths chain child dialogs and can make a trip-estimate request, and each child
 * dialog is kept in a field so its callbacks and dismissAllDialog can close it.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment;
import com.ridery.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PaymentMethodDialog extends Dialog {

    /**
     * Picks the fare source in several flows: the CurrentTrip estimate when true, the
     * constructor's estimatedFareTotal otherwise. When true, Zelle and Pago Movil selection also
     * open a ZelleInfoDialog.
     */
    private final Boolean isFromMapFragment;
    private final LinearLayout llCard;
    private final LinearLayout llLukaCard;
    private final LinearLayout llPos;
    private final MyFontTextView tvWalletBalance;
    private final MyFontTextView tvWallet;
    private final MyFontTextView tvMultiPaymentMode;
    private final LinearLayout llCash;
    private final LinearLayout llZelle;
    private final LinearLayout llPagoMovil;
    private final LinearLayout llPagoMovilAuto;
    private final LinearLayout llWallet;
    private final ImageView ivWallet;
    private final LinearLayout llCorporate;
    private final MyFontTextView tvReloadWallet;
    private final MainDrawerActivity drawerActivity;
    /**
     * Text shown by openTripStartedMessage; it is only used when isUserDisplayMessage is true.
     */
    private final String userDisplayMessage;
    private final boolean isUserDisplayMessage;
    /**
     * Fare fixed at construction; getRemainingAmount and the non-map paths compute from it instead
     * of the live CurrentTrip value.
     */
    private final Double estimatedFareTotal;
    /**
     * Each child dialog is kept in a field so that its own anonymous callbacks can dismiss it and
     * dismissAllDialog can close whichever ones are still showing.
     */
    private NewProviderNotificationDialog customDialogRequestNewProvider;
    private TripStartedMessageDialog customDialogTripStartedMessage;
    public DecimalFormat twoDigitDecimalFormat;
    /**
     * True when the wallet is combined with another method. Every selection passes it to onSelect,
     * and it chooses between the paired codes such as 0/7, 1/6, 4/9, 11/12 and 15/16 used in the
     * IGTF lookups.
     */
    private Boolean isWalletSelected = false;

    private PagoMovilAddBankDialog customPagoMovilPaymentAddBankDetailDialog;
    private PagoMovilDetailDialog customPagoMovilPaymentDetailDialog;
    private CashConfirmDialog customInfoDialog;
    /**
     * Wallet balance as a numeric string. Flows parse it with Double.valueOf, so a non-numeric
     * value throws NumberFormatException; the Pago Movil 707 path refreshes it from preferences.
     */
    private String wallet;
    private ZelleInfoDialog customZelleInfoDialog;
    private DialogBase customPagoMovilPaymentDialog;
    private PaymentDetailDialog customIGTFDetail;


    /**
     * Sets visibility in a fixed order, and each later block can override the earlier ones: wallet
     * block, Pago Movil/restriction block, Luka override, then the Zelle check on the trip mode.
     * walletBalance must parse as a number on every path that formats it.
     */
    public PaymentMethodDialog(Context context, boolean isFromMapFragment, boolean restrictPaymentModes, MainDrawerActivity mainDrawerActivity, String walletBalance, double estimatedFareTotal, boolean isPagoMovilEnabled, int paymentMode, boolean isCorporate, double pagoMovilAmount, boolean isUserDisplayMessage, String userDisplayMessage, boolean isLukaCardEnable) {
        super(context);

        this.drawerActivity = mainDrawerActivity;
        this.estimatedFareTotal = estimatedFareTotal;
        wallet = walletBalance;
        this.isUserDisplayMessage = isUserDisplayMessage;
        this.userDisplayMessage = userDisplayMessage;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout has to be set before the findViewById calls below, or they would return null
        // and the final fields would be unusable in onCreate.
        setContentView(R.layout.dialog_add_payment);
        this.isFromMapFragment = isFromMapFragment;
        twoDigitDecimalFormat = new DecimalFormat("0.00");

        llCard = findViewById(R.id.llCard);
        llLukaCard = findViewById(R.id.llLukaCard);
        llPos = findViewById(R.id.llPos);
        tvWalletBalance = findViewById(R.id.tvWalletBalance);
        tvWallet = findViewById(R.id.tvWallet);
        tvMultiPaymentMode = findViewById(R.id.tvMultiPaymentMode);
        llCash = findViewById(R.id.llCash);
        llZelle = findViewById(R.id.llZelle);
        llPagoMovil = findViewById(R.id.llPagoMovil);
        llPagoMovilAuto = findViewById(R.id.llPagoMovilAuto);
        llWallet = findViewById(R.id.llWallet);
        ivWallet = findViewById(R.id.ivWallet);
        llCorporate = findViewById(R.id.llCorporate);
        tvReloadWallet = findViewById(R.id.tvReloadWallet);


        // The reload link appears only when the balance parses to exactly zero; a null balance
        // skips the check, and a non-numeric one throws here.
        if (walletBalance != null && Double.parseDouble(walletBalance) == 0.0) {
            tvReloadWallet.setVisibility(View.VISIBLE);
        }

        // Corporate is offered only to corporate users when modes are not restricted; any other
        // combination hides the row.
        if (isCorporate && !restrictPaymentModes) {
            llCorporate.setVisibility(View.VISIBLE);
        } else {
            llCorporate.setVisibility(View.GONE);
        }

        // Three cases follow. From the map the wallet row is always shown with its balance. For a
        // paymentMode other than 6 or 3 the wallet row depends on the trip's current mode. For 6
        // or 3 the balance text is set first and the row may still be hidden afterward.
        if (isFromMapFragment) {
            llWallet.setVisibility(View.VISIBLE);
            tvWalletBalance.setText(context.getResources().getString(R.string.text_balance) + drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(Double.valueOf(walletBalance)));
        } else if (paymentMode != 6 && paymentMode != 3) {
            // When the trip's current mode is one of these codes, the wallet counts as already
            // selected and its row is hidden. This list includes 16, as does the list in the branch
            // below.
            if (CurrentTrip.getInstance().getPaymentMode() != 6
                    && CurrentTrip.getInstance().getPaymentMode() != 7
                    && CurrentTrip.getInstance().getPaymentMode() != 12
                    && CurrentTrip.getInstance().getPaymentMode() != 8
                    && CurrentTrip.getInstance().getPaymentMode() != 9
                    && CurrentTrip.getInstance().getPaymentMode() != 16) {
                llWallet.setVisibility(View.VISIBLE);
                tvWalletBalance.setText(context.getResources().getString(R.string.text_balance) + drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(Double.valueOf(walletBalance)));
                isWalletSelected = false;
            } else {
                isWalletSelected = true;
                llWallet.setVisibility(View.GONE);
            }
            // POS is hidden here only on this branch, and only when the trip disallows it. The map
            // branch and the 6/3 branch leave the POS row as the layout declares it.
            if (!CurrentTrip.getInstance().isPosPaymentAllowed())
                llPos.setVisibility(View.GONE);
        } else {
            // Unlike the middle branch, the balance text is set before the mode check, so it is
            // ready if a later block makes the row visible again.
            llWallet.setVisibility(View.VISIBLE);
            tvWalletBalance.setText(context.getResources().getString(R.string.text_balance) + drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(Double.valueOf(walletBalance)));
            if (CurrentTrip.getInstance().getPaymentMode() != 6
                    && CurrentTrip.getInstance().getPaymentMode() != 7
                    && CurrentTrip.getInstance().getPaymentMode() != 12
                    && CurrentTrip.getInstance().getPaymentMode() != 8
                    && CurrentTrip.getInstance().getPaymentMode() != 9
                    && CurrentTrip.getInstance().getPaymentMode() != 16) {
                isWalletSelected = false;
            } else {
                isWalletSelected = true;
                llWallet.setVisibility(View.GONE);
            }
        }

        // Runs after the wallet block, so when Pago Movil is disabled and modes are unrestricted,
        // the wallet row is made visible again even if the block above hid it. Restricted mode
        // with Pago Movil disabled also hides wallet and cash.
        if (isPagoMovilEnabled) {
            if (restrictPaymentModes) {
                llZelle.setVisibility(View.GONE);
                llPagoMovil.setVisibility(View.GONE);
                llPagoMovilAuto.setVisibility(View.GONE);
            } else {
                llZelle.setVisibility(View.VISIBLE);
                llPagoMovil.setVisibility(View.VISIBLE);
                llPagoMovilAuto.setVisibility(View.VISIBLE);
            }
        } else {
            if (restrictPaymentModes) {
                llZelle.setVisibility(View.GONE);
                llPagoMovil.setVisibility(View.GONE);
                llPagoMovilAuto.setVisibility(View.GONE);
                llWallet.setVisibility(View.GONE);
                llCash.setVisibility(View.GONE);
            } else {
                llZelle.setVisibility(View.VISIBLE);
                llPagoMovil.setVisibility(View.VISIBLE);
                llPagoMovilAuto.setVisibility(View.VISIBLE);
                llWallet.setVisibility(View.VISIBLE);
                llCash.setVisibility(View.VISIBLE);
            }
        }

        // overrides the visibility set above
        if (isLukaCardEnable) {
            // With Luka enabled, wallet and cash stay visible. Card, Luka card and corporate keep
            // the visibility given above, and the other rows are hidden.
            llZelle.setVisibility(View.GONE);
            llPagoMovil.setVisibility(View.GONE);
            llPagoMovilAuto.setVisibility(View.GONE);
            llPos.setVisibility(View.GONE);
            llWallet.setVisibility(View.VISIBLE);
            llCash.setVisibility(View.VISIBLE);
        }

        // Checked last, so a trip already in mode 1, 11 or 15 never shows Zelle, whatever the
        // flags above decided.
        if (CurrentTrip.getInstance().getPaymentMode() == 1 || CurrentTrip.getInstance().getPaymentMode() == 11 || CurrentTrip.getInstance().getPaymentMode() == 15) {
            llZelle.setVisibility(View.GONE);
        }


        // Makes the window full width and as tall as its content. The transparent background lets
        // the layout's own background shape show instead of the default dialog frame.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds both values through Double.toString and BigDecimal so the subtraction is exact. For
     * example, a fare of 10.0 and a wallet of 9.7 give exactly 0.3; because 0.3 < 0.5 and the
     * wallet is selected, the message is shown and no selection is made. Otherwise the payment
     * type is reset to 0 and code 0 is reported.
     */
    private void CardSelectionFlow() {
        BigDecimal walletAmount = new BigDecimal(Double.toString((Double.valueOf(wallet))));
        String remainingFare = String.valueOf(new BigDecimal(Double.toString(CurrentTrip.getInstance().getEstimatedFareTotal())).subtract(walletAmount));

        if (isWalletSelected && Double.parseDouble(remainingFare) < 0.5) {
            AppUtils.showMessage(getContext().getResources().getString(R.string.text_card_remaining_amount_check), drawerActivity);
        } else {
            drawerActivity.preferenceHelper.setPaymentType(0);
            onSelect(0, isWalletSelected, 0, false);
        }
    }

    /**
     * Can only hide rows: any argument equal to 0 hides its row, and any other value leaves the
     * current visibility alone. It does not undo the constructor's hiding, so it is meant to run
     * after construction to narrow the list further.
     */
    public void checkPaymentMode(int isPaymentModeCardSelected, int isCashSelected, int isZelleSelected, int isPagoMovilSelected, int isWalletSelected, int isPagoMovilStripe, int isLukaCardSelected, int isPosSelected) {

        if (isCashSelected == 0) {
            llCash.setVisibility(View.GONE);
        }
        if (isPaymentModeCardSelected == 0) {
            llCard.setVisibility(View.GONE);
        }
        if (isZelleSelected == 0) {
            llZelle.setVisibility(View.GONE);
        }

        if (isPagoMovilSelected == 0) {
            llPagoMovil.setVisibility(View.GONE);
        }

        if (isWalletSelected == 0) {
            llWallet.setVisibility(View.GONE);
        }

        if (isPagoMovilStripe == 0) {
            llPagoMovilAuto.setVisibility(View.GONE);
        }

        if (isLukaCardSelected == 0) {
            llLukaCard.setVisibility(View.GONE);
        }

        if (isPosSelected == 0) {
            llPos.setVisibility(View.GONE);
        }
    }

    /**
     * The selection (code 3) is reported before the info dialog is shown, so the caller receives
     * it even if the user never confirms. Confirming only resets the payment type to 0.
     */
    private void ZelleSectionFlow() {

        onSelect(3, isWalletSelected, 0, false);
        if (isFromMapFragment) {
            customZelleInfoDialog = new ZelleInfoDialog(getContext(), 3) {
                @Override
                protected void onConfirmClicked() {
                    drawerActivity.preferenceHelper.setPaymentType(0);
                    customZelleInfoDialog.dismiss();
                }
            };
            customZelleInfoDialog.show();
        }
    }

    private void PosSelectionFlow() {
        BigDecimal walletAmount = new BigDecimal(Double.toString((Double.valueOf(wallet))));
        String remainingFare = String.valueOf(new BigDecimal(Double.toString(CurrentTrip.getInstance().getEstimatedFareTotal())).subtract(walletAmount));

        if (isWalletSelected && Double.parseDouble(remainingFare) < 0.5) {
            AppUtils.showMessage(getContext().getResources().getString(R.string.text_card_remaining_amount_check), drawerActivity);
        } else {
            drawerActivity.preferenceHelper.setPaymentType(0);
            onSelect(0, isWalletSelected, 0, false);
        }
    }

    /**
     * Same order as the Zelle flow: code 4 is reported at once, and the info dialog built with
     * argument 4 only appears from the map.
     */
    private void PagoMovilSelectionFlow() {

        onSelect(4, isWalletSelected, 0, false);

        if (isFromMapFragment) {
            customZelleInfoDialog = new ZelleInfoDialog(getContext(), 4) {
                @Override
                protected void onConfirmClicked() {
                    drawerActivity.preferenceHelper.setPaymentType(0);
                    customZelleInfoDialog.dismiss();
                }
            };
            customZelleInfoDialog.show();
        }
    }

    /**
     * From the map it uses the cached CurrentTrip estimates, showing the trip-started message
     * first when one is configured. Elsewhere it asks the server for an estimate under code 9 or
     * 4, depending on whether the wallet is combined.
     */
    private void PagoMovilAutoSelectionFlow() {
        if (isFromMapFragment) {
            if (isUserDisplayMessage) {
                openTripStartedMessage();
            } else {
                openCustomPagoMovilPaymentDetailDialog();
            }

        } else {
            getTripEstimate(isWalletSelected ? 9 : 4);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no card. In that case the user is sent to the
     * payment screen instead of selecting, and code 11 is reported only when a card is already
     * set.
     */
    private void LukaCardSelectionFlow() {
        if (TextUtils.isEmpty(drawerActivity.currentTrip.getSelectedCard())) {
            customDialogRequestNewProvider = new NewProviderNotificationDialog(drawerActivity, false, !isFromMapFragment, true) {
                @Override
                protected void goWithContinue() {
                    customDialogRequestNewProvider.dismiss();
                    drawerActivity.goToPaymentActivity(true, false);
                }
            };
            customDialogRequestNewProvider.show();

        } else {
            onSelect(11, isWalletSelected, 0, false);
        }
    }

    /**
     * Amount shown in the confirm dialog: with the wallet selected, the exact BigDecimal
     * difference fare minus wallet (for example 12.5 - 4.0 gives 8.5), and without it, the
     * CurrentTrip estimate from the map or the constructor fare elsewhere.
     */
    private void CashSelectionFlow() {
        BigDecimal walletAmount = new BigDecimal(Double.toString(Double.valueOf(wallet)));
        BigDecimal totalTripFare = new BigDecimal(Double.toString(CurrentTrip.getInstance().getEstimatedFareTotal()));
        String message = getContext().getString(R.string.text_cash_message);
        customInfoDialog = new CashConfirmDialog(drawerActivity, message, null, getContext().getResources().getString(R.string.text_accept), true, isFromMapFragment ? (isWalletSelected ? Double.valueOf(String.valueOf(totalTripFare.subtract(walletAmount))) : CurrentTrip.getInstance().getEstimatedFareTotal()) : (isWalletSelected ? Double.valueOf(String.valueOf(totalTripFare.subtract(walletAmount))) : estimatedFareTotal), isWalletSelected, true) {

            @Override
            protected void onContactClicked(int promoId) {
                Bundle bundle = new Bundle();
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("Android_accept_cash", bundle);
                // Cash is reported as code 1 together with the promo id that the confirm dialog
                // hands back. Closing the dialog logs a separate analytics event and selects
                // nothing.
                onSelect(1, isWalletSelected, promoId, false);
                customInfoDialog.dismiss();
            }

            @Override
            protected void onCloseClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("Android_exit_cash", bundle);
                customInfoDialog.dismiss();
            }
        };

        customInfoDialog.show();
    }

    /**
     * The wallet cannot be combined with corporate payment, so with the wallet selected only a
     * message is shown. Otherwise the payment type is reset to 0 and code 10 is reported.
     */
    private void CorporateSelectionFlow() {
        if (isWalletSelected) {
            AppUtils.showMessage(getContext().getResources().getString(R.string.msg_not_possible_wallet_corporate), getContext());
        } else {
            drawerActivity.preferenceHelper.setPaymentType(0);
            onSelect(10, isWalletSelected, 0, false);
        }
    }

    /**
     * Receives the chosen mode code, the wallet state at that moment, a promo id (non-zero only
     * from the cash confirm dialog) and whether payment was already completed through the
     * mobile-payment bank dialog.
     */
    public abstract void onSelect(int type, Boolean isWallet, int promoId, Boolean isAutomatic);

    /**
     * The progress indicator shown first is hidden in both Retrofit callbacks. A failed call is
     * logged, and a non-2xx response or an empty body closes the progress without opening any
     * dialog.
     */
    private void getTripEstimate(int paymentMode) {

        AppUtils.showProgress(drawerActivity, "", false, null);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trip_id", drawerActivity.preferenceHelper.getTripId());
            jsonObject.put("payment_mode", paymentMode);

            ApiClient.getRetrofit().create(ApiService.class).getTripEstimate(ApiClient.toJsonRequestBody(jsonObject)).enqueue(new Callback<GetTripEstimateResponse>() {
                @Override
                public void onFailure(Call<GetTripEstimateResponse> call, Throwable t) {
                    AppUtils.hideProgress();
                    LogUtil.logThrowable(TripFragment.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(Call<GetTripEstimateResponse> call, Response<GetTripEstimateResponse> response) {
                    AppUtils.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // "0.##" keeps at most two decimals and has no grouping, so the only
                            // comma possible is a locale decimal separator. For example, 1234.5
                            // formatted in a comma locale gives "1234,5", which becomes "1234.5".
                            DecimalFormat df = new DecimalFormat("0.##");
                            // With the wallet selected the bolivares amount after wallet is shown;
                            // otherwise the plain trip estimate from the response is shown.
                            double totalFare = isWalletSelected ? response.body().getEstimatedBolivaresFareAfterWallet() : response.body().getTripEstimate();
                            String bolivares = df.format(totalFare).replace(",", ".");


                            customPagoMovilPaymentDetailDialog = new PagoMovilDetailDialog(drawerActivity, getContext(), bolivares) {

                                @Override
                                protected void onBackClicked() {
                                    customPagoMovilPaymentDetailDialog.dismiss();
                                }

                                @Override
                                protected void onCloseClicked() {
                                    customPagoMovilPaymentDetailDialog.dismiss();
                                }

                                @Override
                                protected void onAcceptClicked() {
                                    // The bank dialog gets the response's after-promo estimate.
                                    // The anonymous class captures response, so this value is read
                                    // when the user accepts, not when the estimate arrived.
                                    customPagoMovilPaymentAddBankDetailDialog = new PagoMovilAddBankDialog(drawerActivity, getContext(), isWalletSelected, isFromMapFragment, response.body().getTripEstimateAfterPromo()) {
                                        @Override
                                        protected void onBackClicked() {
                                            customPagoMovilPaymentAddBankDetailDialog.dismiss();
                                        }

                                        @Override
                                        protected void onCloseClicked() {
                                            customPagoMovilPaymentDetailDialog.dismiss();
                                            customPagoMovilPaymentAddBankDetailDialog.dismiss();
                                        }

                                        @Override
                                        protected void onPaymentResult(boolean isSuccess, int errorCode) {
                                            // Success reports code 9 or 4 with automatic=true and
                                            // closes both dialogs. Error 707 closes both without
                                            // selecting anything. Any other error returns early
                                            // and leaves both dialogs open so the user can retry.
                                            if (isSuccess) {
                                                onSelect(isWalletSelected ? 9 : 4, isWalletSelected, 0, true);
                                            } else if (errorCode != 707) {
                                                return;
                                            }
                                            customPagoMovilPaymentDetailDialog.dismiss();
                                            customPagoMovilPaymentAddBankDetailDialog.dismiss();
                                        }
                                    };
                                    customPagoMovilPaymentAddBankDetailDialog.show();
                                }
                            };
                            customPagoMovilPaymentDetailDialog.show();
                        }
                    }
                }
            });
        } catch (JSONException exception) {
            LogUtil.logException("tripFragment", exception);
        }
    }

    /**
     * Uses cached CurrentTrip bolivares estimates instead of a server request, and the same "0.##"
     * plus comma-to-period formatting as getTripEstimate.
     */
    private void openCustomPagoMovilPaymentDetailDialog() {
        DecimalFormat df = new DecimalFormat("0.##");
        double totalFare = isWalletSelected ? CurrentTrip.getInstance().getEstimatedBolivaresFareAfterWallet() : CurrentTrip.getInstance().getEstimatedBolivaresFareTotal();
        String bolivares = df.format(totalFare).replace(",", ".");
        customPagoMovilPaymentDetailDialog = new PagoMovilDetailDialog(drawerActivity, getContext(), bolivares) {

            @Override
            protected void onBackClicked() {
                // When a trip-started message is configured, leaving the detail dialog returns the
                // user to that message. Its Continue reopens this dialog, so the two can alternate
                // until the message is closed.
                if (isUserDisplayMessage) {
                    customPagoMovilPaymentDetailDialog.dismiss();
                    openTripStartedMessage();
                } else {
                    customPagoMovilPaymentDetailDialog.dismiss();
                }
            }

            @Override
            protected void onCloseClicked() {
                if (isUserDisplayMessage) {
                    customPagoMovilPaymentDetailDialog.dismiss();
                    openTripStartedMessage();
                } else {
                    customPagoMovilPaymentDetailDialog.dismiss();
                }
            }

            @Override
            protected void onAcceptClicked() {
                // The amount passed here is in the fare currency. With the wallet selected it is
                // fare minus the balance stored in preferences; for example, 20.0 - 6.5 gives
                // 13.5.
                customPagoMovilPaymentAddBankDetailDialog = new PagoMovilAddBankDialog(drawerActivity, getContext(), isWalletSelected, isFromMapFragment, isWalletSelected ? CurrentTrip.getInstance().getEstimatedFareTotal() - Double.valueOf(drawerActivity.preferenceHelper.getWalletBalance()) : CurrentTrip.getInstance().getEstimatedFareTotal()) {
                    @Override
                    protected void onBackClicked() {
                        customPagoMovilPaymentAddBankDetailDialog.dismiss();
                    }

                    @Override
                    protected void onCloseClicked() {
                        customPagoMovilPaymentDetailDialog.dismiss();
                        customPagoMovilPaymentAddBankDetailDialog.dismiss();
                    }

                    @Override
                    protected void onPaymentResult(boolean isSuccess, int errorCode) {
                        if (isSuccess) {
                            onSelect(isWalletSelected ? 9 : 4, isWalletSelected, 0, true);
                        } else {
                            // On error 707 the balance is reloaded from preferences: the balance
                            // text, the wallet field used by later flows, and the remaining-amount
                            // prompt are all refreshed before both dialogs close. Other errors
                            // leave both dialogs open.
                            if (errorCode != 707) {
                                return;
                            }
                            tvWalletBalance.setText(drawerActivity.getResources().getString(R.string.text_balance) + drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(Double.valueOf(drawerActivity.preferenceHelper.getWalletBalance())));

                            wallet = drawerActivity.preferenceHelper.getWalletBalance();
                            BigDecimal walletAmount = new BigDecimal(Double.toString((Double.valueOf(drawerActivity.preferenceHelper.getWalletBalance()))));
                            BigDecimal totalTripFare = new BigDecimal(Double.toString(CurrentTrip.getInstance().getEstimatedFareTotal()));
                            tvMultiPaymentMode.setText(Html.fromHtml(drawerActivity.getResources().getString(R.string.text_msg_select_another_paymentmode_1, drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(Double.valueOf(String.valueOf(totalTripFare.subtract(walletAmount)))))));
                        }
                        customPagoMovilPaymentDetailDialog.dismiss();
                        customPagoMovilPaymentAddBankDetailDialog.dismiss();
                    }
                };
                customPagoMovilPaymentAddBankDetailDialog.show();
            }
        };
        customPagoMovilPaymentDetailDialog.show();
    }

    /**
     * Returns early while a message dialog is already showing, so repeated back/close taps from
     * the detail dialog cannot stack copies.
     */
    public void openTripStartedMessage() {
        if (customDialogTripStartedMessage != null && customDialogTripStartedMessage.isShowing()) {
            return;
        }
        customDialogTripStartedMessage = new TripStartedMessageDialog(drawerActivity, true, userDisplayMessage) {
            @Override
            protected void onCloseClicked() {
                customDialogTripStartedMessage.dismiss();
            }

            @Override
            protected void onContinueClicked() {
                customDialogTripStartedMessage.dismiss();
                openCustomPagoMovilPaymentDetailDialog();
            }
        };
        customDialogTripStartedMessage.show();
    }

    /*
     * IGTF percentage of the given payment mode, returned as a multiplier (1 + percentage / 100)
     */
    public double getPercentageByPaymentMode(int paymentMode) {
        CurrentTrip currentTrip = CurrentTrip.getInstance();
        double percentage=0;
        switch (paymentMode) {
            case 0:
            case 7:
                percentage = currentTrip.getCardIgtf();
                break;
            case 1:
            case 6:
                percentage = currentTrip.getCashIgtf();
                break;
            case 4:
            case 9:
                percentage = currentTrip.getPagoIgtf();
                break;
            case 11:
            case 12:
                percentage = currentTrip.getLukaCardIgtf();
                break;
            case 15:
            case 16:
                percentage = currentTrip.getPosIgtf();
                break;
            case 17:
            case 18:
                percentage = currentTrip.getCredicardIgtf();
                break;
            case 19:
            case 20:
                percentage = currentTrip.getYunoIgtf();
                break;
        }
        return percentage / 100 + 1;
    }

    public double getRemainingAmount(int paymentMode) {
        // Reads the balance from preferences instead of the wallet field, and the fare from the
        // constructor. For example, fare 20, balance 5, wallet selected and a multiplier of 1.03
        // give (20 - 5) * 1.03 = 15.45; without the wallet the result is 20 * 1.03 = 20.6.
        double wallet = Double.parseDouble(drawerActivity.preferenceHelper.getWalletBalance());
        return isWalletSelected ? ((estimatedFareTotal - wallet) * (getPercentageByPaymentMode(paymentMode))) : (estimatedFareTotal * (getPercentageByPaymentMode(paymentMode)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listeners are attached here, not in the constructor; Dialog calls onCreate once,
        // when the dialog is first shown.
        llCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The card code passed to getRemainingAmount follows the wallet state (7 with the
                // wallet, 0 without), so the shown amount covers only the part the card pays.
                if (drawerActivity.currentTrip.getCardIgtf() != 0) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity, drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getCardIgtf()), "%"), drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(), String.format("%.2f", getRemainingAmount(isWalletSelected ? 7 : 0))), drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            customIGTFDetail.dismiss();
                            CardSelectionFlow();
                        }
                    };
                    customIGTFDetail.show();
                } else {
                    CardSelectionFlow();
                }
            }
        });

        llZelle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other rows, this amount is computed inline from the Zelle IGTF
                // percentage and from the fare chosen by isFromMapFragment, without
                // getPercentageByPaymentMode.
                if (drawerActivity.currentTrip.getZelleIgtf() != 0) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity,
                            drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getZelleIgtf()), "%"),

                            drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(),

                                    (String.format("%.2f", (isWalletSelected ? (isFromMapFragment ? CurrentTrip.getInstance().getEstimatedFareTotal() : estimatedFareTotal) - Double.parseDouble(drawerActivity.preferenceHelper.getWalletBalance()) : (isFromMapFragment ? CurrentTrip.getInstance().getEstimatedFareTotal() : estimatedFareTotal)) *
                                            CurrentTrip.getInstance().getZelleIgtf() / 100.0 + (isFromMapFragment ? CurrentTrip.getInstance().getEstimatedFareTotal() : estimatedFareTotal)
                                    )))
                            , drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            customIGTFDetail.dismiss();
                            ZelleSectionFlow();

                        }
                    };
                    customIGTFDetail.show();
                } else {
                    ZelleSectionFlow();
                }

            }
        });

        llPagoMovil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The surcharge notice is skipped when the wallet is combined, and the flow then
                // runs directly.
                if (drawerActivity.currentTrip.getPagoIgtf() != 0 && !isWalletSelected) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity, drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getPagoIgtf()), "%"), drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(), String.format("%.2f", getRemainingAmount(isWalletSelected ? 9 : 4))), drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            // Here, and in the cash listener, the flow runs before the notice is
                            // dismissed, so the next dialog opens while the notice is still up.
                            PagoMovilSelectionFlow();
                            customIGTFDetail.dismiss();
                        }
                    };
                    customIGTFDetail.show();
                } else
                    PagoMovilSelectionFlow();
            }
        });

        llPagoMovilAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerActivity.currentTrip.getPagoAutoIgtf() != 0 && !isWalletSelected) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity, drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getPagoAutoIgtf()), "%"), drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(), (String.format("%.2f", (isWalletSelected ? ((isFromMapFragment ? CurrentTrip.getInstance().getEstimatedFareTotal() : estimatedFareTotal) - Double.parseDouble(drawerActivity.preferenceHelper.getWalletBalance())) : (isFromMapFragment ? CurrentTrip.getInstance().getEstimatedFareTotal() : estimatedFareTotal)) *
                            CurrentTrip.getInstance().getPagoAutoIgtf() / 100.0 + (isFromMapFragment ? CurrentTrip.getInstance().getEstimatedFareTotal() : estimatedFareTotal)))),
                            drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            customIGTFDetail.dismiss();
                            PagoMovilAutoSelectionFlow();

                        }
                    };
                    customIGTFDetail.show();
                } else {
                    PagoMovilAutoSelectionFlow();
                }

            }
        });

        llCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerActivity.currentTrip.getCashIgtf() != 0) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity, drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getCashIgtf()), "%"), drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(), String.format("%.2f", getRemainingAmount(isWalletSelected ? 6 : 1))), drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            CashSelectionFlow();
                            customIGTFDetail.dismiss();
                        }
                    };
                    customIGTFDetail.show();
                } else {
                    CashSelectionFlow();
                }

            }
        });

        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A wallet balance equal to the fare counts as full coverage. For example, a
                // balance of "10" against a fare of 10.0 reports code 5 at once. A payment type
                // still at 0 is first changed to 1.
                if (Double.valueOf(wallet) >= CurrentTrip.getInstance().getEstimatedFareTotal()) {
                    if (drawerActivity.preferenceHelper.getPaymentType() == 0) {
                        drawerActivity.preferenceHelper.setPaymentType(1);
                    }
                    onSelect(5, isWalletSelected, 0, false);

                } else if (Double.valueOf(wallet) <= 0.0) {
                    // A zero or negative balance cannot be selected, and the message text depends
                    // on whether the dialog was opened from the map.
                    AppUtils.showMessage(isFromMapFragment ? getContext().getResources().getString(R.string.text_wallet_balance_empty) : getContext().getResources().getString(R.string.text_wallet_balance_empty_trip_fragment), drawerActivity);
                } else if (Double.valueOf(wallet) < CurrentTrip.getInstance().getEstimatedFareTotal()) {
                    if (drawerActivity.preferenceHelper.getPaymentType() == 0) {
                        drawerActivity.preferenceHelper.setPaymentType(1);
                    }
                    // toggles the partial wallet payment
                    if (isWalletSelected) {
                        llWallet.setBackgroundColor(Color.WHITE);
                        GlideUtil.with(drawerActivity).load(R.drawable.ic_wallet_new).placeholder(R.drawable.bg_btn_app).into(ivWallet);
                        tvWallet.setTextColor(drawerActivity.getResources().getColor(R.color.color_app_text));
                        tvWalletBalance.setTextColor(drawerActivity.getResources().getColor(R.color.color_app_button));
                        tvMultiPaymentMode.setVisibility(View.GONE);
                        isWalletSelected = false;
                    } else {
                        llWallet.setBackgroundColor(drawerActivity.getResources().getColor(R.color.color_app_button));
                        GlideUtil.with(drawerActivity).load(R.drawable.wallet_icon_small_white).placeholder(R.drawable.bg_btn_app).into(ivWallet);
                        tvWallet.setTextColor(Color.WHITE);
                        tvWalletBalance.setTextColor(Color.WHITE);
                        tvMultiPaymentMode.setVisibility(View.VISIBLE);
                        isWalletSelected = true;
                    }
                    // The prompt shows what another method must still cover. For example, a fare
                    // of 10.0 and a stored balance of 8.0 give exactly 2.0, formatted in the trip
                    // currency.
                    BigDecimal walletAmount = new BigDecimal(Double.toString((Double.valueOf(drawerActivity.preferenceHelper.getWalletBalance()))));
                    BigDecimal totalTripFare = new BigDecimal(Double.toString(CurrentTrip.getInstance().getEstimatedFareTotal()));
                    tvMultiPaymentMode.setText(Html.fromHtml(drawerActivity.getResources().getString(R.string.text_msg_select_another_paymentmode_1, drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(Double.valueOf(String.valueOf(totalTripFare.subtract(walletAmount)))))));
                }

            }
        });

        llCorporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice is shown only without the wallet; the amount is formatted with the
                // shared priceFormat from ResponseHandler instead of String.format.
                if (drawerActivity.currentTrip.getCorporateIgtf() != 0 && !isWalletSelected) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity
                            , drawerActivity.getResources().getString(R.string.text_igtf_msg1,
                            AppUtils.formatPercentage(drawerActivity.currentTrip.getCorporateIgtf()), "%")
                            , drawerActivity.getResources().getString(R.string.text_igtf_msg2,
                            CurrentTrip.getInstance().getCurrency(),
                            ResponseHandler.getInstance().priceFormat.format((isWalletSelected ?
                                    ((estimatedFareTotal - Double.parseDouble(drawerActivity.preferenceHelper.getWalletBalance())))
                                    : estimatedFareTotal) *
                                    CurrentTrip.getInstance().getCorporateIgtf() / 100.0 + estimatedFareTotal
                            ))
                            , drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            customIGTFDetail.dismiss();
                            CorporateSelectionFlow();

                        }
                    };
                    customIGTFDetail.show();
                } else {
                    CorporateSelectionFlow();
                }

            }
        });

        tvReloadWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links leave for the payment screen and close this picker; any selection
                // made so far is not reported.
                drawerActivity.goToPaymentActivity(true, false);

                dismiss();
            }
        });

        tvMultiPaymentMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerActivity.goToPaymentActivity(true, false);
                dismiss();
            }
        });

        llLukaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerActivity.currentTrip.getLukaCardIgtf() != 0) {
                    // Luka uses codes 12 and 11 for the amount and formats it with the shared
                    // priceFormat.
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity, drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getLukaCardIgtf()), "%"), drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(), (ResponseHandler.getInstance().priceFormat.format(getRemainingAmount(isWalletSelected ? 12 : 11)))), drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            customIGTFDetail.dismiss();
                            LukaCardSelectionFlow();
                        }
                    };

                    customIGTFDetail.show();

                } else {
                    LukaCardSelectionFlow();
                }

            }
        });
        llPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerActivity.currentTrip.getPosIgtf() != 0) {
                    customIGTFDetail = new PaymentDetailDialog(drawerActivity, drawerActivity.getResources().getString(R.string.text_igtf_msg1, AppUtils.formatPercentage(drawerActivity.currentTrip.getPosIgtf()), "%"), drawerActivity.getResources().getString(R.string.text_igtf_msg2, CurrentTrip.getInstance().getCurrency(), String.format("%.2f", getRemainingAmount(isWalletSelected ? 16 : 15))), drawerActivity.getResources().getString(R.string.text_continue_or_next)) {
                        @Override
                        protected void goWithAccept() {
                            customIGTFDetail.dismiss();
                            // POS skips the wallet remainder check used by the card flow: it
                            // resets the payment type to 0 and reports code 15 directly, whether
                            // or not the wallet is selected.
                            drawerActivity.preferenceHelper.setPaymentType(0);
                            onSelect(15, isWalletSelected, 0, false);

                        }
                    };

                    customIGTFDetail.show();

                } else {
                    drawerActivity.preferenceHelper.setPaymentType(0);
                    onSelect(15, isWalletSelected, 0, false);

                }

            }
        });

    }

    /**
     * Closes every child dialog that was created and is still showing. The null checks are needed
     * because each child is created only when its flow runs. This dialog itself stays open.
     */
    public void dismissAllDialog() {

        if (customIGTFDetail != null && customIGTFDetail.isShowing()) {
            customIGTFDetail.dismiss();
        }
        if (customInfoDialog != null && customInfoDialog.isShowing()) {
            customInfoDialog.dismiss();
        }
        if (customDialogTripStartedMessage != null && customDialogTripStartedMessage.isShowing()) {
            customDialogTripStartedMessage.dismiss();
        }
        if (customPagoMovilPaymentAddBankDetailDialog != null && customPagoMovilPaymentAddBankDetailDialog.isShowing()) {
            customPagoMovilPaymentAddBankDetailDialog.dismiss();
        }
        if (customPagoMovilPaymentDetailDialog != null && customPagoMovilPaymentDetailDialog.isShowing()) {
            customPagoMovilPaymentDetailDialog.dismiss();
        }
        if (customDialogRequestNewProvider != null && customDialogRequestNewProvider.isShowing()) {
            customDialogRequestNewProvider.dismiss();
        }
        if (customZelleInfoDialog != null && customZelleInfoDialog.isShowing()) {
            customZelleInfoDialog.dismiss();
        }
    }
}
