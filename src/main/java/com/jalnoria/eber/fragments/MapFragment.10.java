package com.jalnoria.eber.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.VehicleSelectAdapter;
import app.adapter.VehicleSelectAdapter2;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Ridery;
import com.jalnoria.eber.components.CustomCircularProgressView;
import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.FareEstimateDetailDialog;
import com.jalnoria.eber.models.datamodels.Accessibility;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.responsemodels.CancelTripResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationListener;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ridery.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.map.camera.CameraController;
import host.DrawerHost;
import com.google.android.gms.maps.OnMapReadyCallback;
import app.payment.models2.PaymentTransaction;
import places.PlaceSearch;
import refresh.CityAdapterRefresher;
import app.util.AmplitudeEventHelper;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.LogUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MapFragment extends HiltMapFragmentBase implements OnMapReadyCallback
        , MainDrawerActivity.LocationReceiver
        , MainDrawerActivity.CancelTripListener
        , MainDrawerActivity.NetworkListener
        , MainDrawerActivity.TripSocketListener,
        PromoCodeListener, AuthenticationMessageListener {


    AmplitudeEventHelper presenter;

    public LinearLayout bottomLayout;
    private FloatingActionButton fabButton;
    private LinearLayout addPaymentLayout;
    private LinearLayout fareEstimateLayout;
    private FloatingActionButton addStopButton,
            addDestinationButton, addAddressButton;
    private CoordinatorLayout coordinatorLayout;
    private Calendar calendar;
    private TextView destinationText;
    CurrentTrip currentTrip;
    private TextView titleText, confirmButton2, confirmText, etaText;
    CustomCircularProgressView loadingProgressView;
    private TextView distanceTextView;
    private MyFontButton actionButton, cancelButton;
    private Button confirmButton;
    private
    TextView fareTextView;
    private CardView pickupCard;
    private BottomSheetBehavior bottomSheetBehavior;
    private TextView fareLabel;
    private CustomEventMapView mapView;
    private ImageButton backButton;
    private RouteEstimation routeEstimation = new RouteEstimation();
    private ImageView pickupIcon;
    private ImageView dropIcon;
    private boolean isDestinationSet;
    private ArrayList<Provider> nearProviders = new ArrayList<>();
    private CameraController mapManager;
    private String pickupAddress2 = "",
            destinationAddress = "", destinationAddress2 = "";
    private double estimatedFareBeforePromo;
    private Dialog alertDialog, loadingDialog;
    private NumberFormat currencyFormat;
    private ScheduledExecutorService scheduler;
    private final ArrayList<String> accessibilityOptions = new ArrayList<>();
    private final ArrayList<String> accessibilityIds = new ArrayList<>();
    private ArrayList<Accessibility> accessibilities = new ArrayList<>();
    private double estimatedFare;
    private PlaceSearch placeSearch;
    private DrawerHost drawerHost;
    private FareEstimateDetailDialog componentHelper;
    private CityAdapterRefresher cityAdapterRefresher;
    private double dropFareAmount;
    private double baseFare;
    private CreateTripViewModel createTripViewModel;
    /**
     * -1 is the value the Back handler resets to when it clears the selection.
     */
    public int paymentMode = -1;
    public int providerCount = 0;
    public Double estimatedFare2 = 0.0;
    public boolean isPromoApplied = false;
    boolean couponApplied = false;
    private boolean isCorporate = false;
    public String promoId;
    private String creditCardPaymentId;
    private PaymentTransaction pagoAutoProvider;
    /**
     * Starts true, and is set true again after each new destination result.
     */
    private boolean isPromoPreApplied = true;
    private String cityId;
    private String beforeRequestValue;
    public MyFontTextView estimateLabel;
    public MyFontTextView couponText2;
    private ImageButton helpButton;
    private PaymentDialog paymentDialog;
    private int mapWidth;
    private int mapHeight;
    private int mapBottomPadding;
    private ConstraintLayout addPromoLayout;
    private NearProviderViewModel nearProviderViewModel;
    private VehicleSelectAdapter cityAdapter2;
    private VehicleSelectAdapter2 bottomSheetBehavior2;

    private CityDetail cityDetail;
    private View.OnKeyListener keyListener;
    private ViewGroup bottomSheetView;

    private AuthenticationListener authListener;
    ActivityResultLauncher<Intent> authLauncher;
    private LocalBroadcastManager dataBinding;


    /**
     * Refreshes the fare dialog in place when it is already showing, so a second dialog never
     * stacks on top. Otherwise it builds one, fills it and shows it. selectedService, its type
     * details and both pickup and destination must be non-null, because every field is read before
     * the dialog is touched.
     */
    protected void showServiceFare(boolean isVisitFeeBaseFare, boolean isVisitFeeVisible, ServiceType selectedService, double minFee,
                                   boolean isTaxVisible) {

        if (componentHelper != null && componentHelper.isShowing()) {
            componentHelper.showFareEstimate(
                    selectedService,
                    isTaxVisible,
                    selectedService.getTypeDetails().getTypename(),
                    selectedService.getBasePrice(),
                    selectedService.getBasePriceDistance(),
                    selectedService.getPricePerUnitDistance(),
                    selectedService.getPriceForTotalTime(),
                    selectedService.getMaxSpace(),
                    estimatedFare,
                    CurrentTrip.getInstance().getEstimatedFareTime(),
                    ((BaseActivity) drawerActivity).addressUtils.getPickup().getAddress(),
                    ((BaseActivity) drawerActivity).addressUtils.getDestination().getAddress(),
                    CurrentTrip.getInstance().getCurrencyCode(),
                    CurrentTrip.getInstance().getEstimatedFareDistance(),
                    selectedService.getTax(),
                    AppUtils.getUnitString(drawerActivity, CurrentTrip.getInstance().getUnit()),
                    selectedService.getCancellationFee(),
                    selectedService.getTypeDetails().getTypeImageUrl(),
                    isVisitFeeBaseFare,
                    minFee,
                    isVisitFeeVisible,
                    CurrentTrip.getInstance().getTripType(),
                    estimatedFareBeforePromo, paymentMode, baseFare, dropFareAmount, isPromoApplied, isCorporate
            );
        } else {
            // The dialog is built with the paymentMode current at this moment. Later refreshes
            // pass paymentMode again through showFareEstimate.
            componentHelper = new FareEstimateDetailDialog(drawerActivity, paymentMode) {

                @Override
                public void onCancelClicked() {
                    dismiss();
                }

                @Override
                public void onDestinationClicked() {

                }

                @Override
                public void onContinueClicked(boolean isContinue) {
                    // Only a true continue closes the dialog and redraws the route from the
                    // current locations. False leaves the dialog open and unchanged.
                    if (isContinue) {
                        dismiss();
                        drawRouteMarkers(((BaseActivity) MapFragment.this.drawerActivity).addressUtils.getLocations(), false);
                    }
                }
            };

            componentHelper.showFareEstimate(
                    selectedService,
                    isTaxVisible,
                    selectedService.getTypeDetails().getTypename(),
                    selectedService.getBasePrice(),
                    selectedService.getBasePriceDistance(),
                    selectedService.getPricePerUnitDistance(),
                    selectedService.getPriceForTotalTime(),
                    selectedService.getMaxSpace(),
                    estimatedFare,
                    CurrentTrip.getInstance().getEstimatedFareTime(),
                    ((BaseActivity) drawerActivity).addressUtils.getPickup().getAddress(),
                    ((BaseActivity) drawerActivity).addressUtils.getDestination().getAddress(),
                    CurrentTrip.getInstance().getCurrencyCode(),
                    CurrentTrip.getInstance().getEstimatedFareDistance(),
                    selectedService.getTax(),
                    AppUtils.getUnitString(drawerActivity, CurrentTrip.getInstance().getUnit()),
                    selectedService.getCancellationFee(),
                    selectedService.getTypeDetails().getTypeImageUrl(),
                    isVisitFeeBaseFare,
                    minFee,
                    isVisitFeeVisible,
                    CurrentTrip.getInstance().getTripType(),
                    estimatedFareBeforePromo, paymentMode, baseFare, dropFareAmount, isPromoApplied, isCorporate
            );

            componentHelper.show();
        }
    }

    /**
     * Does nothing unless a destination is set, so repeated calls are no-ops until
     * isDestinationSet is true again. Shutdown happens in two phases: first it lets running tasks
     * finish, then it interrupts them. Each wait can last up to 60 s, so this call can block its
     * caller for about 120 s.
     */
    public void stopNearProviderSchedule() {
        if (isDestinationSet) {
            LogUtil.logInfo("MapFragmentApp", "Near provider Schedule Stop");
            scheduler.shutdown();
            try {
                if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                    scheduler.shutdownNow();
                    if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                        LogUtil.logInfo("MapFragmentApp", "Pool did not terminate");
                    }
                }
            } catch (InterruptedException ex) {
                LogUtil.logException("MapFragmentApp", ex);
                //cancel if current thread also interrupted.
                scheduler.shutdownNow();
                // Restores the interrupt flag that awaitTermination cleared, so code further up
                // still sees the interruption.
                Thread.currentThread().interrupt();
            }
            // Runs even when the pool failed to terminate, so markers and the provider list are
            // always cleared once the flag was set.
            isDestinationSet = false;
            removeProviderMarkers();
            nearProviders.clear();
        }
    }

    /**
     * position must be a valid index into accessibilities. Title and id are added together so the
     * two lists stay index-aligned. Duplicates are not checked, so adding the same position twice
     * sends it twice. Both full lists go to the view model as separate events.
     */
    public void addAccessibility(int position) {
        accessibilityOptions.add(accessibilities.get(position).getTitle());
        accessibilityIds.add(accessibilities.get(position).getId());
        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibility(accessibilityOptions));
        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibilityId(accessibilityIds));
    }


    /**
     * Clearing the references makes a second call a no-op. A failure inside dismiss is logged, not
     * rethrown.
     */
    public void dismissRefundDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
                loadingProgressView = null;
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }

    }


    @Override
    public void onAccept() {
        // authLauncher must already be registered, or launch has nothing to deliver the result to.
        Intent intent = new Intent(requireActivity(), AuthenticationActivity.class);
        authLauncher.launch(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBottomViewsVisible(((BaseActivity) drawerActivity).preferenceHelper.isBottomViewsVisible());
        drawerActivity.setToolbarBackgroundWithElevation(false, android.R.color.transparent, 0);
        drawerActivity.setTitleOnToolbar("");
        // The map view gets the saved state before the async map request is made.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
        setupBottomSheet();
        setUpMapScreenUI();
        resetVehicleTypes();
        initTripStatusReceiver();
        initMapHandler();
        fabButton.setOnClickListener(this);
        calendar = Calendar.getInstance();
        currentTrip = CurrentTrip.getInstance();
        pickupCard.setOnClickListener(this);
        confirmButton2.setOnClickListener(this);
        etaText.setOnClickListener(this);
        fareEstimateLayout.setOnClickListener(this);
        addPaymentLayout.setOnClickListener(this);
        addStopButton.setOnClickListener(this);
        addDestinationButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        fareTextView.setOnClickListener(this);
        destinationText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addPromoLayout.setOnClickListener(this);
        dropIcon.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        fareLabel.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // confirmText is shown and clickable only when the package name matches this exact value;
        // in every other build it is hidden.
        if (drawerActivity.getPackageName().equals("com.example.rideapp")) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setOnClickListener(this);
        } else {
            confirmText.setVisibility(View.GONE);
        }
        ensureSettingsSaved();
        // Cities are fetched only when no city id is stored. The observer is attached before the
        // load starts so the result cannot arrive unobserved.
        if (TextUtils.isEmpty(((BaseActivity) drawerActivity).preferenceHelper.getCityId())) {
            observeCityState();
            loadCities();
        }
        if (!AppUtils.hasLocationPermission(drawerActivity)) {
            drawerActivity.locationHelper.requestLocationPermission(drawerActivity);
        }
        // Consumes only the key-up of Back, and only while the panel is active and the stops panel
        // is visible. It clears the promo in the field, the flag and the view model. It also
        // resets the payment mode to -1 both here and on the current trip, so the next screen
        // starts with no selection. Every other key returns false and keeps its normal handling.
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (isPanelActive(bottomSheetBehavior.getState()) && isStopsPanelVisible()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                        ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_return_home", bundle);

                        setTowingMode(false);
                        updatePriceLabelStyle();
                        updateRentButton(false);
                        promoId = null;
                        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
                        isPromoApplied = false;
                        paymentMode = -1;

                        drawerActivity.currentTrip.setPaymentMode(-1);
                        couponText2.setVisibility(View.GONE);
                        estimateLabel.setPaintFlags(0);

                        return true;
                    }
                }
                return false;
            }
        };
        // Only the day of the month is compared, so the 5th of one month matches the 5th of the
        // next. On a match, saved addresses are not reloaded.
        int today = Calendar.getInstance().get(Calendar.DATE);
        if (((BaseActivity) drawerActivity).preferenceHelper.getLastSavedDay() == today) {
            updateContactButtons();
        } else {
            ((BaseActivity) drawerActivity).preferenceHelper.setLastSavedDay(today);
            loadSavedAddresses();
        }

        currencyFormat = drawerActivity.currencyHelper
                .getCurrencyFormat(requireContext());

        // Measured sizes are only valid after layout, so they are read in a posted runnable. The
        // map height leaves room for 2.5 bottom sheets. For example, a 2000 px map with a 400 px
        // sheet gives 1000. A sheet of 800 px or more gives zero or less.
        this.mapView.post(new Runnable() {
            @Override
            public void run() {
                // Guards against the field being cleared before the posted runnable runs.
                if (mapView != null) {
                    mapWidth = mapView.getMeasuredWidth();
                    mapHeight = (int) (mapView.getMeasuredHeight() - bottomSheetView.getMeasuredHeight() * 2.5f);
                }
            }
        });

        if (((BaseActivity) drawerActivity).preferenceHelper.isHelpButtonEnabled()) {
            helpButton.setVisibility(View.VISIBLE);

        } else {
            helpButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                coordinatorLayout.setVisibility(View.VISIBLE);
                drawerActivity.showToolbar();

                drawerActivity.onLoading(false);
                updateContactButtons();
                // Only result code 1 resets the vehicle list. It clears cached fares, selects the
                // first entry and zeroes the estimated total before the new route is applied. The
                // scheduled flag defaults to false when no data comes back.
                if (resultCode == 1) {
                    cityAdapter2.clearFares();
                    cityAdapterRefresher.refresh();
                    bottomSheetBehavior2.setSelection(0);
                    boolean isScheduledTrip = data != null &&
                            data.getBooleanExtra("scheduled_trip_type", false);
                    cityAdapter2.setScheduleTripEnabled(isScheduledTrip);
                    currentTrip.setEstimatedFareTotal(0.0d);
                    goWithDestinationResult();
                    // Promo pre-apply is re-armed both locally and in the view model, so the two
                    // stay in step.
                    isPromoPreApplied = true;
                    createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoCodePreApply(true));
                    selectAvailableServiceTypes();
                }
                break;

            case 1003:
                // -1 is Activity.RESULT_OK. On that path data is read without a null check.
                if (-1 == resultCode) {
                    int paymentType = data.getIntExtra("paymentType", -1);
                    boolean isPaymentWallet = data.getBooleanExtra("isPaymentWallet", false);
                    int userPayCash = data.getIntExtra("userPayCash", 0);
                    boolean isPagoMovilAuto = data.getBooleanExtra("isPagoMovilAutomatedSelected", false);
                    creditCardPaymentId = data.getStringExtra("credicardPaymentId");
                    pagoAutoProvider = data.getParcelableExtra("yunoTransaction");
                    // beforeRequestValue changes only for payment types 4 and 9; any other type
                    // keeps the previous value.
                    if (paymentType == 4 || paymentType == 9) {
                        beforeRequestValue = data.getStringExtra("isBeforeRequestService");
                    }
                    // cityId is overwritten with this extra on every successful result, becoming
                    // null when the extra is absent.
                    cityId = data.getStringExtra("directDebitId");

                    onPaymentMethodSelected(paymentType, isPaymentWallet, userPayCash, isPagoMovilAuto);
                    boolean isBike = isBikeSelected();
                    FirebaseAnalytics firebase = isBike
                            ? ((BaseActivity) drawerActivity).mFirebaseAnalytics
                            : ((BaseActivity) drawerActivity).mFirebaseAnalytics;
                    String event = isBike
                            ? "MotoTrip_confirmation_screen"
                            : "trip_confirmation_screen";
                    AnalyticsFacade.logFirebaseEvent(event, firebase, null);
                }


                break;

            case 1004:
                if (resultCode == -1) {
                    boolean shipmentCreated = data.getBooleanExtra("shipment_created", false);
                    boolean isScheduled = data.getBooleanExtra("isSchedule", false);
                    // Order matters here. If no shipment was created, the trip is reset and the
                    // home screen opened. A created, unscheduled shipment clears state and returns
                    // early. A scheduled one only turns towing mode off.
                    if (!shipmentCreated) {
                        resetTripState(true);
                        drawerActivity.goToHomeActivity(false);
                    }
                    if (shipmentCreated && !isScheduled) {
                        clearDestinationAndDialogs();
                        return;
                    }
                    if (isScheduled) {
                        setTowingMode(false);
                    }
                }
                break;

            case 1005:
                if (-1 == resultCode) {
                    int paymentType = data.getIntExtra("paymentType", -1);
                    drawerActivity.currentTrip.setPaymentMode(paymentType);
                    data.getBooleanExtra("isPaymentWallet", false);
                    providerCount = data.getIntExtra("userPayCash", 0);
                    isCorporate = data.getBooleanExtra("isPagoMovilAutomatedSelected", false);
                    creditCardPaymentId = data.getStringExtra("credicardPaymentId");
                    pagoAutoProvider = data.getParcelableExtra("yunoTransaction");
                    if (paymentType == 4 || paymentType == 9) {
                        beforeRequestValue = data.getStringExtra("isBeforeRequestService");
                    }
                    cityId = data.getStringExtra("directDebitId");
                    // Falls back to the current estimated total when no estTotal extra is present.
                    showTowingSummary(paymentType, data.getDoubleExtra("estTotal", currentTrip.getEstimatedFareTotal()));
                    setFareEstimateVisible(isServiceTypeAvailable());
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is set only when the host implements it; otherwise it stays null.
        if (context instanceof AuthenticationListener) {
            authListener = (AuthenticationListener) context;
        }
        if (context instanceof MainDrawerActivity) {
            this.drawerHost = (MainDrawerActivity) context;

        }
    }


    @Override
    public void onCancel() {
        // A fare must be selected, or getPromoId fails. The promo is removed only when its id is
        // non-empty.
        ServiceType serviceType = cityAdapter2.getSelectedFare();
        String promoCode = serviceType.getPromoId();
        if (promoCode != null && !promoCode.isEmpty()) {
            removePromoCode();
        }
    }

    @Override
    public void onCancelTrip(CancelTripResponse cancelTripResponse) {
        // Near-provider polling restarts whether or not the cancel succeeded.
        startNearProviderSchedule();
        // The request-sent flag is cleared only while no trip has been created yet.
        if (!((BaseActivity) drawerActivity).preferenceHelper.isTripCreated()) {
            ((BaseActivity) drawerActivity).preferenceHelper.setTripRequestSent(false);
        }
        if (cancelTripResponse.isSuccess()) {
            logCancelRequestEvent();
            com.amplitude.android.Amplitude chatSdk = Ridery.getChatSdk();
            com.amplitude.core.events.Identify customProps =
                    new com.amplitude.core.events.Identify()
                            .set("user-platform", "android")
                            .set("custom-properties", "Trip_Cancelled");
            com.amplitude.core.events.EventOptions userTraits = new com.amplitude.core.events.EventOptions();
            userTraits.setPlan(new com.amplitude.core.events.Plan("Trip_Cancelled"));
            chatSdk.identify(customProps, userTraits);
            chatSdk.setGroup("group-TRIP_CANCELLED", "android-kotlin-TRIP_CANCELLED");
            chatSdk.groupIdentify(
                    "group-TRIP_CANCELLED",
                    "android-kotlin-TRIP_CANCELLED",
                    new com.amplitude.core.events.Identify().set("key", "Trip_Cancelled"));
            com.amplitude.core.events.Revenue tagSet = new com.amplitude.core.events.Revenue();
            tagSet.setProductId("com.company.TRIP_CANCELLED");
            chatSdk.revenue(tagSet);
            try {
                // Reporting errors are caught here so that dialog dismissal, refund handling and
                // state reset still run.
                chatSdk.track("Trip_Cancelled", new HashMap() {{
                    put("screen_name", "MapFragment.java");
                    put("city", ((BaseActivity) drawerActivity).preferenceHelper.getCityId());
                    put("user_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
                    put("trip_id", ((BaseActivity) drawerActivity).preferenceHelper.getTripId());
                    put("pickup", drawerActivity.getCurrentLocationString());
                    put("price", currentTrip.getEstimatedFareTotalWithPromo());
                    put("destination", drawerActivity.getDestinationString());
                    put("cancel_type", "by_user");
                    put("trip_type", presenter.getTripType());
                    put("trip_distance", presenter.getTripDistance());
                    put("promo_price", currentTrip.getEstimatedFareTotal());
                    put("coupon_applied", couponApplied);
                    put("coupon_name", presenter.getCouponName());
                    put("fleet_type", presenter.getFleetType());
                    put("surge", presenter.isSurge());
                    put("payment_method", PaymentMethodHelper.resolvePaymentMethodText(requireContext(), currentTrip.getPaymentMode()));
                    put("cancel_reasons", "CANCEL_REQUEST_USER");
                }});
            } catch (Exception e) {
                e.printStackTrace();
            }
            drawerActivity.dismissSearchingDialog();

            // Payment modes 13 and 14 show their own dialog and refresh the payment method. They
            // then return early, skipping resetTripState and the success toast.
            if (paymentMode == 13 || paymentMode == 14) {
                String zelleMessage = getString(R.string.text_zelle_ubii_cancel_trip);
                Integer imageResource = R.drawable.ic_wallet_big;
                String acceptText = getString(R.string.text_accept);
                SimpleDialog dialog = new SimpleDialog(zelleMessage, imageResource, acceptText);
                dialog.show(getChildFragmentManager(), null);
                refreshPaymentMethod(paymentMode, false);
                return;

            } else if (isCorporate && pagoAutoProvider == null) {

                if(cancelTripResponse.getCancelDataResponse().getApplyRefund()) {
                    showRefundMessage(cancelTripResponse.getCancelDataResponse());

                }else {

                    showRefundDialog(false, null);

                }

            }
            resetTripState(false);
            AppUtils.showMessageToast(cancelTripResponse.getMessage(), drawerActivity);

        } else {
            // On failure the trip state is left as it was; only the searching dialog is closed and
            // the error shown.
            drawerActivity.dismissSearchingDialog();
            AppUtils.showErrorToast(cancelTripResponse.getErrorCode(), drawerActivity);
        }

    }



}
