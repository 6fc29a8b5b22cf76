package com.jalnoria.eber.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AccessibilityAdapter;
import app.adapter.CityAdapter;
import app.adapter.LanguageAdapter;
import app.adapter.VehicleSelectAdapter;
import app.adapter.VehicleSelectAdapter2;
import app.api.ApiClient;
import app.broadcast.BroadcastDispatcher;
import app.broadcast.LocalBroadcaster;
import app.map.MapController;
import app.map.MapReadyCallback;
import app.map.camera.DirectionsDrawer;
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.map.model.PolylineSegment;
import app.payment.models2.PaymentTransaction;
import app.request.PendingRequest;
import app.ui.DrawerHost;
import app.ui.binding.MultistopTripResumeCondensedBinding;
import app.ui.skeleton.Skeleton;
import app.ui.skeleton.SkeletonScreen;
import app.util.AmplitudeEventHelper;
import app.util.AppUtils;
import app.util.LatLngInterpolator;
import app.util.LogUtil;
import app.util.PreferenceHelper;
import app.util.PushNotificationManager;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Ridery;
import com.jalnoria.eber.components.AddressSearchDialog;
import com.jalnoria.eber.components.CustomCircularProgressView;
import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.CustomProgressDialog;
import com.jalnoria.eber.components.FareEstimateDetailDialog;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.TripStartedMessageDialog;
import com.jalnoria.eber.components.VerifyPasswordDialog;
import com.jalnoria.eber.models.datamodels.Accessibility;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ProviderLocation;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationListener;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripInput;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.IgtfCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.MapPinType;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddressKt;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCode;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeDialogFragment;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;
import com.jalnoria.eber.refactor.utils.customviews.CustomDragBottomSheetBehaviour;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

