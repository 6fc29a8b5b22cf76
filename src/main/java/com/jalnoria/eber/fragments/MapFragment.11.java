package com.jalnoria.eber.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VehicleSelectAdapter;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Ridery;
import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.CityTypeRental;
import com.jalnoria.eber.models.datamodels.RouteEstimated;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.IgtfCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.MapAddressBinding;
import databinding.MapFragmentBinding;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import logger.AppLogger;
import app.map.camera.DirectionsDrawer;
import map.MapManager;
import com.google.android.gms.maps.OnMapReadyCallback;
import session.SessionManager;
import utils.AppHelper;
import utils.AppLog;
import utils.LocationHelper;
import utils.Utils;

/**
 * The map screen for building a trip: vehicle type, rental package, promo code, payment and
 * destination. It gets location, network, drawer and activity events from the hosting drawer
 * activity.
 */
public class MapFragment extends HiltMapFragmentBase implements OnMapReadyCallback, MainDrawerActivity.LocationReceivedListener,
        MainDrawerActivity.NetworkListener, MainDrawerActivity.DrawerCallback, MainDrawerActivity.ActivityCallback,
        PromoCodeListener, AuthenticationMessageListener {
    private View.OnKeyListener keyListener;
    private RecyclerView rcvSpeakingLanguage;
    private CreateTripViewModel createTripViewModel;
    private CheckBox cbMale;
    private NearProviderViewModel nearProviderViewModel;
    private b4.a_2 mapOptions;
    private CheckBox cbFemale;
    private SavedAddressViewModel savedAddressViewModel;
    private LinearLayout llRequestFilter;
    private GoogleViewModel googleViewModel;
    private TripViewModel tripViewModel;
    private ScheduledExecutorService scheduler;
    private boolean requiresPaymentCheck;
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean isRentalSelected;
    private TextView tvEberNow;
    private TextView tvEberRental;
    private ImageView ivMapCar;
    private TextView tvRentalPackage;
    private ImageView ivRemovePromo;
    private Button btnSelectRent;
    private IgtfCalculator igtfCalculator;
    private com.google.android.gms.maps.model.BitmapDescriptor mapMarker;
    private ConstraintLayout lladdPromo;
    private CardView cardWhereTo;
    private LinearLayout llRentPackages;
    private ImageButton btnZendesk;
    private CardView cvProductFilter;
    private LinearLayout llRideNow;
    private LinearLayout llETA;
    private LinearLayout llFareEstimate;
    private MapAddressBinding mapAddressBinding;
    private AppLogger appLogger;
    private SessionManager sessionManager;
    private LinearLayout llAddPayment;
    AppHelper appHelper;
    private LinearLayout llRideView;
    private CoordinatorLayout rootCoordinator;
    private LinearLayout llNoService;
    private TextView tvMessageNoService;
    private ViewGroup llRequestView;
    private TextView tvCheckOurDelivery;
    private View vBottomSpace;
    private RecyclerView rcvStopsDetails;
    private View diveEta;
    private View viewSelectRental;
    private PromoCodeViewModel promoCodeViewModel;
    public LinearLayout llWhereToGo;
    private DirectionsDrawer directionsDrawer;
    private TextView tvWhereTogo;
    private com.google.android.gms.maps.GoogleMap googleMap;
    private TextView ivBtnPromo;
    private int selectedPosition;
    private MyFontButton btnApplyFilter;
    private MapManager mapManager;
    private MyFontButton btnCancel;
    public String promoCode;
    private CustomEventMapView mapView;
    private TextView btnRideNow;
    private ImageButton btnSharedRewind;
    private FloatingActionButton ivTargetLocation;
    private TextView ivRideLater;
    private NumberFormat currencyFormat;
    private TextView btnMore;
    public MyFontTextView tvFareEst;
    private TextView tvCoupon;
    public MyFontTextView tvFareEstWithPromo;
    private int selectedRentalIndex;
    CurrentTrip currentTrip;
    private RecyclerView rcvMapVehicleType;
    private PaymentDialog paymentDialog;
    private RecyclerView rcvAccessibility;
    private MyFontTextView tvMapEta;
    private RecyclerView rcvVehicleType;
    private FloatingActionButton llHomeAddress;
    private TextView tvInfo;
    private FloatingActionButton llWorkAddress;
    private VehicleSelectAdapter vehicleSelectAdapter;
    private FloatingActionButton llAddAddress;
    private LinearLayout llSelectLanguage;
    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    /**
     * This list is kept as a single instance and is cleared and reloaded each time the rental tab
     * is chosen.
     */
    private final ArrayList<ServiceType> rentalServiceTypes = new ArrayList<>();
    private String pickupAddress = "";
    /**
     * A value of -1 means no rental package is chosen. The rental tab resets it to -1.
     */
    public int selectedRentalTypePos = -1;
    public int providerCount = 0;
    public Double packageFare = 0.0;
    /**
     * When true, actions that need a fare also accept a fare of exactly 0.0.
     */
    public boolean allowZeroFare = false;
    /**
     * This starts empty, so the first path update has nothing to remove.
     */
    private List<com.google.android.gms.maps.model.Polyline> listPath = new ArrayList<>();

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        String message;
        switch (view.getId()) {
            case com.ridery.R.id.btnApplyFilter:
                applyNearProviderFilters();
                refreshNearProviders(false);
                return;
            case com.ridery.R.id.btnCancel:
                closeFilterView();
                return;
            case com.ridery.R.id.btnMore:
                showPromoCodeDialog();
                return;
            case com.ridery.R.id.btnRideNow:
                proceedToRequest();
                return;
            case com.ridery.R.id.btnSelectRent:
                // The button's label tells which step rental is in. While it reads "select
                // package", a tap opens the package list. After that, the tap moves on to payment
                // or to the request.
                if (btnSelectRent.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.text_select_package))) {
                    showRentalPackagesDialog((ArrayList) selectedServiceType.getRentalTypes());
                    return;
                }
                // With no rental type position chosen, the payment dialog opens. Its first
                // argument is true when no destination is set, and 1003 is passed with the
                // estimated total.
                if (selectedRentalTypePos == -1) {
                    openPaymentDialog(!((BaseActivity) drawerActivity).addressUtils.getDestination().isLocationSet(),
                            isPaymentLimited(), 1003, currentTrip.getEstimatedFareTotal());
                    return;
                }
                // selectedRentalIndex must be a valid index into the selected service type's
                // rental types, or this lookup fails.
                requestTrip(new TripParams(((BaseActivity) drawerActivity).addressUtils, false,
                        ((CityTypeRental) selectedServiceType.getRentalTypes().get(selectedRentalIndex)).getId(), 0));
                return;
            case com.ridery.R.id.btnToolBar:
                // The toolbar button also closes the filter. When its label is the app name, it
                // only shows a toast.
                if (drawerActivity.btnToolbar.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.app_name))) {
                    message = "btn click ";
                    Utils.showToast(message, drawerActivity);
                    return;
                }
                closeFilterView();
                return;
            case com.ridery.R.id.cardWhereTo: {
                bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.a("Android_destination_search", bundle);
                com.amplitude.android.Amplitude tracker = Ridery.getTracker();
                com.amplitude.core.events.Identify properties = new com.amplitude.core.events.Identify().set("user-platform", "android")
                        .set("custom-properties", "Destination_Searched");
                com.amplitude.core.events.EventOptions options = new com.amplitude.core.events.EventOptions();
                options.setPlan(new com.amplitude.core.events.Plan("Destination_Searched"));
                tracker.identify(properties, options);
                tracker.setGroup("group-DESTINATION_SEARCHED", "android-kotlin-DESTINATION_SEARCHED");
                tracker.groupIdentify("group-DESTINATION_SEARCHED", "android-kotlin-DESTINATION_SEARCHED",
                        new com.amplitude.core.events.Identify().set("key", "Destination_Searched"));
                com.amplitude.core.events.Revenue config = new com.amplitude.core.events.Revenue();
                config.setProductId("com.company.DESTINATION_SEARCHED");
                tracker.revenue(config);
                // Only the P call and the map built for it are inside the try. If they throw, the
                // trace is printed and the click still goes on to destination selection. The
                // tracker calls above this are not wrapped.
                try {
                    // This is an anonymous HashMap subclass filled by an instance initializer, and
                    // it holds a reference to this fragment.
                    tracker.track("Destination_Searched", new HashMap() {
                        {
                            put("screen_name", "MapFragment.java");
                            put("city", ((BaseActivity) MapFragment.this.drawerActivity).preferenceHelper.getUserCity());
                            put("user_id", ((BaseActivity) MapFragment.this.drawerActivity).preferenceHelper.getUserId());
                            put("location", MapFragment.this.drawerActivity.getLocationText());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case com.ridery.R.id.ivRemovePromo:
                // The tap is handled only while the remove icon is visible. setPaintFlags(0)
                // clears every paint flag on the fare text, including the strike-through, before
                // the plain total is shown and the promo is removed.
                if (ivRemovePromo.getVisibility() == View.VISIBLE) {
                    tvFareEst.setPaintFlags(0);
                    tvFareEst.setText(currencyFormat.format(CurrentTrip.getInstance().getEstimatedFareTotalWithPromo()));
                    tvFareEstWithPromo.setVisibility(View.GONE);
                    removePromoCode();
                }
                return;
            case com.ridery.R.id.ivRideLater:
                openScheduleTrip();
                return;
            case com.ridery.R.id.ivTargetLocation: {
                // If the panel is active and a location is already known, the camera just moves.
                // Otherwise permission is checked with request code 32, and both the granted path
                // and the settings path fetch the location with true.
                if (isPanelActive(bottomSheetBehavior.getState()) && hasCurrentLocation()) {
                    moveCameraToCurrentLocation(false);
                    return;
                }
                // Ask for location access first, then fetch the current location
                MainDrawerActivity activity = drawerActivity;
                activity.locationHelper.checkLocationPermission(activity, 32, new com.google.android.gms.tasks.OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        MapFragment.this.requestCurrentLocation(true);
                    }
                }, new LocationHelper.LocationSettingListener() {
                    @Override
                    public void onResult() {
                        MapFragment.this.requestCurrentLocation(true);
                    }
                });
                return;
            }
            case com.ridery.R.id.llAddAddress:
                bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.a("click_add_fav_adress", bundle);
                break;
            case com.ridery.R.id.llFareEstimate:
                bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.a("Android_check_pricing", bundle);
                // The fare estimate needs at least one vehicle type in the adapter.
                if (vehicleSelectAdapter.getItemCount() > 0) {
                    showFareEstimateDialog(getSelectedServiceType());
                }
                return;
            case com.ridery.R.id.llHomeAddress:
                bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.a("click_go_home", bundle);
                // A saved home or work destination always marks the trip as not third-party before
                // that destination is applied.
                currentTrip.setThirdPartyTrip(false);
                applySavedDestination(true);
                return;
            case com.ridery.R.id.llWorkAddress:
                bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.a("click_go_work", bundle);
                currentTrip.setThirdPartyTrip(false);
                applySavedDestination(false);
                return;
            case com.ridery.R.id.lladdPromo:
                // In rental mode a package must be chosen first, because both the promo and the
                // payment choices depend on the package fare.
                if (btnSelectRent.getVisibility() == View.VISIBLE && btnSelectRent.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.text_select_package))) {
                    message = drawerActivity.getResources().getString(com.ridery.R.string.msg_plz_select_package_first);
                    Utils.showToast(message, drawerActivity);
                    return;
                }
                // A promo code can be added only to a non-zero fare with no promo applied yet. The
                // visible remove icon means a promo is already in place, and a zero fare does
                // nothing.
                if (drawerActivity.currentTrip.getEstimatedFareTotal() != 0.0 && ivRemovePromo.getVisibility() == View.GONE) {
                    showPromoCodeDialog();
                    return;
                }
                return;
            case com.ridery.R.id.llselectPaymentMode:
                if (btnSelectRent.getVisibility() == View.VISIBLE && btnSelectRent.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.text_select_package))) {
                    message = drawerActivity.getResources().getString(com.ridery.R.string.msg_plz_select_package_first);
                    Utils.showToast(message, drawerActivity);
                    return;
                }
                // Open the payment options only when a fare exists and at least one payment type is enabled
                if (btnRideNow.getAlpha() != 0.5F && (drawerActivity.currentTrip.getEstimatedFareTotal() != 0.0
                        || allowZeroFare && drawerActivity.currentTrip.getEstimatedFareTotal() == 0.0)
                        && (((BaseActivity) drawerActivity).preferenceHelper.getPaymentCash() != 0
                        || ((BaseActivity) drawerActivity).preferenceHelper.getPaymentCard() != 0
                        || ((BaseActivity) drawerActivity).preferenceHelper.getPaymentWallet() != 0
                        || ((BaseActivity) drawerActivity).preferenceHelper.getPaymentCorporate() != 0
                        || ((BaseActivity) drawerActivity).preferenceHelper.getPaymentMobile() != 0
                        || ((BaseActivity) drawerActivity).preferenceHelper.getPaymentTransfer() != 0)) {
                    bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                    ((BaseActivity) drawerActivity).mFirebaseAnalytics.a("Android_payment_method", bundle);
                    // When payment checking is required and has not passed, the check dialog is
                    // shown instead, and the payment dialog stays closed.
                    if (requiresPaymentCheck && !isPaymentCheckPassed()) {
                        showPaymentCheckDialog();
                        return;
                    }
                    // Without a destination, the dialog opens with true as its first argument, and
                    // the user is told that only a card trip is possible.
                    if (!((BaseActivity) drawerActivity).addressUtils.getDestination().isLocationSet()) {
                        openPaymentDialog(true, isPaymentLimited(), 1003, currentTrip.getEstimatedFareTotal());
                        message = drawerActivity.getResources().getString(com.ridery.R.string.text_msg_only_card_trip);
                        Utils.showToast(message, drawerActivity);
                        return;
                    }
                    openPaymentDialog(false, isPaymentLimited(), 1003, currentTrip.getEstimatedFareTotal());
                }
                return;
            case com.ridery.R.id.sharedRewind:
                drawerActivity.openSharedRewind();
                return;
            case com.ridery.R.id.tvCheckOurDelivery:
                openDeliveryCheck();
                return;
            case com.ridery.R.id.tvEberNow:
                // Price type 0 is the regular trip mode and 1 is rental. The tabs and the service
                // types are refreshed from the stored value.
                CurrentTrip.getInstance().setVehiclePriceType(0);
                updateTripModeTabs(CurrentTrip.getInstance().getVehiclePriceType());
                refreshServiceTypes();
                return;
            case com.ridery.R.id.tvEberRental: {
                if (drawerActivity.currentTrip.getEstimatedFareTotal() == 0.0
                        && (!allowZeroFare || drawerActivity.currentTrip.getEstimatedFareTotal() != 0.0)) {
                    return;
                }
                isRentalSelected = true;
                // The order matters here. The rental list is emptied before it is reloaded, and
                // the package selection is reset to -1 before price type 1 is stored. That way the
                // tabs and the fare update never see a package left over from an earlier rental
                // list.
                rentalServiceTypes.clear();
                viewSelectRental.setVisibility(View.VISIBLE);
                loadRentalServiceTypes();
                selectedRentalTypePos = -1;
                setSelectedRental(-1, false);
                CurrentTrip.getInstance().setVehiclePriceType(1);
                updateTripModeTabs(CurrentTrip.getInstance().getVehiclePriceType());
                // Every city type is deselected, and the adapter is told about it, so no
                // non-rental vehicle stays highlighted in rental mode.
                for (int i = 0; i < cityTypes.size(); i++) {
                    cityTypes.get(i).isSelected = false;
                }
                rcvVehicleType.getAdapter().notifyDataSetChanged();
                // The package fare goes back to 0.0 and is sent to the view model, so the fare
                // form, the promo view and the rental fare all start from zero until a package is
                // picked.
                Double fare = packageFare = 0.0;
                createTripViewModel.onFareFormChange(new FareFormEvent.ChangePackageSelected(fare));
                updatePromoCodeView(false, promoCode);
                updateRentalFare(0, packageFare);
                return;
            }
            case com.ridery.R.id.zendesk:
                openSupport();
                return;
            default:
                return;
        }
        // Only the where-to card and the add-address button reach this line, because they end with
        // break instead of return. Every other case returns, so both of these open destination
        // selection with false after logging their analytics.
        startDestinationSelection(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity gets a reference to this fragment before anything else is set up.
        drawerActivity.setMapFragment(this);
        appLogger = AppLogger.getInstance(requireContext());
        // The view models are scoped to this fragment, and their observers are registered in
        // onCreate. Because of that they follow the fragment's lifecycle, not the lifecycle of
        // each created view.
        promoCodeViewModel = new ViewModelProvider(this).get(PromoCodeViewModel.class);
        createTripViewModel = new ViewModelProvider(this).get(CreateTripViewModel.class);
        nearProviderViewModel = new ViewModelProvider(this).get(NearProviderViewModel.class);
        savedAddressViewModel = new ViewModelProvider(this).get(SavedAddressViewModel.class);
        googleViewModel = new ViewModelProvider(this).get(GoogleViewModel.class);
        tripViewModel = new ViewModelProvider(this).get(TripViewModel.class);
        igtfCalculator = new IgtfCalculator();
        appHelper = new AppHelper();
        igtfCalculator = new IgtfCalculator();
        observePromoCodeState();
        observeCreateTripState();
        observeNearProviderState();
        observeAddressState();
        observeVehicleTypesState();
        observeFaresState();
        observeDistanceMatrix();
        initGeoCodeObserver();
        observeTripState();
        observeDistanceState();
        directionsDrawer = new DirectionsDrawer(drawerActivity, new DirectionsDrawer.PathListener() {
            @Override
            public void drawMultiPath(List<com.google.android.gms.maps.model.Polyline> list, String s1) {
                // Replace the previously drawn paths with the new ones
                for (com.google.android.gms.maps.model.Polyline path : MapFragment.this.listPath) {
                    // mapManager is created in onMapReady, so drawing paths relies on the map
                    // already being ready.
                    MapFragment.this.mapManager.removePath(path);
                }
                MapFragment.this.listPath = list;
                for (com.google.android.gms.maps.model.Polyline path : list) {
                    MapFragment.this.mapManager.addPath(path);
                }
            }

            @Override
            public void onPathRouteEstimation(RouteEstimated estimated) {}
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        MapFragmentBinding binding = MapFragmentBinding.inflate(inflater, container, false);
        rootCoordinator = binding.rootCoordinator;
        mapAddressBinding = binding.llMapAddress;
        // The binding needs the view lifecycle owner so its bound data refreshes and stops with
        // the view.
        mapAddressBinding.setLifecycleOwner(getViewLifecycleOwner());

        View mapFragment = binding.getRoot();

        mapView = binding.mapView;
        ((BaseActivity) drawerActivity).preferenceHelper.putSelectedAddress("");
        ivTargetLocation = (FloatingActionButton) mapFragment.findViewById(com.ridery.R.id.ivTargetLocation);
        rcvMapVehicleType = (RecyclerView) mapFragment.findViewById(com.ridery.R.id.rcvMapVehicleType);
        tvInfo = (TextView) mapFragment.findViewById(com.ridery.R.id.tvInfo);
        rcvVehicleType = (RecyclerView) mapFragment.findViewById(com.ridery.R.id.rcvVehicleType);
        ivMapCar = (ImageView) mapFragment.findViewById(com.ridery.R.id.ivMapCar);
        llRequestView = (ViewGroup) mapFragment.findViewById(com.ridery.R.id.llRequestView);
        // vBottomSpace is looked up inside the request view, not the root.
        vBottomSpace = llRequestView.findViewById(com.ridery.R.id.vBottomSpace);
        cardWhereTo = (CardView) mapFragment.findViewById(com.ridery.R.id.cardWhereTo);
        llWhereToGo = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llWhereToGo);
        btnRideNow = (TextView) mapFragment.findViewById(com.ridery.R.id.btnRideNow);
        ivRideLater = (TextView) mapFragment.findViewById(com.ridery.R.id.ivRideLater);
        llFareEstimate = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llFareEstimate);
        llAddPayment = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llAddPayment);
        tvFareEst = (MyFontTextView) mapFragment.findViewById(com.ridery.R.id.tvFareEst);
        tvFareEstWithPromo = (MyFontTextView) mapFragment.findViewById(com.ridery.R.id.tvFareEstWithPromo);
        llRideView = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llRideView);
        llNoService = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llNoService);
        tvMapEta = (MyFontTextView) mapFragment.findViewById(com.ridery.R.id.tvMapEta);
        llHomeAddress = (FloatingActionButton) mapFragment.findViewById(com.ridery.R.id.llHomeAddress);
        llWorkAddress = (FloatingActionButton) mapFragment.findViewById(com.ridery.R.id.llWorkAddress);
        llAddAddress = (FloatingActionButton) mapFragment.findViewById(com.ridery.R.id.llAddAddress);
        rcvSpeakingLanguage = (RecyclerView) mapFragment.findViewById(com.ridery.R.id.rcvSpeakingLanguage);
        cbMale = (CheckBox) mapFragment.findViewById(com.ridery.R.id.cbMale);
        cbFemale = (CheckBox) mapFragment.findViewById(com.ridery.R.id.cbFemale);
        rcvAccessibility = (RecyclerView) mapFragment.findViewById(com.ridery.R.id.rcvAccessibility);
        ivRemovePromo = (ImageView) mapFragment.findViewById(com.ridery.R.id.ivRemovePromo);
        llRequestFilter = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llRequestFilter);
        btnCancel = (MyFontButton) mapFragment.findViewById(com.ridery.R.id.btnCancel);
        btnApplyFilter = (MyFontButton) mapFragment.findViewById(com.ridery.R.id.btnApplyFilter);
        llSelectLanguage = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llSelectLanguage);
        cvProductFilter = (CardView) mapFragment.findViewById(com.ridery.R.id.cvProductFilter);
        tvWhereTogo = (TextView) mapFragment.findViewById(com.ridery.R.id.tvWhereTogo);
        tvEberNow = (TextView) mapFragment.findViewById(com.ridery.R.id.tvEberNow);
        tvEberRental = (TextView) mapFragment.findViewById(com.ridery.R.id.tvEberRental);
        tvRentalPackage = (TextView) mapFragment.findViewById(com.ridery.R.id.tvRentalPackage);
        btnSelectRent = (Button) mapFragment.findViewById(com.ridery.R.id.btnSelectRent);
        llRentPackages = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llRentPackages);
        llRideNow = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llRideNow);
        tvMessageNoService = (TextView) mapFragment.findViewById(com.ridery.R.id.tvMessageNoService);
        tvCheckOurDelivery = (TextView) mapFragment.findViewById(com.ridery.R.id.tvCheckOurDelivery);
        ivBtnPromo = (TextView) mapFragment.findViewById(com.ridery.R.id.ivBtnPromo);
        lladdPromo = (ConstraintLayout) mapFragment.findViewById(com.ridery.R.id.lladdPromo);
        llETA = (LinearLayout) mapFragment.findViewById(com.ridery.R.id.llETA);
        diveEta = mapFragment.findViewById(com.ridery.R.id.diveEta);
        viewSelectRental = mapFragment.findViewById(com.ridery.R.id.viewSelectRental);
        rcvStopsDetails = binding.stopsDetailsList;
        btnSharedRewind = binding.sharedRewind;
        btnMore = (TextView) mapFragment.findViewById(com.ridery.R.id.btnMore);
        tvCoupon = (TextView) mapFragment.findViewById(com.ridery.R.id.tvCoupon);
        btnZendesk = binding.zendesk;
        setupVehicleTypeAdapter();
        setupFleetList();
        initViews();

        return mapFragment;
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The map and its view may never have been set up, so both are null-checked. mapView is
        // then nulled, and only onCreateView sets it again.
        com.google.android.gms.maps.GoogleMap map = this.googleMap;
        if (map != null) {
            map.e();
        }
        com.google.android.gms.maps.MapView eventMapView = mapView;
        if (eventMapView != null) {
            eventMapView.c();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLocationReceived(Location location) {
        // The location is only stored on the activity. The camera is not moved from here.
        drawerActivity.currentLocation = location;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        // mapManager exists only from this point on. The location is requested with false here,
        // while the target button uses true.
        mapManager = new MapManager(requireContext(), googleMap);
        AppLog.log("MapFragmentApp", "GoogleMapReady");
        setUpMap();
        this.googleMap.e();
        requestCurrentLocation(false);
    }

    @Override
    public void onNetwork(boolean isConnected) {
        // On reconnect the trip status is fetched again. On disconnect the progress dialog is
        // hidden so it is not left showing.
        if (isConnected) {
            getTripStatus();
        } else {
            Utils.hideCustomProgressDialog();
        }
    }

    @Override
    public void onPause() {
        // The map view is called before super here, and after super in onResume, so the two calls
        // mirror each other. Both expect mapView to have been set by onCreateView.
        mapView.e();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.f();
        sessionManager.refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.g(outState);
        super.onSaveInstanceState(outState);
    }
}
