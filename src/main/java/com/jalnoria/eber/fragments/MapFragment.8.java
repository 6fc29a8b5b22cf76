package com.jalnoria.eber.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.VehicleSelectAdapter;
import app.map.MapCallback;
import app.map.camera.CameraController;
import app.trip.TripHelper;
import app.util.AppUtils;
import app.util.LogUtil;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.components.FareEstimateDetailDialog;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.SurgeResult;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.SurgeCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ridery.R;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;

public class MapFragment extends HiltMapFragmentBase implements MapCallback, MainDrawerActivity.LocationReceiver,
        MainDrawerActivity.CancelTripListener, MainDrawerActivity.NetworkListener, MainDrawerActivity.TripSocketListener,
        PromoCodeListener, AuthenticationMessageListener {

    private MapHandler mapHandler;

    public String promoId, promoCode;

    public SimpleDateFormat fullDateFormat, timeFormat, dateFormat;
    public MyFontTextView couponText2;
    public MyFontTextView estimateLabel;
    public LinearLayout bottomLayout;
    private List<ServiceType> serviceTypeList;
    private ArrayList<String> serviceTypeIds;
    private ArrayList<Integer> cityIds;
    private ArrayList<Double> fareAmounts;
    JSONArray serviceTypeIdsJs;
    JSONArray surgeMultiplierJson;
    JSONArray minFareJson;
    CurrentTrip currentTrip;
    private FloatingActionButton addAddressButton, addDestinationButton, addStopButton;
    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    private VehicleSelectAdapter cityAdapter2;
    private Button confirmButton;
    private CityDetail cityDetail;
    private CameraController mapManager;
    private NumberFormat currencyFormat;
    private TextView etaText, distanceTextView;
    private MyFontTextView mapEtaText;
    private TextView confirmButton2;
    private View detailsContainerView;
    private Dialog progressDialog2;
    private String pickupAddress2 = "";
    private String destinationAddress = "";
    private String destinationAddress2 = "";
    public boolean isPromoApplied = false;
    private boolean isFareFormReady;
    private FareEstimateDetailDialog componentHelper;

    private TextView fareTextView;

    private Boolean isPoolRide2;

    private TripHelper tripHelper;

    private Calendar calendar;
    private Date scheduledDate;
    private boolean isScheduled = false;
    private long lastUpdateTime;
    private long futureTime;

    private boolean cardOnlyTrip;
    private int mapBottomPadding;
    private NearProviderViewModel nearProviderViewModel;
    private PaymentDialog paymentDialog;
    private CreateTripViewModel createTripViewModel;

    /**
     * Static nested class, so it holds no implicit reference to the outer fragment; the fragment
     * is passed in explicitly. Messages are only logged.
     */
    private static class MapHandler extends Handler {
        MapFragment fragment;

        MapHandler(MapFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("MapFragment", "IncomingHandler.handleMessage");
        }
    }

    private void showWalletMessage() {
        // Not cancelable, so the button is the only way to close it. Its result goes to
        // onDismissConfirmed.
        final SingleButtonDialog infoDialog = new SingleButtonDialog(this);
        infoDialog.setImage(MessageBottomSheet.MessageType.Warning);
        infoDialog.setTitle(getString(R.string.text_zelle_ubii_cancel_trip));
        infoDialog.setMessageColor(R.color.color_black);
        infoDialog.setButtonText(R.string.text_accept);
        infoDialog.fillButtonWidth();
        infoDialog.setCancelable(false);
        infoDialog.setCloseListener(result -> {
            return this.onDismissConfirmed(result);
        });
        infoDialog.show();
    }

    private void updateFareEstimate() {
        estimateLabel.setText(drawerActivity.getResources().getString(R.string.text_fare_est));
        // The estimate runs only once a destination is set and city types are loaded.
        if (!TextUtils.isEmpty(drawerActivity.addressUtils.getDestinationAddress()) && cityTypes.size() > 0) {
            LogUtil.logInfo("RES", "call");
            // The promo is cleared both here and in the view model before routing, so the new
            // estimate starts without an earlier promo.
            promoId = null;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "func_checkFareEstimation");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
            // The content type field holds the current timestamp, formatted with the activity's
            // date-time format.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, drawerActivity.parseContent.dateTimeFormat.format(new Date()));
            drawerActivity.mFirebaseAnalytics.logEvent("android_distancematrix_api", bundle);
            routeDestinations(drawerActivity.addressUtils.getAll());

        }
    }

    private void observeFaresState() {
        // The observer is bound to this fragment's lifecycle, so it gets no updates while the
        // fragment is inactive.
        createTripViewModel.getFaresUiState().observe(this, state -> onFaresState(state));
    }

    private void showLoadingAndFetchList() {
        // The progress dialog is shown before the saved cards are requested. The list callback
        // then opens the shipment dialog.
        AppUtils.showCustomProgressDialog(drawerActivity, "", false, null);
        drawerActivity.getSavedCards(listCard -> {
            showShipmentDialog(listCard);
        });
    }

    private void showServiceOptionsDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(drawerActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.towing_dialog_layout);


        TextView send = (TextView) dialog.findViewById(R.id.send);
        TextView receive = (TextView) dialog.findViewById(R.id.receive);
        send.setOnClickListener(new View.OnClickListener() {
            private void proceed() {
                if (isPoolRide2) {
                    // A scheduled trip goes to the towing summary with -1 instead of requesting
                    // right away.
                    if (isScheduled) {
                        showTowingSummary(-1, currentTrip.getEstimatedFareTotal());
                    } else {
                        requestTrip(new TripParams(drawerActivity.addressUtils, true));
                    }
                } else {
                    showPaymentDialog(false, isServiceTypeAvailable(), 1005, currentTrip.getEstimatedFareTotal());
                }
            }

            @Override
            public void onClick(View v) {
                cityAdapter2.setTowingValue(1);

                fetchFaresForServiceTypes(Lists.newArrayList(new ServiceType[]{getDefaultServiceType2()}), isTripReady(),
                        () -> {
                            proceed();

                        });

                dialog.dismiss();
            }
        });
        receive.setOnClickListener(new View.OnClickListener() {
            private void proceed() {
                showTowingPriceDialog(currentTrip.getEstimatedFareTotal());
            }

            @Override
            public void onClick(View v) {
                // Towing value 2 is for the "receive" choice. Fares are fetched again only when
                // the city uses special pricing (flag 1). Otherwise payment opens with the
                // estimate already stored.
                cityAdapter2.setTowingValue(2);
                if (cityDetail.getIsPricePerSpecial() == 1) {
                    fetchFaresForServiceTypes(Lists.newArrayList(new ServiceType[]{getDefaultServiceType2()}), isTripReady(),
                            () -> {
                                proceed();

                            });
                } else {
                    showPaymentDialog(false, isServiceTypeAvailable(), 1005, currentTrip.getEstimatedFareTotal());
                }

                dialog.dismiss();
            }
        });


        // The layout params are read after setContentView and written back so the sheet spans the
        // full width. The transparent window background lets the layout's own background show.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void updateRentButton(boolean rentalAllowed) {
        if (rentalAllowed) {
            confirmButton.setText(drawerActivity.getResources().getString(R.string.text_rent_now));
            distanceTextView.setTextColor(drawerActivity.getResources().getColor(R.color.ridery_black));
        } else {
            confirmButton.setText(drawerActivity.getResources().getString(R.string.text_select_package));
            distanceTextView.setTextColor(Color.parseColor("#000421"));
        }
    }

    // Picks the bottom button mode from the service flags; a single enabled flag gets its own mode.
    private void updateRequestButtons() {

        // This branch is taken when every flag except ride-later is 0. That includes the case
        // where all flags are 0, so with no service enabled the mode is 1.
        if (drawerActivity.preferenceHelper.getRideNowFlag() == 0 && drawerActivity.preferenceHelper.getTowingFlag() == 0 && drawerActivity.preferenceHelper.getRentalFlag() == 0 && drawerActivity.preferenceHelper.getShipmentFlag() == 0 && drawerActivity.preferenceHelper.getPackageFlag() == 0 && drawerActivity.preferenceHelper.getTravelFlag() == 0) {
            setBottomButtonMode(1, false);
        } else if (drawerActivity.preferenceHelper.getRideLaterFlag() == 0 && drawerActivity.preferenceHelper.getTowingFlag() == 0 && drawerActivity.preferenceHelper.getRentalFlag() == 0 && drawerActivity.preferenceHelper.getShipmentFlag() == 0 && drawerActivity.preferenceHelper.getPackageFlag() == 0 && drawerActivity.preferenceHelper.getTravelFlag() == 0) {
            setBottomButtonMode(0, false);
        } else if (drawerActivity.preferenceHelper.getRideNowFlag() == 0 && drawerActivity.preferenceHelper.getRideLaterFlag() == 0 && drawerActivity.preferenceHelper.getRentalFlag() == 0 && drawerActivity.preferenceHelper.getShipmentFlag() == 0 && drawerActivity.preferenceHelper.getPackageFlag() == 0 && drawerActivity.preferenceHelper.getTravelFlag() == 0) {
            setBottomButtonMode(3, false);
        } else if (drawerActivity.preferenceHelper.getRideNowFlag() == 0 && drawerActivity.preferenceHelper.getRideLaterFlag() == 0 && drawerActivity.preferenceHelper.getTowingFlag() == 0 && drawerActivity.preferenceHelper.getShipmentFlag() == 0 && drawerActivity.preferenceHelper.getPackageFlag() == 0 && drawerActivity.preferenceHelper.getTravelFlag() == 0) {
            setBottomButtonMode(4, false);
        } else if (drawerActivity.preferenceHelper.getRideNowFlag() == 0 && drawerActivity.preferenceHelper.getRideLaterFlag() == 0 && drawerActivity.preferenceHelper.getTowingFlag() == 0 && drawerActivity.preferenceHelper.getRentalFlag() == 0 && drawerActivity.preferenceHelper.getPackageFlag() == 0 && drawerActivity.preferenceHelper.getTravelFlag() == 0) {
            setBottomButtonMode(5, false);
        } else if (drawerActivity.preferenceHelper.getRideNowFlag() == 0 && drawerActivity.preferenceHelper.getRideLaterFlag() == 0 && drawerActivity.preferenceHelper.getTowingFlag() == 0 && drawerActivity.preferenceHelper.getRentalFlag() == 0 && drawerActivity.preferenceHelper.getShipmentFlag() == 0 && drawerActivity.preferenceHelper.getTravelFlag() == 0) {
            setBottomButtonMode(4, true);
        } else if (drawerActivity.preferenceHelper.getRideLaterFlag() == 0 && drawerActivity.preferenceHelper.getTowingFlag() == 0 && drawerActivity.preferenceHelper.getRentalFlag() == 0 && drawerActivity.preferenceHelper.getShipmentFlag() == 0 && drawerActivity.preferenceHelper.getPackageFlag() == 0 && drawerActivity.preferenceHelper.getRideNowFlag() == 0) {
            setBottomButtonMode(11, false);
        } else {
            setBottomButtonMode(-1, false);
        }
    }

    private void initMapHandler() {
        mapHandler = new MapHandler(this);
    }

    /**
     * Clears every third-party field on the shared CurrentTrip, then runs onProceed. It returns
     * null to satisfy the Kotlin Unit return type.
     */
    private static Unit resetThirdPartyInfo(Runnable onProceed) {
        CurrentTrip.getInstance().setThirdPartyTrip(false);
        CurrentTrip.getInstance().setThirdPartyUserName("");
        CurrentTrip.getInstance().setThirdPartyCall(false);
        CurrentTrip.getInstance().setThirdPartyPhoneNo("");
        onProceed.run();
        return null;
    }

    private void showTowingPriceDialog(double totalPrice) {

        final BottomSheetDialog dialog = new BottomSheetDialog(drawerActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.towing_price_dialog_layout);


        TextView countinue = (TextView) dialog.findViewById(R.id.countinue);
        TextView textView = (TextView) dialog.findViewById(R.id.textView);
        TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
        // The first amount, which includes any promo, is shown struck through. The price passed in
        // is shown as the amount to pay.
        textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String totalFare = currencyFormat.format(currentTrip.getEstimatedFareTotalWithPromo());
        textView2.setText(totalFare);

        textView3.setText(currencyFormat.format(totalPrice));

        // The special towing fee comes from the city detail, not from the fare estimate.
        textView.setText(drawerActivity.getResources().getString(R.string.text_towing_charges, currencyFormat.format(cityDetail.getPricePerSpecialFee())));
        countinue.setOnClickListener(new View.OnClickListener() {

            private void proceed() {
                if (isPoolRide2) {
                    requestTrip(new TripParams(drawerActivity.addressUtils, true));
                } else {
                    showPaymentDialog(false, isServiceTypeAvailable(), 1005, totalPrice);
                }
            }

            @Override
            public void onClick(View v) {
                proceed();
                dialog.dismiss();
            }
        });


        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void updatePriceLabelStyle() {
        // The fare style depends on whether the details container is visible: button color with
        // TextMedium1 when it is, TextMedium3 when it is not.
        if (detailsContainerView.getVisibility() == View.VISIBLE) {
            fareTextView.setTextColor(drawerActivity.getResources().getColor(R.color.color_app_button));
            distanceTextView.setTextColor(Color.parseColor("#000421"));
            fareTextView.setTextColor(drawerActivity.getResources().getColor(R.color.color_app_button));
            fareTextView.setTextAppearance(R.style.TextMedium1);
        } else {
            distanceTextView.setTextColor(drawerActivity.getResources().getColor(R.color.ridery_black));
            fareTextView.setTextAppearance(R.style.TextMedium3);
        }
    }

    private void updateToolbarButtons() {
        // The two toolbar buttons are controlled separately, so either one, both or neither may
        // appear.
        if (drawerActivity.preferenceHelper.isToolbarButtonEnabled()) {
            drawerActivity.setToolbarRightSideButton(drawerActivity.preferenceHelper.getToolbarButtonText(), drawerActivity, true);
        }
        if (drawerActivity.preferenceHelper.isGiveawayEnabled()) {
            drawerActivity.setToolbarRightSideButton1(drawerActivity.getResources().getString(R.string.text_giveaway), drawerActivity);
        }
    }

    private void observeNearProviderState() {
        nearProviderViewModel.getNearProviderUiState().observe(this, state -> onNearProviderState(state));
        nearProviderViewModel.getMainProviderListUiState().observe(this, state -> onProviderListState(state));
    }

    private void selectServiceType(int position) {
        onServiceTypeSelected(position);
    }

    private void setConfirmEnabled(boolean enabled) {
        confirmButton2.setEnabled(enabled);
        // A disabled button is dimmed to half opacity so its state is visible.
        confirmButton2.setAlpha(enabled ? 1f : 0.5f);
    }

    private void updateContactButtons() {
        // addStopButton is shown only when a support phone exists, and addDestinationButton only
        // when a support WhatsApp exists.
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportPhone())) {
            addStopButton.setVisibility(View.GONE);
        } else {
            showViewWithAnimation(addStopButton);
        }
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportWhatsApp())) {
            addDestinationButton.setVisibility(View.GONE);
        } else {
            showViewWithAnimation(addDestinationButton);
        }
        // addAddressButton is shown when either contact is missing, and hidden only when both are
        // present.
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportWhatsApp()) || TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportPhone())) {
            showViewWithAnimation(addAddressButton);
        } else {
            addAddressButton.setVisibility(View.GONE);
        }
    }

    private void observeDistanceState() {
        createTripViewModel.getDistanceOpenStreetUiState().observe(this, state -> onRouteEstimationState(state));
    }

    /**
     * Applies a picked date as a scheduled trip: it builds the display strings, resets the
     * per-service surge data, and then either shows the surge dialog or goes on to payment and
     * fare fetching.
     */
    private Unit applySelectedDate(Date selectedDate) {
        calendar.clear();
        // The city time zone is set before setTime, so the calendar's fields follow the city's
        // clock. futureTime still equals selectedDate.getTime(), because the instant itself does
        // not depend on the time zone.
        calendar.setTimeZone(TimeZone.getTimeZone(drawerActivity.currentTrip.getCityTimeZone()));
        calendar.setTime(selectedDate);
        this.scheduledDate = selectedDate;
        this.lastUpdateTime = selectedDate.getTime();
        pickupAddress2 = "";
        destinationAddress = "";
        // Only the "es" language code gets Spanish names for days and months; every other code
        // falls back to US English.
        Locale locale = drawerActivity.preferenceHelper.getLanguageCode().equals("es") ? new Locale("es", "ES") : Locale.US;
        dateFormat = new SimpleDateFormat("EEEE, dd MMM", locale);
        fullDateFormat = new SimpleDateFormat("dd MMMM yyyy", locale);
        timeFormat = new SimpleDateFormat("h:mm a", locale);

        pickupAddress2 = dateFormat.format(selectedDate);
        destinationAddress = fullDateFormat.format(selectedDate);
        LogUtil.logInfo("selectedDate=", pickupAddress2);
        LogUtil.logInfo("selectedDateTowing=", destinationAddress);

        // The result is the weekday-and-date text, then the localized "at" word, then the time,
        // such as "<weekday>, <dd> <MMM> <at> <h:mm a>".
        pickupAddress2 = pickupAddress2 + " " + drawerActivity.getResources().getString(R.string.text_at) + " " + timeFormat.format(calendar.getTime());
        destinationAddress2 = timeFormat.format(calendar.getTime());
        futureTime = calendar.getTimeInMillis();
        isScheduled = true;
        // All of these collections are rebuilt here, and each holds one entry per element of
        // serviceTypeList, in the same order.
        serviceTypeIdsJs = new JSONArray();
        surgeMultiplierJson = new JSONArray();
        minFareJson = new JSONArray();
        serviceTypeList = Lists.newArrayList(new ServiceType[]{getDefaultServiceType2()});
        serviceTypeIds = new ArrayList<>();
        cityIds = new ArrayList<>();
        fareAmounts = new ArrayList<>();
        // This stays 0 unless surge alerts are on, the entry is the selected service type, and
        // surge applies. The value 0 means "no surge dialog" further down.
        double surgeMultiplier = 0;
        for (ServiceType serviceType : serviceTypeList) {
            serviceTypeIdsJs.put(serviceType.getId());
            serviceTypeIds.add(serviceType.getId());
            // The check uses futureTime and not the current server time, so surge hours are judged
            // at the scheduled moment.
            SurgeResult surgeResult = SurgeCalculator.checkSurgeTimeApply(serviceType.getSurgeHours(), drawerActivity.currentTrip.getServerTime(), drawerActivity.currentTrip.getCityTimeZone(), true, futureTime, selectedServiceType);
            // JSONArray.put(double) throws JSONException for a NaN or infinite multiplier.
            // put(int) does not throw.
            try {
                if (surgeResult.getIsSurge() == 1) {
                    surgeMultiplierJson.put(surgeResult.getSurgeMultiplier());
                    minFareJson.put(surgeResult.getIsMinFareForSurge());
                    fareAmounts.add(surgeResult.getSurgeMultiplier());
                    cityIds.add(surgeResult.getIsMinFareForSurge());
                } else {
                    // Without surge, the entry gets multiplier 1 and min-fare flag 0. That keeps
                    // every list aligned with serviceTypeList.
                    surgeMultiplierJson.put(1);
                    minFareJson.put(0);
                    fareAmounts.add(1.0);
                    cityIds.add(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (drawerActivity.preferenceHelper.isSurgeAlertEnabled()) {
                if (serviceType.getId().equals(selectedServiceType.getId())) {
                    if (surgeResult.getIsSurge() == 1) {
                        surgeMultiplier = surgeResult.getSurgeMultiplier();
                    }
                }
            }
        }

        // The service type ids are sent first. The surge multipliers and min-surge flags are sent
        // just before fetchFares, and the fetch runs with isFareFormReady already true.
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangeServiceTypeId(serviceTypeIds));
        if (drawerActivity.preferenceHelper.isSurgeAlertEnabled() && surgeMultiplier != 0) {
            showSurgePricingDialog(surgeMultiplier, true);
        } else {
            if (cardOnlyTrip) {
                // For a card-only trip with no destination, the first argument is true and a toast
                // explains the card-only rule.
                if (!drawerActivity.addressUtils.getDestination().isLocationSet()) {
                    showPaymentDialog(true, isServiceTypeAvailable(), 1003, currentTrip.getEstimatedFareTotal());
                    AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip), drawerActivity);
                } else {
                    showPaymentDialog(false, isServiceTypeAvailable(), 1003, currentTrip.getEstimatedFareTotal());
                }
            }
            setFareEstimateVisible(true);
        }
        setBottomButtonMode(-1, false);
        Log.d("qqq", "Promo==>" + promoId);

        updatePromoCodeView(false, promoCode);
        isFareFormReady = true;

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangeSurgeMultiplier(fareAmounts));
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangeIsMinSurge(cityIds));
        fetchFares(isPromoApplied, isFareFormReady);
        return null;
    }
}