import io.socket.emitter.Emitter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapFragment extends HiltMapFragmentBase implements MapReadyCallback,
        MainDrawerActivity.LocationReceiver, MainDrawerActivity.CancelTripListener,
        MainDrawerActivity.NetworkListener, MainDrawerActivity.TripSocketListener, PromoCodeListener,
        AuthenticationMessageListener {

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

    private AccessibilityAdapter accessibilityAdapter;
    private List<ServiceType> serviceTypeList;
    private List<RouteEstimation> routeEstimations;
    private View.OnKeyListener keyListener;
    private double basefare;
    private List<TripDestinationAddress> destinationAddresses;
    private Dialog acceptedDialog;
    private RecyclerView accessibilityList;
    private double estimatedfareAfterWallet;
    private CreateTripViewModel createTripViewModel;
    private Calendar calendar;
    private CheckBox maleCheckBox;
    private double estimatedBolivaresFareAfterWallet;
    private NearProviderViewModel nearProviderViewModel;
    private DirectionsDrawer directionsDrawer;
    private CheckBox femaleCheckBox;
    private double estimatedfareBeforePromo;
    private SavedAddressViewModel savedAddressViewModel;
    private TripBroadcastReceiver tripBroadcastReceiver;
    private LinearLayout filterLayout;
    private double dropFareAmount;
    private GoogleViewModel googleViewModel;
    private LanguageAdapter languageAdapter;
    private double estimatedFare;
    private TripViewModel tripViewModel;
    private FareEstimateDetailDialog fareEstimateDetailDialog;
    private String beforeRequestValue;
    private long lastUpdateTime;
    private Dialog tripRequestDialog;
    private boolean hasPendingFareRequest;
    private long lastRequestTime;
    private boolean confirmRequired;
    private ArrayList<String> serviceTypeIds;
    private ScheduledExecutorService scheduler;
    private boolean cardOnlyTrip;
    private ArrayList<Integer> cityIds;
    private boolean geocodeRequested;
    private String creditCardPaymentId;
    private ArrayList<Double> fareAmounts;
    private boolean isDataLoaded;
    private BottomSheetBehavior bottomSheetBehavior;
    private String creditPaymentId;
    private Runnable pendingRunnable;
    private boolean displayMessageUser;
    private TextView fareTextView;
    private int selectedRentalIndex;
    List<ServiceType> serviceTypes;
    private CustomProgressDialog progressDialog;
    private TextView distanceTextView;
    private Date scheduledDate;
    private boolean isFareFormReady;
    private ImageView pickupIcon;
    private TextView etaText;
    public SimpleDateFormat timeFormat;
    private boolean bottomSheetExpanded;
    private ImageView dropIcon;
    private Button confirmButton;
    public SimpleDateFormat fullDateFormat;
    private IgtfCalculator igtfCalculator;
    private MapPolyline routePolyline;
    private ConstraintLayout tripLayout;
    public SimpleDateFormat dateFormat;
    private TripParams tripParams;
    private CardView pickupCard;
    private LinearLayout fareEstimateLayout;
    private CountDownTimer countDownTimer;
    private ImageButton backButton;
    private CardView detailCard;
    private LinearLayout addPaymentLayout;
    private MapMarker pickupMarker;
    private LinearLayout instantTripDetailLayout;
    private LinearLayout rideViewLayout;
    private MultistopTripResumeCondensedBinding emptyStateBinding;
    private Dialog corporateDialog;
    private PendingRequest pendingRequest;
    private PaymentTransaction pagoAutoProvider;
    private LinearLayout paymentLayout;
    private Dialog datePickerDialog;
    private String cityId;
    AmplitudeEventHelper amplitudeEventHelper;
    private LinearLayout bottomButtonsLayout;
    private Dialog associateCityDialog;
    private SkeletonScreen fleetSkeleton;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout bottomButtonsLayout2;
    private TextView dateTextView;
    private SkeletonScreen vehicleTypeSkeleton;
    AmplitudeHelper amplitudeHelper;
    private ViewGroup bottomSheetView;
    private TextView rentalPackageText;
    private View bottomSpaceView;
    private MapHandler mapHandler;
    private PromoCodeDialogFragment promoCodeDialog;
    private AddressSearchDialog destinationDialog;
    private RecyclerView promoRecycler;
    private View detailsContainerView;
    private View bottomDivider;
    private PromoCodeViewModel promoCodeViewModel;
    public LinearLayout selectLanguageLayout;
    private IntentFilter intentFilter;
    private Dialog rentDialog;
    private BroadcastDispatcher broadcastDispatcher;
    private TextView couponText;
    private MapController googleMap;
    private TextView fareLabel;
    private int scheduleTripHours;
    private MyFontButton cancelButton;
    public String promoId;
    double surgeAmount;
    private LocalBroadcaster localBroadcaster;
    private MyFontButton addPaymentButton;
    public String promoCode;
    boolean isMultiStop;
    private CustomEventMapView mapView;
    private TextView destinationText;
    public String promoMessage;
    private ImageButton closeButton;
    private FloatingActionButton myLocationButton;
    private TextView pickupText;
    private NumberFormat numberFormat;
    private TextView emptyText;
    public MyFontTextView estimateLabel;
    private TextView promoStatusText;
    private CityDetail cityDetail;
    public MyFontTextView mapEtaText;
    private String associatedCityName;
    private Dialog loadingDialog;
    private int selectedCityIndex;
    CurrentTrip currentTrip;
    private DrawerHost drawerHost;
    private RecyclerView providerRecyclerView;
    private PaymentDialog paymentDialog;
    private CityAdapter cityAdapter;
    private String pickupAddress;
    private RecyclerView languageRecyclerView;
    private MyFontTextView paymentMethodText;
    private Dialog walletDialog;
    private RecyclerView vehicleTypeList;
    private FloatingActionButton addAddressButton;
    public VerifyPasswordDialog verifyPasswordDialog;
    private Dialog messageDialog;
    private TextView titleText;
    private FloatingActionButton addStopButton;
    JSONArray serviceTypeIdsJs;
    CustomCircularProgressView loadingProgressView;
    private VehicleSelectAdapter cityAdapter2;
    private FloatingActionButton addDestinationButton;
    JSONArray cityTypeIdsJs;
    private AuthenticationListener authListener;
    private VehicleSelectAdapter2 vehicleTypeAdapter;
    private LinearLayout noServiceLayout;
    JSONArray accessibilityIdsJs;
    private AtomicInteger pendingDistanceRequests;
    private TripStartedMessageDialog tripStartedDialog;
    /**
     * This starts as an empty ServiceType rather than null, so it can be read before any
     * selection.
     */
    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    private final ArrayList<ServiceType> rentalServiceTypes = new ArrayList<>();
    private final ArrayList<MapMarker> routeMarkers = new ArrayList<>();
    private final ArrayList<MapMarker> providerMarkers = new ArrayList<>();
    private RouteEstimation routeEstimation = new RouteEstimation();
    private String pickupAddress2 = "";
    private String destinationAddress = "";
    private String destinationAddress2 = "";
    private boolean estimateRequested = false;
    private boolean isEtaInTrafficEnabled = false;
    private final ArrayList<String> genderFilters = new ArrayList<>();
    private final ArrayList<String> accessibilityOptions = new ArrayList<>();
    private final ArrayList<String> accessibilityIds = new ArrayList<>();
    private ArrayList<Accessibility> accessibilities = new ArrayList<>();
    private final ArrayList<String> languageFilters = new ArrayList<>();
    private ArrayList<Provider> nearProviders = new ArrayList<>();
    private final HashMap<String, MapMarker> providerMarkerMap = new HashMap<>();
    public int selectedIndex = -1;
    public int selectedPosition = 0;
    public Double estimatedFare2 = 0.0;
    public boolean isPromoApplied = false;
    private boolean isScheduled = false;
    boolean couponApplied = false;
    private boolean isCorporate = false;
    private int retryCount = 0;
    private boolean hasPendingFareRequestFlag = false;
    private boolean isAddressLoading = false;
    private boolean isPromoPreApplied = true;
    private ArrayList<Provider> corporateProviderList = new ArrayList<>();
    private boolean isDestinationSet = false;
    private ArrayList<PromoCode> promoCodes = new ArrayList<>();
    private List<PolylineSegment> routeSegments = new ArrayList<>();
    private Boolean isWalletEnabled;
    private Boolean isCashEnabled;
    private Boolean isCardEnabled;
    private Handler promoHandler;
    private List<TDC> paymentCards;
    private Ridery ridery;
    private boolean isFirstLoad;
    private int mapWidth;
    private int mapHeight;
    ActivityResultLauncher<Intent> authLauncher;

    public MapFragment() {
        // Wallet, cash and card all start disabled, and isFirstLoad starts true, which
        // resetServiceSelection reads.
        Boolean disabled = Boolean.FALSE;
        isWalletEnabled = disabled;
        isCashEnabled = disabled;
        isCardEnabled = disabled;
        promoHandler = new Handler();
        paymentCards = new ArrayList<>();
        ridery = new Ridery();
        isFirstLoad = true;
        mapWidth = 0;
        mapHeight = 0;
        // The result launcher is registered in the constructor because the Activity Result API
        // requires registration before the fragment is started.
        authLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            onPromoStatusChanged(
                                    result
                            );
                        }
                );
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The field is cleared after dismissing, so repeated calls do nothing.
            progressDialog = null;
        }
    }


    private void resetVehicleTypes() {
        // The list is replaced rather than cleared, so any list handed out earlier keeps its old
        // contents.
        cityTypes = new ArrayList<>();
        // Both skeletons are hidden here. Until then, the placeholders bound in the setup methods
        // stay on screen.
        vehicleTypeSkeleton.hide();
        fleetSkeleton.hide();
    }

    /**
     * Java must return a value for Unit, so null is returned after the dialog is dismissed and the
     * date picker is opened.
     */
    private Unit dismissAndOpenDatePicker(ConfirmationDialog dialog) {
       dialog.dismiss();
        openDatePickerDialog();
        return null;
    }

    private void updateVehicleTypeList() {
        ArrayList<CityType> availableCityTypes = new ArrayList<>(cityTypes.size());
        // Shipment and towing types are removed whenever at least one stop exists. A trip without
        // stops gets the full list.
        boolean hasStops = !((BaseActivity) drawerActivity).addressUtils.getStops().isEmpty();
        for (CityType cityType : cityTypes) {
            // Shipment and towing types are not offered while the trip has stops
            if (hasStops && (cityType.isShipment() || cityType.isTowing())) {
                continue;
            }
            availableCityTypes.add(cityType);
        }
        // The fleet list is emptied before the new types are submitted. Its completion callback
        // then reselects fares for what ends up visible.
        cityAdapter2.clearItems();
        vehicleTypeAdapter.replaceItems(availableCityTypes);
        cityAdapter2.submitCityTypes(availableCityTypes, () -> onVehicleAdapterUpdated());
    }

    private void hideKeyboardAndDismissSearch() {
        Dialog searchDialog = destinationDialog;
        if (searchDialog != null && searchDialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) drawerActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View inputView = destinationDialog.getCurrentFocus();
            // With no focused view, a throwaway View supplies the window token for the hide call.
            View tokenView = inputView != null ? inputView : new View(drawerActivity);
            imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
            destinationDialog.dismiss();
        }
    }

    private void setupFleetList(){
        cityAdapter2 = new VehicleSelectAdapter(getViewLifecycleOwner());
        cityAdapter2.setOnServiceLongClickListener((type, fare) -> {
            return fareEstimateCallback(type, fare);
        });
        cityAdapter2.setOnServiceClickListener((type, fare) -> {
            return onServiceFareSelected(type, fare);
        });
        cityAdapter2.setOnTypeSelectedListener(type -> {
            return onServiceTypeClicked(type);
        });
        cityAdapter2.setOnServiceChangedListener((type, fare) -> {
            return onFareDetailsClicked(type, fare);
        });
        cityAdapter2.setOnPromoChangedListener((code, pin) -> {
            return onPromoApplied(code, pin);
        });
        cityAdapter2.setOnExpandToggledListener((type, expanded) -> {
            return onServiceFavoriteChanged(type, expanded);
        });

       // One fleet-card placeholder is shown in the list until the skeleton is hidden.
       fleetSkeleton = Skeleton.bind(providerRecyclerView)
               .adapter(cityAdapter2)
               .layout(R.layout.skeleton_item_fleet_card_x4)
               .count(1)
               .show();


        // The list scrolls inside its NestedScrollView parent, so both scroll callbacks are forwarded
        NestedScrollView scrollView = ((NestedScrollView) providerRecyclerView.getParent());
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onFleetScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        providerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled();
            }
        });
    }

    private void showVisibleFares() {
        List<ServiceType> serviceTypes1 = getVisibleServiceTypes();
        // The count logged here is what decides whether fares are refreshed. An empty visible list
        // skips the refresh but still resets the selection.
        Log.i("MapFragment", "vehicleSelectAdapter visible fares: " + serviceTypes1.size());
        if (!serviceTypes1.isEmpty()) {
            refreshServiceTypeArrays(serviceTypes1,false);
            hasPendingFareRequest = false;
            updateFareViews(isPromoApplied, false);
        }
        // This runs even when no fares were refreshed.
        resetServiceSelection();
    }


    private void addProviderMarkers() {
        for (Provider provider : nearProviders) {
            subscribeProviderLocation(provider.getId());
            List<Double> location = provider.getProviderLocation();
            // The location list holds latitude at index 0 and longitude at index 1, which is the
            // order LatLng takes them.
            MapMarker pin  = this.addProviderMarker(new LatLng(location.get(0), location.get(1)),(float) provider.getBearing(),provider.getId());
            providerMarkers.add(pin);
            // The marker is stored both in the list and in the map keyed by provider id. Socket
            // updates look markers up by that id, and a repeated id replaces the map entry while
            // the list keeps both markers.
            providerMarkerMap.put(provider.getId(), pin);
        }
    }


    private void dismissBottomSheetDialog() {
        if (promoCodeDialog != null) {
            promoCodeDialog.dismiss();
        }
    }


    private void setupVehicleTypeAdapter(){
        vehicleTypeAdapter = new VehicleSelectAdapter2(getViewLifecycleOwner(),(type, checked) -> onCityFavoriteChanged(type,checked));
        // Four vehicle-type placeholder rows are shown until the skeleton is hidden.
        vehicleTypeSkeleton = Skeleton.bind(vehicleTypeList)
                .adapter(vehicleTypeAdapter)
                .layout(R.layout.skeleton_item_vehicle_type_v2)
                .count(4)
                .show();
    }

    private void onVehicleAdapterUpdated() {
        Log.i("MapFragment", "vehicleSelectAdapter has been updated");
        // Posting defers the read to a later pass of the UI loop, after the submitted items are
        // laid out, so the visible rows reflect the new list.
        providerRecyclerView.post(() -> showVisibleFares());
    }

    private void subscribeProviderLocation(String pid) {
        // The channel name is the provider id wrapped in single quotes. For example, id abc
        // listens on 'abc'.
        String channel = String.format("'%s'", pid);
        PushNotificationManager.getInstance().getSocket().on(channel, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument is cast straight to JSONObject. Any other payload type there
                // throws inside the socket callback.
                if (args != null) {
                    JSONObject jsonObject = (JSONObject) args[0];
                    LogUtil.logInfo("PROVIDER_LOCATION",jsonObject.toString());

                    ProviderLocation providerLocation = ApiClient.getGson().fromJson(jsonObject.toString(),ProviderLocation.class);
                    // Marker lookup and animation are posted to the UI thread because map objects
                    // are touched there, not on the socket's thread.
                    drawerActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           MapMarker marker =  providerMarkerMap.get(providerLocation.getProviderId());
                           // A latitude or longitude of exactly 0.0 is treated as having no fix,
                           // so that update is dropped and the marker keeps its last position.
                           if(providerLocation.getLocation() != null && !providerLocation.getLocation().isEmpty()
                                   && ((Double) providerLocation.getLocation().get(0)) != 0.0
                                   && ((Double) providerLocation.getLocation().get(1)) != 0.0) {
                               animateMarkerToGB(marker,
                                       new LatLng((Double) providerLocation.getLocation().get(0),
                                               (Double) providerLocation.getLocation().get(1)),
                                       new LatLngInterpolator.Linear(), (float) providerLocation.getBearing());
                           }
                        }
                    });


                }
            }
        });
    }




    private void dismissDialogIfShowing() {
        if (corporateDialog != null && corporateDialog.isShowing()) {
            corporateDialog.dismiss();
        }
    }

    private void setupBottomSheet() {
        final int MIN_PEEK = 160;
        final float CARD_HEIGHT = 136;
        final float BASE_HALF_EXPANDED = 382;
        final int HALF_EXPANDED_PER_CARD = 94;
        final float HALF_EXPANDED_CARD = 70 * 0.5f;

        CustomDragBottomSheetBehaviour bottomSheetBehavior = (CustomDragBottomSheetBehaviour) BottomSheetBehavior.from(bottomSheetView);
        // With collapsing skipped, dragging down from expanded goes straight to hidden, so the
        // peek height set below acts as the resting height.
        bottomSheetBehavior.setSkipCollapsed(true);
        MapFragment.this.bottomSheetBehavior=bottomSheetBehavior;
        bottomSheetBehavior.addDraggableView(bottomSheetView.findViewById(R.id.llHeader));
        bottomSheetBehavior.addDraggableView(bottomSheetView.findViewById(R.id.rcvMapVehicleType));
        float screenHeightDp = getScreenHeightDp();
        // The literal 136 matches CARD_HEIGHT. The reserved height is half the screen minus the
        // card, but never below MIN_PEEK (160 dp).
        int reservedHeightDp = Math.max((int) (screenHeightDp * 0.5f) - 136, MIN_PEEK);
        float availableHeightDp = screenHeightDp - CARD_HEIGHT;

        // On short screens the sheet stops just below the 136 dp top offset. Example: a 500 dp
        // screen gives 364 dp available, so the half-expanded ratio is 0.728 and the peek height
        // is 364 dp.
        if (availableHeightDp < BASE_HALF_EXPANDED) {
            bottomSheetBehavior.setHalfExpandedRatio(availableHeightDp / screenHeightDp);
            bottomSheetBehavior.setPeekHeight((int) ExtensionsKt.dipToPx(requireContext(), availableHeightDp));
        } else {
            // Half-expanded height shows between one and three card rows, depending on the free space
            int cardsPerRow = Math.max(Math.min(((int) (availableHeightDp - BASE_HALF_EXPANDED - reservedHeightDp) + 35) / HALF_EXPANDED_PER_CARD, 3), 1);
            // One card row gives 382 + 35 = 417 dp, and each further row adds 94 dp. On the 1200
            // dp screen that is 94 + 417 = 511 dp, a ratio of about 0.43.
            float halfExpandedDp = (cardsPerRow - 1) * HALF_EXPANDED_PER_CARD + BASE_HALF_EXPANDED + HALF_EXPANDED_CARD;
            bottomSheetBehavior.setHalfExpandedRatio(halfExpandedDp / screenHeightDp);
            bottomSheetBehavior.setPeekHeight((int) ExtensionsKt.dipToPx(requireContext(), halfExpandedDp));
        }

        // When fully expanded, the sheet stops CARD_HEIGHT dp below the top of its parent.
        bottomSheetBehavior.setExpandedOffset((int) ExtensionsKt.dipToPx(requireContext(), CARD_HEIGHT));
        bottomSheetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Until the sheet has been measured its height is 0. The listener stays registered
                // and waits for a later layout pass.
                if (bottomSheetView.getHeight() <= 0) {
                    return;
                }
                // The listener is removed only after a real measurement, so the initial slide
                // state below is applied exactly once.
                bottomSheetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // This applies the layout for offset 0 before any drag, so the first frame matches
                // the resting sheet.
                onBottomSheetSlide(0.0f);
                int navBarPadding = bottomButtonsLayout.getHeight();
                int effectiveExpandedPadding = bottomSheetBehavior.getExpandedOffset();

                providerRecyclerView.setPaddingRelative(providerRecyclerView.getPaddingStart(),providerRecyclerView.getPaddingTop(),providerRecyclerView.getPaddingEnd(),providerRecyclerView.getPaddingBottom());
            }
        });
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                onBottomSheetStateChanged(newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                onBottomSheetSlide(slideOffset);
            }
        });
    }



    private void onCityTypeSelected(CityType selectedCity) {
        // The city is applied first with no service. The default service is then taken from the
        // vehicle adapter's selected city, which must already be the new one.
        applyCityAndService(selectedCity,null);
        ServiceType defaultServiceType = vehicleTypeAdapter.getSelectedCity().getDefaultServiceType();
        cityAdapter2.selectService(defaultServiceType);
        applyServiceTypeDetails(defaultServiceType);
    }

    /**
     * The method is synchronized, so concurrent calls to record tripParams and start a trip run
     * one at a time.
     */
    private synchronized void requestTrip(TripParams tripParams)
    {
        this.tripParams = tripParams;
        // The confirm button is disabled before the progress dialog so a second tap cannot start
        // another request while this one runs.
        setConfirmEnabled(false);
        AppUtils.showProgressDialog(drawerActivity, drawerActivity.getResources().getString(R.string.msg_waiting_for_request_trip), false, null);
        // The stored wallet amount must parse as a number. Double.parseDouble throws on text that
        // is not a number and on null.
        igtfCalculator.setWallet(Double.parseDouble(PreferenceHelper.getInstance(requireContext()).getWalletAmount()));
        CreateTripInput createTripInput = buildCreateTripInput(tripParams);
        // These fields are zeroed only after buildCreateTripInput has run. Moving this reset above
        // that call would change what it can read.
        tripDistance = 0.0;
        isMultiStop = false;
        surgeAmount = 0.0;
        createTripViewModel.createTrip(createTripInput);
    }

    private void observeVehicleTypesState() {
        createTripViewModel.getVehicleTypesUiState().observe(this, this::handleVehicleTypesState);
    }

    private void showFareList(
            List<ServiceType> visibleList, boolean isPromoApplied) {
        showRouteOnMap(visibleList, isPromoApplied);
    }

    /**
     * Resets the trip values kept in the preferences.
     */
    private void clearTripPreferences() {
        ((BaseActivity) drawerActivity).preferenceHelper.setStopCount(0);
        ((BaseActivity) drawerActivity).preferenceHelper.setFirstStopAddress("");
        ((BaseActivity) drawerActivity).preferenceHelper.setFirstStopLatitude("");
        ((BaseActivity) drawerActivity).preferenceHelper.setFirstStopLongitude("");
        ((BaseActivity) drawerActivity).preferenceHelper.setSecondStopAddress("");
        ((BaseActivity) drawerActivity).preferenceHelper.setSecondStopLatitude("");
        ((BaseActivity) drawerActivity).preferenceHelper.setSecondStopLongitude("");
        ((BaseActivity) drawerActivity).preferenceHelper.setThirdStopAddress("");
        ((BaseActivity) drawerActivity).preferenceHelper.setThirdStopLatitude("");
        ((BaseActivity) drawerActivity).preferenceHelper.setThirdStopLongitude("");
    }

    private void updatePickupPin() {
        if(pickupMarker != null){
            pickupMarker.setPosition(((BaseActivity) drawerActivity).addressUtils.getPickupLatLng());
        }else {
            // The pin is created only when none is held. Otherwise the existing pin is moved to
            // the new pickup point.
            pickupMarker = TripDestinationAddressKt.addDestinationPin(googleMap, requireContext(), ((BaseActivity) drawerActivity).addressUtils.getPickupLatLng(), MapPinType.Pickup.INSTANCE);
        }
    }

    private Unit showWalletMessageAndDismiss(PaymentChoiceDialog dialog) {
        showWalletMessage();
        dialog.dismiss();
        return null;
    }

    private void resetServiceSelection() {
        // If the list is empty, nothing is selected and the ETA text keeps its current value.
        if(cityAdapter2.getItemCount() == 0){
            return;
        }
        // Objects.equals tolerates a missing "service_type" extra. The default is selected on the
        // first load only for TRIPS, and on every later call regardless of the extra.
        if(Objects.equals(getActivity().getIntent().getStringExtra("service_type"), "TRIPS") || !isFirstLoad){
            cityAdapter2.selectService(vehicleTypeAdapter.getSelectedCity().getDefaultServiceType());
            applyServiceTypeDetails(getDefaultServiceType2());
        }
        etaText.setText("0");
    }

    private void setRentNowEnabled(boolean isEnabled) {
        if (rentDialog != null && rentDialog.isShowing()) {
            Button btnProceed = rentDialog.findViewById(R.id.btnRentNow);
            btnProceed.setEnabled(isEnabled);
            // A disabled button is drawn at half opacity. Nothing happens unless the rent dialog
            // is showing.
            btnProceed.setAlpha(isEnabled ? 1 : 0.5F);

        }
    }

    private boolean isBikeSelected() {
        // The selected city's title is compared, ignoring case, with the bike string for the
        // current locale.
        return vehicleTypeAdapter.getSelectedCity().getTitle().equalsIgnoreCase(getString(R.string.text_bike));
    }

    private Unit refundAndDismiss(CancelDataResponse cancelResponse, PaymentChoiceDialog dialog) {
        goToRefundFragment(cancelResponse);
        dialog.dismiss();
        return null;
    }

    private void resetFareEstimate() {
        setFareEstimateVisible(false);
        // With the field cleared, the next updatePickupPin call creates a new pin instead of
        // moving one.
        pickupMarker = null;
        estimateLabel.setText(drawerActivity.getResources().getString(R.string.text_fare_est));
        setFilterLayoutVisible(false);
        drawerActivity.setToolbarHidden(false);
    }

    /**
     * This returns the row at the top edge of the visible viewport. X is half the list width (1080
     * >> 1 = 540), and Y is the parent's scroll offset, which equals the viewport top in list
     * coordinates. It returns -1 when no row is under that point.
     */
    private int getCenteredItemPosition() {
        RecyclerView rv = providerRecyclerView;
        // The parent must be a NestedScrollView, or this cast throws.
        int scrollY = ((NestedScrollView) rv.getParent()).getScrollY();
        View centeredView = rv.findChildViewUnder(rv.getWidth()>>1, scrollY);
        if (centeredView == null) {
            return -1;
        }
        return rv.getChildAdapterPosition(centeredView);
    }

    private Unit onDismissConfirmed(SingleButtonDialog dialog) {
        drawerActivity.goToHomeActivity(false);
        dialog.dismiss();
        return null;
    }
}
