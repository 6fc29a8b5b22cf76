package com.jalnoria.eber.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VehicleSelectAdapter;
import app.adapter.VehicleSelectAdapter2;
import alerts.AlertType;
import app.ui.binding.MultistopTripResumeCondensedBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.map.camera.CameraController;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.components.ConfirmationDialog;
import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.FareEstimateDetailDialog;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.SearchingProviderDialog;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.SurgeResult;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.SurgeCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel;
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse;
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ridery.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import location.LocationHelper;
import com.google.android.gms.maps.GoogleMap;
import maps.MapCallback;
import app.payment.models2.PaymentManager;
import app.payment.models2.PaymentTransaction;
import app.util.AmplitudeEventHelper;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.PushNotificationManager;

/**
 * Home-screen map fragment: service selection, payment selection and trip request.
 */
public class MapFragment extends HiltMapFragmentBase implements
        MapCallback,
        MainDrawerActivity.LocationReceiver,
        MainDrawerActivity.CancelTripListener,
        MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener,
        PromoCodeListener,
        AuthenticationMessageListener {

    private CreateTripViewModel createTripViewModel;
    private NearProviderViewModel nearProviderViewModel;
    private LocalBroadcastManager dataBinding;
    private TripStatusReceiver refundFragment;
    private GoogleViewModel googleViewModel;
    private long futureTime;
    private boolean displayMessageUser;
    private boolean cardOnlyTrip;
    private String displayUserMessage;
    private boolean isFirstProviderLoad;
    private BottomSheetBehavior bottomSheetBehavior;
    private ConfirmationDialog progressDialog;
    private CameraController mapManager;
    private MultistopTripResumeCondensedBinding emptyStateBinding;
    private String beforeRequestValue;
    AmplitudeEventHelper amplitudeEventHelper;
    private ViewGroup bottomSheetView;
    private View bottomSpaceView;
    private IntentFilter intentFilter;
    private GoogleMap googleMap;
    private int mapBottomPadding;
    public String promoId;
    private LocationHelper locationHelper;
    private MyFontButton cancelButton;
    public String promoCode;
    private CustomEventMapView mapView;
    private TextView feeAmount;
    private FloatingActionButton fabButton;
    private TextView handheldText;
    private CityDetail cityDetail;
    public MyFontTextView couponText2;
    private Dialog activeDialog;
    private FareEstimateDetailDialog fareEstimateDialog;
    CurrentTrip currentTrip;
    private PaymentTransaction paymentTransaction;
    private RecyclerView providerRecyclerView;
    private PaymentDialog paymentDialog;
    private MyFontTextView etaTextView;
    public SearchingProviderDialog searchingDialog;
    private VehicleSelectAdapter vehicleSelectAdapter;
    private VehicleSelectAdapter2 bottomSheetBehavior2;
    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    private String pickupAddress = "";
    private String destinationAddress = "";
    private boolean estimateRequested = false;
    private ArrayList<Provider> nearProviders = new ArrayList<>();
    public int paymentMode = -1;
    public int providerCount = 0;
    public boolean isPromoApplied = false;
    private boolean serviceTypeLoaded = false;
    boolean couponApplied = false;
    private boolean isAutoPayment = false;
    private boolean hasNearProviders = false;
    private Boolean hasPaymentMethod;
    private Boolean shouldUpdateButton;
    private List<TDC> paymentCards;

    // Scroll functionality
    private void scrollToPosition(int position) {
        // Nothing happens if the item at this position has not been laid out, since there is then
        // no view holder to measure.
        RecyclerView mView = providerRecyclerView;
        RecyclerView.ViewHolder view = mView.findViewHolderForAdapterPosition(position);
        if (view == null) {
            return;
        }
        // The target leaves a 40dp margin above the item and never goes below 0. For example, at
        // density 2.0 an item at top 100px scrolls to 20px, and one at top 50px scrolls to 0.
        int top = view.itemView.getTop();
        int offset = Math.round(ExtensionsKt.dipToPx(requireContext(), 40.0F));
        int target = Math.max(top - offset, 0);
        // The adapter records the click time before the scroll starts.
        bottomSheetBehavior2.recordClickTime();
        ((NestedScrollView) mView.getParent()).Q(
                0, target, 390
        );
    }

    private void initGeoCodeObserver() {
        googleViewModel.getGeoCodeUiState().observe(this,
                this::onGeoCodeState);
    }

    private void initTripStatusReceiver() {
        // This only builds the filter, the receiver and the broadcaster; nothing is registered
        // here.
        intentFilter = new IntentFilter();
        intentFilter.addAction("eber.client.ACCEPTED");
        intentFilter.addAction("eber.client.NO_PROVIDER_FOUND");
        intentFilter.addAction("eber.client.NO_PROVIDER_FOUND_TOWING");
        intentFilter.addAction("eber.client.ACTION_NEW_CORPORATE_REQUEST");
        intentFilter.addAction("eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST");
        intentFilter.addAction("eber.client.PROVIDER_CREATE_INITIAL_TRIP");
        intentFilter.addAction("eber.client.TRIP_CANCEL_BY_PROVIDER");
        refundFragment = new TripStatusReceiver();
        dataBinding = LocalBroadcastManager.getInstance(drawerActivity);
    }

    private void onRequestClicked() {
        // A paymentMode of -1 means no payment method has been chosen yet. The card-only check
        // wins over every other branch.
        if (paymentMode == -1) {
            if (cardOnlyTrip) {
                handleCardOnlyTrip();
            } else if (!((BaseActivity) drawerActivity).addressUtils.getDestination().isLocationSet()) {
                // Without a destination the payment screen opens with isHide set to true, and a
                // toast explains that only card trips are allowed.
                openPaymentMethods(true, isScheduleTrip(), 1003, currentTrip.getEstimatedFareTotal());
                AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip),
                        drawerActivity);
            } else {
                // hasPaymentMethod is a Boolean that is unboxed here, so it must be set before a
                // request click reaches this branch.
                if (hasFutureTime() && hasPaymentMethod) {
                    createTrip(TripParams.future(((BaseActivity) drawerActivity).addressUtils, 0, futureTime));
                    // This early return skips the estimateRequested reset below.
                    return;
                }
                if (hasPaymentMethod) {
                    createTrip(new TripParams(((BaseActivity) drawerActivity).addressUtils, true));
                } else {
                    openPaymentMethods(false, isScheduleTrip(), 1003, currentTrip.getEstimatedFareTotal());
                }
            }
            estimateRequested = false;
            return;
        }
        // A scheduled trip never runs the surge calculation; it shows the surge dialog only when
        // displayMessageUser is set.
        if (isScheduleTrip()) {
            if (displayMessageUser) {
                showSurgeDialog(true, null);
            } else {
                createTrip(TripParams.future(((BaseActivity) drawerActivity).addressUtils, 0, futureTime));
            }
            return;
        }
        // Surge is judged from the server time and the city time zone, not the device clock.
        SurgeResult result = SurgeCalculator.checkSurgeTimeApply(selectedServiceType.getSurgeHours(),
                drawerActivity.currentTrip.getServerTime(), drawerActivity.currentTrip.getCityTimeZone(), false, 0L,
                selectedServiceType);
        // The user-message dialog takes precedence over the surge-pricing dialog. That dialog
        // appears only when the preference is on and isSurge is exactly 1.
        if (displayMessageUser) {
            showSurgeDialog(false, result);
        } else if (((BaseActivity) drawerActivity).preferenceHelper.isShowSurgePricing() && result.getIsSurge() == 1) {
            showSurgePricingDialog(result.getSurgeMultiplier(), false);
        } else {
            createTrip(new TripParams(((BaseActivity) drawerActivity).addressUtils, true));
        }
    }

    /**
     * A null promoCode removes the coupon, and every flag below follows from that. The method
     * returns Unit so it can be passed as a Kotlin function value, and it yields null.
     */
    private Unit applyPromoCode(String promoCode, String promoId) {
        updatePromoCodeView(promoCode != null, promoCode);
        couponApplied = promoCode != null;
        this.promoId = promoId;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
        this.promoCode = promoCode;
        isPromoApplied = couponApplied;
        // With no coupon, the analytics name is the literal string "false".
        amplitudeEventHelper.setCouponName(promoCode == null ? "false" : promoCode);
        return null;
    }

    private void showNoServiceAreaDialog() {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setAlertType(AlertType.Warning);
        // The dialog cannot be cancelled, so only its button closes it, and that always leads to a
        // destination retry.
        dialog.setCancelable(false);
        dialog.setTitle(R.string.text_no_service_area);
        dialog.setButtonTextRes(R.string.text_accept);
        dialog.setCloseListener(d -> onDestinationRetry(d));
        dialog.show();
    }

    private void onProviderDetailResponse(ProviderDetailResponse response) {
        if (response.isSuccess()) {
            setProvidersAvailable(true);
            hasNearProviders = true;
            setRequestEnabled(true);
            // The searching dialog is dismissed only if it is showing, on success and on failure
            // alike.
            Dialog searchingDialog = this.searchingDialog;
            if (searchingDialog != null && searchingDialog.isShowing()) {
                this.searchingDialog.dismiss();
            }
            Provider provider = response.getProviders().get(0);
            // This analytics event and the ETA text are set once, on the first successful load,
            // after which isFirstProviderLoad is cleared.
            if (isFirstProviderLoad) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "func_getNearByProvider");
                bundle.putString("item_name", "screen_MapFragment");
                bundle.putString("content_type",
                        ((BaseActivity) drawerActivity).parseContent.dateTimeFormat.format(new Date()));
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("android_distancematrix_api", bundle);
                if (((BaseActivity) drawerActivity).preferenceHelper.isShowEta()) {
                    // The ETA shown here is a fixed text, not a value taken from the response.
                    etaTextView.setText(drawerActivity.getResources().getString(R.string.text_eta) + " : 8 "
                            + drawerActivity.getResources().getString(R.string.text_unit_min) + " "
                            + drawerActivity.getResources().getString(R.string.text_approx));
                }
                isFirstProviderLoad = false;
            }
            clearProviderMarkers();
            drawRouteMarkers(((BaseActivity) drawerActivity).addressUtils.getLocations(), true);
            if (response.getProviders() != null) {
                // New providers are appended to nearProviders rather than replacing its contents.
                nearProviders.addAll(response.getProviders());
            }
            drawNearProviders();
        } else {
            clearProviderMarkers();
            setProvidersAvailable(false);
            hasNearProviders = false;
            setRequestEnabled(false);
            // The no-providers dialog appears only while the screen is active, no custom dialog is
            // open and the trip is not scheduled. If a custom dialog is open, only the searching
            // dialog is closed.
            if (isScreenActive()) {
                Dialog customDialog = drawerActivity.customDialog;
                if (customDialog != null && customDialog.isShowing()) {
                    Dialog searchingDialog = this.searchingDialog;
                    if (searchingDialog != null && searchingDialog.isShowing()) {
                        this.searchingDialog.dismiss();
                    }
                } else if (!isScheduleTrip()) {
                    showNoProvidersDialog(false, null);
                }
            }
            drawRouteMarkers(((BaseActivity) drawerActivity).addressUtils.getLocations(), true);
            // On failure the ETA reads 0 min.
            etaTextView.setText(drawerActivity.getResources().getString(R.string.text_eta) + " : 0 "
                    + drawerActivity.getResources().getString(R.string.text_unit_min));
        }
        // The pending flag is cleared before destination selection opens, so it opens only once
        // per flag.
        if (((BaseActivity) drawerActivity).preferenceHelper.isOpenDestinationPending()) {
            ((BaseActivity) drawerActivity).preferenceHelper.setOpenDestinationPending(false);
            startDestinationSelection(false);
        }
        // The request button is refreshed only when the adapter has at least one vehicle.
        if (vehicleSelectAdapter.getItemCount() > 0) {
            shouldUpdateButton = Boolean.TRUE;
            updateRequestButton(isScheduleTrip());
        }
        // The progress dialog is hidden on both success and failure.
        AppUtils.hideCustomProgressDialog();
    }

    private void reselectServiceType(ServiceType serviceType) {
        updateServiceSchedule(serviceType, false);
    }

    private void onPaymentNotAnswered() {
        // An auto payment that produced no transaction falls back to payment mode 5, which
        // trackPaymentMode logs as a wallet choice. isAutoPayment is cleared before the trip is
        // created, so this fallback runs once.
        if (isAutoPayment && paymentTransaction == null) {
            beforeRequestValue = null;
            drawerActivity.currentTrip.setPaymentMode(5);
            trackPaymentMode(5, isAutoPayment);
            isAutoPayment = false;
            createTrip(!isScheduleTrip() ? new TripParams(((BaseActivity) drawerActivity).addressUtils, true)
                    : TripParams.future(((BaseActivity) drawerActivity).addressUtils, 0, futureTime));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_not_answered_help", bundle);
        }
    }

    private Unit onServiceTypeSelected(ServiceType serviceType, Boolean isSchedule) {
        // shouldUpdateSchedule must be computed before selectedServiceType is replaced below,
        // because both comparisons read the previous selection.
        boolean isSameService = serviceType.getId().equals(selectedServiceType.getId());
        boolean shouldUpdateSchedule = (isSameService && serviceTypeLoaded && !isSchedule && hasFutureTime())
                || (!isSameService && serviceTypeLoaded && isSchedule && hasFutureTime());
        // When the user switches service while a future time is set and a previous id exists, the
        // previous service is re-selected after 436 ms, with isSchedule set to false.
        if (!TextUtils.isEmpty(selectedServiceType.getId())
                && !serviceType.getId().equals(selectedServiceType.getId()) && hasFutureTime()) {
            ServiceType previousServiceType = selectedServiceType;
            new Handler().postDelayed(() -> reselectServiceType(previousServiceType), 436L);
        }
        if (!isSchedule) {
            pickupAddress = "";
        }
        selectedServiceType = serviceType;
        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeServiceTypeId(serviceType.getId()));
        // Any service change drops the chosen payment method, so one must be picked again before
        // requesting.
        paymentMode = -1;
        shouldUpdateButton = Boolean.TRUE;
        updateRequestButton(isSchedule);
        if (shouldUpdateSchedule) {
            updateServiceSchedule(serviceType, isSchedule);
        }
        return null;
    }

    private void showNoProvidersDialog(boolean isFromCancel, CancelDataResponse response) {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        // Each text helper receives the inverse of isFromCancel.
        dialog.setTitle(getNoProvidersTitle(!isFromCancel));
        dialog.setMessageText(getNoProvidersContent(!isFromCancel));
        dialog.setMessageColor(R.color.color_black);
        dialog.setButtonText(getRequestAgainOrCloseText(!isFromCancel));
        dialog.fillButtonWidth();
        dialog.setCloseListener(d -> handleCancelResponse(isFromCancel, response, d));
        dialog.show();
    }

    private void unsubscribeAllProviders() {
        for (Provider provider : nearProviders) {
            // Each provider's channel is unsubscribed through the quoted form built in
            // unsubscribeProvider.
            unsubscribeProvider(provider.getId());
        }
    }

    private void onPaymentMethodSelected(int paymentMode, boolean isChanged, int providerCount,
                                         boolean isAutoPayment) {
        // The fields are set first because trackPaymentMode, updateRequestButton and the views
        // below read them.
        this.providerCount = providerCount;
        this.isAutoPayment = isAutoPayment;
        this.paymentMode = paymentMode;
        // The promo view is redrawn only when the mode actually changes.
        if (paymentMode != drawerActivity.currentTrip.getPaymentMode()) {
            drawerActivity.currentTrip.setPaymentMode(this.paymentMode);
            updatePromoCodeView(isPromoApplied, promoCode);
        }
        trackPaymentMode(this.paymentMode, isAutoPayment);
        updateRequestButton(isScheduleTrip());
        refreshFareEstimate();
        updatePaymentView();
    }

    private void onNestedScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onListScrolled();
    }

    private void openPaymentMethods(boolean isHide, boolean isSchedule, int requestCode, double estimatedTotal) {
        PaymentDialog paymentDialog = this.paymentDialog;
        // A second open is ignored while the payment dialog is attached.
        if (paymentDialog != null && paymentDialog.isAdded()) {
            return;
        }
        // The request button is disabled before the payment screen launches.
        setRequestEnabled(false);
        AnalyticsFacade.logEvent("click_to_payment_methods", ((BaseActivity) drawerActivity).mFirebaseAnalytics, null);
        Intent intent = new Intent(requireActivity(), PaymentMethodActivity.class);
        intent.putExtra("serviceType", selectedServiceType.getId());
        intent.putExtra("isFromMapFragment", true);
        intent.putExtra("isHide", isHide);
        intent.putExtra("estTotal", estimatedTotal);
        intent.putExtra("isPaymentWallet", false);
        intent.putExtra("tripType", 0);
        intent.putExtra("corporateDetail", currentTrip.getIsCorporateDetail());
        intent.putExtra("isDisplayUserMessage", displayMessageUser);
        intent.putExtra("displayUserMessage", displayUserMessage);
        intent.putExtra("isSchedule", isSchedule);
        intent.putExtra("is_shipment", false);
        intent.putExtra("is_towing", bottomSheetBehavior2.getSelectedCity().isTowing());
        intent.putExtra("cityDetail", ExtensionsKt.toCity(cityDetail));
        // Gson writes a null card list as the text "null".
        intent.putExtra("creditCards", new Gson().toJson(paymentCards));
        // The result returns through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    private void unsubscribeProvider(String providerId) {
        // The single quotes are part of the channel name; for example, id abc becomes 'abc'.
        String channel = String.format("'%s'", providerId);
        PushNotificationManager.getInstance().getClient().unsubscribe(channel);
    }

    private void onBottomSheetSlide(float slideOffset) {
        int height = bottomSheetView.getHeight();
        ViewGroup.LayoutParams layoutParams = bottomSpaceView.getLayoutParams();
        // Example: with a sheet 1000px high and a 300px peek, collapsedSpace is 700.
        int collapsedSpace = height - bottomSheetBehavior.getPeekHeight();
        // The spacer height uses the inverted offset (1 - slideOffset), while the map padding
        // below uses slideOffset directly.
        layoutParams.height = (int) Math.round(ExtensionsKt.bezier(com.google.common.collect.Lists.newArrayList(new Integer[]{
                Integer.valueOf(bottomSheetBehavior.getExpandedOffset()), Integer.valueOf(collapsedSpace)}),
                1.0F - slideOffset));
        bottomSpaceView.setLayoutParams(layoutParams);
        int peekHeight = bottomSheetBehavior.getPeekHeight();
        // Example: with height 1000 and an expanded offset of 200, expandedHeight is 800.
        int expandedHeight = height - bottomSheetBehavior.getExpandedOffset();
        // The padding is also stored in mapBottomPadding, so it can be reused after the map is
        // ready.
        int bottomPadding = mapBottomPadding = (int) Math.round(ExtensionsKt.bezier(
                com.google.common.collect.Lists.newArrayList(new Integer[]{Integer.valueOf(peekHeight),
                        Integer.valueOf(expandedHeight)}), slideOffset));
        GoogleMap googleMap = this.googleMap;
        // Before the map exists, only mapBottomPadding is updated.
        if (googleMap != null) {
            googleMap.setPadding(0, 0, 0, bottomPadding);
        }
    }

    private Unit onCityTypeSelected(CityType cityType, Boolean isSchedule) {
        // City changes are ignored while scheduling, so the selected service stays as it is.
        if (!isSchedule) {
            selectCityType(cityType, cityType.getDefaultServiceType());
        }
        return null;
    }

    private void showPaymentPendingDialog() {
        // An open pending-payment dialog is kept rather than stacked with a second one.
        if (progressDialog != null && progressDialog.isShowing()) return;

        progressDialog = new ConfirmationDialog(drawerActivity,
                drawerActivity.getResources().getString(R.string.text_payment_pending_title),
                drawerActivity.getResources().getString(R.string.text_cancellation_charge_pending),
                drawerActivity.getResources().getString(R.string.text_try_again),
                drawerActivity.getResources().getString(R.string.text_cancel)) {
            @Override
            public void negativeButton() {
                dismissProgressDialog();
            }

            @Override
            public void positiveButton() {
                // Invoice payment opens before the dialog is dismissed.
                openInvoicePayment();
                dismissProgressDialog();
            }
        };
        progressDialog.show();
    }

    private void trackPaymentMode(int paymentType, boolean isAutoPayment) {
        Bundle bundle = new Bundle();
        // Modes 0, 11 and 19 share one card event, and 13 and 3 share one event. Unlisted modes
        // such as -1 change nothing and log nothing.
        if (paymentType == 0 || paymentType == 11 || paymentType == 19) {
            drawerActivity.currentTrip.setPaymentMode(paymentType);
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_card", bundle);
        } else if (paymentType == 17) {
            drawerActivity.currentTrip.setPaymentMode(17);
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_debit", bundle);
        } else if (paymentType == 1) {
            drawerActivity.getResources().getString(R.string.text_cash_amount, "$", Integer.valueOf(providerCount));
            drawerActivity.currentTrip.setPaymentMode(1);
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_cash", bundle);
        } else if (paymentType == 13 || paymentType == 3) {
            drawerActivity.currentTrip.setPaymentMode(paymentType);
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_zelle", bundle);
        } else if (paymentType == 4) {
            // For mode 4 the event name depends on isAutoPayment.
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics
                    .logEvent(isAutoPayment ? "Android_choose_pago_movil_auto" : "Android_choose_pago_movil", bundle);
            drawerActivity.currentTrip.setPaymentMode(4);
        } else if (paymentType == 15) {
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_pos", bundle);
            drawerActivity.currentTrip.setPaymentMode(15);
        } else if (paymentType == 10) {
            drawerActivity.currentTrip.setPaymentMode(10);
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_corporate", bundle);
        } else if (paymentType == 5) {
            drawerActivity.currentTrip.setPaymentMode(5);
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_choose_wallet", bundle);
        } else if (paymentType == 14
                || paymentType == 6
                || paymentType == 7
                || paymentType == 12
                || paymentType == 18
                || paymentType == 20
                || paymentType == 8
                || paymentType == 9
                || paymentType == 16) {
            // These modes are stored without any analytics event.
            drawerActivity.currentTrip.setPaymentMode(paymentType);
        }
    }

    private void cancelPaymentTransaction(boolean notifyGateway) {
        // The log line runs before the null check, so it also records calls that find no
        // transaction.
        Log.i("Yuno", "Transaction is being canceled " + this.paymentTransaction);
        PaymentTransaction paymentTransaction = this.paymentTransaction;
        if (paymentTransaction == null) {
            return;
        }
        // The gateway callbacks do nothing; local state is reset the same way whether or not the
        // gateway is notified.
        if (notifyGateway) {
            // The cancellation result is not used.
            PaymentManager.INSTANCE.cancelTransaction(paymentTransaction, new PaymentManager.Callback() {
                @Override
                public void onError(String message) {}

                @Override
                public void onSuccess(String message) {}
            });
        }
        // The transaction is cleared and paymentMode reset to -1 before the button refresh, so the
        // button reflects that no payment method is chosen.
        this.paymentTransaction = null;
        paymentMode = -1;
        updateRequestButton(isScheduleTrip());
        trackPaymentMode(paymentMode, false);
    }
}
