/*
 * Drives the rider's trip-request map screen: it loads the city's vehicle types, measures the
 * route, asks for fares, shows nearby drivers with live positions, takes the payment choice and
 * creates the trip. The view-model calls made here answer through LiveData observers registered in
 * onCreate, and each handler starts the next step. A destination result runs
 * goWithDestinationResult, then handleVehicleTypesState, calculateRoute, a route handler, the fare
 * request, onFaresState and onProviderListState, which enables the request button. Fields such as
 * routeEstimation, selectedServiceType, paymentMode, isScheduled, futureTime and the promo fields
 * carry the state between these steps.
 */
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
import app.map.camera.DirectionsDrawer;
import app.payment.models2.PaymentTransaction;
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
import com.jalnoria.eber.components.DestinationPickDialog;
import com.jalnoria.eber.components.CustomCircularProgressView;
import com.jalnoria.eber.components.CustomEventMapView;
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
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.animation.ScaleAnimation;
import androidx.core.content.res.ResourcesCompat;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.map.camera.CameraController;
import com.jalnoria.eber.models.datamodels.Language;
import com.jalnoria.eber.models.responsemodels.CityResponse;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.IgtfValues;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.OpenStreetInput;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute;
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.util.AnalyticsFacade;
import java.util.Iterator;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.graphics.drawable.Drawable;
import android.location.Location;
import app.util.AppLogger;
import com.jalnoria.eber.models.datamodels.EstimatedFare;
import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse;
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.google.common.collect.Iterables;
import java.io.IOException;
import java.util.Collections;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.animation.LinearInterpolator;
import com.jalnoria.eber.PaymentActivity;
import com.jalnoria.eber.components.NewProviderNotificationDialog;
import com.jalnoria.eber.models.datamodels.Leg;
import com.jalnoria.eber.models.datamodels.Routes;
import com.jalnoria.eber.models.datamodels.SurgeResult;
import com.jalnoria.eber.models.datamodels.SurgeTime;
import com.jalnoria.eber.models.responsemodels.PromoResponse;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.utils.SurgeCalculator;
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse;
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse;
import com.jalnoria.eber.refactor.utils.Event;
import app.util.AppConstants;
import app.util.GlideUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.listener.ClickListener;
import app.listener.RecyclerTouchListener;
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity;
import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.jalnoria.eber.models.datamodels.City;
import com.jalnoria.eber.models.datamodels.CorporateDetail;
import com.jalnoria.eber.models.responsemodels.TripResponse;
import com.jalnoria.eber.fragments.BaseBindingBottomSheet;
import com.jalnoria.eber.components.ConfirmationDialog;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.google.gson.Gson;
import app.payment.models2.PaymentManager;
import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import app.adapter.CityTypeAdapter;
import app.adapter.ServiceTypeAdapter;
import com.jalnoria.eber.models.responsemodels.TypesResponse;
import com.jalnoria.eber.refactor.utils.customviews.AlertBottomSheetDialog;
import com.jalnoria.eber.refactor.utils.customviews.FutureTripDateTimePicker;
import com.jalnoria.eber.refactor.utils.dialog.ShipmentDialog;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.content.res.AppCompatResources;
import util.LocationHelper;
import android.graphics.Paint;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.collect.Lists;
import java.util.TimeZone;
import app.adapter.RentalPackageAdapter;
import app.util.SupportHelper;
import com.jalnoria.eber.models.datamodels.CityTypeRental;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.view.KeyEvent;
import com.jalnoria.eber.models.responsemodels.CancelTripResponse;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import androidx.lifecycle.ViewModelProvider;
import com.jalnoria.eber.models.datamodels.RouteEstimated;
import app.ui.binding.MapFragmentBinding2;
import android.content.BroadcastReceiver;
import android.location.Geocoder;
import android.os.AsyncTask;
import com.jalnoria.eber.models.datamodels.TripDetailOnSocket;
import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Plan;
import com.amplitude.core.events.Revenue;
import com.amplitude.android.Amplitude;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.BitmapDescriptor;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
/**
 * drawerActivity and TAG are not declared in this class, so they are inherited from
 * HiltMapFragmentBase. The interfaces let MainDrawerActivity deliver location fixes, trip
 * cancellations, network changes and trip socket updates here, and let the promo dialog, the
 * authentication prompt and the view clicks call back into this fragment.
 */
public class MapFragment extends HiltMapFragmentBase implements OnMapReadyCallback,
        MainDrawerActivity.LocationReceiver, MainDrawerActivity.CancelTripListener,
        MainDrawerActivity.NetworkListener, MainDrawerActivity.TripSocketListener, PromoCodeListener,
        AuthenticationMessageListener, View.OnClickListener {

    /**
     * Receives the ticks posted by the near-provider scheduler. A Handler built with the
     * no-argument constructor is tied to the looper of the thread that creates it; initMapHandler
     * runs from onActivityCreated on the main thread, so handleMessage and the refresh it starts
     * run there rather than on the scheduler's worker thread. The message content is not read, so
     * every message is one refresh.
     */
    private static class MapHandler extends Handler {
        /**
         * Holds the fragment strongly; releaseResources clears the queued messages when the
         * fragment is destroyed.
         */
        MapFragment fragment;

        MapHandler(MapFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("MapFragment", "IncomingHandler.handleMessage");
            // the near-provider schedule's tick: the drivers near the pickup are asked again
            fragment.refreshNearProviders(false);
        }
    }
    private AccessibilityAdapter accessibilityAdapter;
    /**
     * The services whose fares the next request asks for. refreshServiceTypeArrays and
     * applySelectedDate replace it, and fetchFaresWithCallback copies it into serviceTypes for the
     * loading rows.
     */
    private List<ServiceType> serviceTypeList;
    /**
     * One RouteEstimation per leg, filled by index as distance-matrix answers arrive;
     * RouteEstimation.pack joins them once the last outstanding answer is in.
     */
    private List<RouteEstimation> routeEstimations;
    private View.OnKeyListener keyListener;
    private double basefare;
    /**
     * The points of the latest route request, pickup first. The route handlers read it to build
     * each leg's TripRoute and to repeat the request on a retry.
     */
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
    private LinearLayout filterLayout;
    private double dropFareAmount;
    private GoogleViewModel googleViewModel;
    private LanguageAdapter languageAdapter;
    /**
     * Copied from a fare by applyFareEstimate and shown by showServiceFare in the fare detail
     * dialog, together with the other amounts applyFareEstimate copies.
     */
    private double estimatedFare;
    private TripViewModel tripViewModel;
    private FareEstimateDetailDialog fareEstimateDetailDialog;
    /**
     * Text from the payment screen's isBeforeRequestService extra, read only for payment types 4
     * and 9. It travels in CreateTripInput, and onPaymentNotAnswered clears it before asking
     * again.
     */
    private String beforeRequestValue;
    private long lastUpdateTime;
    private Dialog tripRequestDialog;
    /**
     * True once the main provider list answered successfully, and set back to false by
     * showVisibleFares; setFareEstimateVisible and onFaresState enable the request button on it.
     */
    private boolean hasPendingFareRequest = false;
    private long lastRequestTime;
    private boolean confirmRequired;
    private ArrayList<String> serviceTypeIds;
    /**
     * Built by startNearProviderSchedule and shut down by stopNearProviderSchedule and
     * releaseResources.
     */
    private ScheduledExecutorService scheduler;
    /**
     * From the service's isScheduleTripConf flag in applyServiceTypeDetails. When true, scheduling
     * shows the warning dialog first and requests go through the payment screen.
     */
    private boolean cardOnlyTrip;
    /**
     * Per-service min-fare flags and surge multipliers of a scheduled fare request, built by
     * applySelectedDate and sent to the fare form.
     */
    private ArrayList<Integer> scheduleMinFareFlags;
    /**
     * Set by requestGeoCode: true when the geocode was asked for the pickup, which makes
     * onGeoCodeState load the vehicle types after updating the country.
     */
    private boolean geocodeRequested;
    private String creditCardPaymentId;
    private ArrayList<Double> scheduleSurgeMultipliers;
    private boolean isDataLoaded;
    private BottomSheetBehavior bottomSheetBehavior;
    private String creditPaymentId;
    /**
     * Callback of the latest fetchFaresWithCallback; onFaresState runs it after a successful
     * answer. It is not cleared after running, so it stays until the next fare request replaces
     * it.
     */
    private Runnable pendingRunnable;
    private boolean displayMessageUser;
    private int selectedRentalIndex;
    /**
     * The services shown as loading rows for the fare request in flight; confirmTripRequest and
     * the failure branch of onFaresState remove those rows using this list.
     */
    List<ServiceType> serviceTypes;
    /**
     * Payment-pending dialog; dismissProgressDialog sets it back to null so that
     * showPaymentPendingDialog builds a fresh one.
     */
    private ConfirmationDialog progressDialog;
    private Date scheduledDate;
    private boolean isFareFormReady;
    public SimpleDateFormat timeFormat;
    private boolean bottomSheetExpanded;
    public SimpleDateFormat fullDateFormat;
    private IgtfCalculator igtfCalculator;
    private ConstraintLayout tripLayout;
    public SimpleDateFormat dateFormat;
    /**
     * Kept by requestTrip so that onCreateTripState can tell a scheduled booking from an instant
     * one.
     */
    private TripParams tripParams;
    private CountDownTimer countDownTimer;
    private Marker pickupMarker;
    private Dialog corporateDialog;
    /**
     * Payment transaction parcel returned by the payment screen. A null value together with
     * isPagoMovilAutomated selects the alternative no-driver texts and the refund path on cancel.
     */
    private PaymentTransaction yunoTransaction;
    private Dialog datePickerDialog;
    private String directDebitId;
    AmplitudeEventHelper amplitudeEventHelper = new AmplitudeEventHelper();
    private Dialog associateCityDialog;
    private SkeletonScreen fleetSkeleton;
    private LinearLayout bottomButtonsLayout2;
    private SkeletonScreen vehicleTypeSkeleton;
    AmplitudeHelper amplitudeHelper;
    private TextView rentalPackageText;
    private MapHandler mapHandler;
    private PromoCodeDialogFragment promoCodeDialog;
    private DestinationPickDialog destinationDialog;
    private RecyclerView promoRecycler;
    private PromoCodeViewModel promoCodeViewModel;
    public LinearLayout selectLanguageLayout;
    private IntentFilter intentFilter;
    private Dialog rentDialog;
    private GoogleMap googleMap;
    private int scheduleTripHours;
    public String promoId;
    double surgeAmount;
    private LocalBroadcastManager localBroadcaster;
    private MyFontButton addPaymentButton;
    public String promoCode;
    boolean isMultiStop;
    private CustomEventMapView mapView;
    public String promoMessage;
    private ImageButton closeButton;
    private FloatingActionButton myLocationButton;
    private TextView pickupText;
    private NumberFormat numberFormat;
    private TextView promoStatusText;
    private CityDetail cityDetail;
    public MyFontTextView mapEtaText;
    private String associatedCityName;
    private Dialog loadingDialog;
    private int selectedCityIndex;
    CurrentTrip currentTrip;
    private MainDrawerActivity drawerHost;
    private PaymentDialog paymentDialog;
    private CityAdapter cityAdapter;
    private String usersAppMessage = "";
    private RecyclerView languageRecyclerView;
    private MyFontTextView paymentMethodText;
    private Dialog walletDialog;
    public VerifyPasswordDialog verifyPasswordDialog;
    private Dialog messageDialog;
    private TextView titleText;
    JSONArray serviceTypeIdsJs;
    CustomCircularProgressView loadingProgressView;
    private VehicleSelectAdapter vehicleSelectAdapter;
    JSONArray cityTypeIdsJs;
    private AuthenticationListener authListener;
    private VehicleSelectAdapter2 vehicleTypeAdapter;
    JSONArray accessibilityIdsJs;
    /**
     * Counts the leg requests still unanswered; the answer that brings it to zero packs the route.
     */
    private AtomicInteger pendingDistanceRequests;
    private TripStartedMessageDialog tripStartedDialog;
    /**
     * Starts as a blank ServiceType rather than null, so calls such as getId() can be made before
     * any service is chosen; onServiceTypeSelected(ServiceType, Boolean) tests that id with
     * TextUtils.isEmpty.
     */
    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    private final ArrayList<ServiceType> rentalServiceTypes = new ArrayList<>();
    /**
     * Markers of the drawn route; drawRouteMarkers removes and refills it on each draw.
     */
    private final ArrayList<Marker> routeMarkers = new ArrayList<>();
    private final ArrayList<Marker> providerMarkers = new ArrayList<>();
    /**
     * Starts unset, and fare requests return early until a route handler stores a set estimation;
     * goWithDestinationResult resets it for each new destination.
     */
    private RouteEstimation routeEstimation = new RouteEstimation();
    /**
     * Empty text means no scheduled time has been picked; applySelectedDate fills it and
     * setTowingMode(false) empties it again.
     */
    private String scheduleDateTimeText = "";
    private String scheduleDateText = "";
    private String scheduleTimeText = "";
    private boolean estimateRequested = false;
    private boolean isEtaInTrafficEnabled = false;
    private final ArrayList<String> genderFilters = new ArrayList<>();
    private final ArrayList<String> accessibilityOptions = new ArrayList<>();
    private final ArrayList<String> accessibilityIds = new ArrayList<>();
    private ArrayList<Accessibility> accessibilities = new ArrayList<>();
    private final ArrayList<String> languageFilters = new ArrayList<>();
    /**
     * Drivers near the pickup whose markers are shown and whose location channels are subscribed;
     * clearProviderMarkers unsubscribes them before replacing the list.
     */
    private ArrayList<Provider> nearProviders = new ArrayList<>();
    /**
     * Driver id to marker, so that a location update on a driver's channel finds the marker to
     * move.
     */
    private final HashMap<String, Marker> providerMarkerMap = new HashMap<>();
    public int selectedIndex = -1;
    public int selectedPosition = 0;
    public Double selectedPackageFare = 0.0;
    public boolean isPromoApplied = false;
    private boolean isScheduled = false;
    boolean couponApplied = false;
    private boolean isPagoMovilAutomated = false;
    /**
     * Shared by retryDistanceMatrix and retryOpenStreetRoute, so the two route services together
     * get three extra attempts before the count goes back to zero.
     */
    private int retryCount = 0;
    private boolean hasPendingFareRequestFlag = false;
    private boolean isAddressLoading = false;
    private boolean isPromoPreApplied = true;
    private ArrayList<Provider> corporateProviderList = new ArrayList<>();
    private boolean isDestinationSet = false;
    private ArrayList<PromoCode> promoCodes = new ArrayList<>();
    private Boolean isWalletEnabled;
    private Boolean isCashEnabled;
    private Boolean isCardEnabled;
    private Handler promoHandler;
    private List<TDC> paymentCards;
    private Ridery ridery;
    private boolean isFirstLoad;
    /**
     * Measured in onActivityCreated's posted runnable, after layout, when the map view has a size.
     */
    private int mapWidth;
    private int mapHeight;
    ActivityResultLauncher<Intent> authLauncher;

    /**
     * Sets the defaults that the lifecycle callbacks read, including isFirstLoad, which
     * resetServiceSelection checks.
     */
    public MapFragment() {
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
        // registerForActivityResult has to be called before the fragment reaches the created
        // state, which is why the authentication launcher is registered in the constructor; its
        // result goes to onPromoStatusChanged.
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

    /**
     * Nulls the dialog after dismissing so the guard in showPaymentPendingDialog sees no dialog
     * and can build a new one.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs from onActivityCreated, after onCreateView built both skeletons; hiding them takes the
     * placeholder rows off both lists.
     */
    private void resetVehicleTypes() {
        cityTypes = new ArrayList<>();
        vehicleTypeSkeleton.hide();
        fleetSkeleton.hide();
    }

    /**
     * Continue button of the schedule warning from showWarningDialog: closes it and opens the date
     * picker. The Unit return fits the Kotlin listener type, with null returned in its place.
     */
    private Unit dismissAndOpenDatePicker(IconButtonDialog dialog) {
       dialog.dismiss();
        openDatePickerDialog();
        return null;
    }

    /**
     * Rebuilds both lists from cityTypes. With stops on the route, shipment and towing types are
     * left out: cityTypes [standard, shipment, towing] with one stop gives only [standard]. The
     * fleet adapter is cleared first, both adapters then get the same filtered list, and
     * onVehicleAdapterUpdated is passed as replaceCityTypes' callback.
     */
    private void updateVehicleTypeList() {
        ArrayList<CityType> availableCityTypes = new ArrayList<>(cityTypes.size());
        boolean hasStops = !drawerActivity.addressUtils.getStops().isEmpty();
        for (CityType cityType : cityTypes) {
            // Shipment and towing types are not offered while the trip has stops
            if (hasStops && (cityType.isShipment() || cityType.isTowing())) {
                continue;
            }
            availableCityTypes.add(cityType);
        }
        vehicleSelectAdapter.clearAll();
        vehicleTypeAdapter.replaceItems(availableCityTypes);
        vehicleSelectAdapter.replaceCityTypes(availableCityTypes, () -> onVehicleAdapterUpdated());
    }

    /**
     * Closes the destination search dialog and its keyboard together. The window token comes from
     * the focused view inside that dialog; when nothing has focus a new View is used in its place.
     */
    private void hideKeyboardAndDismissSearch() {
        Dialog searchDialog = destinationDialog;
        if (searchDialog != null && searchDialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) drawerActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View inputView = destinationDialog.getCurrentFocus();
            View tokenView = inputView != null ? inputView : new View(drawerActivity);
            imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
            destinationDialog.dismiss();
        }
    }

    /**
     * Connects the fleet adapter's callbacks: a long press opens the fare detail, tapping a fare
     * selects that service, picking a type asks for fares once a route exists, a fare change
     * stores the estimate, a promo change applies the code and expanding a card selects its
     * service.
     */
    private void setupFleetList(){
        vehicleSelectAdapter = new VehicleSelectAdapter(getViewLifecycleOwner());
        vehicleSelectAdapter.setOnServiceLongClickListener((type, fare) -> {
            return fareEstimateCallback(type, fare);
        });
        vehicleSelectAdapter.setOnServiceClickListener((type, fare) -> {
            return onServiceFareSelected(type, fare);
        });
        vehicleSelectAdapter.setOnTypeSelectedListener(type -> {
            return onServiceTypeClicked(type);
        });
        vehicleSelectAdapter.setOnServiceChangedListener((type, fare) -> {
            return onFareDetailsClicked(type, fare);
        });
        vehicleSelectAdapter.setOnPromoChangedListener((code, pin) -> {
            return applyPromoCode(code, pin);
        });
        vehicleSelectAdapter.setOnExpandToggledListener((type, expanded) -> {
            return onServiceFavoriteChanged(type, expanded);
        });

       // The placeholder rows stand in for the real adapter until fleetSkeleton.hide();
       // CityAdapterRefresher tells the two apart by comparing the list's adapter with
       // vehicleSelectAdapter.
       fleetSkeleton = Skeleton.bind(rcvMapVehicleType)
               .adapter(vehicleSelectAdapter)
               .layout(R.layout.skeleton_item_fleet_card_x4)
               .count(1)
               .show();

        // The list scrolls inside its NestedScrollView parent, so both scroll callbacks are forwarded
        NestedScrollView scrollView = ((NestedScrollView) rcvMapVehicleType.getParent());
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        rcvMapVehicleType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled();
            }
        });
    }

    /**
     * Called once the fleet list has items. When services are visible their ids and surge values
     * go to the fare form, the pending-drivers flag is cleared and the promo and button views are
     * refreshed; resetServiceSelection runs either way.
     */
    private void showVisibleFares() {
        List<ServiceType> visibleServiceTypes = getVisibleServiceTypes();
        Log.i("MapFragment", "vehicleSelectAdapter visible fares: " + visibleServiceTypes.size());
        if (!visibleServiceTypes.isEmpty()) {
            refreshServiceTypeArrays(visibleServiceTypes,false);
            hasPendingFareRequest = false;
            updateFareViews(isPromoApplied, false);
        }
        resetServiceSelection();
    }

    /**
     * Each driver's location is a list read as [latitude, longitude] by index. Every driver gets a
     * channel subscription and a marker kept in both providerMarkers and providerMarkerMap, so
     * socket updates and clearProviderMarkers can find it.
     */
    private void addProviderMarkers() {
        for (Provider provider : nearProviders) {
            subscribeProviderLocation(provider.getId());
            List<Double> location = provider.getProviderLocation();
            Marker pin  = this.addProviderMarker(new LatLng(location.get(0), location.get(1)),(float) provider.getBearing(),provider.getId());
            providerMarkers.add(pin);
            providerMarkerMap.put(provider.getId(), pin);
        }
    }

    private void dismissBottomSheetDialog() {
        if (promoCodeDialog != null) {
            promoCodeDialog.dismiss();
        }
    }

    /**
     * The vehicle-type tabs; a tap comes back as onCityTypeSelected(CityType, Boolean). Four
     * placeholder tabs show until the skeleton is hidden.
     */
    private void setupVehicleTypeAdapter(){
        vehicleTypeAdapter = new VehicleSelectAdapter2(getViewLifecycleOwner(),(type, checked) -> onCityTypeSelected(type,checked));
        vehicleTypeSkeleton = Skeleton.bind(rcvVehicleType)
                .adapter(vehicleTypeAdapter)
                .layout(R.layout.skeleton_item_vehicle_type_v2)
                .count(4)
                .show();
    }

    /**
     * Posts to the list so the fares are read after the new items have been laid out, since
     * getVisibleServiceTypes looks at the list's view holders.
     */
    private void onVehicleAdapterUpdated() {
        Log.i("MapFragment", "vehicleSelectAdapter has been updated");
        rcvMapVehicleType.post(() -> showVisibleFares());
    }

    /**
     * Listens on the driver's socket channel, whose name is the id in single quotes: id abc gives
     * 'abc', the same form unsubscribeProvider uses. The callback runs on the socket's thread, so
     * only parsing happens there and the marker is moved on the UI thread.
     */
    private void subscribeProviderLocation(String pid) {
        String channel = String.format("'%s'", pid);
        PushNotificationManager.getInstance().getSocket().on(channel, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument is taken as the JSON payload, and ProviderLocation is built
                // from its text with the shared Gson.
                if (args != null) {
                    JSONObject jsonObject = (JSONObject) args[0];
                    LogUtil.logInfo("PROVIDER_LOCATION",jsonObject.toString());

                    ProviderLocation providerLocation = ApiClient.getGson().fromJson(jsonObject.toString(),ProviderLocation.class);
                    drawerActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           Marker marker =  providerMarkerMap.get(providerLocation.getProviderId());
                           // Updates with no location, or with 0.0 for latitude or longitude,
                           // leave the marker where it is. A driver with no entry in the map gives
                           // a null marker, which animateMarkerToGB ignores.
                           if(providerLocation.getLocation() != null && !providerLocation.getLocation().isEmpty()
                                   && providerLocation.getLocation().get(0) != 0.0
                                   && providerLocation.getLocation().get(1) != 0.0) {
                               animateMarkerToGB(marker,
                                       new LatLng(providerLocation.getLocation().get(0),
                                               providerLocation.getLocation().get(1)),
                                       new LatLngInterpolator.Linear(), (float) providerLocation.getBearing());
                           }
                        }
                    });

                }
            }
        });
    }

    /**
     * Closes the corporate request dialog after an answer was sent; nothing happens if it is not
     * showing.
     */
    private void dismissDialogIfShowing() {
        if (corporateDialog != null && corporateDialog.isShowing()) {
            corporateDialog.dismiss();
        }
    }

    /**
     * Sizes the request sheet in dp from the screen height. The sheet skips the collapsed state,
     * its header and fleet list start drags, and its half-expanded height and peek height get the
     * same value in both branches below.
     */
    private void setupBottomSheet() {
        final int MIN_PEEK = 160;
        final float CARD_HEIGHT = 136;
        final float BASE_HALF_EXPANDED = 382;
        final int HALF_EXPANDED_PER_CARD = 94;
        final float HALF_EXPANDED_CARD = 70 * 0.5f;

        CustomDragBottomSheetBehaviour bottomSheetBehavior = (CustomDragBottomSheetBehaviour) BottomSheetBehavior.from(llRequestView);
        bottomSheetBehavior.setSkipCollapsed(true);
        MapFragment.this.bottomSheetBehavior=bottomSheetBehavior;
        bottomSheetBehavior.addDraggableView(llRequestView.findViewById(R.id.llHeader));
        bottomSheetBehavior.addDraggableView(llRequestView.findViewById(R.id.rcvMapVehicleType));
        float screenHeightDp = getScreenHeightDp();
        // Space kept for the map: half the screen less 136 dp, at least 160 dp. For an 800 dp
        // screen that is max(400 - 136, 160) = 264.
        int reservedHeightDp = Math.max((int) (screenHeightDp * 0.5f) - 136, MIN_PEEK);
        float availableHeightDp = screenHeightDp - CARD_HEIGHT;

        // A short screen, with less than 382 dp under the 136 dp top offset, gives the sheet all
        // of that space: a 500 dp screen has 364 dp available, so the ratio is 364 / 500 = 0.728
        // and the peek is 364 dp in pixels.
        if (availableHeightDp < BASE_HALF_EXPANDED) {
            bottomSheetBehavior.setHalfExpandedRatio(availableHeightDp / screenHeightDp);
            bottomSheetBehavior.setPeekHeight((int) ExtensionsKt.dipToPx(requireContext(), availableHeightDp));
        } else {
            // Half-expanded height shows between one and three card rows, depending on the free space
            int cardsPerRow = Math.max(Math.min(((int) (availableHeightDp - BASE_HALF_EXPANDED - reservedHeightDp) + 35) / HALF_EXPANDED_PER_CARD, 3), 1);
            // For an 800 dp screen: available 664, rows = (664 - 382 - 264 + 35) / 94 = 53 / 94 =
            // 0, raised to 1, so half-expanded = 382 + 35 = 417 dp and the ratio is 417 / 800. A
            // 1200 dp screen gives (1064 - 382 - 464 + 35) / 94 = 2 rows and 94 + 382 + 35 = 511
            // dp.
            float halfExpandedDp = (cardsPerRow - 1) * HALF_EXPANDED_PER_CARD + BASE_HALF_EXPANDED + HALF_EXPANDED_CARD;
            bottomSheetBehavior.setHalfExpandedRatio(halfExpandedDp / screenHeightDp);
            bottomSheetBehavior.setPeekHeight((int) ExtensionsKt.dipToPx(requireContext(), halfExpandedDp));
        }

        // The fully expanded sheet stops 136 dp below the top of the screen.
        bottomSheetBehavior.setExpandedOffset((int) ExtensionsKt.dipToPx(requireContext(), CARD_HEIGHT));
        // Waits for the first layout that gives the sheet a height, then removes itself so the
        // setup below runs once.
        llRequestView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (llRequestView.getHeight() <= 0) {
                    return;
                }
                llRequestView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Applies the spacer height and map padding of the resting position before any
                // drag has happened.
                onBottomSheetSlide(0.0f);
                int navBarPadding = llETA.getHeight();
                int effectiveExpandedPadding = bottomSheetBehavior.getExpandedOffset();

                rcvMapVehicleType.setPaddingRelative(rcvMapVehicleType.getPaddingStart(),rcvMapVehicleType.getPaddingTop(),rcvMapVehicleType.getPaddingEnd(),rcvMapVehicleType.getPaddingBottom());
            }
        });
        // Every state change and slide of the sheet goes through the two handlers below.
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

    /**
     * Used by selectCityDelayed: switches to the city without a service, then selects the city's
     * default service, if it has one, in the fleet list and in this fragment's state.
     */
    private void onCityTypeSelected(CityType selectedCity) {
        applyCityAndService(selectedCity,null);
        ServiceType defaultServiceType = vehicleTypeAdapter.getSelectedCity().getDefaultServiceType();
        if (defaultServiceType == null) return;
        vehicleSelectAdapter.selectService(defaultServiceType);
        applyServiceTypeDetails(defaultServiceType);
    }

    /**
     * Starts trip creation; the answer arrives in onCreateTripState. The button is disabled and
     * the input built from the current fields first; tripDistance, isMultiStop and surgeAmount are
     * reset only afterwards. synchronized keeps two callers from interleaving these field writes.
     */
    private synchronized void requestTrip(TripParams tripParams)
    {
        this.tripParams = tripParams;
        setConfirmEnabled(false);
        AppUtils.showProgressDialog(drawerActivity, drawerActivity.getResources().getString(R.string.msg_waiting_for_request_trip), false, null);
        // The wallet amount is kept as text (onFaresState writes it with String.valueOf);
        // Double.parseDouble throws NumberFormatException if it is not a number.
        igtfCalculator.setWallet(Double.parseDouble(PreferenceHelper.getInstance(requireContext()).getWalletAmount()));
        CreateTripInput createTripInput = buildCreateTripInput(tripParams);
        tripDistance = 0.0;
        isMultiStop = false;
        surgeAmount = 0.0;
        createTripViewModel.createTrip(createTripInput);
    }

    /**
     * Observes with the fragment as lifecycle owner, so the observer lasts for the fragment's
     * whole life rather than only its view's.
     */
    private void observeVehicleTypesState() {
        createTripViewModel.getVehicleTypesUiState().observe(this, this::handleVehicleTypesState);
    }

    /**
     * Runs 600 ms after drawRouteMarkers.
     */
    private void showFareList(
            List<LatLng> pathPoints, boolean hideSheet) {
        // The near drivers' refresh (hideSheet) redraws the route and leaves the fare sheet as it is.
        if (!hideSheet) {
            setSheetVisible(true);
        }
        fitCameraToLocations(pathPoints, false);
    }

    /**
     * Resets the trip values kept in the preferences.
     */
    private void clearTripPreferences() {
        // The three stop slots and their count are cleared together, so the preferences hold no
        // stop of the finished trip.
        drawerActivity.preferenceHelper.setStopCount(0);
        drawerActivity.preferenceHelper.setFirstStopAddress("");
        drawerActivity.preferenceHelper.setFirstStopLatitude("");
        drawerActivity.preferenceHelper.setFirstStopLongitude("");
        drawerActivity.preferenceHelper.setSecondStopAddress("");
        drawerActivity.preferenceHelper.setSecondStopLatitude("");
        drawerActivity.preferenceHelper.setSecondStopLongitude("");
        drawerActivity.preferenceHelper.setThirdStopAddress("");
        drawerActivity.preferenceHelper.setThirdStopLatitude("");
        drawerActivity.preferenceHelper.setThirdStopLongitude("");
    }

    /**
     * Moves the existing pickup pin, or adds one when there is none; resetFareEstimate sets
     * pickupMarker to null so the next call adds a fresh pin after the map was cleared.
     */
    private void updatePickupPin() {
        if(pickupMarker != null){
            pickupMarker.setPosition(drawerActivity.addressUtils.getPickupLatLng());
        }else {
            pickupMarker = TripDestinationAddressKt.addDestinationPin(googleMap, requireContext(), drawerActivity.addressUtils.getPickupLatLng(), MapPinType.Pickup.INSTANCE);
        }
    }

    private Unit showWalletMessageAndDismiss(PaymentChoiceDialog dialog) {
        showWalletMessage();
        dialog.dismiss();
        return null;
    }

    /**
     * Selects the city's default service again when the screen was opened for standard trips
     * (service_type extra TRIPS) or when this is not the first load. An empty fleet list is left
     * alone.
     */
    private void resetServiceSelection() {
        if(vehicleSelectAdapter.getItemCount() == 0){
            return;
        }
        if(Objects.equals(getActivity().getIntent().getStringExtra("service_type"), "TRIPS") || !isFirstLoad){
            ServiceType defaultServiceType = vehicleTypeAdapter.getSelectedCity().getDefaultServiceType();
            if (defaultServiceType != null) {
                vehicleSelectAdapter.selectService(defaultServiceType);
                applyServiceTypeDetails(getAdapterSelectedServiceType());
            }
        }
        ivRideLater.setText("0");
    }

    /**
     * Only the rent-now button of an open rental dialog is touched; it is dimmed to half opacity
     * when disabled.
     */
    private void setRentNowEnabled(boolean isEnabled) {
        if (rentDialog != null && rentDialog.isShowing()) {
            Button btnProceed = rentDialog.findViewById(R.id.btnRentNow);
            btnProceed.setEnabled(isEnabled);
            btnProceed.setAlpha(isEnabled ? 1 : 0.5F);

        }
    }

    /**
     * Compares the selected tab's title with the localized bike text, ignoring case; the result
     * picks the analytics event after a payment choice.
     */
    private boolean isBikeSelected() {
        return vehicleTypeAdapter.getSelectedCity().getTitle().equalsIgnoreCase(getString(R.string.text_bike));
    }

    /**
     * Secondary choice of the refund dialog: opens the refund screen for this cancellation and
     * closes the dialog.
     */
    private Unit refundAndDismiss(CancelDataResponse cancelResponse, PaymentChoiceDialog dialog) {
        goToRefundFragment(cancelResponse);
        dialog.dismiss();
        return null;
    }

    /**
     * Returns the sheet to the home state. Nulling pickupMarker makes updatePickupPin add a new
     * pin after the map is cleared.
     */
    private void resetFareEstimate() {
        setFareEstimateVisible(false);
        pickupMarker = null;
        tvFareEst.setText(drawerActivity.getResources().getString(R.string.text_fare_est));
        setFilterLayoutVisible(false);
        drawerActivity.setToolbarHidden(false);
    }

    /**
     * Gives the adapter position of the row under the top edge of the scrolled area, or -1 when no
     * row is there. The list sits inside a NestedScrollView, so the parent's scrollY is the y
     * inside the list; x is half the width, for example 540 on a 1080 px list.
     */
    private int getCenteredItemPosition() {
        RecyclerView rv = rcvMapVehicleType;
        int scrollY = ((NestedScrollView) rv.getParent()).getScrollY();
        View centeredView = rv.findChildViewUnder(rv.getWidth()>>1, scrollY);
        if (centeredView == null) {
            return -1;
        }
        return rv.getChildAdapterPosition(centeredView);
    }

    /**
     * Accept of the wallet message: goes back home and closes the dialog.
     */
    private Unit onDismissConfirmed(SingleButtonDialog dialog) {
        drawerActivity.goToHomeActivity(false);
        dialog.dismiss();
        return null;
    }
    /**
     * Camera and path helper built in onMapReady; it is null until the map is ready.
     */
    private CameraController mapManager;
    private Dialog customDialog;
    private Dialog alertDialog;
    private FloatingActionButton recenterButton;
    private MyFontTextView selectedTypeText;
    /**
     * Puts the fleet list back on screen after its items or fares change.
     */
    private final CityAdapterRefresher cityAdapterRefresher = new CityAdapterRefresher();
    private ServiceType getAdapterSelectedServiceType() {
        return vehicleSelectAdapter.getSelectedServiceType();
    }
    private boolean isFreeTrip;
    public int userPayCash = 0;
    private boolean isCreatingTrip = false;
    private boolean isMultipleFare;

    /**
     * Marker interface passed to fetchDistanceMatrixForRoutes; it declares no methods.
     */
    interface RouteCallback {
    }

    /**
     * Stores the packed multi-leg route, drops the old fares from the list and asks for the
     * visible services' fares against the new route.
     */
    private void updateRouteEstimation(RouteEstimation newEstimation) {
        routeEstimation = newEstimation;
        vehicleSelectAdapter.clearFares();
        cityAdapterRefresher.refresh();
        selectAvailableServiceTypes();
    }
    /**
     * True while a trip is being built: the route summary or the stops list is on screen. It picks
     * the driver marker icon and makes onStart restart the driver refresh.
     */
    private boolean isStopsPanelVisible() {
        return mapAddressBinding.getRoot().getVisibility() == View.VISIBLE || requireView().findViewById(R.id.stops_details_lv).getVisibility() == View.VISIBLE;
    }

    /**
     * Answers the corporate request through a direct Retrofit call. On success the singleton's
     * corporate status becomes 1 for yes or 0 for no, and since showCorporateRequest only shows at
     * status 0, a yes keeps the dialog from coming back. A JSON error while building the body
     * hides the progress and logs.
     */
    private void sendCorporateResponse(boolean accepted, String corporateId) {
        isCorporateAccepted = accepted;
        AppUtils.showProgressDialog(drawerActivity, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", drawerActivity.preferenceHelper.getUserId());
            jsonObject.put("token", drawerActivity.preferenceHelper.getSessionToken());
            jsonObject.put("is_accepted", accepted);
            jsonObject.put("corporate_id", corporateId);
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            apiService.respondCorporateRequest(ApiClient.toJsonRequestBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            AppUtils.hideProgressDialog();
                            if (drawerActivity.parseContent.isResponseValid(response)) {
                                if (response.body().isSuccess()) {
                                    CurrentTrip.getInstance().getCorporateDetail().setStatus(accepted ? 1 : 0);
                                    MapFragment.this.dismissDialogIfShowing();
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), drawerActivity);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            LogUtil.logThrowable("MapFragmentApp", t);
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException("MapFragmentApp", e);
            AppUtils.hideProgressDialog();
        }
    }

    /**
     * Contact buttons refresh only after the saved addresses load successfully; failures are
     * logged.
     */
    private void handleSavedAddressState(SavedAddressViewModel.AddressUiState state) {
        if (state == null) return;

        if (state instanceof SavedAddressViewModel.AddressUiState.Success) {
            SavedAddressViewModel.AddressUiState.Success success = (SavedAddressViewModel.AddressUiState.Success) state;
            SaveAddressResponse response = success.getData();

            if (response.isSuccess()) {
                updateContactButtons();
            }
        } else if (state instanceof SavedAddressViewModel.AddressUiState.Failure) {
            SavedAddressViewModel.AddressUiState.Failure failure = (SavedAddressViewModel.AddressUiState.Failure) state;
            Throwable error = failure.getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), error);
        }
    }
    /**
     * Error handling for scheduled bookings. 464 opens the corporate request dialog, 381 shows a
     * message that includes the allowed count from the preferences, and any other code a generic
     * error toast.
     */
    private void handleErrorCode(int errorCode) {
        isCreatingTrip = false;
        AppUtils.hideProgressDialog();
        if (errorCode == 464) {
            showCorporateRequest();
        } else if (errorCode == 381) {
            AppUtils.showToast(getString(R.string.error_code_381, drawerActivity.preferenceHelper.getAllowedCount()), requireContext());
        } else {
            AppUtils.showErrorToast(errorCode, drawerActivity);
        }
    }

    private void fetchFares(boolean multiple, boolean checkBooking) {
        fetchFaresWithCallback(multiple, checkBooking, null);
    }

    private void loadSavedAddresses() {
        savedAddressViewModel.getSavedAddresses();
    }

    private DisplayMetrics getScreenMetrics() {
        return ExtensionsKt.defaultDisplayMetrics(requireActivity());
    }

    /**
     * Screen height in dp: for example 2400 px at density 3.0 gives 800 dp.
     */
    private float getScreenHeightDp() {
        DisplayMetrics displayMetrics = getScreenMetrics();
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    /**
     * A fare of zero with a coupon applied gets the full-promo text; otherwise the label depends
     * on whether the trip is scheduled.
     */
    private void updateStartButtonText() {
        if(currentTrip.getEstimatedFareTotal() == 0 && couponApplied) {
            btnRideNow.setText(getString(R.string.text_promo_code_100_bottom_isFuturetrip));
        }
        else {
            btnRideNow.setText(drawerActivity.getResources().getString(
                    isScheduled ? R.string.text_schedule_ride : R.string.text_start_trip
            ));
        }
    }

    /**
     * Only a GONE view is animated in: it scales from 0 to 1 around its centre over 500 ms. Views
     * that are visible or INVISIBLE are left unchanged.
     */
    private void showViewWithAnimation(View view) {
        if (view.getVisibility() == View.GONE) {
            ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            view.startAnimation(anim);
            view.requestLayout();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The city type that owns the selected service in the fleet adapter; callers branch on its
     * shipment and towing flags.
     */
    private CityType getSelectedCityType() {
        return vehicleSelectAdapter.findCityType(getAdapterSelectedServiceType());
    }

    /**
     * Longitude comes first, with six decimals and Locale.ROOT so the decimal mark is a dot in any
     * locale: latitude 10.5 and longitude -66.9 give -66.900000,10.500000.
     */
    private static String formatLatLng(TripDestinationAddress point) {
        return String.format(Locale.ROOT, "%.6f,%.6f",
                point.getLocation().longitude,
                point.getLocation().latitude
        );
    }

    /**
     * Joins the points with semicolons, for example -66.900000,10.500000;-66.850000,10.480000 for
     * two points.
     */
    private String joinLatLngs(List<TripDestinationAddress> points) {
        return String.join(";",
                CollectionsKt.map(points, (Function1<TripDestinationAddress, String>) MapFragment::formatLatLng)
        );
    }

    /**
     * Answer to loadCities. The progress shown there is hidden first, even for a null state; a
     * successful list opens the city picker, error codes show a toast and failures are logged.
     */
    private void handleCityState(CreateTripViewModel.CityUiState state) {
        AppUtils.hideProgressDialog();
        if (state == null) return;

        if (state instanceof CreateTripViewModel.CityUiState.Success) {
            CityResponse cityResponse = ((CreateTripViewModel.CityUiState.Success) state).getData();
            if (cityResponse.isSuccess()) {
                showCityPicker(cityResponse.getCity());
            } else {
                AppUtils.showErrorToast(cityResponse.getErrorCode(), drawerActivity);
            }
        } else if (state instanceof CreateTripViewModel.CityUiState.Error) {
            CreateTripViewModel.CityUiState.Error error =
                    (CreateTripViewModel.CityUiState.Error) state;
            AppUtils.showErrorToast(error.getErrorCode(), requireContext());
        } else if (state instanceof CreateTripViewModel.CityUiState.Failure) {
            CreateTripViewModel.CityUiState.Failure failure =
                    (CreateTripViewModel.CityUiState.Failure) state;
            Throwable error = failure.getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), error);
        }
    }
    /**
     * Answer to associateCityName; on success the remembered name is saved as the associated city
     * and the picker closes.
     */
    private void handleAssociateCityState(CreateTripViewModel.AssociateCityUiState state) {
        AppUtils.hideProgressDialog();

        if (state == null) return;

        if (state instanceof CreateTripViewModel.AssociateCityUiState.Success) {
            CreateTripViewModel.AssociateCityUiState.Success success =
                    (CreateTripViewModel.AssociateCityUiState.Success) state;

            IsSuccessResponse response = success.getData();

            if (response.isSuccess()) {
                drawerActivity.preferenceHelper.setAssociatedCity(associatedCityName);
                associateCityDialog.dismiss();
            } else {
                AppUtils.showErrorToast(response.getErrorCode(), drawerActivity);
            }

        } else if (state instanceof CreateTripViewModel.AssociateCityUiState.Error) {
            CreateTripViewModel.AssociateCityUiState.Error error =
                    (CreateTripViewModel.AssociateCityUiState.Error) state;
            AppUtils.showErrorToast(error.getErrorCode(), requireContext());

        } else if (state instanceof CreateTripViewModel.AssociateCityUiState.Failure) {
            CreateTripViewModel.AssociateCityUiState.Failure failure =
                    (CreateTripViewModel.AssociateCityUiState.Failure) state;

            Throwable error = failure.getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), error);
        }
    }

    /**
     * Asks for the fares of serviceTypeList along the current route. The callback is stored before
     * the route check, so a call made without a route still replaces the previous callback. While
     * the request runs the button is off and the services show loading rows; onFaresState answers.
     */
    private void fetchFaresWithCallback(boolean multiple, boolean checkBooking, Runnable onComplete) {
        pendingRunnable = onComplete;

        Log.i("MapFragment", "getFareEstimateForAll: " + routeEstimation.isSet());
        if (!routeEstimation.isSet()) return;

        setConfirmEnabled(false);
        ArrayList<ServiceType> serviceTypesFilter = new ArrayList<>(serviceTypeList);
        vehicleSelectAdapter.addLoadingServiceTypes(serviceTypesFilter);
        serviceTypes = serviceTypesFilter;
        amplitudeEventHelper.setTripDistance(routeEstimation.getDistanceInMeters());

        createTripViewModel.getFares(
                routeEstimation,
                isMultipleFare,
                checkBooking,
                vehicleSelectAdapter.getSelectedTowingValue()
        );
    }

    /**
     * Builds an Address from the geocode map: locality, country, lat and lng, with
     * formatted_address used both as admin area and as the GPS address line. lat and lng go
     * through Double.parseDouble and must be numeric text.
     */
    private void applyGeocodedAddress(HashMap<String, String> data) {
        if (data != null) {
            Address address = new Address(new Locale("en_US"));
            address.setLocality(data.get("locality"));
            address.setCountryName(data.get("country"));
            address.setLatitude(Double.parseDouble(data.get("lat")));
            address.setLongitude(Double.parseDouble(data.get("lng")));
            address.setAdminArea(data.get("formatted_address"));
            address.setSubAdminArea(data.get("administrative_area_level_2"));
            String addressLine = data.get("formatted_address");

            updateCurrentCountry(address);
            updateGpsAddress(addressLine);
        }
    }

    /**
     * The pickup flag is kept for onGeoCodeState, where the answer arrives.
     */
    private void requestGeoCode(double latitude, double longitude, boolean isPickUp) {
        geocodeRequested = isPickUp;
        googleViewModel.getGoogleGeoCode(latitude, longitude);
    }

    /**
     * Logs a scheduled trip with pickup, destination, one entry per stop named Stop 0 location,
     * Stop 1 location and so on, the unique id and the new trip id.
     */
    private void logFutureTripEvent(String tripId) {
        AddressUtils addressUtils = drawerActivity.addressUtils;
        List<TripDestinationAddress> stops = addressUtils.getStops();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "func_Create_Future_Trip");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ResponseHandler.getInstance().dateTimeFormat.format(new Date()));
        params.putString("pickup_location", addressUtils.getPickup().getAddress());
        params.putString("destination_location", addressUtils.getDestination().getAddress());
        for (int i = 0; i < stops.size(); i++) {
            params.putString("Stop " + i + " location", stops.get(i).getAddress());
        }
        params.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
        params.putString("trip_id", tripId);
        drawerActivity.mFirebaseAnalytics.logEvent("android_reserve_trip", params);
    }

    private void logCancelRequestEvent() {
        Bundle params = buildAnalyticsBundle();
        AnalyticsFacade.logFirebaseEvent("cancel_request", drawerActivity.mFirebaseAnalytics, params);
    }

    /**
     * The event name is click_ followed by the service type name; the prices come from the current
     * trip singleton.
     */
    private void logServiceTypeClickEvent(ServiceType serviceType) {
        Bundle params = new Bundle();
        CurrentTrip trip = CurrentTrip.getInstance();
        String eventName = "click_".concat(serviceType.getTypename());
        params.putDouble("surge_ammount", serviceType.getSurgeMultiplier());
        params.putDouble("price", trip.getEstimatedFareTotal());
        params.putDouble("price_with_discount", trip.getEstimatedFareTotalWithPromo());
        AnalyticsFacade.logFirebaseEvent(eventName, drawerActivity.mFirebaseAnalytics, params);
    }

    // Mode 0 shows the instant trip details, any other mode the fare estimate
    private void switchTripMode(int mode) {
        int labelColor;
        if (mode == 0) {
            llRideNow.setVisibility(View.VISIBLE);
            llFareEstimate.setVisibility(View.GONE);
            llAddPayment.setVisibility(View.VISIBLE);
            btnSelectRent.setVisibility(View.GONE);
            labelColor = R.color.color_black;
        } else {
            llRideNow.setVisibility(View.GONE);
            llFareEstimate.setVisibility(View.VISIBLE);
            llAddPayment.setVisibility(View.GONE);
            btnSelectRent.setVisibility(View.VISIBLE);
            labelColor = R.color.color_app_label;
        }
        tvEberNow.setTextColor(ResourcesCompat.getColor(drawerActivity.getResources(), labelColor, null));
    }

    // A hidden state hides the sheet view, any other state is applied to the sheet
    private void setBottomSheetState(int state) {
        int visibility = state == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE;
        if (visibility == View.VISIBLE) {
            bottomSheetBehavior.setState(state);
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                onBottomSheetSlide(0.0F);
            }
        } else {
            // Hiding the sheet also resets the promo row to its not-applied look.
            updatePromoCodeView(false, "");
        }
        // onBottomSheetStateChanged is called directly only when the view's visibility changes;
        // other state changes are reported by the sheet callback set in setupBottomSheet.
        if (visibility != llRequestView.getVisibility()) {
            llRequestView.setVisibility(visibility);
            onBottomSheetStateChanged(state);
        }
    }

    /**
     * An empty list does nothing, and then onComplete is not run.
     */
    private void fetchFaresForServiceTypes(List<ServiceType> serviceTypes, boolean shouldShowAlternative,
                                           Runnable onComplete) {
        if (serviceTypes.isEmpty()) return;
        refreshServiceTypeArrays(serviceTypes, shouldShowAlternative);
        fetchFaresWithCallback(isPromoApplied, shouldShowAlternative, onComplete);
    }

    private void selectServiceTypes(List<ServiceType> serviceTypes, boolean shouldShowAlternative) {
        // The fares are asked once a type is selected (the route can come before the fleet list)
        if (!vehicleSelectAdapter.hasSelection()) return;
        vehicleSelectAdapter.addLoadingServiceTypes(serviceTypes);
        fetchFaresForServiceTypes(serviceTypes, shouldShowAlternative, null);
    }
    private void selectServiceType(ServiceType serviceType, boolean requiresOther) {
        selectServiceTypes(com.google.common.collect.Lists.newArrayList(new ServiceType[]{serviceType}), requiresOther);
    }

    /**
     * Reads the gender boxes and the selected speaking languages into the filter lists, sends both
     * to the near-provider form and closes the filter panel; the apply button then refreshes the
     * drivers.
     */
    private void applyNearProviderFilters() {
        genderFilters.clear();
        languageFilters.clear();

        if (maleCheckBox.isChecked()) {
            genderFilters.add("male");
        }
        if (femaleCheckBox.isChecked()) {
            genderFilters.add("female");
        }
        for (Language language : drawerActivity.currentTrip.getSpeakingLanguages()) {
            if (language.isSelected()) {
                languageFilters.add(language.getId());
            }
        }
        nearProviderViewModel.onNearProviderFormChange(
                new NearProviderEvent.ChangeGender(genderFilters)
        );
        nearProviderViewModel.onNearProviderFormChange(
                new NearProviderEvent.ChangeLanguage(languageFilters)
        );
        filterLayout.setVisibility(View.GONE);
    }

    /**
     * The preference picks the distance-matrix or the open-street service. A failure of either
     * falls back to the other: distance-matrix errors call retryOpenStreetRoute and open-street
     * errors call retryDistanceMatrix.
     */
    private void calculateRoute(List<TripDestinationAddress> result) {
        if (drawerActivity.preferenceHelper.isDistanceMatrixEnabled()) {
            fetchDistanceMatrixRoute(result);
        } else {
            fetchRouteOpenStreet(result);
        }
    }

    private boolean isTripReady() {
        // Both conditions must hold. A null or empty scheduleDateTimeText counts as having no
        // scheduled time, through TextUtils.isEmpty.
        return isServiceTypeAvailable() && hasScheduledTime();
    }
    private boolean hasScheduledTime() {
        return !TextUtils.isEmpty(scheduleDateTimeText);
    }
    private void logTripAnalyticsEvent() {
        if (mapAddressBinding.getRoot().getVisibility() == View.VISIBLE) {
            AnalyticsFacade.logFirebaseEvent("edit_trip", drawerActivity.mFirebaseAnalytics, null);
        } else {
            AnalyticsFacade.logFirebaseEvent("click_search_destination", drawerActivity.mFirebaseAnalytics, null);
        }
    }
    private boolean isServiceTypeAvailable() {
        return vehicleSelectAdapter.getAvailableServiceTypes(null).contains(getAdapterSelectedServiceType());
    }
    /**
     * Asks for the fares of what getVisibleServiceTypes returns; selectServiceTypes does nothing
     * until the fleet list has a selection.
     */
    private void selectAvailableServiceTypes() {
        selectServiceTypes(getVisibleServiceTypes(), false);
    }
    /**
     * The selection runs 400 ms later on the fleet list's message queue.
     */
    private void selectCityDelayed(CityType selectedCity) {
        rcvMapVehicleType.postDelayed(() -> onCityTypeSelected(selectedCity), 400);
    }
    /**
     * One initial request plus up to three retries, counted in retryCount: after the third retry
     * fails the count returns to 0 and no more requests are made.
     */
    private void retryDistanceMatrix(List<TripDestinationAddress> originalStops) {
        if (retryCount < 3) {
            retryCount++;
            fetchDistanceMatrixRoute(originalStops);
        } else {
            retryCount = 0;
        }
    }

    // Requests the distance matrix for each consecutive leg of the route
    private void fetchDistanceMatrixForRoutes(List<TripDestinationAddress> points, RouteCallback callback) {
        this.destinationAddresses = points;

        if (points.size() < 2) {
            return;
        }

        // The first point starts the first leg; each later point ends one leg and starts the next.
        Iterator<TripDestinationAddress> iterator = points.iterator();
        TripDestinationAddress pickup = iterator.next();

        // Example: [pickup, stop, destination] sends two requests, pickup to stop at index 0 and
        // stop to destination at index 1, with the counter at 2 and routeEstimations holding
        // [null, null].
        pendingDistanceRequests = new AtomicInteger(points.size() - 1);
        routeEstimations = new ArrayList<>(points.size() - 1);

        while (iterator.hasNext()) {
            TripDestinationAddress stop = iterator.next();
            int index = routeEstimations.size();
            // The placeholder reserves the slot that the answer carrying this index fills.
            routeEstimations.add(index, null);

            TripRoute route = new TripRoute(pickup, stop);
            createTripViewModel.getDistanceMatrix(new DistanceMatrixInput(pickup.getLocation(), stop.getLocation(), index, route));
            pickup = stop;
        }
    }

    private void retryOpenStreetRoute(List<TripDestinationAddress> originalStops) {
        if (retryCount < 3) {
            retryCount++;
            fetchRouteOpenStreet(originalStops);
        } else {
            retryCount = 0;
        }
    }

    private void fetchDistanceMatrixRoute(List<TripDestinationAddress> points) {
        fetchDistanceMatrixForRoutes(points, new RouteCallback() { });
    }
    /**
     * Sends the whole point list in one open-street request; fewer than two points do nothing. The
     * analytics destination text lists every point after the pickup as lat, lng followed by a bar,
     * for example 10.5, -66.9 | 10.4, -66.8 | for two.
     */
    private void fetchRouteOpenStreet(List<TripDestinationAddress> tripDestinationAddressList) {
        destinationAddresses = tripDestinationAddressList;
        if (tripDestinationAddressList.size() < 2) {
            return;
        }
        String stops = "";
        for (int i = 1; i < tripDestinationAddressList.size(); i++) {
            stops += (tripDestinationAddressList.get(i).getLocation()
                    .latitude + ", " + tripDestinationAddressList.get(i).getLocation().longitude) + " | ";
        }
        amplitudeEventHelper.setDestination(stops);

        // The answer arrives in onRouteEstimationState.
        createTripViewModel.getDistanceOrPathByOpenStreet(new OpenStreetInput(joinLatLngs(tripDestinationAddressList), false, false, false));
    }

    /**
     * Accept action of the shipment warning in openDestinationSelection: the pending trip data is
     * cleared before the destination screen opens.
     */
    private Unit launchTripActivity(Intent tripDetailIntent, boolean isSideMenuClicked, boolean isFutureTrip) {
        drawerActivity.preferenceHelper.setPendingTripData("");
        addTripExtras(tripDetailIntent, isSideMenuClicked, isFutureTrip);
        startActivityForResult(tripDetailIntent, DESTINATION_REQUEST_CODE);
        return null;
    }

    private void logTripRequestEvent() {
        List<TripDestinationAddress> stops = drawerActivity.addressUtils.getStops();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "func_Create_Trip");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ResponseHandler.getInstance().dateTimeFormat.format(new Date()));
        params.putString("pickup_location", drawerActivity.addressUtils.getPickup().getAddress());
        params.putString("destination_location", drawerActivity.addressUtils.getDestination().getAddress());
        for (int i = 0; i < stops.size(); i++) {
            params.putString("Stop " + i + " location", stops.get(i).getAddress());
        }
        params.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
        drawerActivity.mFirebaseAnalytics.logEvent("android_trip_request", params);
    }
    private boolean isCorporateAccepted;
    /**
     * Snapshot of the request: the fields are read when requestTrip calls this, so later changes
     * do not reach a request already sent. The IGTF values use the wallet amount that requestTrip
     * gave the calculator just before.
     */
    private CreateTripInput buildCreateTripInput(TripParams data) {
        return new CreateTripInput(
                data,
                routeEstimation,
                userPayCash,
                isFreeTrip,
                creditCardPaymentId,
                yunoTransaction,
                directDebitId,
                selectedServiceType,
                isPagoMovilAutomated,
                accessibilityOptions,
                accessibilityIds,
                genderFilters,
                languageFilters,
                couponApplied,
                promoId,
                igtfCalculator.getIgtfValues(isPagoMovilAutomated, currentTrip),
                beforeRequestValue
        );
    }
    /**
     * Values of the service_type intent extra that selectInitialCityType matches against the city
     * types.
     */
    private static final String TRIP_TYPE_SHIPMENTS = "SHIPMENTS";
    private static final String TRIP_TYPE_TOWS = "TOWS";
    private static final String TRIP_TYPE_TRIPS = "TRIPS";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String TRIP_MODE_THIRD_PARTY_VALUE = "Tercero";
    private static final String ANALYTICS_UNIQUE_ID = "unique_id";
    private static final String ANALYTICS_EVENT_OPEN_SCHEDULE = "Android_open_schedule";
    private static final String EXTRA_TRIP_TYPE = "trip_type";
    private static final String EXTRA_SCHEDULED_TRIP_TYPE = "scheduled_trip_type";
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_HAVE_TRIP_IN_PROGRESS = "have_trip_in_progress";
    private static final String EXTRA_SELECTED_FLEET = "service_type";
    /**
     * Keys of the bundle that buildAnalyticsBundle builds and logCancelRequestEvent sends to
     * Firebase.
     */
    private static final String AMPLITUDE_KEY_DISTANCE = "distance";
    private static final String AMPLITUDE_KEY_IS_MULTI_STOP = "is_multi_stop";
    private static final String AMPLITUDE_KEY_DESTINATION_ADDRESS = "destination_address";
    private static final String AMPLITUDE_KEY_FLEET = "fleet";
    private static final String AMPLITUDE_KEY_PAYMENT_TYPE = "payment_type";
    private static final String AMPLITUDE_KEY_THIRD_PARTY_NAME = "third_party_name";
    private static final String AMPLITUDE_KEY_PRICE_WITH_DISCOUNT = "price_with_discount";
    private static final String AMPLITUDE_KEY_PICKUP_ADDRESS = "pickup_address";
    private static final String AMPLITUDE_KEY_CUPON_NAME = "cupon_name";
    private static final String AMPLITUDE_KEY_THIRD_PARTY_PHONE = "third_party_phone";
    private static final String AMPLITUDE_KEY_SURGE_AMOUNT = "surge_ammount";
    private static final String AMPLITUDE_KEY_PRICE = "price";
    private LocalBroadcastManager broadcastManager;
    /**
     * Picked date in milliseconds; 0 means none (hasFutureTime), and clearTripState resets it.
     */
    private long futureTime;
    private BitmapDescriptor pickupIconDescriptor;
    private Marker mapMarker;
    private MultistopTripResumeCondensedBinding multistopResumeBinding;
    private AppLogger appSettings;
    double tripDistance;
    /**
     * Bottom map padding in pixels, updated on every sheet slide and reused by setMapPadding and
     * fitCameraToLocations.
     */
    private int mapBottomPadding;
    /**
     * Markers of the corporate provider list from addCorporateProviderMarkers; drawRouteMarkers
     * also adds them to routeMarkers.
     */
    private final ArrayList<Marker> destinationMarkers = new ArrayList<>();
    private String selectedCityId = "";
    private String selectedCityName = "";
    /**
     * Boxed and possibly null; setFareEstimateVisible compares it with Boolean.TRUE.equals, which
     * counts null as false.
     */
    private Boolean isPromoPending;
    /**
     * When true, the next fare answer runs selectInitialCityType once and clears the flag.
     */
    private boolean pendingCityAutoSelect;

    /**
     * Error codes after an instant trip request: 464 the corporate request dialog, 899 the
     * admin-decline flow and a toast, 995 a fresh trip status check, 1313 the authentication
     * message, 1312 a pending-authentication toast, and anything else a generic error toast.
     */
    private void handleTripRequestError(int errorCode) {
        if (errorCode == 464) {
            showCorporateRequest();
        } else if (String.valueOf(errorCode).equals("899")) {
            drawerActivity.goWithAdminDecline();
            AppUtils.showErrorToast(errorCode, drawerActivity);
        } else if (errorCode == 995) {
            getTripStatus();
        } else if (errorCode == 1313) {
            authListener.showAuthenticationMessage(this);
        } else if (errorCode == 1312) {
            AppUtils.showToast(getString(R.string.text_pending_authentication), requireContext());
        } else {
            AppUtils.showErrorToast(errorCode, drawerActivity);
        }
    }

    /**
     * Both flags go to the destination screen; the current location is added only when one is
     * known.
     */
    private void addTripExtras(Intent intent, boolean isForScheduledBooking, boolean isSchedule) {
        intent.putExtra(EXTRA_TRIP_TYPE, isForScheduledBooking);
        intent.putExtra(EXTRA_SCHEDULED_TRIP_TYPE, isSchedule);
        Location lastLocation = drawerActivity.currentLocation;
        if (lastLocation != null) {
            intent.putExtra(EXTRA_LATITUDE, lastLocation.getLatitude());
            intent.putExtra(EXTRA_LONGITUDE, drawerActivity.currentLocation.getLongitude());
        }
    }

    /**
     * The drivers are asked for only when a pickup exists; the answer arrives in
     * onNearProviderState.
     */
    private void refreshNearProviders(boolean showProgress) {
        if (showProgress) {
            AppUtils.showProgressDialog(drawerActivity, "", false, null);
        }
        if (drawerActivity.addressUtils.getPickupLatLng() != null) {
            nearProviderViewModel.getNearProviders();
        }
    }

    /**
     * Answer to requestTrip. Every state, null included, hides the progress and clears
     * estimateRequested so another request can start. tripParams must be the one stored by
     * requestTrip, since both branches read isScheduleBooking from it.
     */
    private void onCreateTripState(CreateTripViewModel.CreateTripUiState createTripUiState) {
        AppUtils.hideProgressDialog();
        estimateRequested = false;
        if (createTripUiState != null) {
            if (createTripUiState instanceof CreateTripViewModel.CreateTripUiState.Success) {
                CreateTripResponse createTripResponse = ((CreateTripViewModel.CreateTripUiState.Success) createTripUiState).getData();
                // The surge flag is kept for the surge property of the cancel events.
                amplitudeEventHelper.setSurge(createTripResponse.isSurge());
                // Track the trip request event
                Amplitude tracker = Ridery.getTracker();
                Identify properties = new Identify().set("user-platform", "android").set("custom-properties", "Trip_Requested");
                EventOptions options = new EventOptions();
                options.setPlan(new Plan("Trip_Requested"));
                tracker.identify(properties, options);
                tracker.setGroup("group-TRIP_REQUESTED", "android-kotlin-TRIP_REQUESTED");
                tracker.groupIdentify("group-TRIP_REQUESTED", "android-kotlin-TRIP_REQUESTED",
                        new Identify(
                        ).set("key", "Trip_Requested"));
                Revenue revenue = new Revenue();
                revenue.setProductId("com.company.TRIP_REQUESTED");
                tracker.revenue(revenue);
                // A tracking failure is printed and does not stop the navigation below.
                try {
                    tracker.track("Trip_Requested",
                            new MapFragmentTripParams(this, createTripResponse));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // A scheduled booking is logged with its trip id, the trip view is left and the
                // home activity opens.
                if (tripParams.isScheduleBooking()) {
                    logFutureTripEvent(createTripResponse.getData().getTripId());

                    setTowingMode(false);
                    if (acceptedDialog != null && acceptedDialog.isShowing()) {
                        acceptedDialog.dismiss();
                    }
                    drawerActivity.goToHomeActivity(tripParams.isScheduleBooking());
                } else {
                    // An instant trip: its id is stored, the socket joins the trip room, the
                    // driver refresh stops and the searching-driver screen shows while drivers
                    // answer.
                    drawerActivity.preferenceHelper
                            .putTripId(createTripResponse.getData().getTripId());
                    drawerActivity.joinTripRoom();
                    stopNearProviderSchedule();
                    isPromoPending = true;
                    setFareEstimateVisible(isServiceTypeAvailable());

                    drawerActivity.showSearchingDriver(this);
                    AnalyticsFacade.logFirebaseEvent("driver_assignation_screen", drawerActivity.mFirebaseAnalytics, null);
                    AnalyticsFacade.logEvent("trip_request", appLogger);
                    // The destination text is copied to the current trip only when one exists.
                    if (!(drawerActivity.addressUtils.getDestinationAddress().isEmpty())) {
                        drawerActivity.currentTrip.setDestAddress(drawerActivity
                                .addressUtils.getDestinationAddress());
                    }

                    logTripRequestEvent();
                }

            } else if (createTripUiState instanceof CreateTripViewModel.CreateTripUiState.Error) {
                int errorCode =
                        ((CreateTripViewModel.CreateTripUiState.Error) createTripUiState).getErrorCode();
                // Both error kinds re-enable the button first so the user can try again.
                setConfirmEnabled(true);
                if (tripParams.isScheduleBooking()) {
                    handleErrorCode(errorCode);
                } else {
                    handleTripRequestError(errorCode);
                }
            } else if (createTripUiState instanceof CreateTripViewModel.CreateTripUiState.Failure) {
                Throwable reject =
                        ((CreateTripViewModel.CreateTripUiState.Failure) createTripUiState).getException();
                setConfirmEnabled(true);
                LogUtil.logThrowable(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    /**
     * Selects the tab for the service_type extra: tab 0 first, then a scan of cityTypes for the
     * first type of the requested kind. Example: [standard, shipment] with SHIPMENTS skips index 0
     * and selects the shipment type 400 ms later. TRIPS selects the matching index at once;
     * SHIPMENTS and TOWS go through selectCityDelayed.
     */
    private void selectInitialCityType() {
        String selectedFleet = getActivity().getIntent().getStringExtra(EXTRA_SELECTED_FLEET);
        vehicleTypeAdapter.setSelection(0);
        if (selectedFleet == null) {
            return;
        }
        boolean noService = false;
        int selectedIndex = 0;

        for (CityType cityType : cityTypes) {
            // A missing fleet extra returned above and keeps position 0 selected. A value
            // outside the three known types matches nothing
            // and ends in the fleet-not-available message.
            switch (selectedFleet) {
                case TRIP_TYPE_SHIPMENTS:
                    if (cityType.isShipment()) {
                        selectCityDelayed(cityType);
                        noService = true;
                    }
                    break;
                case TRIP_TYPE_TRIPS:
                    if (cityType.isStandardTrip()) {
                        vehicleTypeAdapter.setSelection(selectedIndex);
                        noService = true;
                    }
                    break;
                case TRIP_TYPE_TOWS:
                    if (cityType.isTowing()) {
                        selectCityDelayed(cityType);
                        noService = true;
                    }
                    break;
                default:
                    break;
            }
            if (noService) {
                break;
            }
            selectedIndex++;
        }
        if (!noService) {
            showFleetNotAvailable();
        }
    }

    private String getRequestAgainOrCloseText(boolean isScheduledRequester) {
        // The initial true has no effect. The result is "request again" only for an automated Pago
        // Movil payment with no Yuno transaction and a scheduled request, and "close" otherwise.
        boolean isMinRequester = true;
        isMinRequester = isMinRequester
                && isPagoMovilAutomated
                && (yunoTransaction == null)
                && isScheduledRequester;
        return getString(isMinRequester ? R.string.text_request_trip_again : R.string.text_close);
    }

    private void onDistanceMatrixState(CreateTripViewModel.DistanceMatrixUiState distanceMatrixUiState) {
        if (distanceMatrixUiState != null) {
            if (distanceMatrixUiState instanceof CreateTripViewModel.DistanceMatrixUiState.Success) {
                DistanceMatrixResponse distanceMatrixResponse = ((CreateTripViewModel.DistanceMatrixUiState.Success) distanceMatrixUiState).getData();
                if (distanceMatrixResponse.getStatus().equals("OK")) {
                    // Only the first row and element are read, since each request covers one leg.
                    // distance and time arrive as text and go through Double.parseDouble, which
                    // throws on text that is not a number.
                    String distance = distanceMatrixResponse.getRows().get(0).getElements().get(0).getDistance().getValue();
                    String time = distanceMatrixResponse.getRows().get(0).getElements().get(0).getTime().getValue();
                    RouteEstimation estimation = new RouteEstimation(
                            distanceMatrixResponse.getTripRoute(),
                            Double.parseDouble(distance),
                            Double.parseDouble(time),
                            isEtaInTrafficEnabled ? Double.parseDouble(
                                    distanceMatrixResponse.getRows().get(0).getElements()
                                            .get(0).getTimeInTraffic().getValue()) : 0.0,
                            Collections.emptyList()
                    );
                    // Each response fills the slot given by its own index, so routeEstimations
                    // must already hold one entry per leg before the requests go out, and
                    // pendingDistanceRequests must start at that leg count. The route is packed
                    // only when the last outstanding response arrives. A status other than "OK"
                    // does not decrement the counter; the route is asked again as on an error.
                    routeEstimations.set(distanceMatrixResponse.getIndex(), estimation);
                    if (pendingDistanceRequests.decrementAndGet() == 0) {
                        updateRouteEstimation(RouteEstimation.pack(routeEstimations));
                    }
                } else {
                    // A status other than OK falls back to the open-street service.
                    retryOpenStreetRoute(destinationAddresses);
                }
            } else if (distanceMatrixUiState instanceof CreateTripViewModel.DistanceMatrixUiState.Error) {
                retryOpenStreetRoute(destinationAddresses);
            } else if (distanceMatrixUiState instanceof CreateTripViewModel.DistanceMatrixUiState.Failure) {
                retryOpenStreetRoute(destinationAddresses);
                Throwable reject = ((CreateTripViewModel.DistanceMatrixUiState.Failure) distanceMatrixUiState).getException();
                LogUtil.logThrowable(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    /**
     * Authentication is needed when the selected fare asks for it and the user type is 3 or -1; a
     * missing flag counts as not needed.
     */
    private boolean isAuthenticationRequired() {
        EstimatedFare fare = vehicleSelectAdapter.getSelectedFare();

        int userType = drawerActivity.preferenceHelper.getUserType();

        return fare != null && fare.isUserAuthRequired() != null
                && fare.isUserAuthRequired()
                && (userType == 3
                || userType == -1);
    }

    /**
     * Icon choice: the car drawable while no trip is being built; otherwise pickupIconDescriptor
     * when set, else a bitmap of ivMapCar's current drawable, which loadMapPinImage fills with the
     * service's pin.
     */
    private Marker addProviderMarker(LatLng point, float rotation, String markerId) {
        Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(point)
                .rotation(rotation));
        BitmapDescriptor icon;
        if (!isStopsPanelVisible()) {
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(drawerActivity, R.drawable.ic_car);
            icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(drawable));
        } else if (pickupIconDescriptor != null) {
            icon = pickupIconDescriptor;
        } else {
            icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(ivMapCar.getDrawable()));
        }
        marker.setIcon(icon);
        return marker;
    }

    /**
     * The automated-payment text applies only when isPagoMovilAutomated is set, no transaction
     * exists and the caller passes true; showNoProvidersDialog passes true when the dialog does
     * not come from a cancellation.
     */
    private String getNoProvidersContent(boolean isEqualOrGreater) {
        isEqualOrGreater = (isPagoMovilAutomated && (yunoTransaction == null)) && isEqualOrGreater;
        return getString(isEqualOrGreater ? R.string.dialog_request_new_provider_pago_auto_content
                : R.string.text_no_providers_content);
    }

    /**
     * Predicate for Iterables.find in onFaresState; a fare for another service does not match.
     */
    private boolean matchesSelectedServiceType(EstimatedFare estimatedFare) {
        return estimatedFare.getServiceTypeId().equals(getAdapterSelectedServiceType().getId());
    }

    /**
     * Opens destination selection unless the launching intent says a trip is already in progress.
     */
    private void handleNoTripInProgress() {
        if (!getActivity().getIntent().getBooleanExtra(EXTRA_HAVE_TRIP_IN_PROGRESS, false)) {
            startDestinationSelection(false);
        }
    }

    /**
     * Title counterpart of getNoProvidersContent, chosen by the same condition.
     */
    private String getNoProvidersTitle(boolean isEqualOrGreater) {
        isEqualOrGreater = (isPagoMovilAutomated && (yunoTransaction == null)) && isEqualOrGreater;
        return getString(isEqualOrGreater ? R.string.dialog_request_new_provider_pago_auto
                : R.string.text_no_providers_title);
    }

    /**
     * Answer to getFares. A success with a true flag tracks the quote, asks for the main provider
     * list, adds the fares to the list (towing aside), updates the route figures and the current
     * trip, and runs the pending callback. A success or error then goes through
     * confirmTripRequest; a failure only removes the loading rows.
     */
    private void onFaresState(CreateTripViewModel.FaresUiState faresUiState) {
        if (faresUiState != null) {
            if (faresUiState instanceof CreateTripViewModel.FaresUiState.Success) {
                FareestimateForAllResponse result = ((CreateTripViewModel.FaresUiState.Success) faresUiState).getData();
                if (result.getSuccess()) {
                    // Track the trip quote event
                    Amplitude tracker = Ridery.getTracker();
                    Identify properties = new Identify().set("user-platform", "android").set("custom-properties", "Trip_Quoted");
                    EventOptions options = new EventOptions();
                    options.setPlan(new Plan("Trip_Quoted"));
                    tracker.identify(properties, options);
                    tracker.setGroup("group-TRIP_QUOTED", "android-kotlin-TRIP_QUOTED");
                    tracker.groupIdentify("group-TRIP_QUOTED", "android-kotlin-TRIP_QUOTED",
                            new Identify(
                            ).set("key", "Trip_Quoted"));
                    Revenue revenue = new Revenue();
                    revenue.setProductId("com.company.TRIP_QUOTED");
                    tracker.revenue(revenue);
                    try {
                        tracker.track("Trip_Quoted",
                                new MapFragmentBaseParams(this));
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    // With drivers already found or a scheduled trip the button can be enabled at
                    // once.
                    if (hasPendingFareRequest || isScheduled) {
                        setConfirmEnabled(true);
                    }
                    // the drivers for these fares: their answer enables ride now (onProviderListState)
                    nearProviderViewModel.getMainProviderList();
                    // A towing value other than 0 keeps these fares out of the list; the towing
                    // dialogs read the total stored by storeFareEstimate below, through the
                    // pending callback.
                    if (vehicleSelectAdapter.getSelectedTowingValue() == 0) {
                        vehicleSelectAdapter.addEstimatedFares(
                                new ArrayList<>(
                                        result.getEstimatedFare()));
                    }

                    EstimatedFare fare = null;
                    try {
                        // Iterables.find throws when no fare matches the selected service, which
                        // leaves fare null.
                        fare = Iterables
                                .find(result.getEstimatedFare(), this::matchesSelectedServiceType);
                    } catch (Exception ignored) {
                    }

                    try {
                        // The server gives kilometres and minutes; the route keeps metres and
                        // seconds, so 12.5 km and 20 min become 12500 m and 1200 s. An unparsable
                        // distance keeps the previous route.
                        double distance = Double.parseDouble(result.getDistance());
                        double time = result.getTime();
                        routeEstimation = new RouteEstimation(
                                routeEstimation.getRoute(),
                                distance * 1000,
                                time * 60,
                                routeEstimation.getFareEstTimeInTraffic(),
                                routeEstimation.getSegments());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null fare is ignored by storeFareEstimate.
                    storeFareEstimate(fare);
                    if (isPromoApplied && fare != null) {
                        if (fare.getErrorMsg() != null) {
                            AppUtils.showToast(fare.getErrorMsg(), drawerActivity);
                        }
                    }
                    drawerActivity.preferenceHelper.putWalletAmount(String.valueOf(result.getWalletAmount()));

                    // The int cast drops the fraction: 20.7 minutes is stored as 20.
                    currentTrip.setEstimatedFareTime((int) result.getTime());
                    currentTrip.setEstimatedFareDistance(Double.valueOf(result.getDistance()));
                    // While the placeholder rows are still on the list, the refresh hides them.
                    if (rcvMapVehicleType.getAdapter() != vehicleSelectAdapter) {
                        cityAdapterRefresher.refresh();
                    }
                    if (pendingRunnable != null) {
                        pendingRunnable.run();
                    }
                }
                // Also runs for a success whose flag is false; it removes the loading rows and
                // sets the button on exactly when the selected service has a fare.
                confirmTripRequest();
                if (pendingCityAutoSelect) {
                    pendingCityAutoSelect = false;
                    selectInitialCityType();
                }
            } else if (faresUiState instanceof CreateTripViewModel.FaresUiState.Error) {
                confirmTripRequest();
            } else if (faresUiState instanceof CreateTripViewModel.FaresUiState.Failure) {
                // On failure the button stays as fetchFaresWithCallback left it.
                vehicleSelectAdapter.removeLoadingServiceTypes(serviceTypes);
                Throwable reject = ((CreateTripViewModel.FaresUiState.Failure) faresUiState).getException();
                LogUtil.logThrowable(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    /**
     * Leaving the shipment tab asks first; accepting clears the saved type id and switches city.
     */
    private void showShipmentTabWarning(final CityType cityType, final ServiceType serviceType) {
        SimpleDialog.Companion.getSimpleWarningDialog(getString(R.string.msg_shipment_tab_warning), null,
                        getString(R.string.text_cancel), getString(R.string.text_accept),
                        () -> resetAndSelectService(cityType, serviceType))
                .show(getChildFragmentManager(), null);
    }

    /**
     * The expanded padding reuses the value from the last sheet slide.
     */
    private void setMapPadding(boolean expandPadding) {
        if (!expandPadding) {
            googleMap.setPadding(0, 0, 0, 0);
        } else {
            googleMap.setPadding(0, 0, 0, mapBottomPadding);
        }
    }

    /**
     * The raw geocode body is read once with string(); a read error is logged and nothing changes.
     * After the address and country update, the place lookup runs for the country code, and the
     * vehicle types load when the geocode was for the pickup.
     */
    private void onGeoCodeState(GoogleViewModel.GeoCodeUiState googleGeoCodeUiState) {
        if (googleGeoCodeUiState != null) {
            if (googleGeoCodeUiState instanceof GoogleViewModel.GeoCodeUiState.Success) {
                okhttp3.ResponseBody responseBody = ((GoogleViewModel.GeoCodeUiState.Success) googleGeoCodeUiState).getData();
                try {
                    HashMap<String, String> map = drawerActivity.parseContent.parseGeocodeResponse(responseBody.string());

                    if (map != null) {
                        applyGeocodedAddress(map);
                        AddressUtils.getInstance().setCountryCode(map.get(KEY_COUNTRY_CODE));
                        drawerActivity.fetchCurrentPlace(AddressUtils.getInstance().getCountryCode());

                        if (geocodeRequested) {
                            loadVehicleTypes();
                        }
                    }
                } catch (IOException e) {
                    LogUtil.logException(MapFragment.class.getSimpleName(), e);
                }
            } else if (googleGeoCodeUiState instanceof GoogleViewModel.GeoCodeUiState.Failure) {
                Throwable reject = ((GoogleViewModel.GeoCodeUiState.Failure) googleGeoCodeUiState).getException();
                LogUtil.logThrowable(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    /**
     * Keeps the tabs and fares in step with scrolling. It does nothing while the placeholder rows
     * show or just after a tab tap, whose programmatic scroll would otherwise select tabs along
     * the way. Otherwise it asks for the visible fares and selects the city of the row at the top
     * of the scrolled area, divider or service row alike.
     */
    private void onListScrolled() {
        RecyclerView recyclerView = rcvMapVehicleType;
        if (recyclerView.getAdapter() != vehicleSelectAdapter) {
            return;
        }
        if (vehicleTypeAdapter.isRecentlyClicked()) {
            return;
        }
        selectAvailableServiceTypes();
        int position = getCenteredItemPosition();
        if (position < 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolder =
                recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof VehicleSelectAdapter.DividerViewHolder) {
            vehicleTypeAdapter.selectCity(((VehicleSelectAdapter.DividerViewHolder) viewHolder).getItem());
        } else if (viewHolder instanceof VehicleSelectAdapter.ServiceViewHolder) {
            vehicleTypeAdapter.selectCity(((VehicleSelectAdapter.ServiceViewHolder) viewHolder).getCityType());
        }
    }

    /**
     * Replaces the route markers: the old ones are removed first, and an empty path stops there,
     * before any camera move. For a third-party trip the destination marker is labelled with that
     * person's name. The sheet and camera update 600 ms later through showFareList.
     */
    private void drawRouteMarkers(List<LatLng> pathPoints, boolean hideSheet) {
        for (Marker marker : routeMarkers) {
            marker.remove();
        }
        routeMarkers.clear();
        if (pathPoints.isEmpty()) {
            return;
        }

        DirectionsDrawer.RouteParams routeParams = new DirectionsDrawer.RouteParams(pathPoints);
        if (currentTrip.isThirdPartyTrip()) {
            // Third-party trips label the destination marker with the third party's name and set
            // that trip type on the amplitudeEventHelper.
            amplitudeEventHelper.setTripType(TRIP_MODE_THIRD_PARTY_VALUE);
            routeParams.setLabel(currentTrip.getThirdPartyUserName());
        }
        List<Marker> markers = TripDestinationAddressKt.addDestinationMarkers(googleMap, requireContext(), routeParams);

        routeMarkers.addAll(markers);
        routeMarkers.addAll(destinationMarkers);
        llRequestView.postDelayed(() -> showFareList(pathPoints, hideSheet), 600L);
    }

    private void loadCities() {
        AppUtils.showProgressDialog(drawerActivity, "", false, null);
        createTripViewModel.getCities();
    }

    /**
     * A successful near-driver answer goes to onProviderDetailResponse; failures are only logged.
     */
    private void onNearProviderState(NearProviderViewModel.NearProviderUiState nearProviderUiState) {
        if (nearProviderUiState != null) {
            if (nearProviderUiState instanceof NearProviderViewModel.NearProviderUiState.Success) {
                onProviderDetailResponse(((NearProviderViewModel.NearProviderUiState.Success) nearProviderUiState).getData());
            } else if (nearProviderUiState instanceof NearProviderViewModel.NearProviderUiState.Failure) {
                Throwable reject = ((NearProviderViewModel.NearProviderUiState.Failure) nearProviderUiState).getException();
                LogUtil.logThrowable(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    /**
     * Card-only services show the schedule warning first, whose continue button opens the date
     * picker; others open it directly.
     */
    private void trackScheduleOpen() {
        Bundle bundle = new Bundle();
        bundle.putString(ANALYTICS_UNIQUE_ID, drawerActivity.preferenceHelper.getUniqueId());
        drawerActivity.mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_OPEN_SCHEDULE, bundle);
        if (cardOnlyTrip) {
            showWarningDialog();
        } else {
            openDatePickerDialog();
        }
    }

    private void updateGpsAddress(String gpsAddress) {
        drawerActivity.addressUtils.replaceGpsAddress(gpsAddress);
    }

    /**
     * Cancel-event properties from the current trip and this fragment. The payment text comes from
     * PaymentMethodHelper for the trip's payment mode, and the coupon name is empty unless a promo
     * is applied.
     */
    private Bundle buildAnalyticsBundle() {
        AddressUtils addressUtils = drawerActivity.addressUtils;
        CurrentTrip trip = CurrentTrip.getInstance();
        PaymentMethodHelper.PaymentMethod paymentMethod = PaymentMethodHelper.resolve(trip.getPaymentMode());

        Bundle bundle = new Bundle();
        bundle.putString(AMPLITUDE_KEY_IS_MULTI_STOP, isMultiStop ? "true" : "false");
        bundle.putDouble(AMPLITUDE_KEY_DISTANCE, tripDistance);
        bundle.putString(AMPLITUDE_KEY_PICKUP_ADDRESS, addressUtils.getPickup().getAddress());
        bundle.putString(AMPLITUDE_KEY_DESTINATION_ADDRESS, addressUtils.getDestination().getAddress());
        bundle.putString(AMPLITUDE_KEY_THIRD_PARTY_NAME, trip.getThirdPartyUserName());
        bundle.putString(AMPLITUDE_KEY_THIRD_PARTY_PHONE, trip.getThirdPartyPhoneNo());
        bundle.putDouble(AMPLITUDE_KEY_PRICE, trip.getEstimatedFareTotal());
        bundle.putDouble(AMPLITUDE_KEY_PRICE_WITH_DISCOUNT, trip.getEstimatedFareTotalWithPromo());
        bundle.putString(AMPLITUDE_KEY_CUPON_NAME, isPromoApplied ? promoCode : "");
        bundle.putDouble(AMPLITUDE_KEY_SURGE_AMOUNT, surgeAmount);
        bundle.putString(AMPLITUDE_KEY_FLEET, selectedServiceType.getServiceTypeName());
        bundle.putString(AMPLITUDE_KEY_PAYMENT_TYPE, paymentMethod.getText(requireContext()));
        return bundle;
    }
    public NewProviderNotificationDialog newProviderDialog;
    public int paymentMode = -1;
    private Dialog progressDialog2;
    private String scheduleAppMessage;
    private boolean isFareEstimateVisible;
    public String appliedPromoId;
    private boolean corporateAccepted;
    private double estimatedFareBeforePromo;
    private double baseFare;
    private double estimatedFareAfterWallet;
    private FareEstimateDetailDialog fareDetailDialog;
    private BitmapDescriptor markerDescriptor;

    /**
     * Answer to getMainProviderList, asked after each successful fare answer. Success enables the
     * rent and request buttons, marks drivers as found, closes the new-driver dialog and redraws
     * the corporate driver markers from the new list; an unsuccessful body changes nothing.
     */
    private void onProviderListState(NearProviderViewModel.MainProviderListUiState state) {
        if (state == null) {
            return;
        }

        if (state instanceof NearProviderViewModel.MainProviderListUiState.Success) {
            ProviderDetailResponse data = ((NearProviderViewModel.MainProviderListUiState.Success) state).getData();

            if (data.isSuccess()) {
                setRentNowEnabled(true);
                hasPendingFareRequest = true;
                setConfirmEnabled(true);

                if (newProviderDialog != null && newProviderDialog.isShowing()) {
                    newProviderDialog.dismiss();
                }

                clearProviderMarkers();

                // A null provider list leaves the list empty.
                corporateProviderList.clear();
                if (data.getProviders() != null) {
                    corporateProviderList.addAll(data.getProviders());
                }

                addCorporateProviderMarkers();
            }
        } else if (state instanceof NearProviderViewModel.MainProviderListUiState.Error) {
            AppUtils.showErrorToast(((NearProviderViewModel.MainProviderListUiState.Error) state).getErrorCode(),
                    requireContext());
        } else if (state instanceof NearProviderViewModel.MainProviderListUiState.Failure) {
            Throwable exception = ((NearProviderViewModel.MainProviderListUiState.Failure) state).getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), exception);
        }
    }

    private void proceedToRequest() {
        // The schedule path is taken only when a service type is available and no scheduled time
        // is picked; otherwise the normal request flow runs.
        if (isServiceTypeAvailable() && !hasScheduledTime()) {
            trackScheduleOpen();
        } else {
            handleServiceTypeChoice();
        }
    }

    private void updateAddressViews() {
        BaseActivity activity = drawerActivity;
        AddressUtils addresses = activity.addressUtils;

        // The condensed summary binds its address variable to the first line (titleText) and its time
        // variable to the second (detailText): pickup goes on the first, destination on the second.
        mapAddressBinding.setAddress(addresses.getPickup().getCleanAndTrimmedAddress());

        if (TextUtils.isEmpty(addresses.getTrimedDestinationAddress())) {
            mapAddressBinding.detailText.setTextColor(androidx.core.content.ContextCompat.getColor(drawerActivity,
                    com.ridery.R.color.color_app_hint_autocomplete));
            mapAddressBinding.setTime(
                    drawerActivity.getResources().getString(com.ridery.R.string.text_hint_destination));
        } else {
            mapAddressBinding.detailText.setTextColor(androidx.core.content.ContextCompat.getColor(drawerActivity,
                    com.ridery.R.color.color_app_text));
            mapAddressBinding.setTime(addresses.getDestination().getCleanAndTrimmedAddress());
        }

        // Addresses minus pickup and destination: four addresses give 2 stops.
        int numberOfStops = addresses.getAll().size() - 2;

        mapAddressBinding.setStopIndex(numberOfStops);
    }

    /**
     * Moves a marker over 3 s at constant speed from its current position to the target, applying
     * the given rotation on every frame. A null marker does nothing, and a frame that throws is
     * skipped while the animation continues.
     */
    private void animateMarkerToGB(final Marker marker, final LatLng destination, final LatLngInterpolator latLngInterpolator, final float iconRotation) {
        if (marker != null) {
            final LatLng startPosition = marker.getPosition();
            final LatLng endPosition = new LatLng(destination.latitude, destination.longitude);
            final float endRotation = marker.getRotation();
            final LatLngInterpolator.Rotation rotationInterpolator = new LatLngInterpolator.Rotation();

            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(3000);

            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    try {
                        float v = animation.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                        marker.setPosition(newPosition);
                        // The anchor sits at the icon's centre, so the rotation turns the icon
                        // about its middle.
                        marker.setAnchor(.5f, .5f);
                        marker.setRotation(iconRotation);
                    } catch (Exception ignored) {
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                }
            });

            valueAnimator.start();
        }
    }

    /**
     * Remembers the name for handleAssociateCityState, which saves it after a success.
     */
    private void associateCityName(String cityName) {
        associatedCityName = cityName;

        AppUtils.showProgressDialog(drawerActivity, "", false, null);
        createTripViewModel.associateCity();
    }

    /**
     * Answer to the open-street request. Only the first route is used; leg i runs from
     * destinationAddresses[i] to destinationAddresses[i + 1], so the answer must have one leg
     * fewer than the points sent. The whole route runs from the first to the last point, keeps the
     * previous traffic time and replaces routeEstimation before the visible fares are asked for.
     * Errors and failures fall back to the distance matrix.
     */
    private void onRouteEstimationState(CreateTripViewModel.OpenStreetUiState state) {
        if (state == null) {
            return;
        }

        if (state instanceof CreateTripViewModel.OpenStreetUiState.Success) {
            Routes data = ((CreateTripViewModel.OpenStreetUiState.Success) state).getData().getRoutes().get(0);
            List<RouteEstimation> legs = new ArrayList<>(data.getLegs().size());

            for (int i = 0; i < data.getLegs().size(); i++) {
                Leg leg = data.getLegs().get(i);
                legs.add(new RouteEstimation(
                        new TripRoute(destinationAddresses.get(i), destinationAddresses.get(i + 1)),
                        leg.getDistance(),
                        leg.getDuration(),
                        0.0,
                        Collections.emptyList()
                ));
            }

            routeEstimation = new RouteEstimation(
                    new TripRoute(
                            destinationAddresses.get(0), destinationAddresses.get(destinationAddresses.size() - 1)),
                    data.getDistance(),
                    data.getDuration(),
                    routeEstimation.getFareEstTimeInTraffic(),
                    legs
            );

            Log.d("MapFragment", String.format("ETA route estimation updated: %.2f %.0f",
                    (double) routeEstimation.getDistanceInKilometers(),
                    (double) routeEstimation.getDurationInSeconds()));

            selectAvailableServiceTypes();
        } else if (state instanceof CreateTripViewModel.OpenStreetUiState.Error) {
            retryDistanceMatrix(destinationAddresses);
        } else if (state instanceof CreateTripViewModel.OpenStreetUiState.Failure) {
            retryDistanceMatrix(destinationAddresses);

            Throwable exception = ((CreateTripViewModel.OpenStreetUiState.Failure) state).getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), exception);
        }
    }

    /**
     * Request-button path for a service with a fare. The fare is stored and authentication
     * checked; then towing opens the send or receive choice, shipment opens the shipment dialog
     * (asking to drop third-party details first when present), and other services go to
     * onRequestClicked.
     */
    private void handleServiceTypeChoice() {
        if (vehicleSelectAdapter.getSelectedFare() == null) {
            return;
        }

        storeFareEstimate(vehicleSelectAdapter.getSelectedFare());

        if (isAuthenticationRequired()) {
            authListener.showAuthenticationMessage(this);
            return;
        }

        if (getSelectedCityType().isTowing()) {
            showServiceOptionsDialog();
        } else if (getSelectedCityType().isShipment()) {
            // Runs directly, or after resetThirdPartyInfo when the trip has third-party details
            // and the user accepts the warning.
            final Runnable startLookingForProvider = this::showLoadingAndFetchList;

            if (CurrentTrip.getInstance().isThirdPartyTrip()) {
                SimpleDialog.Companion.getSimpleWarningDialog(
                        null,
                        getString(com.ridery.R.string.msg_third_party_tab_warning),
                        getString(com.ridery.R.string.text_cancel),
                        getString(com.ridery.R.string.text_accept),
                        () -> resetThirdPartyInfo(startLookingForProvider)
                ).show(getChildFragmentManager(), null);
            } else {
                startLookingForProvider.run();
            }
        } else {
            // For a free trip, isPromoApplied is forced true so that a zero estimated fare still
            // passes the check below.
            if (isFreeTrip) {
                isPromoApplied = true;
            }
            // the trip is requested only once
            if ((drawerActivity.currentTrip.getEstimatedFareTotal() != 0 ||
                    (isPromoApplied && drawerActivity.currentTrip.getEstimatedFareTotal() == 0)) && !estimateRequested) {
                // Blocks another request until onRequestClicked's no-payment branch,
                // onCreateTripState, the surge dialog's cancel or a reset clears it. The fare must
                // be nonzero, or zero with a promo applied.
                estimateRequested = true;
                onRequestClicked();
            }
        }
    }

    /**
     * Rebuilds the route of a trip found by getTripStatus: the trip's addresses are restored, the
     * map cleared, the trip view shown and the markers drawn.
     */
    private void restoreDestinationAddresses() {
        drawerActivity.addressUtils.setAddressesFromList(drawerActivity.currentTrip.getDestinationAddresses());
        googleMap.clear();
        setTowingMode(true);
        drawRouteMarkers(drawerActivity.addressUtils.getLocations(), false);
    }

    /**
     * The loading dialog stays up until handleVehicleTypesState or the exception branch closes it
     * with dismissRefundDialog.
     */
    private void loadVehicleTypes() {
        showLoadingDialog();
        setBottomCardExpanded(false);

        try {
            createTripViewModel.getVehicleTypes();
        } catch (Exception ex) {
            LogUtil.logException("MapFragmentApp", ex);

            dismissRefundDialog();
        }
    }

    /**
     * getContentIfNotHandled gives null for an event already consumed, so a re-delivered event is
     * ignored. Loading shows a progress dialog and every other state hides it; a successful list
     * replaces the promo codes in place.
     */
    private void onPromoCodeListState(Event event) {
        PromoCodeViewModel.PromoCodeUiState state = (PromoCodeViewModel.PromoCodeUiState) event.getContentIfNotHandled();

        if (state == null) {
            return;
        }

        if (state instanceof PromoCodeViewModel.PromoCodeUiState.Success) {
            AppUtils.hideProgressDialog();

            PromoCodeListResponse data = ((PromoCodeViewModel.PromoCodeUiState.Success) state).getData();

            if (data.getSuccess()) {
                promoCodes.clear();
                promoCodes.addAll(data.getPromocodes());
            }
        } else if (state instanceof PromoCodeViewModel.PromoCodeUiState.Error) {
            AppUtils.hideProgressDialog();
        } else if (!(state instanceof PromoCodeViewModel.PromoCodeUiState.Loading)) {
            AppUtils.hideProgressDialog();
        } else {
            AppUtils.showCustomProgressDialog(requireActivity(), "", false, null);
        }
    }

    /**
     * Tap on a fare card. Switches tab when the service belongs to another city type, selects the
     * service, clears the payment choice and package fare, leaves the scheduled view, and stores
     * the service's details and fare.
     */
    private void onServiceTypeSelected(ServiceType serviceType, EstimatedFare fare) {
        logServiceTypeClickEvent(serviceType);

        CityType selectedCity = vehicleSelectAdapter.findCityType(serviceType);

        if (vehicleTypeAdapter.getSelectedCity() != selectedCity) {
            applyCityAndService(selectedCity, null);
        }

        vehicleSelectAdapter.selectService(serviceType);
        selectPaymentMode(-1, false);

        paymentMode = -1;

        Bundle bundle = new Bundle();

        bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());

        drawerActivity.mFirebaseAnalytics.logEvent("Android_" +
                serviceType.getTypeDetails().getTypename(), bundle);

        selectedPackageFare = 0.0;

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePackageSelected(selectedPackageFare));

        if (isFareEstimateVisible) {
            setFareEstimateVisible(false);
        }

        applyServiceTypeDetails(serviceType);
        storeFareEstimate(fare);
    }

    /**
     * Copies the service's settings into the fields the request flow reads: message flags and
     * texts, the card-only flag, schedule message and hours. With a destination the schedule
     * button shows only for card-only services; without one it follows the fleet adapter's
     * schedule setting.
     */
    private void applyServiceTypeDetails(ServiceType serviceType) {
        selectedServiceType = serviceType;

        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeServiceTypeId(serviceType.getId()));

        paymentMode = -1;
        displayMessageUser = serviceType.getTypeDetails().isDisplayMessageUser();
        usersAppMessage = serviceType.getTypeDetails().getUsersAppMessage();
        cardOnlyTrip = serviceType.getTypeDetails().isScheduleTripConf();
        scheduleAppMessage = serviceType.getTypeDetails().getScheduleAppMessage();
        scheduleTripHours = serviceType.getTypeDetails().getScheduleTripHours();

        loadMapPinImage(serviceType.getTypeDetails().getMapPinImageUrl());

        if (!TextUtils.isEmpty(drawerActivity.addressUtils.getDestinationAddress())) {
            if (cardOnlyTrip) {
                ivRideLater.setText(drawerActivity.getResources().getString(com.ridery.R.string.text_schedule_ride));
                setScheduleButtonVisible(true);
            } else {
                setScheduleButtonVisible(false);
            }
        } else {
            setScheduleButtonVisible(vehicleSelectAdapter.getScheduleTripEnabled());
        }

        if (isStopsPanelVisible()) {
            isDataLoaded = true;
        }

        updateRentButton(false);
    }

    /**
     * Stops the countdown and closes the trip request dialog; both must exist.
     */
    private void closeTripRequestDetailDialog() {
        countDownTimer.cancel();
        tripRequestDialog.dismiss();
    }

    /**
     * Answer to applyPromoCode. Success stores the promo id, marks it applied, clears payment
     * modes 8, 6, 12, 9, 16, 14 and 22, and asks the visible fares again with the promo. Codes 542
     * to 545 show the server's message in English or Spanish, picked by the language code; other
     * languages show none.
     */
    private void onApplyPromoState(PromoCodeViewModel.ApplyPromoCodeUiState state) {
        AppUtils.hideProgressDialog();

        if (state == null) {
            return;
        }

        if (state instanceof PromoCodeViewModel.ApplyPromoCodeUiState.Success) {
            PromoResponse data = ((PromoCodeViewModel.ApplyPromoCodeUiState.Success) state).getData();

            hideKeyboardAndDismissSearch();
            dismissBottomSheetDialog();

            promoId = data.getPromoId();
            appliedPromoId = promoId;

            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));

            AppUtils.hideProgressDialog();

            isPromoApplied = true;

            if ((currentTrip.getPaymentMode() == 8)
                    || (currentTrip.getPaymentMode() == 6)
                    || (currentTrip.getPaymentMode() == 12)
                    || (currentTrip.getPaymentMode() == 9)
                    || (currentTrip.getPaymentMode() == 16)
                    || (currentTrip.getPaymentMode() == 14)
                    || (currentTrip.getPaymentMode() == 22)) {
                selectPaymentMode(-1, false);

                paymentMode = -1;

                currentTrip.setPaymentMode(-1);
            }

            vehicleSelectAdapter.clearFares();
            cityAdapterRefresher.refresh();
            selectAvailableServiceTypes();
        } else if (state instanceof PromoCodeViewModel.ApplyPromoCodeUiState.Error) {
            AppUtils.showErrorToast(((PromoCodeViewModel.ApplyPromoCodeUiState.Error) state).getErrorCode(),
                    requireContext());
        } else if (state instanceof PromoCodeViewModel.ApplyPromoCodeUiState.OtherError) {
            PromoResponse data = ((PromoCodeViewModel.ApplyPromoCodeUiState.OtherError) state).getData();
            int errorCode = data.getErrorCode();
            Bundle bundle = new Bundle();
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
            bundle.putString("Coupon", promoCode);

            drawerActivity.mFirebaseAnalytics.logEvent("Android_use_bad_coupon", bundle);

            if ((errorCode == 542)
                    || (errorCode == 543)
                    || (errorCode == 544)
                    || (errorCode == 545)) {
                if (drawerActivity.preferenceHelper.getLanguageCode().equals("en")) {
                    promoCodeDialog.showError(data.getErrorMessageEn());
                } else if (drawerActivity.preferenceHelper.getLanguageCode().equals("es")) {
                    promoCodeDialog.showError(data.getErrorMessageEs());
                }
            } else if (errorCode == 1313) {
                authListener.showAuthenticationMessage(this);
            } else if (errorCode == 1312) {
                AppUtils.showToast(getString(com.ridery.R.string.text_pending_authentication), requireContext());
            } else {
                AppUtils.showErrorToast(errorCode, drawerActivity);
            }
        } else if (state instanceof PromoCodeViewModel.ApplyPromoCodeUiState.Failure) {
            Throwable exception = ((PromoCodeViewModel.ApplyPromoCodeUiState.Failure) state).getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), exception);
        }
    }

    /**
     * Loads the service's pin, sized to the vehicle pin dimensions, into ivMapCar and keeps a
     * descriptor of it. On failure the placeholder pin is used; returning true there tells Glide
     * the failure is handled, so the target's own failure handling does not run. Returning false
     * on success lets Glide set the bitmap on ivMapCar.
     */
    private void loadMapPinImage(String pinImageUrl) {
        GlideUtil.with(drawerActivity.getApplicationContext())
                .asBitmap()
                .load(AppConstants.storageUrl + pinImageUrl)
                .override(
                        drawerActivity.getResources().getDimensionPixelSize(com.ridery.R.dimen.vehicle_pin_width),
                        drawerActivity.getResources().getDimensionPixelSize(com.ridery.R.dimen.vehicle_pin_height)
                )
                .placeholder(com.ridery.R.drawable.pin_more)
                .downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.DEFAULT)
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadFailed, Object model,
                                     com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        markerDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(
                                AppUtils.getBitmapFromDrawable(drawerActivity, com.ridery.R.drawable.pin_more)
                        );

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
                                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        markerDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(resource);

                        return false;
                    }
                })
                .into(ivMapCar);
    }

    /**
     * TripViewModel's corporate answer: success records the status from corporateAccepted and
     * closes the dialog.
     */
    private void onRespondCorporateState(TripViewModel.RespondCorporateUiState state) {
        AppUtils.hideProgressDialog();

        if (state == null) {
            return;
        }

        if (state instanceof TripViewModel.RespondCorporateUiState.Success) {
            CurrentTrip.getInstance().getCorporateDetail().setStatus(corporateAccepted ? 1 : 0);

            dismissDialogIfShowing();
        } else if (state instanceof TripViewModel.RespondCorporateUiState.Error) {
            AppUtils.showErrorToast(((TripViewModel.RespondCorporateUiState.Error) state).getErrorCode(),
                    drawerActivity);
        } else if (state instanceof TripViewModel.RespondCorporateUiState.Failure) {
            Throwable exception = ((TripViewModel.RespondCorporateUiState.Failure) state).getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), exception);
        }
    }

    /**
     * Long press on a fare: copies its amounts into the fields showServiceFare reads, then works
     * out surge and shows the fare detail. A null fare does nothing.
     */
    private void applyFareEstimate(ServiceType serviceType, EstimatedFare fare) {
        if (fare == null) {
            return;
        }

        estimatedFare = fare.getEstimatedFare();
        estimatedFareBeforePromo = fare.getEstimatedFareBeforePromo();
        dropFareAmount = fare.getEstimatedBolivaresFareBeforePromo();
        baseFare = fare.getEstimatedBolivaresFare();
        estimatedFareAfterWallet = fare.getEstimatedFareAfterWallet();
        estimatedBolivaresFareAfterWallet = fare.getEstimatedBolivaresFareAfterWallet();

        updateSurgeFare(serviceType);
    }

    /**
     * Surge is checked against the server time and the city time zone, using futureTime only for a
     * scheduled trip. showServiceFare receives, in order, whether a destination exists, whether
     * surge applies, the service, the surge multiplier and whether the city type is a shipment.
     */
    private void updateSurgeFare(ServiceType serviceType) {
        CityType selectedCity = vehicleSelectAdapter.findCityType(serviceType);

        if (selectedCity == null) {
            AppUtils.showToast(drawerActivity.getResources().getString(
                    com.ridery.R.string.msg_no_service_type), drawerActivity);

            return;
        }

        List<SurgeTime> surgeHours = serviceType.getSurgeHours();
        final SurgeResult surgeResult = SurgeCalculator.checkSurgeTimeApply(surgeHours,
                drawerActivity.currentTrip.getServerTime(),
                drawerActivity.currentTrip.getCityTimeZone(),
                isScheduled,
                isScheduled ? futureTime : 0,
                serviceType
        );
        boolean hasDestination = !drawerActivity.addressUtils.getDestinationAddress().isEmpty();
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
            progressDialog2 = null;
        }

        showServiceFare(
                hasDestination,
                surgeResult.getIsSurge() == 1,
                serviceType,
                surgeResult.getSurgeMultiplier(),
                selectedCity.isShipment()
        );
    }

    /**
     * Opens the payment screen in invoice mode; its result comes back with request code 1001.
     */
    private void openInvoicePayment() {
        Intent i = new Intent(drawerActivity, PaymentActivity.class);

        i.putExtra("is_from_invoice", true);

        startActivityForResult(i, 1001);
    }

    private Unit fareEstimateCallback(ServiceType serviceType, EstimatedFare estimatedFare) {
        applyFareEstimate(serviceType, estimatedFare);

        return null;
    }

    /**
     * Copies the fare's totals in both currencies, wallet amounts, trip type, surges, stop fee and
     * zone data into the current trip singleton. A zero fare with a coupon clears the payment
     * mode. couponApplied and promoId then follow the fare's own promo state and go to the fare
     * form. A null fare is ignored.
     */
    private void storeFareEstimate(EstimatedFare estimatedFare) {
        if (estimatedFare == null) {
            return;
        }

        if (estimatedFare.getEstimatedFare() == 0 && couponApplied) {
            currentTrip.setPaymentMode(-1);
        }

        currentTrip.setEstimatedFareTotal(estimatedFare.getEstimatedFare());
        currentTrip.setEstimatedFareTotalWithPromo(estimatedFare.getEstimatedFareBeforePromo());
        currentTrip.setEstimatedBolivaresFareTotal(estimatedFare.getEstimatedBolivaresFare());
        currentTrip.setEstimatedBolivaresFareTotalWithPromo(estimatedFare.getEstimatedBolivaresFareBeforePromo());
        currentTrip.setEstimatedFareAfterWallet(estimatedFare.getEstimatedFareAfterWallet());
        currentTrip.setEstimatedBolivaresFareAfterWallet(estimatedFare.getEstimatedBolivaresFareAfterWallet());
        // The fare carries the trip type as numeric text; the trip keeps it as a number.
        currentTrip.setTripType(TextUtils.isEmpty(estimatedFare.getTripType()) ? 0 : Integer.parseInt(estimatedFare.getTripType()));
        currentTrip.setAirportSurge(estimatedFare.isSurgeAirport());
        currentTrip.setCityToCitySurge(estimatedFare.isCityToCitySurge());
        currentTrip.setFeeForEachStop(estimatedFare.getFeeForEachStop());
        currentTrip.setEstimatedFareStops(estimatedFare.getStops());
        currentTrip.setZoneRechargeable(estimatedFare.isZoneRechargeable());
        currentTrip.setZonePickupId(estimatedFare.getZonePickupId());

        couponApplied = estimatedFare.getIsPromoApply();
        promoId = estimatedFare.getPromoId();

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
    }

    private void openPromotion() {
        showPromoCodeDialog();
    }
    private BitmapDescriptor markerIcon;
    private NumberFormat currencyFormat;
    private boolean destinationChosen = false;
    private List<Polyline> pathRoutes = new ArrayList<>();

    /** An expanded fleet card's service becomes the selected one. */
    private Unit onServiceFavoriteChanged(ServiceType serviceType, Boolean expanded) {
        if (Boolean.TRUE.equals(expanded)) {
            vehicleSelectAdapter.selectService(serviceType);
        }
        return null;
    }

    private Unit onFareDetailsClicked(ServiceType serviceType, EstimatedFare fare) {
        storeFareEstimate(fare);
        return null;
    }

    private Unit onServiceFareSelected(ServiceType serviceType, EstimatedFare fare) {
        onServiceTypeSelected(serviceType, fare);
        return null;
    }

    private Unit onServiceTypeClicked(ServiceType serviceType) {
        amplitudeEventHelper.setFleetType(serviceType.getTypename());
        // A route that came before the selection gets its fares now
        if (routeEstimation.isSet()) selectAvailableServiceTypes();
        return null;
    }

    /**
     * Switches the tab and resets the choices tied to it. Leaving the shipment tab while a towing
     * type id is saved asks first. A given service is selected and its fares asked for; in every
     * case the list scrolls to the default service 400 ms later, price type goes back to 0, the
     * payment mode is cleared and the promo id survives only while a coupon stays applied.
     */
    private void applyCityAndService(CityType cityType, ServiceType serviceType) {
        if (vehicleTypeAdapter.getSelectedCity().isShipment() && !cityType.isShipment() && !drawerActivity.preferenceHelper.getTowingTypeId().isEmpty()) {
            showShipmentTabWarning(cityType, serviceType);
            return;
        }

        vehicleTypeAdapter.selectCity(cityType);

        // select service type
        ServiceType defaultServiceType = cityType.getDefaultServiceType();
        // Computed now, before the delay, so the scroll target is the new city's default service;
        // a city without one scrolls to position 0.
        int defaultServiceIndex = defaultServiceType == null ? 0 : vehicleSelectAdapter.indexOfService(defaultServiceType);
        if (serviceType != null) {
            vehicleSelectAdapter.selectService(serviceType);
            applyServiceTypeDetails(serviceType);
            selectServiceTypes(vehicleSelectAdapter.getAvailableServiceTypes(null), false);
        }

        // Stamps the tab click so onListScrolled ignores the scroll that follows.
        vehicleTypeAdapter.recordClickTime();
        rcvMapVehicleType.postDelayed(() -> selectServiceType(defaultServiceIndex), 400);
        CurrentTrip.getInstance().setVehiclePriceType(0);
        switchTripMode(CurrentTrip.getInstance().getVehiclePriceType());

        llFareEstimate.setVisibility(View.GONE);

        updatePriceLabelStyle();
        selectPaymentMode(-1, false);
        promoId = null;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));

        isPromoApplied = false;
        destinationChosen = false;
        if (!TextUtils.isEmpty(drawerActivity.addressUtils.getDestinationAddress())) {
            paymentMode = -1;
            currentTrip.setPaymentMode(paymentMode);
        }

        if (couponApplied) {
            promoId = appliedPromoId;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
        } else {
            promoId = null;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
        }
    }

    private void refreshFleetList() {
        cityAdapterRefresher.refresh();
    }

    /**
     * A driver accepted or a shipment was created: the dialogs close, the destination is dropped
     * and the trip fragment shows, only while this fragment is attached.
     */
    private void clearDestinationAndDialogs() {
        drawerActivity.hideToolbar();
        if (isAdded()) {
            if (newProviderDialog != null && newProviderDialog.isShowing()) {
                newProviderDialog.dismiss();
            }
            if (paymentDialog != null) {
                paymentDialog.isAdded();
            }
            if (acceptedDialog != null && acceptedDialog.isShowing()) {
                acceptedDialog.dismiss();
            }
            AddressUtils.getInstance().clearDestination();
            drawerActivity.showTripFragment();
        }
    }

    private void goToRefundFragment(CancelDataResponse cancelData) {
        if (isAdded()) {
            if (acceptedDialog != null) {
                if (acceptedDialog.isShowing()) {
                    acceptedDialog.dismiss();
                }
            }
            drawerActivity.dismissFareDialog();
            drawerActivity.showRefundFragment(cancelData);
        }
    }

    /**
     * Asks the server for the user's current trip. When applyTripResponse succeeds the driver
     * refresh stops and the acceptance state picks the screen: 0 the searching screen, 2 the same
     * after restoring the route when a pickup is set, 1 the trip screen. Otherwise the stop
     * preferences are cleared, the searching dialog closed and the corporate request may show;
     * codes 451 and 474 are handled below.
     */
    private synchronized void getTripStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", drawerActivity.preferenceHelper.getUserId());
            jsonObject.put("token", drawerActivity.preferenceHelper.getAccessToken());
            Call<TripResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                    .getUserTripStatus(ApiClient.toJsonRequestBody(jsonObject));
            call.enqueue(new Callback<TripResponse>() {
                @Override
                public void onResponse(Call<TripResponse> call, Response<TripResponse> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        TripResponse tripResponse = response.body();
                        if (drawerActivity.parseContent.applyTripResponse(tripResponse)) {
                            stopNearProviderSchedule();
                            if (drawerActivity.currentTrip.getIsProviderStatus() == -1) {
                                onStartupComplete();
                            } else {
                                System.out.println("PROVIDER ACCEPTED " + drawerActivity.currentTrip.getIsProviderAccepted());
                                switch (drawerActivity.currentTrip.getIsProviderAccepted()) {
                                    case 2:
                                        if (AddressUtils.getInstance().getPickup().isAddressSet()) {
                                            restoreDestinationAddresses();
                                        }
                                        // falls through to show the searching state
                                    case 0:
                                        drawerActivity.showSearchingDriver(MapFragment.this);
                                        break;
                                    case 1:
                                        drawerActivity.dismissCancelDialog();
                                        drawerActivity.dismissSearchingDialog();
                                        clearDestinationAndDialogs();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            clearTripPreferences();
                            drawerActivity.dismissSearchingDialog();
                            showCorporateRequest();
                            if (response.body() != null) {
                                // session no longer valid: drop the token and restart from the main screen
                                if (response.body().getErrorCode() == 451 ||
                                        response.body().getErrorCode() == 474) {
                                    PreferenceHelper
                                            .getInstance(drawerActivity)
                                            .putSessionToken(null);
                                    Intent main = new Intent(drawerActivity, NewMainActivity.class);
                                    // These flags start the main activity in a fresh task,
                                    // replacing the current one.
                                    main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    drawerActivity.startActivity(main);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TripResponse> call, Throwable t) {
                    LogUtil.logThrowable(MainDrawerActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            LogUtil.logException("MainDrawerActivity", e);
        }
    }

    /**
     * Starts over for a new destination: the map, paths and route are cleared and the promo
     * pre-apply flag is set again. With country and country code known the vehicle types load now;
     * otherwise the pickup is geocoded first and onGeoCodeState loads them.
     */
    private void goWithDestinationResult() {
        setConfirmEnabled(false);
        if (googleMap != null) {
            Bundle bundle = new Bundle();
            bundle.putString("destination", drawerActivity.addressUtils.getDestinationAddress());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_select_destination", bundle);
            isScheduled = false;
            googleMap.clear();
            pathRoutes = new ArrayList<>();
            routeEstimation = new RouteEstimation();
            isPromoPreApplied = true;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoCodePreApply(true));
            paymentMode = -1;
            if (drawerActivity.addressUtils.getCurrentCountry() != null && drawerActivity.addressUtils.getCountryCode() != null) {
                loadVehicleTypes();
            } else {
                requestGeoCode(drawerActivity.addressUtils.getPickupLatLng().latitude, drawerActivity.addressUtils.getPickupLatLng().longitude, true);
            }
        }
    }

    /**
     * City picker for users without an associated city. Typing filters the adapter, a tap
     * associates the tapped city from the adapter's current list, and the dialog cannot be
     * cancelled, so a city has to be picked.
     */
    private void showCityPicker(List<City> cities) {
        associateCityDialog = new Dialog(drawerActivity);
        associateCityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        associateCityDialog.setContentView(R.layout.dialog_city_code);
        RecyclerView citys = associateCityDialog.findViewById(R.id.rcvCityCode);
        MyFontEdittextView etCitySearch = associateCityDialog
                .findViewById(R.id.etCitySearch);
        citys.setLayoutManager(new LinearLayoutManager(drawerActivity));
        cityAdapter = new CityAdapter(cities);
        citys.setAdapter(cityAdapter);
        WindowManager.LayoutParams layoutParams = associateCityDialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        associateCityDialog.getWindow().setAttributes(layoutParams);
        associateCityDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (cityAdapter != null) {
                    cityAdapter.getFilter().filter(s);
                } else {
                    Log.d("filter", "no filter availible");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        citys.addOnItemTouchListener(new RecyclerTouchListener(drawerActivity,
                citys, new ClickListener() {
            @Override
            public void onClick(final View view, final int position) {
                associateCityName(cityAdapter.getCities()
                        .get(position).getCityName());
                InputMethodManager imm = (InputMethodManager) drawerActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        associateCityDialog.setCancelable(false);
        associateCityDialog.show();

    }

    /**
     * Summary before a towing request; it returns early while already showing. The paymentMode
     * parameter shadows the field and is the one shown. Date rows appear only for a scheduled trip
     * and the special fee only when the city charges it and the towing value is 2; value 1 shows
     * the street text, anything else basement.
     */
    private void showTowingSummary(
            int paymentMode,
            Double estimateFare
    ) {

        if (acceptedDialog != null && acceptedDialog.isShowing()) {
            return;
        }

        acceptedDialog = new Dialog(drawerActivity);
        acceptedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        acceptedDialog.setContentView(R.layout.dialog_towing_summery_detail);

        MyTitleFontTextView tvServiceType = acceptedDialog.findViewById(R.id.tvServiceTypeName);
        ImageView ivServiceType = acceptedDialog.findViewById(R.id.ivServiceTypeImage);
        MyTitleFontTextView tvPickupAddress = acceptedDialog.findViewById(R.id.tvPickupAddress);
        MyTitleFontTextView tvDestinationAddress = acceptedDialog.findViewById(R.id.tvDestinationAddress);
        MyFontTextView tvTowingType = acceptedDialog.findViewById(R.id.tvTowingType);
        MyAppTitleFontTextView tvPriceEstimate = acceptedDialog.findViewById(R.id.tvPriceValue);
        MyAppTitleFontTextView tvPaymentMethod = acceptedDialog.findViewById(R.id.tvPaymentMethod);
        MyFontTextView tvTowingTypeCharges = acceptedDialog.findViewById(R.id.tvTowingTypeCharges);
        MyFontButton btnAccept = acceptedDialog.findViewById(R.id.btnAccept);
        MyFontButton btnReject = acceptedDialog.findViewById(R.id.btnreject);
        LinearLayout llDateTime = acceptedDialog.findViewById(R.id.llSchedule);
        MyFontTextView tvDate = acceptedDialog.findViewById(R.id.tvDate);
        MyFontTextView tvTime = acceptedDialog.findViewById(R.id.tvTime);
        MyTitleFontTextView tvThirdPersonName = acceptedDialog
                .findViewById(R.id.tvThirdPersonName);
        MyTitleFontTextView tvThirdPersonContact = acceptedDialog
                .findViewById(R.id.tvThirdPersonContact);

        LinearLayout llChargesTowing = acceptedDialog.findViewById(R.id.llChargesTowing);

        if (isScheduled) {
            llDateTime.setVisibility(View.VISIBLE);

            tvDate.setText(drawerActivity.getResources().getString(R.string.text_shipment_date, scheduleDateText));
            tvTime.setText(drawerActivity.getResources().getString(R.string.text_shipment_time, scheduleTimeText));
        } else {
            llDateTime.setVisibility(View.GONE);
        }

        if (cityDetail.getIsPricePerSpecial() == 1 && vehicleSelectAdapter.getSelectedTowingValue() == 2) {
            llChargesTowing.setVisibility(View.VISIBLE);
            tvTowingTypeCharges.setText(String.format(": %s", currencyFormat.format(cityDetail.getPricePerSpecialFee())));
        } else {
            llChargesTowing.setVisibility(View.GONE);
        }

        if (CurrentTrip.getInstance().isThirdPartyTrip()) {
            tvThirdPersonName.setVisibility(View.VISIBLE);
            tvThirdPersonContact.setVisibility(View.VISIBLE);
            tvThirdPersonName.setText(String.format("%s: %s", drawerActivity.getResources().getString(R.string.text_service_for),
                    CurrentTrip.getInstance().getThirdPartyUserName()));
            tvThirdPersonContact.setText(String.format("%s: %s",
                    drawerActivity.getResources().getString(R.string.text_phone_no_hint),
                    CurrentTrip.getInstance().getThirdPartyPhoneNo()));
        } else {
            tvThirdPersonName.setVisibility(View.GONE);
            tvThirdPersonContact.setVisibility(View.GONE);
        }

        tvServiceType.setText(selectedServiceType.getTypeDetails().getTypename());
        GlideUtil.with(drawerActivity)
                .load(AppConstants.storageUrl + selectedServiceType.getTypeDetails().getTypeImageUrl())
                .placeholder(R.drawable.default_profile)
                .into(ivServiceType);
        tvPickupAddress.setText(String.format("%s: %s", drawerActivity.getResources().getString(R.string.text_pick_up),
                drawerActivity.addressUtils.getTrimedPickupAddress()));
        tvDestinationAddress.setText(String.format("%s: %s", drawerActivity.getResources().getString(R.string.text_destination),
                drawerActivity.addressUtils.getTrimedDestinationAddress()));
        tvTowingType.setText(String.format(": %s",
                vehicleSelectAdapter.getSelectedTowingValue() == 1 ?
                        drawerActivity.getResources().getString(R.string.text_street) :
                        drawerActivity.getResources().getString(R.string.text_basement)
        ));
        tvPaymentMethod.setText(PaymentMethodHelper.resolvePaymentMethodText(requireContext(), paymentMode));
        tvPriceEstimate.setText(currencyFormat.format(estimateFare));

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TripParams tripParams;

                // An unscheduled trip, or one without a picked future time, is built without a
                // time. Otherwise it is a future request at futureTime.
                if (!isScheduled || !hasFutureTime()) {
                    tripParams = new TripParams(
                            drawerActivity.addressUtils,
                            true,
                            null,
                            vehicleSelectAdapter.getSelectedTowingValue()
                    );
                } else {
                    tripParams = TripParams.future(
                            drawerActivity.addressUtils,
                            vehicleSelectAdapter.getSelectedTowingValue(),
                            futureTime
                    );
                }

                requestTrip(tripParams);
            }
        });

        // Reject clears the trip, stop preferences included, and goes home.
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptedDialog.dismiss();
                clearTripState(true);
                drawerActivity.goToHomeActivity(Boolean.FALSE);
            }
        });
        Window window = acceptedDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = acceptedDialog.getWindow()
                    .getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (!drawerActivity.isFinishing()) {
            acceptedDialog.show();
        }
    }

    /**
     * Home and work shortcuts: true (home) copies the saved destination into the destination,
     * false (work) copies the saved pickup. The saved coordinates are text parsed as doubles. When
     * the first two addresses have the same text the user is told and nothing more happens;
     * otherwise the fare is reset and the destination flow starts.
     */
    private void applySavedDestination(boolean isPickUpAddressAsDestination) {
        if (!drawerActivity.addressUtils.getPickup().isAddressSet()) {
            AppUtils.showToast(drawerActivity.getResources().getString(R.string.message_cant_get_current_address), drawerActivity);
            return;
        }
        if (isPickUpAddressAsDestination) {
            drawerActivity.addressUtils.setDestinationAddress(drawerActivity.preferenceHelper.getDestinationAddress());
            drawerActivity.addressUtils.setDestinationLatLng(
                    new LatLng(Double.parseDouble(drawerActivity.preferenceHelper.getDestinationLat()),
                            Double.parseDouble(drawerActivity.preferenceHelper.getDestinationLng())));
        } else {
            drawerActivity.addressUtils.setDestinationAddress(drawerActivity.preferenceHelper.getPickupAddress());
            drawerActivity.addressUtils.setDestinationLatLng(
                    new LatLng(Double.parseDouble(drawerActivity.preferenceHelper.getPickupLat()),
                            Double.parseDouble(drawerActivity.preferenceHelper.getPickupLng())));
        }

        String add1 = drawerActivity.addressUtils.getAll().get(0).getAddress();
        String add2 = drawerActivity.addressUtils.getAll().get(1).getAddress();
        boolean isAddSame = add1.equals(add2);
        if (isAddSame) {
            AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_addresss_same_start_and_stop), drawerActivity);
            return;
        }
        currentTrip.setEstimatedFareTotal(0.0);
        vehicleSelectAdapter.setScheduleTripEnabled(false);
        goWithDestinationResult();
    }

    /**
     * Shows the corporate dialog at most once at a time, and only while the corporate status is 0.
     * Yes and No answer through sendCorporateResponse, and the dialog cannot be cancelled.
     */
    private void showCorporateRequest() {
        final CorporateDetail corporateDetail = CurrentTrip.getInstance().getCorporateDetail();
        if (corporateDialog != null && corporateDialog.isShowing()) {
            return;
        }
        if (corporateDetail != null && corporateDetail.getStatus() == 0) {
            corporateDialog = new Dialog(drawerActivity);
            corporateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            corporateDialog.setContentView(R.layout.dialog_corporate_request);
            TextView tvName = corporateDialog.findViewById(R.id.tvCorporateName);
            TextView tvPhone = corporateDialog.findViewById(R.id.tvCorporatePhone);
            tvName.setText(corporateDetail.getName());
            tvPhone.setText(corporateDetail.getPhone());
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(corporateDetail.getPhone())) {
                        drawerActivity.makePhoneCall(corporateDetail.getPhone());
                    }
                }
            });
            corporateDialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendCorporateResponse(true, corporateDetail.getId());
                }
            });
            corporateDialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendCorporateResponse(false, corporateDetail.getId());
                }
            });
            corporateDialog.setCancelable(false);

            Window window = corporateDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = corporateDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            if (!drawerActivity.isFinishing()) {
                corporateDialog.show();
            }

        }
    }
    private TripEventReceiver tripEventReceiver;
    private String displayUserMessage;
    private boolean isFirstProviderLoad;
    private LocationHelper locationHelper;
    private TextView feeAmount;
    private TextView handheldText;
    private Dialog activeDialog;
    private FareEstimateDetailDialog fareEstimateDialog;
    private PaymentTransaction paymentTransaction;
    private boolean serviceTypeLoaded = false;
    private boolean isAutoPayment = false;
    private boolean hasNearProviders = false;
    private boolean hasPaymentMethod;
    private Boolean shouldUpdateButton;

    // Scroll functionality
    private void scrollToPosition(int position) {
        RecyclerView recyclerView = rcvMapVehicleType;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        // Scrolls the parent so the row sits 40 dp below the top, never above 0, over 390 ms: a
        // row at 500 px on a density-3 screen gives 500 - 120 = 380. A row that is not laid out
        // has no holder and causes no scroll.
        int top = holder.itemView.getTop();
        int offset = Math.round(ExtensionsKt.dipToPx(requireContext(), 40.0F));
        int target = Math.max(top - offset, 0);
        vehicleTypeAdapter.recordClickTime();
        ((NestedScrollView) recyclerView.getParent()).smoothScrollTo(
                0, target, 390
        );
    }

    private void initGeoCodeObserver() {
        googleViewModel.getGeoCodeUiState().observe(this,
                this::onGeoCodeState);
    }

    /**
     * The receiver is registered in onStart and removed in onStop with this filter, so broadcasts
     * are handled only while the fragment is started.
     */
    private void initTripStatusReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("eber.client.ACCEPTED");
        intentFilter.addAction("eber.client.NO_PROVIDER_FOUND");
        intentFilter.addAction("eber.client.NO_PROVIDER_FOUND_TOWING");
        intentFilter.addAction("eber.client.ACTION_NEW_CORPORATE_REQUEST");
        intentFilter.addAction("eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST");
        intentFilter.addAction("eber.client.PROVIDER_CREATE_INITIAL_TRIP");
        intentFilter.addAction("eber.client.TRIP_CANCEL_BY_PROVIDER");
        tripEventReceiver = new TripEventReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(drawerActivity);
    }

    /**
     * Request path once a fare is chosen. Without a payment mode (-1): card-only services open
     * payment, no destination forces card-only payment, a saved payment method requests at once
     * (scheduled when futureTime is set) and otherwise the payment screen opens. With a payment
     * mode: a scheduled trip shows the user message or requests the future trip, and an instant
     * one checks the user message, then surge pricing, then requests.
     */
    private void onRequestClicked() {
        if (paymentMode == -1) {
            if (cardOnlyTrip) {
                handleCardOnlyTrip();
            } else if (!drawerActivity.addressUtils.getDestination().isLocationSet()) {
                openPaymentMethods(true, isScheduleTrip(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip),
                        drawerActivity);
            } else {
                if (hasFutureTime() && hasPaymentMethod) {
                    requestTrip(TripParams.future(drawerActivity.addressUtils, 0, futureTime));
                    return;
                }
                if (hasPaymentMethod) {
                    requestTrip(new TripParams(drawerActivity.addressUtils, true));
                } else {
                    openPaymentMethods(false, isScheduleTrip(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                }
            }
            estimateRequested = false;
            return;
        }
        if (isScheduleTrip()) {
            if (displayMessageUser) {
                showSurgeDialog(true, null);
            } else {
                requestTrip(TripParams.future(drawerActivity.addressUtils, 0, futureTime));
            }
            return;
        }
        SurgeResult result = SurgeCalculator.checkSurgeTimeApply(selectedServiceType.getSurgeHours(),
                drawerActivity.currentTrip.getServerTime(), drawerActivity.currentTrip.getCityTimeZone(), false, 0L,
                selectedServiceType);
        if (displayMessageUser) {
            showSurgeDialog(false, result);
        } else if (drawerActivity.preferenceHelper.isShowSurgePricing() && result.getIsSurge() == 1) {
            showSurgePricingDialog(result.getSurgeMultiplier(), false);
        } else {
            requestTrip(new TripParams(drawerActivity.addressUtils, true));
        }
    }

    /**
     * Promo change from a fare card: a null code removes the promo, any other applies it.
     * couponApplied, isPromoApplied, the promo id and the tracked coupon name (false when none)
     * follow.
     */
    private Unit applyPromoCode(String promoCode, String promoId) {
        updatePromoCodeView(promoCode != null, promoCode);
        couponApplied = promoCode != null;
        this.promoId = promoId;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
        this.promoCode = promoCode;
        isPromoApplied = couponApplied;
        amplitudeEventHelper.setCouponName(promoCode == null ? "false" : promoCode);
        return null;
    }

    /**
     * Dialog for an area without service; closing it opens destination selection again.
     */
    private void showNoServiceAreaDialog() {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Warning);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.text_no_service_area);
        dialog.setButtonText(R.string.text_accept);
        dialog.setCloseListener(d -> onDestinationRetry(d));
        dialog.show();
    }

    /**
     * Answer with the drivers near the pickup. Success marks drivers as found, enables the button,
     * redraws the route without moving the sheet and replaces the driver markers; the first answer
     * also logs an event and, with ETA display on, shows a fixed 8 min estimate. Failure clears
     * the drivers, disables the button, shows the no-driver dialog for an instant trip on a
     * resumed screen unless the drawer's dialog is up, and sets the ETA to 0 min.
     */
    private void onProviderDetailResponse(ProviderDetailResponse response) {
        if (response.isSuccess()) {
            setProvidersAvailable(true);
            hasNearProviders = true;
            setConfirmEnabled(true);
            // The searching dialog is dismissed only if it is showing, on success and on failure
            // alike.
            // The searching dialog is the drawer activity's; it is closed only if it is showing.
            drawerActivity.dismissSearchingDialog();
            if (isFirstProviderLoad) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "func_getNearByProvider");
                bundle.putString("item_name", "screen_MapFragment");
                bundle.putString("content_type",
                        drawerActivity.parseContent.dateTimeFormat.format(new Date()));
                drawerActivity.mFirebaseAnalytics.logEvent("android_distancematrix_api", bundle);
                if (drawerActivity.preferenceHelper.isShowEta()) {
                    tvMapEta.setText(drawerActivity.getResources().getString(R.string.text_eta) + " : 8 "
                            + drawerActivity.getResources().getString(R.string.text_unit_min) + " "
                            + drawerActivity.getResources().getString(R.string.text_approx));
                }
                isFirstProviderLoad = false;
            }
            // clearProviderMarkers starts a new nearProviders list, so the drivers added below are
            // the only ones shown.
            clearProviderMarkers();
            drawRouteMarkers(drawerActivity.addressUtils.getLocations(), true);
            if (response.getProviders() != null) {
                nearProviders.addAll(response.getProviders());
            }
            addProviderMarkers();
        } else {
            clearProviderMarkers();
            setProvidersAvailable(false);
            hasNearProviders = false;
            setConfirmEnabled(false);
            if (isScreenActive()) {
                Dialog customDialog = drawerActivity.customDialog;
                if (customDialog != null && customDialog.isShowing()) {
                    // The searching dialog is the drawer activity's; it is closed only if it is showing.
                    drawerActivity.dismissSearchingDialog();
                } else if (!isScheduleTrip()) {
                    showNoProvidersDialog(false, null);
                }
            }
            drawRouteMarkers(drawerActivity.addressUtils.getLocations(), true);
            tvMapEta.setText(drawerActivity.getResources().getString(R.string.text_eta) + " : 0 "
                    + drawerActivity.getResources().getString(R.string.text_unit_min));
        }
        // A destination screen asked for earlier opens now, once.
        if (drawerActivity.preferenceHelper.isOpenDestinationPending()) {
            drawerActivity.preferenceHelper.setOpenDestinationPending(false);
            startDestinationSelection(false);
        }
        // With fleet items present, the button follows the schedule state.
        if (vehicleSelectAdapter.getItemCount() > 0) {
            shouldUpdateButton = Boolean.TRUE;
            setFareEstimateVisible(isScheduleTrip());
        }
        AppUtils.hideCustomProgressDialog();
    }

    private void reselectServiceType(ServiceType serviceType) {
        updateServiceSchedule(serviceType, false);
    }

    /**
     * No answer to an automated payment: with no transaction the trip is asked again with payment
     * mode 5, which trackPaymentMode logs as the wallet choice, instant or scheduled as before.
     * Otherwise only the help event is logged.
     */
    private void onPaymentNotAnswered() {
        if (isAutoPayment && paymentTransaction == null) {
            beforeRequestValue = null;
            drawerActivity.currentTrip.setPaymentMode(5);
            trackPaymentMode(5, isAutoPayment);
            isAutoPayment = false;
            requestTrip(!isScheduleTrip() ? new TripParams(drawerActivity.addressUtils, true)
                    : TripParams.future(drawerActivity.addressUtils, 0, futureTime));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_not_answered_help", bundle);
        }
    }

    /**
     * Schedule toggle for a service in the type adapter. The schedule is reapplied when the same
     * service was switched off schedule, or another service put on it, with a loaded service and a
     * future time. Switching to another service with a future time also puts the previous service
     * back 436 ms later.
     */
    private Unit onServiceTypeSelected(ServiceType serviceType, Boolean isSchedule) {
        boolean isSameService = serviceType.getId().equals(selectedServiceType.getId());
        boolean shouldUpdateSchedule = (isSameService && serviceTypeLoaded && !isSchedule && hasFutureTime())
                || (!isSameService && serviceTypeLoaded && isSchedule && hasFutureTime());
        if (!TextUtils.isEmpty(selectedServiceType.getId())
                && !serviceType.getId().equals(selectedServiceType.getId()) && hasFutureTime()) {
            ServiceType previousServiceType = selectedServiceType;
            new Handler().postDelayed(() -> reselectServiceType(previousServiceType), 436L);
        }
        if (!isSchedule) {
            usersAppMessage = "";
        }
        selectedServiceType = serviceType;
        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeServiceTypeId(serviceType.getId()));
        paymentMode = -1;
        shouldUpdateButton = Boolean.TRUE;
        setFareEstimateVisible(isSchedule);
        if (shouldUpdateSchedule) {
            updateServiceSchedule(serviceType, isSchedule);
        }
        return null;
    }

    /**
     * The texts use !isFromCancel, so only a dialog not caused by a cancellation can get the
     * automated-payment texts. Closing runs handleCancelResponse with the same flag.
     */
    private void showNoProvidersDialog(boolean isFromCancel, CancelDataResponse response) {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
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
            unsubscribeProvider(provider.getId());
        }
    }

    /**
     * Payment screen result: the mode is stored, and when it differs from the trip's it is written
     * to the trip and the promo row refreshed; then it is tracked and the button, fare estimate
     * and payment line are updated.
     */
    private void onPaymentMethodSelected(int paymentMode, boolean isPaymentWallet, int userPayCash,
                                         boolean isAutoPayment) {
        this.userPayCash = userPayCash;
        this.isAutoPayment = isAutoPayment;
        this.paymentMode = paymentMode;
        if (paymentMode != drawerActivity.currentTrip.getPaymentMode()) {
            drawerActivity.currentTrip.setPaymentMode(this.paymentMode);
            updatePromoCodeView(isPromoApplied, promoCode);
        }
        trackPaymentMode(this.paymentMode, isAutoPayment);
        setFareEstimateVisible(isScheduleTrip());
        updateFareEstimate();
        updatePaymentView();
    }

    private void onNestedScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onListScrolled();
    }

    /**
     * Opens the payment methods screen with this trip's data unless the payment dialog is
     * attached. The button stays off until a result comes back; the saved cards travel as JSON,
     * and isHide is true when there is no destination.
     */
    private void openPaymentMethods(boolean isHide, boolean isSchedule, int requestCode, double estimatedTotal) {
        PaymentDialog paymentDialog = this.paymentDialog;
        if (paymentDialog != null && paymentDialog.isAdded()) {
            return;
        }
        setConfirmEnabled(false);
        AnalyticsFacade.logFirebaseEvent("click_to_payment_methods", drawerActivity.mFirebaseAnalytics, null);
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
        intent.putExtra("is_towing", vehicleTypeAdapter.getSelectedCity().isTowing());
        intent.putExtra("cityDetail", ExtensionsKt.toCity(cityDetail));
        intent.putExtra("creditCards", new Gson().toJson(paymentCards));
        startActivityForResult(intent, requestCode);
    }

    private void unsubscribeProvider(String providerId) {
        String channel = String.format("'%s'", providerId);
        PushNotificationManager.getInstance().getClient().unsubscribe(channel);
    }

    /**
     * Follows the sheet's position. The bottom spacer gets a value between the expanded offset and
     * the height above the peek, driven by 1 - slideOffset; the map's bottom padding gets one
     * between the peek height and the expanded height, driven by slideOffset. The two therefore
     * move in opposite directions, and the padding is kept in mapBottomPadding.
     */
    private void onBottomSheetSlide(float slideOffset) {
        int height = llRequestView.getHeight();
        ViewGroup.LayoutParams layoutParams = vBottomSpace.getLayoutParams();
        int collapsedSpace = height - bottomSheetBehavior.getPeekHeight();
        layoutParams.height = (int) Math.round(ExtensionsKt.bezier(com.google.common.collect.Lists.newArrayList(new Integer[]{
                Integer.valueOf(bottomSheetBehavior.getExpandedOffset()), Integer.valueOf(collapsedSpace)}),
                1.0F - slideOffset));
        vBottomSpace.setLayoutParams(layoutParams);
        int peekHeight = bottomSheetBehavior.getPeekHeight();
        int expandedHeight = height - bottomSheetBehavior.getExpandedOffset();
        int bottomPadding = mapBottomPadding = (int) Math.round(ExtensionsKt.bezier(
                com.google.common.collect.Lists.newArrayList(new Integer[]{Integer.valueOf(peekHeight),
                        Integer.valueOf(expandedHeight)}), slideOffset));
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.setPadding(0, 0, 0, bottomPadding);
        }
    }

    /**
     * Tab tap from the vehicle-type adapter: off schedule it switches to the city with its default
     * service; a tap while scheduling is ignored.
     */
    private Unit onCityTypeSelected(CityType cityType, Boolean isSchedule) {
        if (!isSchedule) {
            applyCityAndService(cityType, cityType.getDefaultServiceType());
        }
        return null;
    }

    /**
     * Retry opens the invoice payment; both buttons close the dialog.
     */
    private void showPaymentPendingDialog() {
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
                openInvoicePayment();
                dismissProgressDialog();
            }
        };
        progressDialog.show();
    }

    /**
     * Writes the mode to the current trip and logs one event per group: 0, 11 and 19 log the card
     * event, 17 debit, 1 cash, 13 and 3 share one event, 4 logs the automated or manual variant,
     * 15, 10 and 5 their own, and a further set only sets the mode. Other values, -1 included,
     * change nothing.
     */
    private void trackPaymentMode(int paymentType, boolean isAutoPayment) {
        Bundle bundle = new Bundle();
        if (paymentType == 0 || paymentType == 11 || paymentType == 19) {
            drawerActivity.currentTrip.setPaymentMode(paymentType);
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_card", bundle);
        } else if (paymentType == 17) {
            drawerActivity.currentTrip.setPaymentMode(17);
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_debit", bundle);
        } else if (paymentType == 1) {
            drawerActivity.getResources().getString(R.string.text_cash_amount, "$", Integer.valueOf(userPayCash));
            drawerActivity.currentTrip.setPaymentMode(1);
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_cash", bundle);
        } else if (paymentType == 13 || paymentType == 3) {
            drawerActivity.currentTrip.setPaymentMode(paymentType);
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_zelle", bundle);
        } else if (paymentType == 4) {
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics
                    .logEvent(isAutoPayment ? "Android_choose_pago_movil_auto" : "Android_choose_pago_movil", bundle);
            drawerActivity.currentTrip.setPaymentMode(4);
        } else if (paymentType == 15) {
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_pos", bundle);
            drawerActivity.currentTrip.setPaymentMode(15);
        } else if (paymentType == 10) {
            drawerActivity.currentTrip.setPaymentMode(10);
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_corporate", bundle);
        } else if (paymentType == 5) {
            drawerActivity.currentTrip.setPaymentMode(5);
            bundle.putString("unique_id", drawerActivity.preferenceHelper.getUserId());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_choose_wallet", bundle);
        } else if (paymentType == 14
                || paymentType == 6
                || paymentType == 7
                || paymentType == 12
                || paymentType == 18
                || paymentType == 20
                || paymentType == 8
                || paymentType == 9
                || paymentType == 16) {
            drawerActivity.currentTrip.setPaymentMode(paymentType);
        }
    }

    /**
     * Drops the pending payment transaction, optionally submitting it to PaymentManager first with
     * the answer unused. Without a transaction nothing happens; otherwise the payment mode goes
     * back to -1 and the button is refreshed.
     */
    private void cancelPaymentTransaction(boolean notifyGateway) {
        Log.i("Yuno", "Transaction is being canceled " + this.paymentTransaction);
        PaymentTransaction paymentTransaction = this.paymentTransaction;
        if (paymentTransaction == null) {
            return;
        }
        if (notifyGateway) {
            // The cancellation result is not used.
            PaymentManager.INSTANCE.submitTransaction(paymentTransaction, new PaymentManager.ResultCallback() {
                @Override
                public void onError(String message) {}

                @Override
                public void onSuccess(String message) {}
            });
        }
        this.paymentTransaction = null;
        paymentMode = -1;
        setFareEstimateVisible(isScheduleTrip());
        trackPaymentMode(paymentMode, false);
    }
    private FloatingActionButton currentLocationButton;
    public LinearLayout buttonLayout;
    private TextView headerTextView;
    private CameraController cameraController;
    private ServiceTypeAdapter serviceTypeAdapter = new ServiceTypeAdapter();
    private CityTypeAdapter cityTypeAdapter;
    private String tripNote = "";
    private boolean requestPending = false;

    /**
     * Starts with no accessibility choice and binds the city's options to a vertical list.
     */
    private void setUpRecyclerView() {
        accessibilityOptions.clear();
        accessibilityIds.clear();
        accessibilityAdapter = new AccessibilityAdapter(
                this,
                drawerActivity,
                accessibilities
        );

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(drawerActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accessibilityList.setLayoutManager(layoutManager);
        accessibilityList.setAdapter(accessibilityAdapter);
    }

    private void setPaymentCards(List<TDC> cards) {
        this.paymentCards = cards;
    }

    /**
     * The dialog is built once with the promo list and shown again on later calls.
     */
    private void showPromoCodeDialog() {
        if (promoCodeDialog == null) {
            promoCodeDialog = new PromoCodeDialogFragment(this, promoCodes);
        }
        promoCodeDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Clears the payment mode for a fully discounted fare with a coupon, then refreshes the button
     * and hands the service list to the service adapter.
     */
    private void refreshFareForm() {
        if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
            paymentMode = -1;
        }
        isPromoPending = true;
        setFareEstimateVisible(isScheduleTrip());
        serviceTypeAdapter.setServiceTypes(serviceTypeList);
    }

    /**
     * One picker at a time; a picked date goes to applySelectedDate.
     */
    private void openDatePickerDialog() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }

        FutureTripDateTimePicker picker = new FutureTripDateTimePicker(this, getAdapterSelectedServiceType());
        picker.setOnDateTimePicked(date -> applySelectedDate(date));
        datePickerDialog = picker;
        picker.show();
    }

    /**
     * No towing driver: the button opens the support options.
     */
    private void openNoTowingMessage() {
        SingleButtonDialog messageDialog = new SingleButtonDialog(this);
        messageDialog.setTitle(getString(R.string.msg_no_driver_towing));
        messageDialog.setMessageText(getString(R.string.msg_no_driver_towing_content));
        messageDialog.setMessageColor(R.color.color_black);
        messageDialog.setButtonText(getString(R.string.text_support));
        messageDialog.setButtonIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_drawer_support));
        messageDialog.setCloseListener(dialog -> dismissAndReset(dialog));
        messageDialog.show();
    }

    /**
     * Two or more points fit the camera to them, keeping the sheet's expanded offset and bottom
     * padding; one point is moved to in follow mode. An empty list reaches get(0) and throws;
     * drawRouteMarkers returns on an empty path before scheduling this.
     */
    private void fitCameraToLocations(List<LatLng> locations, boolean skipCamera) {
        if (locations.size() > 1) {
            if (!skipCamera) {
                try {
                    CameraController.LocationBoundsParams boundsRequest = new CameraController.LocationBoundsParams(
                            true, locations, bottomSheetBehavior.getExpandedOffset(), mapBottomPadding);
                    mapManager.fitBounds(boundsRequest);
                } catch (Exception e) {
                    LogUtil.logException("tripFragment", e);
                }
            }
        } else if (!skipCamera) {
            setFollowMode(true);
            mapManager.moveCamera(locations.get(0), true);
        }
    }
    private Boolean cardRequired;
    private Boolean isScheduledFlag;

    private void observeAddressState() {
        savedAddressViewModel.getAddressUiState().observe(this, state -> {
            handleSavedAddressState(state);
        });
    }

    /**
     * Answer to getVehicleTypes. Every non-null state closes the loading dialog and disables the
     * button. Success loads the saved cards, draws pickup, markers and route, stores the city
     * detail, asks for promo codes, fills accessibility and city types, selects the first tab and
     * measures the route. Error 1002 shows the no-driver dialog, no-service errors show their
     * message and hide the bottom views, general errors clear the destination with a retry toast,
     * and failures collapse the sheet.
     */
    private void handleVehicleTypesState(CreateTripViewModel.VehicleTypesUiState vehicleTypesUiState) {
        if (vehicleTypesUiState == null) {
            return;
        }
        dismissRefundDialog();
        setConfirmEnabled(false);

        if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.Success) {
            TypesResponse typesResponse = ((CreateTripViewModel.VehicleTypesUiState.Success) vehicleTypesUiState).getData();

            drawerActivity.getSavedCards(cards -> setPaymentCards(cards));

            isDataLoaded = true;

            updatePickupPin();
            setBottomViewsVisible(true);
            drawRouteMarkers(drawerActivity.addressUtils.getLocations(), false);
            directionsDrawer.requestRoute(drawerActivity.addressUtils.getLocations());

            cityDetail = typesResponse.getCityDetail();

            promoCodeViewModel.getPromoCodes(cityDetail);
            vehicleSelectAdapter.cityDetail = cityDetail;

            updatePromoCodeView(false, promoCode);
            drawerActivity.currentTrip.setIsCorporateDetail(typesResponse.isCorporateRequest());

            accessibilities = new ArrayList<>();
            accessibilities.addAll(typesResponse.getAccessibility());

            setUpRecyclerView();

            cityTypes = new ArrayList<>();
            cityTypes.addAll(typesResponse.getCityTypes());

            updateVehicleTypeList();
            setBottomViewsVisible(true);

            switchTripMode(0);

            // With no city types there is nothing to select and no route to measure.
            if (!cityTypes.isEmpty()) {
                selectInitialCityType();
                calculateRoute(drawerActivity.addressUtils.getAll());
            }

            btnRideNow.setText(getString(
                            vehicleTypeAdapter.getSelectedCity().isShipment()
                                    ? R.string.text_continue_or_next
                                    : R.string.text_start_trip
                    )
            );
            tvEberRental.setVisibility(typesResponse.isCarRentalBusiness() ? View.VISIBLE : View.GONE);

            confirmRequired = false;
            viewSelectRental.setVisibility(View.GONE);

            gpsConnectedState();
            enableRegularDestinationAdd();
        } else if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.Error) {
            int errorCode = ((CreateTripViewModel.VehicleTypesUiState.Error) vehicleTypesUiState).getErrorCode();
            drawerActivity.addressUtils.clearDestination();

            if (errorCode == 1002) {
                showNoProvidersDialog(false, null);

                return;
            }

            AppUtils.showToast(getString(R.string.text_try_again_error), requireContext());
            AppUtils.removeProgressDialog();
        } else if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.ErrorNoService) {
            int errorCode = ((CreateTripViewModel.VehicleTypesUiState.ErrorNoService) vehicleTypesUiState).getErrorCode();
            AppUtils.removeProgressDialog();

            try {
                // The message is looked up by name, so code 1002 looks for error_code_1002.
                // getIdentifier gives 0 for a missing name and getString(0) then throws
                // Resources.NotFoundException, which falls back to the 1002 text.
                String errorCodeKey = "error_code_" + errorCode;

                String errorMessage = getString(drawerActivity.getResources()
                        .getIdentifier(errorCodeKey, "string", drawerActivity.getPackageName()));

                tvMessageNoService.setText(errorMessage);
            } catch (Resources.NotFoundException notFoundException) {
                tvMessageNoService.setText(drawerActivity.getResources().getString(R.string.error_code_1002));
            }

            setBottomViewsVisible(false);

            return;
        } else {
            if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.GeneralError) {
                drawerActivity.addressUtils.clearDestination();
            } else if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.Failure) {
                Throwable throwable = ((CreateTripViewModel.VehicleTypesUiState.Failure) vehicleTypesUiState).getException();

                setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);

                AppUtils.removeProgressDialog();
                AppUtils.showToast(getString(R.string.text_try_again_error), requireContext());

                updatePromoCodeView(false, promoCode);
                LogUtil.logThrowable(MapFragment.class.getSimpleName(), throwable);

                return;
            } else {
                return;
            }

            AppUtils.showToast(getString(R.string.text_try_again_error), requireContext());
            AppUtils.removeProgressDialog();
        }
    }

    /**
     * Shows the applied code with its remove button, or the have-a-promo text. Without a city
     * detail the promo id is cleared instead.
     */
    private void updatePromoCodeView(boolean isApplied, String code) {
        if (cityDetail != null) {
            ivBtnPromo.setVisibility(View.VISIBLE);

            if (isApplied) {
                ivBtnPromo.setText(code);
                ivRemovePromo.setVisibility(View.VISIBLE);
                if (promoCodes.size() > 0) {
                    btnMore.setVisibility(View.VISIBLE);
                    tvCoupon.setVisibility(View.VISIBLE);
                }
            } else {
                ivRemovePromo.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
                ivBtnPromo.setText(Html.fromHtml(drawerActivity.getResources()
                        .getString(R.string.text_have_promocode)));
                tvCoupon.setVisibility(View.GONE);
            }

            if (promoCodes.size() > 0) {
                updatePromoLayout(isApplied);
            }
        } else {
            promoId = null;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
        }
    }

    /**
     * Observed with the view's lifecycle, unlike the fragment-scoped observers registered in
     * onCreate.
     */
    private void observeCityState() {
        createTripViewModel.getCityUiState().observe(getViewLifecycleOwner(), cityUiState -> {
            handleCityState(cityUiState);
        });

        createTripViewModel.getAssociateCityUiState().observe(getViewLifecycleOwner(), associateCityUiState -> {
            handleAssociateCityState(associateCityUiState);
        });
    }

    /**
     * Authentication screen result: a cancel while a promo is applied removes the promo.
     */
    private void onPromoStatusChanged(ActivityResult activityResult) {
        int result = activityResult.getResultCode();

        if (result == Activity.RESULT_CANCELED && isPromoApplied) {
            removePromoCode();
        }
    }

    /**
     * One dialog at a time. It is also skipped when there is no schedule message, since that
     * message is the dialog's title.
     */
    private void showWarningDialog() {
        if (rentDialog != null && rentDialog.isShowing()) {
            return;
        }

        if (TextUtils.isEmpty(scheduleAppMessage)) {
            return;
        }

        IconButtonDialog iconButtonDialog = new IconButtonDialog(requireContext(), getViewLifecycleOwner());

        rentDialog = iconButtonDialog;

        iconButtonDialog.setSecondaryImage(BaseBindingBottomSheet.BottomSheetMessageType.Warning);
        iconButtonDialog.setTitle(scheduleAppMessage);
        iconButtonDialog.setPrimaryButtonText(R.string.text_continue_or_next);
        iconButtonDialog.setPrimaryListener(buttonDialog -> dismissAndOpenDatePicker(buttonDialog));

        iconButtonDialog.show();
    }

    private void setBottomViewsVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        llETA.setVisibility(visibility);
        diveEta.setVisibility(visibility);
    }

    /**
     * An applied code drops the icon and aligns the text to the coupon label; otherwise the icon
     * returns and the text is constrained to both sides of the parent.
     */
    private void updatePromoLayout(boolean isPromoApplied) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) ivBtnPromo.getLayoutParams();

        int verticalPadding = (int) getResources().getDimension(R.dimen.activity_horizontal_padding);

        if (isPromoApplied) {
            ivBtnPromo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToStart = tvCoupon.getId();
            ivBtnPromo.setPadding(0, verticalPadding, verticalPadding, verticalPadding);
        } else {
            ivBtnPromo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promo_code, 0, 0, 0);
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        ivBtnPromo.setLayoutParams(layoutParams);
    }

    private void observeCreateTripState() {
        createTripViewModel.getCreateTripUiState().observe(this, createTripUiState -> {
            onCreateTripState(createTripUiState);
        });
    }

    private Unit resetAndSelectService(CityType cityType, ServiceType serviceType) {
        drawerActivity.preferenceHelper.saveSelectedTypeId("");
        applyCityAndService(cityType, serviceType);

        return null;
    }

    private void showFleetNotAvailable() {
        new AlertBottomSheetDialog(
                null,
                getResources().getString(R.string.text_fleet_not_available),
                getResources().getString(R.string.text_choose_another_fleet)
        ).show(getActivity().getSupportFragmentManager(), AppConstants.dialogTag);
    }

    /**
     * Removes the promo from both the fare form and the views, clears the payment mode and reloads
     * the fleet list from the top.
     */
    private void removePromoCode() {
        cardRequired = false;
        isPromoApplied = false;
        promoId = null;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
        isPromoPreApplied = false;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoCodePreApply(false));
        updatePromoCodeView(false, promoCode);
        selectPaymentMode(-1, false);
        resetMapState();
    }

    private void ensureSettingsSaved() {
        if (!drawerActivity.preferenceHelper.isSettingsSaved()) {
            drawerActivity.preferenceHelper.saveSettings();
        }
    }

    private void observeDistanceMatrix() {
        createTripViewModel.getDistanceMatrixUiState().observe(this, distanceMatrixUiState -> {
            onDistanceMatrixState(distanceMatrixUiState);
        });
    }

    /**
     * Shipment request dialog: an empty card list is passed as null, the promo only when a coupon
     * is applied, and the start time only for a scheduled trip.
     */
    private void showShipmentDialog(List<TDC> allCreditCards) {
        AppUtils.removeProgressDialog();

        ShipmentDialog.Builder builder = new ShipmentDialog.Builder();

        builder.setEntryPoint(requireContext())
                .setServiceType(selectedServiceType)
                .isFromMapFragment(true)
                .setEstTotal(currentTrip.getEstimatedFareTotal())
                .setCorporateDetail(currentTrip.getIsCorporateDetail())
                .setAllCreditCards(allCreditCards.isEmpty() ? null : allCreditCards)
                .setCityDetail(cityDetail)
                .setServiceImageUrl(selectedServiceType.getTypeDetails().getTypeImageUrl())
                .setServiceName(selectedServiceType.getTypename())
                .setProviderLanguage(languageFilters)
                .setAccessibilityArray(accessibilityOptions)
                .setAccessibilityId(accessibilityIds)
                .setGenderArray(genderFilters)
                .setIsSchedule(isScheduled)
                .setZoneRechargeable(currentTrip.isZoneRechargeable())
                .setZonePickupId(currentTrip.getZonePickupId())
                .setPromoId(couponApplied ? promoId : null)
                .setStartTime(isScheduled ? futureTime : 0L)
                .build()
                .show(getChildFragmentManager(), null);
    }

    /**
     * The title shows the multiplier, for example 1.5 as ↑1.5x. From a date pick (true), confirm
     * opens payment for card-only services and shows the scheduled view; otherwise confirm
     * requests the instant trip.
     */
    private void showSurgePricingDialog(final double surgeMultiplier, final boolean isFromCardTrip) {
        requestPending = false;

        new ConfirmationDialog(
                drawerActivity,
                drawerActivity.getResources().getString(R.string.text_surge_pricing) + "\n↑" + surgeMultiplier + "x",
                drawerActivity.getResources().getString(R.string.msg_surge_pricing),
                drawerActivity.getResources().getString(R.string.text_confirm),
                drawerActivity.getResources().getString(R.string.text_cancel)
        ) {
            @Override
            public void negativeButton() {
                if (MapFragment.this.cardOnlyTrip) {
                    setFareEstimateVisible(false);
                }

                dismiss();
            }

            @Override
            public void positiveButton() {
                dismiss();

                if (isFromCardTrip) {
                    if (MapFragment.this.cardOnlyTrip) {
                        if (!drawerActivity.addressUtils.getDestination().isLocationSet()) {
                            openPaymentMethods(true, isScheduleTrip(), PAYMENT_REQUEST_CODE, MapFragment.this.currentTrip.getEstimatedFareTotal());
                            AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip), drawerActivity);
                        } else {
                            openPaymentMethods(false, isScheduleTrip(), PAYMENT_REQUEST_CODE, MapFragment.this.currentTrip.getEstimatedFareTotal());
                        }
                    }

                    setFareEstimateVisible(true);
                } else {
                    requestTrip(new TripParams(drawerActivity.addressUtils, true));
                }
            }
        }.show();
    }

    /**
     * Updates the request button's state and label and the scheduled flags. With a payment chosen
     * the button is on when scheduled or drivers were found, and names the payment. Otherwise true
     * marks the trip scheduled and picks shipment, towing, service or start texts, and false marks
     * it instant; zero fares with a coupon pick the promo texts and set cardRequired.
     */
    private void setFareEstimateVisible(boolean isFutureTrip) {
        cardRequired = false;

        if (paymentMode != -1) {
            setConfirmEnabled(isScheduled || hasPendingFareRequest);

            String paymentMessage =
                    PaymentMethodHelper.resolvePaymentMethodText(requireContext(), paymentMode
                    );
            btnRideNow
                    .setText(drawerActivity.getResources().getString(R.string.text_start_trip_with_payment, paymentMessage));

            return;
        }

        if (isFutureTrip) {
            isScheduled = true;
            isScheduledFlag = true;
            setConfirmEnabled(true);

            if (getSelectedCityType().isShipment()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    btnRideNow.setText(getString(R.string.text_promo_code_100_bottom_shipping_1));
                } else {
                    btnRideNow.setText(drawerActivity.getResources().getString(R.string.text_schedule_shipment_continue));
                }
            } else if (getSelectedCityType().isTowing()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    cardRequired = true;
                    btnRideNow.setText(drawerActivity.getResources().getString(R.string.text_promo_code_100_bottom_shipping_2));
                } else {
                    btnRideNow.setText(drawerActivity.getResources().getString(R.string.text_schedule_towing_continue));
                }
            } else if (isServiceTypeAvailable()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    cardRequired = true;
                    btnRideNow.setText(new StringBuilder()
                            .append(drawerActivity.getResources().getString(R.string.text_promo_code_100_bottom_isFuturetrip))
                            .append("\n")
                            .append(scheduleDateTimeText)
                            .toString()
                    );
                } else {
                    // The scheduled-ride label puts the scheduled date and time on a second line, and
                    // that line is empty while scheduleDateTimeText is "".
                    btnRideNow.setText(new StringBuilder()
                            .append(drawerActivity.getResources().getString(R.string.text_schedule_ride))
                            .append("\n")
                            .append(scheduleDateTimeText)
                            .toString()
                    );
                }
            } else {
                updateStartButtonText();
            }
        } else {
            isScheduled = false;
            isScheduledFlag = false;
            setConfirmEnabled(hasPendingFareRequest);

            if (vehicleTypeAdapter.getSelectedCity().isShipment()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    btnRideNow.setText(getString(R.string.text_promo_code_100_bottom_shipping));
                } else {
                    btnRideNow.setText(getString(R.string.text_continue_or_next));
                }
            } else if (vehicleTypeAdapter.getSelectedCity().isTowing()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    cardRequired = true;
                    btnRideNow.setText(getString(R.string.text_promo_code_100_bottom_towing));
                } else {
                    btnRideNow.setText(getString(R.string.text_request_towing));
                }
            } else if (currentTrip.getEstimatedFareTotal() != 0.0 || !couponApplied || !Boolean.TRUE.equals(isPromoPending)) {
                btnRideNow.setText(getString(R.string.text_pay_by));
            } else {
                // The full-promo label shows only for a zero fare with a coupon while
                // isPromoPending is true, and isPromoPending is cleared so it shows once.
                cardRequired = true;
                isPromoPending = false;
                btnRideNow.setText(getString(R.string.text_promo_code_100_bottom));
            }
        }
    }

    /**
     * Returning true from the marker listener consumes the click, so the map does not open an info
     * window or move the camera.
     */
    private void setUpMap() {
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            final boolean enabled;

            {
                enabled = true;
            }

            @Override
            public boolean onMarkerClick(Marker mapMarker) {
                return true;
            }
        });

    }

    /**
     * Resets the home view and registers this fragment for location updates; the language filter
     * list edits languageFilters.
     */
    private void setUpMapScreenUI() {
        llAddAddress.setVisibility(View.GONE);
        llHomeAddress.setVisibility(View.GONE);
        llWorkAddress.setVisibility(View.GONE);
        this.drawerActivity.resetToolbar();
        this.drawerActivity.setLocationReceiver(this);
        this.drawerActivity.setTitleOnToolbar("");
        filterLayout.setVisibility(View.GONE);
        cvProductFilter.setVisibility(View.VISIBLE);

        languageRecyclerView.setLayoutManager(new LinearLayoutManager(this.drawerActivity));
        languageAdapter = new LanguageAdapter(
                this.drawerActivity,
                this.drawerActivity.currentTrip.getSpeakingLanguages(),
                languageFilters
        );
        languageRecyclerView.setAdapter(languageAdapter);
        languageRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Refund choice after a cancellation: the primary button shows the message from
     * showWalletMessage, whose Accept goes home, and the secondary opens the refund screen. The
     * dialog cannot be cancelled.
     */
    private void showRefundMessage(CancelDataResponse cancelDataResponse) {
        PaymentChoiceDialog paymentChoiceDialog = new PaymentChoiceDialog(this);
        paymentChoiceDialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Cancellation);
        paymentChoiceDialog.setCancelable(false);
        paymentChoiceDialog.setTitle(R.string.refund_title);
        paymentChoiceDialog.setBodyText(R.string.refund_sub_title);
        paymentChoiceDialog.setPrimaryButtonText(R.string.refund_to_km);
        paymentChoiceDialog.setSecondaryButtonText(R.string.text_pago_movil);
        paymentChoiceDialog.setPrimaryListener(dialog -> showWalletMessageAndDismiss(dialog));
        paymentChoiceDialog.setCancelListener(dialog -> refundAndDismiss(cancelDataResponse, dialog));

        paymentChoiceDialog.show();
    }
    JSONArray surgeMultiplierJson;
    JSONArray minFareJson;
    private boolean isPoolRide2;

    private void showWalletMessage() {
        final SingleButtonDialog infoDialog = new SingleButtonDialog(this);
        infoDialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Warning);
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

    /**
     * Measures the route again when a destination and city types exist; the promo id is cleared
     * first, so the new fares come without it.
     */
    private void updateFareEstimate() {
        tvFareEst.setText(drawerActivity.getResources().getString(R.string.text_fare_est));
        if (!TextUtils.isEmpty(drawerActivity.addressUtils.getDestinationAddress()) && cityTypes.size() > 0) {
            LogUtil.logInfo("RES", "call");
            promoId = null;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "func_checkFareEstimation");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, drawerActivity.parseContent.dateTimeFormat.format(new Date()));
            drawerActivity.mFirebaseAnalytics.logEvent("android_distancematrix_api", bundle);
            calculateRoute(drawerActivity.addressUtils.getAll());

        }
    }

    private void observeFaresState() {
        createTripViewModel.getFaresUiState().observe(this, state -> onFaresState(state));
    }

    /**
     * The progress stays up until showShipmentDialog removes it once the saved cards arrive.
     */
    private void showLoadingAndFetchList() {
        AppUtils.showCustomProgressDialog(drawerActivity, "", false, null);
        drawerActivity.getSavedCards(listCard -> {
            showShipmentDialog(listCard);
        });
    }

    /**
     * Towing choice: send sets towing value 1 and asks the selected service's fare again, then
     * requests or opens payment; receive sets 2 and, in a city with a special price, asks the fare
     * again and shows the price dialog, otherwise opens payment with request code 1005.
     */
    private void showServiceOptionsDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(drawerActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.towing_dialog_layout);

        TextView send = dialog.findViewById(R.id.send);
        TextView receive = dialog.findViewById(R.id.receive);
        send.setOnClickListener(new View.OnClickListener() {
            private void proceed() {
                if (isPoolRide2) {
                    if (isScheduled) {
                        showTowingSummary(-1, currentTrip.getEstimatedFareTotal());
                    } else {
                        requestTrip(new TripParams(drawerActivity.addressUtils, true));
                    }
                } else {
                    openPaymentMethods(false, isServiceTypeAvailable(), 1005, currentTrip.getEstimatedFareTotal());
                }
            }

            @Override
            public void onClick(View v) {
                vehicleSelectAdapter.setTowingValue(1);

                fetchFaresForServiceTypes(Lists.newArrayList(new ServiceType[]{getAdapterSelectedServiceType()}), isTripReady(),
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
                vehicleSelectAdapter.setTowingValue(2);
                if (cityDetail.getIsPricePerSpecial() == 1) {
                    fetchFaresForServiceTypes(Lists.newArrayList(new ServiceType[]{getAdapterSelectedServiceType()}), isTripReady(),
                            () -> {
                                proceed();

                            });
                } else {
                    openPaymentMethods(false, isServiceTypeAvailable(), 1005, currentTrip.getEstimatedFareTotal());
                }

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

    private void updateRentButton(boolean rentalAllowed) {
        if (rentalAllowed) {
            btnSelectRent.setText(drawerActivity.getResources().getString(R.string.text_rent_now));
            ivBtnPromo.setTextColor(drawerActivity.getResources().getColor(R.color.ridery_black));
        } else {
            btnSelectRent.setText(drawerActivity.getResources().getString(R.string.text_select_package));
            ivBtnPromo.setTextColor(Color.parseColor("#000421"));
        }
    }

    // Picks the bottom button mode from the service flags; a single enabled flag gets its own mode.
    private void updateRequestButtons() {

        // Each branch requires every flag but one to be 0, so the first match wins. Example: all
        // flags 0 except ride later gives mode 1; only the package flag gives mode 4 with
        // packages; only travel gives 11; any mix gives -1.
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
     * Clears the trip's third-party details, then continues with the given action.
     */
    private static Unit resetThirdPartyInfo(Runnable onProceed) {
        CurrentTrip.getInstance().setThirdPartyTrip(false);
        CurrentTrip.getInstance().setThirdPartyUserName("");
        CurrentTrip.getInstance().setThirdPartyCall(false);
        CurrentTrip.getInstance().setThirdPartyPhoneNo("");
        onProceed.run();
        return null;
    }

    /**
     * Towing price summary: the pre-promo total struck through, the given total and the special
     * fee. Continue requests or opens payment with this total.
     */
    private void showTowingPriceDialog(double totalPrice) {

        final BottomSheetDialog dialog = new BottomSheetDialog(drawerActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.towing_price_dialog_layout);

        TextView countinue = dialog.findViewById(R.id.countinue);
        TextView textView = dialog.findViewById(R.id.textView);
        TextView textView2 = dialog.findViewById(R.id.textView2);
        TextView textView3 = dialog.findViewById(R.id.textView3);
        textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String totalFare = currencyFormat.format(currentTrip.getEstimatedFareTotalWithPromo());
        textView2.setText(totalFare);

        textView3.setText(currencyFormat.format(totalPrice));

        textView.setText(drawerActivity.getResources().getString(R.string.text_towing_charges, currencyFormat.format(cityDetail.getPricePerSpecialFee())));
        countinue.setOnClickListener(new View.OnClickListener() {

            private void proceed() {
                if (isPoolRide2) {
                    requestTrip(new TripParams(drawerActivity.addressUtils, true));
                } else {
                    openPaymentMethods(false, isServiceTypeAvailable(), 1005, totalPrice);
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
        if (viewSelectRental.getVisibility() == View.VISIBLE) {
            tvEberRental.setTextColor(drawerActivity.getResources().getColor(R.color.color_app_button));
            ivBtnPromo.setTextColor(Color.parseColor("#000421"));
            tvEberRental.setTextColor(drawerActivity.getResources().getColor(R.color.color_app_button));
            tvEberRental.setTextAppearance(R.style.TextMedium1);
        } else {
            ivBtnPromo.setTextColor(drawerActivity.getResources().getColor(R.color.ridery_black));
            tvEberRental.setTextAppearance(R.style.TextMedium3);
        }
    }

    private void updateToolbarButtons() {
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

    /**
     * Only scrolls the fleet list to the position.
     */
    private void selectServiceType(int position) {
        scrollToPosition(position);
    }

    /**
     * Half opacity marks the disabled state; the payment row's click checks that alpha before
     * opening payment.
     */
    private void setConfirmEnabled(boolean enabled) {
        btnRideNow.setEnabled(enabled);
        btnRideNow.setAlpha(enabled ? 1f : 0.5f);
    }

    private void updateContactButtons() {
        // llHomeAddress is shown only when a support phone exists, and llWorkAddress only
        // when a support WhatsApp exists.
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportPhone())) {
            llHomeAddress.setVisibility(View.GONE);
        } else {
            showViewWithAnimation(llHomeAddress);
        }
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportWhatsApp())) {
            llWorkAddress.setVisibility(View.GONE);
        } else {
            showViewWithAnimation(llWorkAddress);
        }
        // llAddAddress is shown when either contact is missing, and hidden only when both are
        // present.
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportWhatsApp()) || TextUtils.isEmpty(drawerActivity.preferenceHelper.getSupportPhone())) {
            showViewWithAnimation(llAddAddress);
        } else {
            llAddAddress.setVisibility(View.GONE);
        }
    }

    private void observeDistanceState() {
        createTripViewModel.getDistanceOpenStreetUiState().observe(this, state -> onRouteEstimationState(state));
    }

    /**
     * Applies a picked date in the city's time zone. The label is weekday, day and month, the
     * localized at word and the time, in Spanish when the language is es and in US English
     * otherwise. The selected service's surge at that time goes to the fare form; a surge alert
     * asks first, else card-only services open payment. The scheduled fares are then requested.
     */
    private Unit applySelectedDate(Date selectedDate) {
        calendar.clear();
        calendar.setTimeZone(TimeZone.getTimeZone(drawerActivity.currentTrip.getCityTimeZone()));
        calendar.setTime(selectedDate);
        this.scheduledDate = selectedDate;
        this.lastUpdateTime = selectedDate.getTime();
        scheduleDateTimeText = "";
        scheduleDateText = "";
        Locale locale = drawerActivity.preferenceHelper.getLanguageCode().equals("es") ? new Locale("es", "ES") : Locale.US;
        dateFormat = new SimpleDateFormat("EEEE, dd MMM", locale);
        fullDateFormat = new SimpleDateFormat("dd MMMM yyyy", locale);
        timeFormat = new SimpleDateFormat("h:mm a", locale);
        dateFormat.setTimeZone(calendar.getTimeZone());
        fullDateFormat.setTimeZone(calendar.getTimeZone());
        timeFormat.setTimeZone(calendar.getTimeZone());

        scheduleDateTimeText = dateFormat.format(selectedDate);
        scheduleDateText = fullDateFormat.format(selectedDate);
        LogUtil.logInfo("selectedDate=", scheduleDateTimeText);
        LogUtil.logInfo("selectedDateTowing=", scheduleDateText);

        scheduleDateTimeText = scheduleDateTimeText + " " + drawerActivity.getResources().getString(R.string.text_at) + " " + timeFormat.format(calendar.getTime());
        scheduleTimeText = timeFormat.format(calendar.getTime());
        futureTime = calendar.getTimeInMillis();
        isScheduled = true;
        serviceTypeIdsJs = new JSONArray();
        surgeMultiplierJson = new JSONArray();
        minFareJson = new JSONArray();
        serviceTypeList = Lists.newArrayList(new ServiceType[]{getAdapterSelectedServiceType()});
        serviceTypeIds = new ArrayList<>();
        scheduleMinFareFlags = new ArrayList<>();
        scheduleSurgeMultipliers = new ArrayList<>();
        // Stays 0 unless surge alerts are on and the selected service has surge at that time; a
        // nonzero value shows the surge dialog instead of continuing.
        double surgeMultiplier = 0;
        for (ServiceType serviceType : serviceTypeList) {
            serviceTypeIdsJs.put(serviceType.getId());
            serviceTypeIds.add(serviceType.getId());
            SurgeResult surgeResult = SurgeCalculator.checkSurgeTimeApply(serviceType.getSurgeHours(), drawerActivity.currentTrip.getServerTime(), drawerActivity.currentTrip.getCityTimeZone(), true, futureTime, selectedServiceType);
            try {
                if (surgeResult.getIsSurge() == 1) {
                    surgeMultiplierJson.put(surgeResult.getSurgeMultiplier());
                    minFareJson.put(surgeResult.getIsMinFareForSurge());
                    scheduleSurgeMultipliers.add(surgeResult.getSurgeMultiplier());
                    scheduleMinFareFlags.add(surgeResult.getIsMinFareForSurge());
                } else {
                    surgeMultiplierJson.put(1);
                    minFareJson.put(0);
                    scheduleSurgeMultipliers.add(1.0);
                    scheduleMinFareFlags.add(0);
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

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangeServiceTypeId(serviceTypeIds));
        if (drawerActivity.preferenceHelper.isSurgeAlertEnabled() && surgeMultiplier != 0) {
            showSurgePricingDialog(surgeMultiplier, true);
        } else {
            if (cardOnlyTrip) {
                if (!drawerActivity.addressUtils.getDestination().isLocationSet()) {
                    openPaymentMethods(true, isServiceTypeAvailable(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                    AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip), drawerActivity);
                } else {
                    openPaymentMethods(false, isServiceTypeAvailable(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                }
            }
            setFareEstimateVisible(true);
        }
        setBottomButtonMode(-1, false);
        Log.d("qqq", "Promo==>" + promoId);

        updatePromoCodeView(false, promoCode);
        isFareFormReady = true;

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangeSurgeMultiplier(scheduleSurgeMultipliers));
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangeIsMinSurge(scheduleMinFareFlags));
        fetchFares(isPromoApplied, isFareFormReady);
        return null;
    }

    private static final int DESTINATION_REQUEST_CODE = 1002;
    private static final int PAYMENT_REQUEST_CODE = 1003;
    private ArrayList<Integer> minFareFlags;
    private ArrayList<Double> surgeMultipliers;

  /**
   * Rental package picker. Rent now needs a package: it stores the index and base price in the
   * fare form, shows the estimate and opens payment. The button starts with the request button's
   * enabled state.
   */
  private void showRentalPackagesDialog(ArrayList<CityTypeRental> rentalPackageList) {
    alertDialog = new Dialog(this.drawerActivity);
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialog.setContentView(R.layout.dialog_rental_packages);
    RecyclerView recyclerView = alertDialog.findViewById(R.id.rcvRentalPackages);

    RentalPackageAdapter rentalPackageAdapter =
        new RentalPackageAdapter(this.drawerActivity,
            rentalPackageList);
    recyclerView.setLayoutManager(new LinearLayoutManager(alertDialog.getContext()));
    recyclerView.setAdapter(rentalPackageAdapter);

    View buttonRentNow = alertDialog.findViewById(R.id.btnRentNow);
    View buttonCancel = alertDialog.findViewById(R.id.btnCancel);
    buttonRentNow.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            if (rentalPackageAdapter.getSelectedPosition() == -1) {
              AppUtils.showToast(drawerActivity.getResources()
                  .getString(R.string.msg_plz_select_package),
                  MapFragment.this.drawerActivity);
            } else {
              selectedRentalIndex = rentalPackageAdapter.getSelectedPosition();
              rcvMapVehicleType.getAdapter().notifyDataSetChanged();
              selectedPackageFare = rentalPackageList.get(selectedRentalIndex).getBasePrice();
              createTripViewModel.onFareFormChange(new FareFormEvent.ChangePackageSelected(selectedPackageFare));
              alertDialog.dismiss();
              llFareEstimate.setVisibility(View.VISIBLE);
              openPaymentMethods(!drawerActivity.addressUtils
                              .getDestination().isLocationSet(), isScheduleTrip(),
                  PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
            }
          }
        });
    buttonCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
    WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    alertDialog.getWindow().setAttributes(layoutParams);
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    alertDialog.show();
    setRentNowEnabled(btnRideNow.isEnabled());
  }

  /**
   * Shows the ride sheet or the no-service message; the latter also collapses the sheet.
   */
  private void setSheetVisible(boolean visible) {
    if (visible) {
      llRideView.setVisibility(View.VISIBLE);
      llNoService.setVisibility(View.GONE);

    } else {
      llRideView.setVisibility(View.GONE);
      llNoService.setVisibility(View.VISIBLE);
      setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  // Clears all provider markers and resets the tracking collections.
  private void clearProviderMarkers() {
    for (final Marker marker : destinationMarkers) {
      marker.remove();
    }
    destinationMarkers.clear();
    for (final Marker marker : providerMarkers) {
      marker.remove();
    }
    providerMarkers.clear();
    // Unsubscribing reads nearProviders, so it has to run before that list is replaced.
    clearRouteOverlay();
    providerMarkerMap.clear();
    unsubscribeAllProviders();
    nearProviders = new ArrayList<>();
  }

  private void observePromoCodeState() {
    promoCodeViewModel.getPromoCodeUiState().observe(this, this::onPromoCodeListState);
    promoCodeViewModel.getApplyPromoUiState().observe(this, this::onApplyPromoState);
  }

  /**
   * Closing the no-service dialog opens destination selection again.
   */
  @SuppressWarnings("unused")
  private Unit onDestinationRetry(SingleButtonDialog dialog) {
    openDestinationSelection(false, false);
    return null;
  }

  /**
   * Corporate drivers are kept in destinationMarkers, apart from nearby drivers, and also in
   * providerMarkerMap for socket updates.
   */
  private void addCorporateProviderMarkers() {

    for (Provider provider : corporateProviderList) {
      List<Double> location = provider.getProviderLocation();
      LatLng latLng = new LatLng(location.get(0), location.get(1));

      final Marker marker  = addProviderMarker(latLng, (float) provider.getBearing(), provider.getId());
      destinationMarkers.add(marker);
      providerMarkerMap.put(provider.getId(), marker);
    }

  }

  /**
   * Saves the country, updates the toolbar and starts the driver refresh; a null address does
   * nothing.
   */
  private void updateCurrentCountry(Address address) {
    if (address != null) {
      LogUtil.logInfo("VALID_ADDRESS", address.toString());
      String countryName = address.getCountryName();
      drawerActivity.addressUtils.setCurrentCountry(countryName);
      LogUtil.logInfo("MapFragmentApp", "countryName= " + countryName);
      updateToolbarButtons();
      startNearProviderSchedule();
    }
  }

  /**
   * Empties the fleet list, scrolls it to the top and asks for the visible fares again.
   */
  private void resetMapState() {
    vehicleSelectAdapter.clearAll();
    cityAdapterRefresher.reset();
    selectAvailableServiceTypes();
  }

  /**
   * Rental mode: marks each service with rental types in a rental business as price type 1,
   * collects them and sends their ids, surge values and min-fare flags to the fare form before
   * asking for fares. selectedIndex must be a valid index into the collected list, since get
   * throws otherwise.
   */
  @SuppressWarnings("unused")
  private void refreshRentalServiceTypes(int selectedIndex, double fare) {
    rentalServiceTypes.clear();
    serviceTypeIdsJs = new JSONArray();
    surgeMultiplierJson = new JSONArray();
    minFareJson = new JSONArray();
    serviceTypeIds = new ArrayList<>();
    minFareFlags = new ArrayList<>();
    surgeMultipliers = new ArrayList<>();
    int cursor = 0;
    for (int i = 0; i < cityTypes.size(); i++) {
      for (int j = 0; j < cityTypes.get(i).getServiceTypes().size(); j++) {
        if (cityTypes.get(i).getServiceTypes().get(j).getRentalTypes().size() > 0 &&
            cityTypes.get(i).getServiceTypes().get(j).getIsCarRentalBusiness() == 1) {
          cityTypes.get(i)
              .getServiceTypes()
              .get(j)
              .setVehiclePriceType(1);
          rentalServiceTypes.add(cursor, cityTypes.get(i).getServiceTypes().get(j));
          serviceTypeIdsJs.put(cityTypes.get(i).getServiceTypes().get(j).getId());
          serviceTypeIds.add(cityTypes.get(i).getServiceTypes().get(j).getId());
          cursor++;
        }
      }
    }
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeServiceTypeId(serviceTypeIds));

    selectedServiceType = rentalServiceTypes.get(selectedIndex);
    nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeServiceTypeId(selectedServiceType.getId()));
    for (int i = 0; i < rentalServiceTypes.size(); i++) {
      rentalServiceTypes.get(i).isSelected = false;
      SurgeResult surgeResult =
          SurgeCalculator.checkSurgeTimeApply(
              rentalServiceTypes.get(i).getSurgeHours(),
              drawerActivity.currentTrip.getServerTime(),
              drawerActivity.currentTrip.getCityTimeZone(), false, 0,
              selectedServiceType);
      try {
        if (surgeResult.getIsSurge() == 1) {

          surgeMultiplierJson.put(surgeResult.getSurgeMultiplier());
          minFareJson.put(surgeResult.getIsMinFareForSurge());
          surgeMultipliers.add(surgeResult.getSurgeMultiplier());
          minFareFlags.add(surgeResult.getIsMinFareForSurge());
        } else {
          surgeMultiplierJson.put(1);
          minFareJson.put(0);
          surgeMultipliers.add(1.0);
          minFareFlags.add(0);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    isFareFormReady = false;
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeIsMinSurge(minFareFlags));
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeSurgeMultiplier(surgeMultipliers));
    fetchFares(isPromoApplied, isFareFormReady);
    rentalServiceTypes.get(selectedIndex).isSelected = true;
  }

  @SuppressWarnings("unused")
  private Unit handleCancelResponse(boolean gone, CancelDataResponse data, SingleButtonDialog dialog) {
    handleCancelResponse(gone, data);
    dialog.dismiss();
    return null;
  }

  // A cancelled trip with a refund offers the refund choice; otherwise the screen goes home.
  private void handleCancelResponse(boolean gone, CancelDataResponse data) {
    if (gone) {
      showRefundMessage(data);
    } else {
      resetPaymentState();
    }
  }

  /**
   * Shows a progress while the code is checked against the selected service; onApplyPromoState
   * answers.
   */
  private void sendPromoCode(String promoCode) {
    AppUtils.showCustomProgressDialog(
        this.drawerActivity,
        drawerActivity
            .getResources()
            .getString(R.string.msg_waiting_for_apply_promo),
            false,
        null
    );
    promoCodeViewModel.applyPromoCode(selectedServiceType, promoCode);
  }

  private List<ServiceType> getVisibleServiceTypes() {
    List<ServiceType> serviceTypes = new ArrayList<>();
    RecyclerView recyclerView = rcvMapVehicleType;

    // With a route estimation set, return the unfiltered list
    if (routeEstimation.isSet()) {
      return vehicleSelectAdapter.getAvailableServiceTypes(null);
    }

    // Only works with the main city adapter
    if (recyclerView.getAdapter() != vehicleSelectAdapter) {
      return serviceTypes;
    }

    LinearLayoutManager layoutManager =
        (LinearLayoutManager) recyclerView.getLayoutManager();
    // Look 3 items past the last visible one, capped to the last adapter position.
    int targetPosition = Math.min(layoutManager.findLastVisibleItemPosition() + 3, vehicleSelectAdapter.getItemCount() - 1);

    // Empty list
    if (targetPosition < 0) {
      return serviceTypes;
    }

    // A row not laid out gives a null holder, and then the empty list.
    RecyclerView.ViewHolder viewHolder =
        recyclerView.findViewHolderForAdapterPosition(targetPosition);

    CityType cityType = null;
    if (viewHolder instanceof VehicleSelectAdapter.DividerViewHolder) {
      cityType = ((VehicleSelectAdapter.DividerViewHolder) viewHolder).getItem();
    } else if (viewHolder instanceof VehicleSelectAdapter.ServiceViewHolder) {
      cityType = ((VehicleSelectAdapter.ServiceViewHolder) viewHolder).getCityType();
    }

    if (cityType != null && routeEstimation.isSet()) {
      return vehicleSelectAdapter.getAvailableServiceTypes(cityType);
    }
    return serviceTypes;
  }

  private void dismissPaymentDialog() {
    if (paymentDialog != null && paymentDialog.isAdded()) {
      paymentDialog = null;
    }
  }

  // ------------------------------------------------------------------------
  // RESPOND CORPORATE OBSERVER
  // ------------------------------------------------------------------------
  private void observeCorporateState() {
    tripViewModel.getRespondCorporateUiState().observe(
        this,
        this::onRespondCorporateState
        );
  }

  private static Unit dismissAndReset(SingleButtonDialog r) {
    SupportHelper.INSTANCE.showSupportOptions();
    r.dismiss();
    return null;
  }

  /**
   * Rebuilds the fare form's inputs for these services: their ids, and for each a surge multiplier
   * and min-fare flag, 1.0 and 0 when no surge applies. With futureEnabled the surge is checked at
   * futureTime. Rental services get surge entries of their own after the listed services.
   */
  private void refreshServiceTypeArrays(List<ServiceType> services, boolean futureEnabled) {
    Log.i("MapFragment", String.format("refreshJsArray: %d", services.size()));
    serviceTypeIdsJs = new JSONArray();
    surgeMultiplierJson = new JSONArray();
    minFareJson = new JSONArray();
    serviceTypeList = new ArrayList<>(services);
    serviceTypeIds = new ArrayList<>();
    minFareFlags = new ArrayList<>();
    surgeMultipliers = new ArrayList<>();
    for (ServiceType serviceType : services) {
      serviceTypeIdsJs.put(serviceType.getId());
      serviceTypeIds.add(serviceType.getId());
      SurgeResult surgeResult = SurgeCalculator.checkSurgeTimeApply(serviceType.getSurgeHours(),
          drawerActivity.currentTrip.getServerTime(),
          drawerActivity.currentTrip.getCityTimeZone(), futureEnabled,
          futureEnabled ? futureTime : 0,
          selectedServiceType);
      try {
        if (surgeResult.getIsSurge() == 1) {

          surgeMultiplierJson.put(surgeResult.getSurgeMultiplier());
          minFareJson.put(surgeResult.getIsMinFareForSurge());
          surgeMultipliers.add(surgeResult.getSurgeMultiplier());
          minFareFlags.add(surgeResult.getIsMinFareForSurge());
        } else {
          surgeMultiplierJson.put(1);
          minFareJson.put(0);
          surgeMultipliers.add(1.0);
          minFareFlags.add(0);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeServiceTypeId(serviceTypeIds));
    for (int i = 0; i < rentalServiceTypes.size(); i++) {
      rentalServiceTypes.get(i).isSelected = false;
      SurgeResult surgeResult = SurgeCalculator.checkSurgeTimeApply(
          rentalServiceTypes.get(i).getSurgeHours(),
          drawerActivity.currentTrip.getServerTime(),
          drawerActivity.currentTrip.getCityTimeZone(),
          futureEnabled,
          futureEnabled ? futureTime : 0,
          selectedServiceType
      );
      try {
        if (surgeResult.getIsSurge() == 1) {

          surgeMultiplierJson.put(surgeResult.getSurgeMultiplier());
          minFareJson.put(surgeResult.getIsMinFareForSurge());
          surgeMultipliers.add(surgeResult.getSurgeMultiplier());
          minFareFlags.add(surgeResult.getIsMinFareForSurge());
        } else {
          surgeMultiplierJson.put(1);
          minFareJson.put(0);
          surgeMultipliers.add(1.0);
          minFareFlags.add(0);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeIsMinSurge(minFareFlags));
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeSurgeMultiplier(surgeMultipliers));
  }

  /**
   * Removes by value: the first equal title and id are dropped, then both lists go to the
   * near-provider form.
   */
  public void removeAccessibility(final int pos) {
    accessibilityOptions.remove(accessibilities.get(pos).getTitle());
    accessibilityIds.remove(accessibilities.get(pos).getId());
    nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibility(accessibilityOptions));
    nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibilityId(accessibilityIds));
  }

  /**
   * Opens the Zendesk messaging screen over the drawer activity.
   */
  public void requestLocationPermission() {
    zendesk.android.Zendesk.getInstance().getMessaging().showMessaging(drawerActivity);
  }

  /**
   * Hidden means the sheet view is not visible.
   */
  boolean isPanelHidden(final int bottomSheetState) {
    return llRequestView.getVisibility() != View.VISIBLE;
  }

  boolean isPanelExpanded(final int bottomSheetState) {
    if (llRequestView.getVisibility() != View.VISIBLE) return false;
    return bottomSheetState == BottomSheetBehavior.STATE_EXPANDED;
  }

  /**
   * Half-expanded and collapsed both count as partly open.
   */
  boolean isPanelPartiallyExpanded(final int bottomSheetState) {
    if (llRequestView.getVisibility() != View.VISIBLE) return false;
    return bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
        bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED;
  }

  boolean isPanelActive(final int bottomSheetState) {
    if (llRequestView.getVisibility() != View.VISIBLE) return false;
    return  bottomSheetState == BottomSheetBehavior.STATE_EXPANDED ||
        bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
        bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED;
  }

  /**
   * Gets a location fix. When the user has not moved the pickup by hand, the fix becomes the GPS
   * pickup, its address is looked up on a new single-thread executor and the pin moves. The camera
   * then zooms to 17 on the fix; a null fix does nothing.
   */
  public void requestCurrentLocation(boolean animate) {
    drawerActivity.locationHelper.getCurrentLocation(drawerActivity, location -> {
        drawerActivity.currentLocation = location;
        if (location != null) {
          LatLng latLng = new LatLng(drawerActivity.currentLocation.getLatitude(), drawerActivity.currentLocation.getLongitude());

          if(!drawerActivity.addressUtils.getChangeCurrentLocation()) {
            new AddressLookupTask().executeOnExecutor(Executors.newSingleThreadExecutor(), latLng);
            drawerActivity.addressUtils.replaceGpsLocation(latLng);
            updatePickupPin();
          }

          mapManager.moveCameraWithZoom(latLng, animate, 17.0F);
        }
      return Unit.INSTANCE;
    });
  }

  /**
   * While the no-service message shows, hiding the sheet returns to the home view, clears
   * destination, route and map and re-centres on the user. Otherwise hiding clears the
   * manual-location flag and padding, an open sheet restores padding, expanded enables tab
   * selection and partly open disables it. The home shortcuts and recenter button take taps only
   * while the sheet is hidden.
   */
  void onBottomSheetStateChanged(int newState) {
    if (llNoService.getVisibility() == View.VISIBLE && isPanelHidden(newState)) {
      resetServiceSelection();
      restoreHomeView();

      mapAddressBinding.getRoot().setVisibility(View.GONE);
      llWhereToGo.setVisibility(View.VISIBLE);
      drawerActivity.addressUtils.clearDestination();
      googleMap.clear();
      clearRouteOverlay();
      requestCurrentLocation(true);
      drawerActivity.setToolbarRightSideIcon(null, null);
      estimateRequested = false;

    } else {
      if (isPanelHidden(newState)) {
        AddressUtils.getInstance().setChangeCurrentLocation(false);
        setFollowMode(false);
        if (llWhereToGo.getVisibility() == View.GONE) {
          toggleBottomLayout(false);
        }
        setMapPadding(false);

      } else if (isPanelActive(newState)) {
        setMapPadding(true);
      }

      if (isPanelExpanded(newState)) {
        vehicleTypeAdapter.setSelectionEnabled(true);
        tvInfo.setText(R.string.text_slide_down_for_less);
      } else if (isPanelPartiallyExpanded(newState)) {
        vehicleTypeAdapter.setSelectionEnabled(false);
        tvInfo.setText(R.string.text_slide_up_for_more);
      }
    }
    boolean hidden = isPanelHidden(newState);
    llHomeAddress.setClickable(hidden);
    llWorkAddress.setClickable(hidden);
    llAddAddress.setClickable(hidden);
    tvCheckOurDelivery.setClickable(hidden);
    ivTargetLocation.setEnabled(hidden);
  }

  public synchronized void onStartupComplete() {

  }

  /**
   * Code typed in the promo dialog; it is sent with the selected service.
   */
  @Override
  public void applyPromoCode(String promoCode) {
    this.promoCode = promoCode;
    sendPromoCode(promoCode);
  }

  /**
   * The schedule flag comes from the launching intent's isSchedule extra.
   */
  public void startDestinationSelection(boolean enable) {
    openDestinationSelection(enable, getActivity().getIntent().getBooleanExtra("isSchedule",false));
    logTripAnalyticsEvent();
  }

  public void resetPaymentState() {
    clearTripState(true);
    drawerActivity.goToHomeActivity(Boolean.FALSE);
  }

  public void openDestinationSelection(boolean destinationChanged, boolean isSchedule) {
    final Intent intent = new Intent(drawerActivity, NewDestinationSelectionActivity.class);

    // With shipment selected, ask for confirmation before opening the destination screen.
    if (!cityTypes.isEmpty() && vehicleTypeAdapter.getSelectedCity().isShipment()
        && !drawerActivity.preferenceHelper.getShipmentData().isEmpty()) {
      SimpleDialog.Companion.getSimpleWarningDialog(
          getString(R.string.msg_shipment_tab_warning),
          null,
          getString(R.string.text_cancel),
          getString(R.string.text_accept),
          () -> launchTripActivity(intent, destinationChanged, isSchedule)
      ).show(this.getChildFragmentManager(), null);
    } else {
      // Without a known location one is fetched first, and the screen opens in its callback, so
      // the extras carry it when found.
      if (this.drawerActivity.currentLocation == null) {
        this.drawerActivity.locationHelper.getCurrentLocation(this.drawerActivity, location -> {
            drawerActivity.currentLocation = location;
            addTripExtras(intent, destinationChanged, isSchedule);
            startActivityForResult(intent, DESTINATION_REQUEST_CODE);
            return Unit.INSTANCE;
        });
      } else {
        addTripExtras(intent, destinationChanged, isSchedule);
        startActivityForResult(intent, DESTINATION_REQUEST_CODE);
      }
    }

  }

  /**
   * Built once and reused; dismissRefundDialog closes and drops it, so the next call builds a new
   * one.
   */
  public void showLoadingDialog() {
    if (this.loadingDialog == null) {
      this.loadingDialog = new Dialog(this.requireContext());
      this.loadingDialog.setContentView(R.layout.loading_layout);
      this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.loadingProgressView = this.loadingDialog.findViewById(R.id.ivProgressBarTwo);
      this.loadingProgressView.startSpinning();
      this.loadingDialog.setCancelable(false);
      WindowManager.LayoutParams layoutParams = this.loadingDialog
          .getWindow()
          .getAttributes();
      layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
      this.loadingDialog.getWindow().setAttributes(layoutParams);
      this.loadingDialog.getWindow().setDimAmount(0.30f);
    }
    if (!this.loadingDialog.isShowing()) {
      this.loadingDialog.show();
    }
  }

  /**
   * isDestinationSet doubles as the running flag, so a second call does nothing. The first tick
   * comes at once and later ones 180 s after the previous tick ends; the worker thread only posts
   * a message to mapHandler.
   */
  public void startNearProviderSchedule() {
    if (!isDestinationSet) {
      scheduler = Executors.newSingleThreadScheduledExecutor();
      scheduler.scheduleWithFixedDelay(new Runnable() {
        @Override
        public void run() {
          Message message = mapHandler.obtainMessage();
          mapHandler.sendMessage(message);
        }
      }, 0, 180, TimeUnit.SECONDS);
      LogUtil.logInfo("MapFragmentApp", "Near provider Schedule Start");
      isDestinationSet = true;
    }
  }

    /**
     * Updates the open fare detail dialog, or builds one whose Continue redraws the route markers.
     * minFee receives the surge multiplier from updateSurgeFare.
     */
    protected void showServiceFare(boolean isVisitFeeBaseFare, boolean isVisitFeeVisible, ServiceType selectedService, double minFee,
                                   boolean isTaxVisible) {

        if (fareDetailDialog != null && fareDetailDialog.isShowing()) {
            fareDetailDialog.showFareEstimate(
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
                    drawerActivity.addressUtils.getPickup().getAddress(),
                    drawerActivity.addressUtils.getDestination().getAddress(),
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
                    estimatedFareBeforePromo, paymentMode, baseFare, dropFareAmount, isPromoApplied, isPagoMovilAutomated
            );
        } else {
            fareDetailDialog = new FareEstimateDetailDialog(drawerActivity, paymentMode) {

                @Override
                public void onCancelClicked() {
                    dismiss();
                }

                @Override
                public void onDestinationClicked() {

                }

                @Override
                public void onContinueClicked(boolean isContinue) {
                    if (isContinue) {
                        dismiss();
                        drawRouteMarkers(MapFragment.this.drawerActivity.addressUtils.getLocations(), false);
                    }
                }
            };

            fareDetailDialog.showFareEstimate(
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
                    drawerActivity.addressUtils.getPickup().getAddress(),
                    drawerActivity.addressUtils.getDestination().getAddress(),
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
                    estimatedFareBeforePromo, paymentMode, baseFare, dropFareAmount, isPromoApplied, isPagoMovilAutomated
            );

            fareDetailDialog.show();
        }
    }

    /**
     * Shuts the scheduler down and waits for a running tick: up to 60 s, then a forced shutdown
     * and up to 60 s more. The wait blocks the calling thread, which is the main thread when
     * called from onStop. The flag, markers and driver list are then reset.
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
                Thread.currentThread().interrupt();
            }
            isDestinationSet = false;
            clearProviderMarkers();
            nearProviders.clear();
        }
    }

    /**
     * Adds the option at this list position and sends both lists to the near-provider form.
     */
    public void addAccessibility(int position) {
        accessibilityOptions.add(accessibilities.get(position).getTitle());
        accessibilityIds.add(accessibilities.get(position).getId());
        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibility(accessibilityOptions));
        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibilityId(accessibilityIds));
    }

    /**
     * Closes the loading dialog of showLoadingDialog and forgets it and its spinner.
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

    /**
     * Authentication accepted: opens the authentication screen, whose result returns to
     * onPromoStatusChanged through authLauncher.
     */
    @Override
    public void onAccept() {
        Intent intent = new Intent(requireActivity(), AuthenticationActivity.class);
        authLauncher.launch(intent);
    }

    /**
     * Runs after onCreateView bound the views. The map view starts and asks for the map
     * (onMapReady), the sheet and screen are set up, and the receiver and handler are created
     * before onStart registers or uses them. Without a city id the cities are loaded for the
     * picker.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBottomViewsVisible(drawerActivity.preferenceHelper.isBottomViewsVisible());
        drawerActivity.setToolbarBackgroundWithElevation(false, android.R.color.transparent, 0);
        drawerActivity.setTitleOnToolbar("");
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
        setupBottomSheet();
        setUpMapScreenUI();
        resetVehicleTypes();
        initTripStatusReceiver();
        initMapHandler();
        ivTargetLocation.setOnClickListener(this);
        calendar = Calendar.getInstance();
        currentTrip = CurrentTrip.getInstance();
        cardWhereTo.setOnClickListener(this);
        btnRideNow.setOnClickListener(this);
        ivRideLater.setOnClickListener(this);
        llFareEstimate.setOnClickListener(this);
        llAddPayment.setOnClickListener(this);
        requireView().findViewById(com.ridery.R.id.llselectPaymentMode).setOnClickListener(this);
        llHomeAddress.setOnClickListener(this);
        llWorkAddress.setOnClickListener(this);
        llAddAddress.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnApplyFilter.setOnClickListener(this);
        tvEberRental.setOnClickListener(this);
        tvEberNow.setOnClickListener(this);
        btnSelectRent.setOnClickListener(this);
        lladdPromo.setOnClickListener(this);
        ivRemovePromo.setOnClickListener(this);
        btnZendesk.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        btnSharedRewind.setOnClickListener(this);

        // tvCheckOurDelivery is shown and clickable only when the package name matches this exact value;
        // in every other build it is hidden.
        if (drawerActivity.getPackageName().equals("com.example.rideapp")) {
            tvCheckOurDelivery.setVisibility(View.VISIBLE);
            tvCheckOurDelivery.setOnClickListener(this);
        } else {
            tvCheckOurDelivery.setVisibility(View.GONE);
        }
        ensureSettingsSaved();
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getCityId())) {
            observeCityState();
            loadCities();
        }
        if (!AppUtils.hasLocationPermission(drawerActivity)) {
            drawerActivity.locationHelper.requestLocationPermission(drawerActivity);
        }
        // Back on the route view while the sheet is open drops the promo and payment choice and
        // returns home; other keys go on to the default handling.
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (isPanelActive(bottomSheetBehavior.getState()) && isStopsPanelVisible()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                        drawerActivity.mFirebaseAnalytics.logEvent("Android_return_home", bundle);

                        setTowingMode(false);
                        updatePriceLabelStyle();
                        updateRentButton(false);
                        promoId = null;
                        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
                        isPromoApplied = false;
                        paymentMode = -1;

                        drawerActivity.currentTrip.setPaymentMode(-1);
                        tvFareEstWithPromo.setVisibility(View.GONE);
                        tvFareEst.setPaintFlags(0);

                        return true;
                    }
                }
                return false;
            }
        };
        // The fragment's root gets the key events while it has focus, given when the route panel shows.
        rootCoordinator.setFocusableInTouchMode(true);
        rootCoordinator.setOnKeyListener(keyListener);
        // Saved addresses reload once per day of the month: the contact buttons refresh from saved
        // data when the stored day equals today; otherwise today is stored and the addresses load.
        int today = Calendar.getInstance().get(Calendar.DATE);
        if (drawerActivity.preferenceHelper.getLastSavedDay() == today) {
            updateContactButtons();
        } else {
            drawerActivity.preferenceHelper.setLastSavedDay(today);
            loadSavedAddresses();
        }

        currencyFormat = drawerActivity.currencyHelper
                .getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode());

        // The posted runnable runs after layout, when measured sizes exist; the map height leaves
        // out two and a half sheet heights.
        this.mapView.post(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    mapWidth = mapView.getMeasuredWidth();
                    mapHeight = (int) (mapView.getMeasuredHeight() - llRequestView.getMeasuredHeight() * 2.5f);
                }
            }
        });

        if (drawerActivity.preferenceHelper.isHelpButtonEnabled()) {
            btnZendesk.setVisibility(View.VISIBLE);

        } else {
            btnZendesk.setVisibility(View.GONE);
        }
    }

    /**
     * Results of the destination, payment, shipment (1004) and towing payment (1005) screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DESTINATION_REQUEST_CODE:
                rootCoordinator.setVisibility(View.VISIBLE);
                drawerActivity.showToolbar();

                drawerActivity.onLoading(false);
                updateContactButtons();
                // A RESULT_FIRST_USER result resets the fares and tabs, takes the schedule flag
                // from the result and starts the destination flow.
                if (resultCode == Activity.RESULT_FIRST_USER) {
                    vehicleSelectAdapter.clearFares();
                    cityAdapterRefresher.refresh();
                    vehicleTypeAdapter.setSelection(0);
                    boolean isScheduledTrip = data != null &&
                            data.getBooleanExtra("scheduled_trip_type", false);
                    vehicleSelectAdapter.setScheduleTripEnabled(isScheduledTrip);
                    currentTrip.setEstimatedFareTotal(0.0d);
                    goWithDestinationResult();
                    isPromoPreApplied = true;
                    createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoCodePreApply(true));
                    selectAvailableServiceTypes();
                }
                break;

            case PAYMENT_REQUEST_CODE:
                // On that path data is read without a null check.
                if (resultCode == Activity.RESULT_OK) {
                    int paymentType = data.getIntExtra("paymentType", -1);
                    boolean isPaymentWallet = data.getBooleanExtra("isPaymentWallet", false);
                    int userPayCash = data.getIntExtra("userPayCash", 0);
                    boolean isPagoMovilAuto = data.getBooleanExtra("isPagoMovilAutomatedSelected", false);
                    // read by the trip request, its IGTF and the cancel's refund, as after the towing's payment (1005)
                    isPagoMovilAutomated = isPagoMovilAuto;
                    creditCardPaymentId = data.getStringExtra("credicardPaymentId");
                    yunoTransaction = data.getParcelableExtra("yunoTransaction");
                    // Only payment types 4 and 9 carry the before-request value; for other types
                    // the previous value stays.
                    if (paymentType == 4 || paymentType == 9) {
                        beforeRequestValue = data.getStringExtra("isBeforeRequestService");
                    }
                    // directDebitId is overwritten with this extra on every successful result, becoming
                    // null when the extra is absent.
                    directDebitId = data.getStringExtra("directDebitId");

                    onPaymentMethodSelected(paymentType, isPaymentWallet, userPayCash, isPagoMovilAuto);
                    // Both branches use the same analytics instance; only the event name differs
                    // for the bike tab.
                    boolean isBike = isBikeSelected();
                    FirebaseAnalytics firebase = isBike
                            ? drawerActivity.mFirebaseAnalytics
                            : drawerActivity.mFirebaseAnalytics;
                    String event = isBike
                            ? "MotoTrip_confirmation_screen"
                            : "trip_confirmation_screen";
                    AnalyticsFacade.logFirebaseEvent(event, firebase, null);
                }

                break;

            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    // Shipment result: not created clears the trip and goes home, created and
                    // instant goes to the trip view, scheduled leaves the trip view.
                    boolean shipmentCreated = data.getBooleanExtra("shipment_created", false);
                    boolean isScheduled = data.getBooleanExtra("isSchedule", false);
                    if (!shipmentCreated) {
                        clearTripState(true);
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
                if (resultCode == Activity.RESULT_OK) {
                    // Towing payment result: the choice goes to the trip and the summary opens
                    // with the returned total, or the current one when the extra is missing.
                    int paymentType = data.getIntExtra("paymentType", -1);
                    drawerActivity.currentTrip.setPaymentMode(paymentType);
                    data.getBooleanExtra("isPaymentWallet", false);
                    userPayCash = data.getIntExtra("userPayCash", 0);
                    isPagoMovilAutomated = data.getBooleanExtra("isPagoMovilAutomatedSelected", false);
                    creditCardPaymentId = data.getStringExtra("credicardPaymentId");
                    yunoTransaction = data.getParcelableExtra("yunoTransaction");
                    if (paymentType == 4 || paymentType == 9) {
                        beforeRequestValue = data.getStringExtra("isBeforeRequestService");
                    }
                    directDebitId = data.getStringExtra("directDebitId");
                    showTowingSummary(paymentType, data.getDoubleExtra("estTotal", currentTrip.getEstimatedFareTotal()));
                    setFareEstimateVisible(isServiceTypeAvailable());
                }
                break;

            default:
                break;
        }
    }

    /**
     * The host activity supplies the authentication listener when it implements it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthenticationListener) {
            authListener = (AuthenticationListener) context;
        }
        if (context instanceof MainDrawerActivity) {
            this.drawerHost = (MainDrawerActivity) context;

        }
    }

    /**
     * The authentication message was declined: a promo on the selected fare is removed. A selected
     * fare must exist.
     */
    @Override
    public void onCancel() {
        EstimatedFare selectedFare = vehicleSelectAdapter.getSelectedFare();
        String promoCode = selectedFare.getPromoId();
        if (promoCode != null && !promoCode.isEmpty()) {
            removePromoCode();
        }
    }

    /**
     * Cancellation answer; the driver refresh restarts first. On success the cancel is tracked and
     * the searching dialog closed; modes 13 and 14 show a message dialog and keep the mode, an
     * automated payment without a transaction gets the refund choice or goes home, then the trip
     * state is cleared and the server message shown. On failure an error toast.
     */
    @Override
    public void onCancelTrip(CancelTripResponse cancelTripResponse) {
        startNearProviderSchedule();
        if (!drawerActivity.preferenceHelper.isTripCreated()) {
            drawerActivity.preferenceHelper.setTripRequestSent(false);
        }
        if (cancelTripResponse.isSuccess()) {
            logCancelRequestEvent();
            Amplitude tracker = Ridery.getTracker();
            Identify properties =
                    new Identify()
                            .set("user-platform", "android")
                            .set("custom-properties", "Trip_Cancelled");
            EventOptions options = new EventOptions();
            options.setPlan(new Plan("Trip_Cancelled"));
            tracker.identify(properties, options);
            tracker.setGroup("group-TRIP_CANCELLED", "android-kotlin-TRIP_CANCELLED");
            tracker.groupIdentify(
                    "group-TRIP_CANCELLED",
                    "android-kotlin-TRIP_CANCELLED",
                    new Identify().set("key", "Trip_Cancelled"));
            Revenue revenue = new Revenue();
            revenue.setProductId("com.company.TRIP_CANCELLED");
            tracker.revenue(revenue);
            try {
                tracker.track("Trip_Cancelled", new HashMap() {{
                    put("screen_name", "MapFragment.java");
                    put("city", drawerActivity.preferenceHelper.getCityId());
                    put("user_id", drawerActivity.preferenceHelper.getUserId());
                    put("trip_id", drawerActivity.preferenceHelper.getTripId());
                    put("pickup", drawerActivity.getCurrentLocationString());
                    put("price", currentTrip.getEstimatedFareTotalWithPromo());
                    put("destination", drawerActivity.getDestinationString());
                    put("cancel_type", "by_user");
                    put("trip_type", amplitudeEventHelper.getTripType());
                    put("trip_distance", amplitudeEventHelper.getTripDistance());
                    put("promo_price", currentTrip.getEstimatedFareTotal());
                    put("coupon_applied", couponApplied);
                    put("coupon_name", amplitudeEventHelper.getCouponName());
                    put("fleet_type", amplitudeEventHelper.getFleetType());
                    put("surge", amplitudeEventHelper.getSurge());
                    put("payment_method", PaymentMethodHelper.resolvePaymentMethodText(requireContext(), currentTrip.getPaymentMode()));
                    put("cancel_reasons", "CANCEL_REQUEST_USER");
                }});
            } catch (Exception e) {
                e.printStackTrace();
            }
            drawerActivity.dismissSearchingDialog();

            // These two modes return before clearTripState, so the trip state stays.
            if (paymentMode == 13 || paymentMode == 14) {
                String zelleMessage = getString(R.string.text_zelle_ubii_cancel_trip);
                Integer imageResource = R.drawable.ic_wallet_big;
                String acceptText = getString(R.string.text_accept);
                SimpleDialog dialog = new SimpleDialog(zelleMessage, imageResource, acceptText);
                dialog.show(getChildFragmentManager(), null);
                selectPaymentMode(paymentMode, false);
                return;

            } else if (isPagoMovilAutomated && yunoTransaction == null) {

                if(cancelTripResponse.getCancelDataResponse().getApplyRefund()) {
                    showRefundMessage(cancelTripResponse.getCancelDataResponse());

                }else {

                    handleCancelResponse(false, null);

                }

            }
            clearTripState(false);
            AppUtils.showMessageToast(cancelTripResponse.getMessage(), drawerActivity);

        } else {
            drawerActivity.dismissSearchingDialog();
            AppUtils.showErrorToast(cancelTripResponse.getErrorCode(), drawerActivity);
        }

    }
    private RecyclerView rcvSpeakingLanguage;
    private CheckBox cbMale;
    private CheckBox cbFemale;
    private LinearLayout llRequestFilter;
    private boolean requiresPaymentCheck;
    private boolean isRentalSelected;
    private TextView tvEberNow;
    private TextView tvEberRental;
    private ImageView ivMapCar;
    private TextView tvRentalPackage;
    private ImageView ivRemovePromo;
    private Button btnSelectRent;
    private ConstraintLayout lladdPromo;
    private CardView cardWhereTo;
    private LinearLayout llRentPackages;
    private ImageButton btnZendesk;
    private CardView cvProductFilter;
    private LinearLayout llRideNow;
    private LinearLayout llETA;
    private LinearLayout llFareEstimate;
    private MultistopTripResumeCondensedBinding mapAddressBinding;
    private AppLogger appLogger;
    private PushNotificationManager sessionManager = PushNotificationManager.getInstance();
    private LinearLayout llAddPayment;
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
    public LinearLayout llWhereToGo;
    private TextView tvWhereTogo;
    private TextView ivBtnPromo;
    private MyFontButton btnApplyFilter;
    private MyFontButton btnCancel;
    private TextView btnRideNow;
    private ImageButton btnSharedRewind;
    private FloatingActionButton ivTargetLocation;
    private TextView ivRideLater;
    private TextView btnMore;
    public MyFontTextView tvFareEst;
    private TextView tvCoupon;
    public MyFontTextView tvFareEstWithPromo;
    private RecyclerView rcvMapVehicleType;
    private RecyclerView rcvAccessibility;
    private MyFontTextView tvMapEta;
    private RecyclerView rcvVehicleType;
    private FloatingActionButton llHomeAddress;
    private TextView tvInfo;
    private FloatingActionButton llWorkAddress;
    private FloatingActionButton llAddAddress;
    private LinearLayout llSelectLanguage;
    public int selectedRentalTypePos = -1;
    public Double packageFare = 0.0;
    public boolean allowZeroFare = false;
    private List<Polyline> listPath = new ArrayList<>();

    /**
     * Click dispatcher. Cases that return handle the click fully; the where-to card and the
     * add-address button break out and end in destination selection.
     */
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
                setFilterLayoutVisible(false);
                return;
            case com.ridery.R.id.btnMore:
                showPromoCodeDialog();
                return;
            case com.ridery.R.id.btnRideNow:
                proceedToRequest();
                return;
            case com.ridery.R.id.btnSelectRent:
                // The button's label tells the step: the package text opens the package list, no
                // chosen rental type opens payment, and otherwise the rental trip is requested
                // with the chosen package id.
                if (btnSelectRent.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.text_select_package))) {
                    showRentalPackagesDialog((ArrayList) selectedServiceType.getRentalTypes());
                    return;
                }
                if (selectedRentalTypePos == -1) {
                    openPaymentMethods(!drawerActivity.addressUtils.getDestination().isLocationSet(),
                            isScheduleTrip(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                    return;
                }
                requestTrip(new TripParams(drawerActivity.addressUtils, false,
                        selectedServiceType.getRentalTypes().get(selectedRentalIndex).getId(), 0));
                return;
            case com.ridery.R.id.btnToolBar:
                if (drawerActivity.btnToolbar.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.app_name))) {
                    message = "btn click ";
                    AppUtils.showToast(message, drawerActivity);
                    return;
                }
                setFilterLayoutVisible(false);
                return;
            case com.ridery.R.id.cardWhereTo: {
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("Android_destination_search", bundle);
                Amplitude tracker = Ridery.getTracker();
                Identify properties = new Identify().set("user-platform", "android")
                        .set("custom-properties", "Destination_Searched");
                EventOptions options = new EventOptions();
                options.setPlan(new Plan("Destination_Searched"));
                tracker.identify(properties, options);
                tracker.setGroup("group-DESTINATION_SEARCHED", "android-kotlin-DESTINATION_SEARCHED");
                tracker.groupIdentify("group-DESTINATION_SEARCHED", "android-kotlin-DESTINATION_SEARCHED",
                        new Identify().set("key", "Destination_Searched"));
                Revenue revenue = new Revenue();
                revenue.setProductId("com.company.DESTINATION_SEARCHED");
                tracker.revenue(revenue);
                // Only the track call and the map built for it are inside the try. If they throw, the
                // trace is printed and the click still goes on to destination selection. The
                // tracker calls above this are not wrapped.
                try {
                    tracker.track("Destination_Searched", new HashMap() {
                        {
                            put("screen_name", "MapFragment.java");
                            put("city", MapFragment.this.drawerActivity.preferenceHelper.getUserCity());
                            put("user_id", MapFragment.this.drawerActivity.preferenceHelper.getUserId());
                            put("location", MapFragment.this.drawerActivity.getLocationText());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case com.ridery.R.id.ivRemovePromo:
                if (ivRemovePromo.getVisibility() == View.VISIBLE) {
                    tvFareEst.setPaintFlags(0);
                    tvFareEst.setText(currencyFormat.format(CurrentTrip.getInstance().getEstimatedFareTotalWithPromo()));
                    tvFareEstWithPromo.setVisibility(View.GONE);
                    removePromoCode();
                }
                return;
            case com.ridery.R.id.ivRideLater:
                openDatePickerDialog();
                return;
            case com.ridery.R.id.ivTargetLocation: {
                // With the sheet open and a known location the camera only re-centres; otherwise
                // permission and settings are checked first and a fresh fix is taken.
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
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("click_add_fav_adress", bundle);
                break;
            case com.ridery.R.id.llFareEstimate:
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("Android_check_pricing", bundle);
                if (vehicleSelectAdapter.getItemCount() > 0) {
                    updateSurgeFare(getAdapterSelectedServiceType());
                }
                return;
            case com.ridery.R.id.llHomeAddress:
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("click_go_home", bundle);
                currentTrip.setThirdPartyTrip(false);
                applySavedDestination(true);
                return;
            case com.ridery.R.id.llWorkAddress:
                bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                drawerActivity.mFirebaseAnalytics.logEvent("click_go_work", bundle);
                currentTrip.setThirdPartyTrip(false);
                applySavedDestination(false);
                return;
            case com.ridery.R.id.lladdPromo:
                if (btnSelectRent.getVisibility() == View.VISIBLE && btnSelectRent.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.text_select_package))) {
                    message = drawerActivity.getResources().getString(com.ridery.R.string.msg_plz_select_package_first);
                    AppUtils.showToast(message, drawerActivity);
                    return;
                }
                if (drawerActivity.currentTrip.getEstimatedFareTotal() != 0.0 && ivRemovePromo.getVisibility() == View.GONE) {
                    showPromoCodeDialog();
                    return;
                }
                return;
            case com.ridery.R.id.llAddPayment:
            case com.ridery.R.id.llselectPaymentMode:
                if (btnSelectRent.getVisibility() == View.VISIBLE && btnSelectRent.getText()
                        .equals(drawerActivity.getResources().getString(com.ridery.R.string.text_select_package))) {
                    message = drawerActivity.getResources().getString(com.ridery.R.string.msg_plz_select_package_first);
                    AppUtils.showToast(message, drawerActivity);
                    return;
                }
                // Open the payment options only when a fare exists and at least one payment type is enabled
                if (btnRideNow.getAlpha() != 0.5F && (drawerActivity.currentTrip.getEstimatedFareTotal() != 0.0
                        || allowZeroFare && drawerActivity.currentTrip.getEstimatedFareTotal() == 0.0)
                        && (drawerActivity.preferenceHelper.getPaymentCash() != 0
                        || drawerActivity.preferenceHelper.getPaymentCard() != 0
                        || drawerActivity.preferenceHelper.getPaymentWallet() != 0
                        || drawerActivity.preferenceHelper.getPaymentCorporate() != 0
                        || drawerActivity.preferenceHelper.getPaymentMobile() != 0
                        || drawerActivity.preferenceHelper.getPaymentTransfer() != 0)) {
                    bundle.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                    drawerActivity.mFirebaseAnalytics.logEvent("Android_payment_method", bundle);
                    // A payment transaction still pending shows the pending dialog instead of the
                    // payment screen.
                    if (requiresPaymentCheck && !isPaymentCheckPassed()) {
                        showPaymentPendingDialog();
                        return;
                    }
                    if (!drawerActivity.addressUtils.getDestination().isLocationSet()) {
                        openPaymentMethods(true, isScheduleTrip(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                        message = drawerActivity.getResources().getString(com.ridery.R.string.text_msg_only_card_trip);
                        AppUtils.showToast(message, drawerActivity);
                        return;
                    }
                    openPaymentMethods(false, isScheduleTrip(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
                }
                return;
            case com.ridery.R.id.sharedRewind:
                drawerActivity.openSharedRewind();
                return;
            case com.ridery.R.id.tvCheckOurDelivery:
                openDeliveryCheck();
                return;
            case com.ridery.R.id.tvEberNow:
                CurrentTrip.getInstance().setVehiclePriceType(0);
                switchTripMode(CurrentTrip.getInstance().getVehiclePriceType());
                loadVehicleTypes();
                return;
            case com.ridery.R.id.tvEberRental: {
                // Returns when the fare is 0 and zero fares are not allowed; otherwise switches to
                // rental mode with no package and a package fare of 0.
                if (drawerActivity.currentTrip.getEstimatedFareTotal() == 0.0
                        && (!allowZeroFare || drawerActivity.currentTrip.getEstimatedFareTotal() != 0.0)) {
                    return;
                }
                isRentalSelected = true;
                rentalServiceTypes.clear();
                viewSelectRental.setVisibility(View.VISIBLE);
                loadRentalServiceTypes();
                selectedRentalTypePos = -1;
                setSelectedRental(-1, false);
                CurrentTrip.getInstance().setVehiclePriceType(1);
                switchTripMode(CurrentTrip.getInstance().getVehiclePriceType());
                for (int i = 0; i < cityTypes.size(); i++) {
                    cityTypes.get(i).isSelected = false;
                }
                rcvVehicleType.getAdapter().notifyDataSetChanged();
                Double fare = packageFare = 0.0;
                createTripViewModel.onFareFormChange(new FareFormEvent.ChangePackageSelected(fare));
                updatePromoCodeView(false, promoCode);
                refreshRentalServiceTypes(0, packageFare);
                return;
            }
            case com.ridery.R.id.zendesk:
                openSupport();
                return;
            default:
                return;
        }
        startDestinationSelection(false);
    }

    /**
     * View models are scoped to this fragment, and the LiveData observers are registered here with
     * the fragment as owner, once per fragment instance. The directions drawer replaces the drawn
     * paths with each new set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerActivity.setMapFragment(this);
        appLogger = AppLogger.getInstance(requireContext());
        promoCodeViewModel = new ViewModelProvider(this).get(PromoCodeViewModel.class);
        createTripViewModel = new ViewModelProvider(this).get(CreateTripViewModel.class);
        nearProviderViewModel = new ViewModelProvider(this).get(NearProviderViewModel.class);
        savedAddressViewModel = new ViewModelProvider(this).get(SavedAddressViewModel.class);
        googleViewModel = new ViewModelProvider(this).get(GoogleViewModel.class);
        tripViewModel = new ViewModelProvider(this).get(TripViewModel.class);
        igtfCalculator = new IgtfCalculator();
        igtfCalculator = new IgtfCalculator();
        observePromoCodeState();
        observeCreateTripState();
        observeNearProviderState();
        observeAddressState();
        observeVehicleTypesState();
        observeFaresState();
        observeDistanceMatrix();
        initGeoCodeObserver();
        observeCorporateState();
        observeDistanceState();
        directionsDrawer = new DirectionsDrawer(drawerActivity, new DirectionsDrawer.RouteListener() {
            @Override
            public void drawMultiPath(List<com.google.android.gms.maps.model.PolylineOptions> list, String jsonResponse) {
                // Replace the previously drawn paths with the new ones
                for (Polyline path : MapFragment.this.listPath) {
                    MapFragment.this.mapManager.removePath(path);
                }
                MapFragment.this.listPath = new ArrayList<>();
                for (com.google.android.gms.maps.model.PolylineOptions path : list) {
                    MapFragment.this.listPath.add(MapFragment.this.mapManager.addPath(path));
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

    /**
     * Binds every view field before the adapters are set up; initViews runs last because it reads
     * those fields. The saved selected address is cleared on each view creation.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        MapFragmentBinding2 binding = MapFragmentBinding2.inflate(inflater, container, false);
        rootCoordinator = binding.rootCoordinator;
        mapAddressBinding = binding.llMapAddress;
        mapAddressBinding.setLifecycleOwner(getViewLifecycleOwner());

        View rootView = binding.getRoot();

        mapView = binding.mapView;
        drawerActivity.preferenceHelper.putSelectedAddress("");
        ivTargetLocation = rootView.findViewById(com.ridery.R.id.ivTargetLocation);
        rcvMapVehicleType = rootView.findViewById(com.ridery.R.id.rcvMapVehicleType);
        tvInfo = rootView.findViewById(com.ridery.R.id.tvInfo);
        rcvVehicleType = rootView.findViewById(com.ridery.R.id.rcvVehicleType);
        ivMapCar = rootView.findViewById(com.ridery.R.id.ivMapCar);
        llRequestView = rootView.findViewById(com.ridery.R.id.llRequestView);
        vBottomSpace = llRequestView.findViewById(com.ridery.R.id.vBottomSpace);
        cardWhereTo = rootView.findViewById(com.ridery.R.id.cardWhereTo);
        llWhereToGo = rootView.findViewById(com.ridery.R.id.llWhereToGo);
        btnRideNow = rootView.findViewById(com.ridery.R.id.btnRideNow);
        ivRideLater = rootView.findViewById(com.ridery.R.id.ivRideLater);
        llFareEstimate = rootView.findViewById(com.ridery.R.id.llFareEstimate);
        llAddPayment = rootView.findViewById(com.ridery.R.id.llAddPayment);
        tvFareEst = rootView.findViewById(com.ridery.R.id.tvFareEst);
        tvFareEstWithPromo = rootView.findViewById(com.ridery.R.id.tvFareEstWithPromo);
        llRideView = rootView.findViewById(com.ridery.R.id.llRideView);
        llNoService = rootView.findViewById(com.ridery.R.id.llNoService);
        tvMapEta = rootView.findViewById(com.ridery.R.id.tvMapEta);
        llHomeAddress = rootView.findViewById(com.ridery.R.id.llHomeAddress);
        llWorkAddress = rootView.findViewById(com.ridery.R.id.llWorkAddress);
        llAddAddress = rootView.findViewById(com.ridery.R.id.llAddAddress);
        rcvSpeakingLanguage = rootView.findViewById(com.ridery.R.id.rcvSpeakingLanguage);
        cbMale = rootView.findViewById(com.ridery.R.id.cbMale);
        cbFemale = rootView.findViewById(com.ridery.R.id.cbFemale);
        rcvAccessibility = rootView.findViewById(com.ridery.R.id.rcvAccessibility);
        ivRemovePromo = rootView.findViewById(com.ridery.R.id.ivRemovePromo);
        llRequestFilter = rootView.findViewById(com.ridery.R.id.llRequestFilter);
        btnCancel = rootView.findViewById(com.ridery.R.id.btnCancel);
        btnApplyFilter = rootView.findViewById(com.ridery.R.id.btnApplyFilter);
        llSelectLanguage = rootView.findViewById(com.ridery.R.id.llSelectLanguage);
        cvProductFilter = rootView.findViewById(com.ridery.R.id.cvProductFilter);
        tvWhereTogo = rootView.findViewById(com.ridery.R.id.tvWhereTogo);
        tvEberNow = rootView.findViewById(com.ridery.R.id.tvEberNow);
        tvEberRental = rootView.findViewById(com.ridery.R.id.tvEberRental);
        tvRentalPackage = rootView.findViewById(com.ridery.R.id.tvRentalPackage);
        btnSelectRent = rootView.findViewById(com.ridery.R.id.btnSelectRent);
        llRentPackages = rootView.findViewById(com.ridery.R.id.llRentPackages);
        llRideNow = rootView.findViewById(com.ridery.R.id.llRideNow);
        tvMessageNoService = rootView.findViewById(com.ridery.R.id.tvMessageNoService);
        tvCheckOurDelivery = rootView.findViewById(com.ridery.R.id.tvCheckOurDelivery);
        ivBtnPromo = rootView.findViewById(com.ridery.R.id.ivBtnPromo);
        lladdPromo = rootView.findViewById(com.ridery.R.id.lladdPromo);
        llETA = rootView.findViewById(com.ridery.R.id.llETA);
        diveEta = rootView.findViewById(com.ridery.R.id.diveEta);
        viewSelectRental = rootView.findViewById(com.ridery.R.id.viewSelectRental);
        rcvStopsDetails = binding.stopsDetailsList;
        btnSharedRewind = binding.sharedRewind;
        btnMore = rootView.findViewById(com.ridery.R.id.btnMore);
        tvCoupon = rootView.findViewById(com.ridery.R.id.tvCoupon);
        paymentMethodText = rootView.findViewById(com.ridery.R.id.tvPaymentType);
        btnZendesk = binding.zendesk;
        setupVehicleTypeAdapter();
        setupFleetList();
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * The map is cleared and the map view destroyed and dropped together with the view.
     */
    @Override
    public void onDestroyView() {
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.clear();
        }
        com.google.android.gms.maps.MapView eventMapView = mapView;
        if (eventMapView != null) {
            eventMapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLocationReceived(Location location) {
        drawerActivity.currentLocation = location;
    }

    /**
     * Map ready: the camera helper is built, gestures and marker handling set, and the camera
     * moves to the current location without animation.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapManager = new CameraController(requireContext(), googleMap);
        LogUtil.logInfo("MapFragmentApp", "GoogleMapReady");
        setUpMap();
        this.googleMap.clear();
        requestCurrentLocation(false);
    }

    /**
     * Back online re-checks the trip status; offline hides the progress.
     */
    @Override
    public void onNetwork(boolean isConnected) {
        if (isConnected) {
            getTripStatus();
        } else {
            AppUtils.hideCustomProgressDialog();
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        sessionManager.refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Registers the network listener and the trip receiver; the driver refresh restarts only while
     * a trip is being built. onStop undoes each of these.
     */
    @Override
    public void onStart() {
        super.onStart();
        PushNotificationManager.getInstance().refresh();
        drawerActivity.setNetworkListener(this);
        if (googleMap != null) {
            updateContactButtons();
        }
        if (isStopsPanelVisible()) startNearProviderSchedule();
        broadcastManager.registerReceiver(tripEventReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopNearProviderSchedule();
        drawerActivity.setNetworkListener(null);
        broadcastManager.unregisterReceiver(tripEventReceiver);
    }
    private TripStartedMessageDialog surgeDialog;

    /**
     * Socket updates matter only while the fragment is visible; an updated trip refetches the
     * status.
     */
    @Override
    public void onTripSocket(TripDetailOnSocket tripDetailOnSocket) {
        if (this.isVisible()) {
            if (tripDetailOnSocket.isTripUpdated()) {
                System.out.println("TRIP WAS UPDATEd");
                getTripStatus();
            }
        }
    }

    /**
     * Opening the filter panel first sets the boxes and languages from the saved filters.
     */
    public void toggleFilterPanel() {
        if (filterLayout.getVisibility() == View.GONE) {
            maleCheckBox.setChecked(false);
            femaleCheckBox.setChecked(false);
            for (String s : genderFilters) {
                if (TextUtils.equals("male", s)) {
                    maleCheckBox.setChecked(true);
                }
                if (TextUtils.equals("female", s)) {
                    femaleCheckBox.setChecked(true);
                }
            }
            for (String s : languageFilters) {
                for (Language l : drawerActivity.currentTrip.getSpeakingLanguages()) {
                    if (TextUtils.equals(s, l.getId())) {
                        l.setSelected(true);
                    }
                }
            }
            languageAdapter.notifyDataSetChanged();
        }
        filterLayout.setVisibility(filterLayout.getVisibility() == View.GONE ?
                View.VISIBLE :
                View.GONE);
    }

    /**
     * Sets the card's layout constraint to -1 when expanded and to 0 otherwise.
     */
    public void setBottomCardExpanded(boolean expand) {
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) cardWhereTo.getLayoutParams();
        p.bottomToBottom = expand ? ConstraintLayout.LayoutParams.UNSET : ConstraintLayout.LayoutParams.PARENT_ID;
        cardWhereTo.setLayoutParams(p);
    }

    /**
     * true shows the route summary with the collapsed sheet and the button off; false returns
     * home, resetting trip id, filters, fare view, driver refresh, destination, schedule text,
     * payment and markers, then redraws the corporate markers and hides the sheet.
     */
    public void setTowingMode(boolean start) {
        destinationChosen = start;
        if (start) {
            updateStartButtonText();
            drawerActivity.setToolbarHidden(true);
            llWhereToGo.setVisibility(View.GONE);
            mapAddressBinding.getRoot().setVisibility(View.VISIBLE);
            rootCoordinator.requestFocus();
            updateAddressViews();
            setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
            setConfirmEnabled(false);
            refreshFleetList();

            drawerActivity.hideToolbarRightSideButton();
            drawerActivity.setToolbarRightSideButton1("", this);
            setMapPadding(true);
        } else {
            drawerActivity.preferenceHelper.setTripId("");
            filterLayout.setVisibility(View.GONE);
            resetFareEstimate();
            stopNearProviderSchedule();
            mapAddressBinding.getRoot().setVisibility(View.GONE);
            llWhereToGo.setVisibility(View.VISIBLE);
            setSheetVisible(!cityTypes.isEmpty());

            drawerActivity.addressUtils.clearDestination();
            scheduleDateTimeText = "";
            paymentMode = -1;
            clearProviderMarkers();
            googleMap.clear();

            addCorporateProviderMarkers();
            requestCurrentLocation(true);
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            drawerActivity.setToolbarRightSideIcon(null, null);
            estimateRequested = false;
        }
    }

    /**
     * Shows the service's user message before requesting. Confirm on an instant trip shows surge
     * pricing when allowed and surge applies, else requests; a scheduled trip is requested at
     * futureTime. Cancel allows another request.
     */
    public void showSurgeDialog(boolean isSchedule, SurgeResult surgeResult) {
        if (surgeDialog != null && surgeDialog.isShowing()) return;

        surgeDialog = new TripStartedMessageDialog(drawerActivity, false,usersAppMessage) {
            @Override
            protected void onCancel() {
                estimateRequested = false;
                surgeDialog.dismiss();
            }

            @Override
            protected void onConfirm() {
                surgeDialog.dismiss();
                if (!isSchedule) {

                    if (drawerActivity.preferenceHelper.isSurgeAllowed() &&
                            surgeResult.getIsSurge() == 1) showSurgePricingDialog(surgeResult.getSurgeMultiplier(), false);
                    else requestTrip(new TripParams(drawerActivity.addressUtils, true));
                } else {
                    requestTrip(TripParams.future(drawerActivity.addressUtils, 0, futureTime));
                }
            }
        };
        surgeDialog.show();
    }

    /**
     * Trip broadcasts, handled only while the activity is not finishing and the fragment is
     * attached.
     */
    public class TripEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!drawerActivity.isFinishing() && isAdded()) {
                Bundle params = new Bundle();

                switch (intent.getAction()) {
                    // A driver accepted or created the trip: the waiting dialogs close and the
                    // trip view opens.
                    case "eber.client.PROVIDER_CREATE_INITIAL_TRIP":
                    case "eber.client.ACCEPTED":
                        LogUtil.logInfo("Reciver", "is_accepted");
                        drawerActivity.dismissCancelDialog();
                        drawerActivity.dismissSearchingDialog();
                        if (acceptedDialog != null && acceptedDialog.isShowing()) {
                            acceptedDialog.dismiss();
                        }
                        clearDestinationAndDialogs();
                        break;

                    // No driver answered: tracked, dialogs closed, the refund choice shown when
                    // the cancel data allows it for an automated payment, and the request and
                    // payment reset.
                    case "eber.client.NO_PROVIDER_FOUND":
                        params.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                        drawerActivity.mFirebaseAnalytics.logEvent("Android_not_answered", params);
                        Amplitude tracker = Ridery.getTracker();
                        {

                            Identify properties = new Identify().set("user-platform", "android").set("custom-properties", "Trip_Cancelled");

                            EventOptions options = new EventOptions();
                            options.setPlan(new Plan("Trip_Cancelled"));

                            tracker.identify(properties, options);

                            tracker.setGroup("group-TRIP_CANCELLED", "android-kotlin-TRIP_CANCELLED");

                            Identify groupProperties = new Identify().set("key", "Trip_Cancelled");
                            tracker.groupIdentify("group-TRIP_CANCELLED", "android-kotlin-TRIP_CANCELLED", groupProperties);

                            Revenue revenue = new Revenue();
                            revenue.setProductId("com.company.TRIP_CANCELLED");

                            tracker.revenue(revenue);

                            // Building or sending the tracking event is wrapped so that a failure here
                            // cannot skip the dialog dismissal and state reset that follow.
                            try {
                                tracker.track("Trip_Cancelled", new HashMap<String, Object>() {{
                                    put("screen_name", "MapFragment.java");
                                    put("city", drawerActivity.preferenceHelper.getCityName());
                                    put("user_id", drawerActivity.preferenceHelper.getUserId());
                                    put("trip_id", drawerActivity.preferenceHelper.getTripId());
                                    put("pickup", drawerActivity.getCurrentLocationString());
                                    put("price", currentTrip.getEstimatedFareTotalWithPromo());
                                    put("destination", drawerActivity.getDestinationString());
                                    put("cancel_type", "no_driver");
                                    put("trip_type", amplitudeEventHelper.getTripType());
                                    put("trip_distance", amplitudeEventHelper.getTripDistance());
                                    put("promo_price", currentTrip.getEstimatedFareTotal());
                                    put("coupon_applied", couponApplied);
                                    put("coupon_name", amplitudeEventHelper.getCouponName());
                                    put("fleet_type", amplitudeEventHelper.getFleetType());
                                    put("surge", amplitudeEventHelper.getSurge());
                                    put("payment_method", PaymentMethodHelper.resolvePaymentMethodText(requireContext(), currentTrip.getPaymentMode()));
                                    put("cancel_reasons", "NO_PROVIDER_FOUND");
                                }});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        drawerActivity.dismissCancelDialog();
                        drawerActivity.dismissSearchingDialog();
                        if (intent.hasExtra("extraParam")) {
                            String extraParam = intent.getStringExtra("extraParam");
                            CancelDataResponse response = new Gson().fromJson(extraParam, CancelDataResponse.class);
                            // A refund applies only when the response allows it and the flag is set
                            handleCancelResponse(response != null && response.getApplyRefund() && isPagoMovilAutomated, response);
                        }
                        setRequestActive(false);
                        selectPaymentMode(-1, false);
                        break;

                    // The towing variant shows a toast and the no-towing message instead. It sends
                    // no tracking events, reads no cancel payload and does not call setRequestActive.
                    case "eber.client.NO_PROVIDER_FOUND_TOWING":
                        params.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
                        drawerActivity.mFirebaseAnalytics.logEvent("Android_not_answered", params);
                        drawerActivity.dismissCancelDialog();
                        drawerActivity.dismissSearchingDialog();
                        AppUtils.showToast(drawerActivity.getResources().getString(com.ridery.R.string.message_no_provider_found), drawerActivity);
                        selectPaymentMode(-1, false);
                        openNoTowingMessage();
                        break;

                    case "eber.client.TRIP_CANCEL_BY_PROVIDER":
                        if (tripRequestDialog != null && tripRequestDialog.isShowing()) {
                            closeTripRequestDetailDialog();
                        }
                        break;
                    case "eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST":
                        onStartupComplete();
                        break;

                    default:
                        break;
                }

            }
        }
    }

    /**
     * Reverse-geocodes a position into an address.
     */
    private class AddressLookupTask extends AsyncTask<LatLng, Integer, Address> {
        /**
         * Runs off the main thread; onPostExecute runs on it with the result.
         */
        @Override
        protected Address doInBackground(LatLng... params) {
            Geocoder geocoder;
            List<Address> addresses = null;
            Address address = null;
            geocoder = new Geocoder(drawerActivity, Locale.US);

            LatLng latLng = params[0];
            try {
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            } catch (IOException e) {
                LogUtil.logException("MapFragmentApp", e);
            }
            if ((addresses != null) && (!addresses.isEmpty())) {
                address = addresses.get(0);
            }
            return address;
        }

        @Override
        protected void onPostExecute(Address address) {
            super.onPostExecute(address);
            StringBuilder addressText = new StringBuilder();

            if (address != null) {
                LogUtil.logInfo("ADDRESS", address.toString());

                if (address.getMaxAddressLineIndex() > 0) {
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        addressText.append(address.getAddressLine(i)).append(",");
                        addressText.append("\n");
                    }
                    addressText.append(address.getCountryName());
                } else {
                    addressText.append(address.getAddressLine(0));
                }
                String returnAdd = addressText.toString();
                // null and Unnamed pieces are removed; an empty result does not replace the
                // address.
                returnAdd = returnAdd.replace(",null", "");
                returnAdd = returnAdd.replace("null", "");
                returnAdd = returnAdd.replace("Unnamed", "");
                if (!TextUtils.isEmpty(returnAdd)) {
                    updateGpsAddress(returnAdd);
                    updateCurrentCountry(address);
                }
                AddressUtils.getInstance().setCountryCode(address.getCountryCode());
                drawerActivity.fetchCurrentPlace(AddressUtils.getInstance().getCountryCode());

            } else {
                // No address: an event is logged and the Google geocode is asked instead, not
                // flagged as the pickup.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "func_GetPickUpAddressFromLocation");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                        drawerActivity.parseContent.dateFormat.format(new Date()));
                drawerActivity.mFirebaseAnalytics.logEvent("android_geocode_api", params);
                requestGeoCode(drawerActivity.currentLocation.getLatitude(), drawerActivity.currentLocation.getLongitude(), false);
            }
        }
    }

    /**
     * Puts the fleet list back on screen after its fares or items change: the placeholder rows give
     * way to the real list, or the real list is bound again.
     */
    private final class CityAdapterRefresher {
        /**
         * Placeholder rows still on the list are hidden; otherwise the real list redraws.
         */
        void refresh() {
            if (rcvMapVehicleType.getAdapter() != vehicleSelectAdapter) {
                fleetSkeleton.hide();
            } else {
                vehicleSelectAdapter.notifyDataSetChanged();
            }
        }

        // After the list is emptied it is scrolled back to its first row before being shown again.
        void reset() {
            ((NestedScrollView) rcvMapVehicleType.getParent()).scrollTo(0, 0);
            refresh();
        }
    }

    private boolean isScheduleTrip() {
        return isScheduled;
    }

    // A future time is set once a date has been picked for a scheduled trip.
    private boolean hasFutureTime() {
        return futureTime > 0;
    }

    /**
     * Sets the chosen payment mode (-1 for none) on the screen and the current trip, and refreshes
     * the request button and the payment line for it.
     */
    private void selectPaymentMode(int paymentMode, boolean isAutoPayment) {
        // -1 clears the choice, and trackPaymentMode changes nothing for it.
        this.paymentMode = paymentMode;
        this.isAutoPayment = isAutoPayment;
        currentTrip.setPaymentMode(paymentMode);
        trackPaymentMode(paymentMode, isAutoPayment);
        setFareEstimateVisible(isScheduleTrip());
        updatePaymentView();
    }

    private void updatePaymentView() {
        if (paymentMode == -1) {
            paymentMethodText.setVisibility(View.GONE);
        } else {
            paymentMethodText.setText(PaymentMethodHelper.resolvePaymentMethodText(requireContext(), paymentMode));
            paymentMethodText.setVisibility(View.VISIBLE);
        }
    }

    // Refreshes the fare rows and promo line after the visible fares were requested again.
    private void updateFareViews(boolean promoApplied, boolean isFutureTrip) {
        updatePromoCodeView(promoApplied, promoCode);
        setFareEstimateVisible(isFutureTrip);
    }

    private void setFilterLayoutVisible(boolean visible) {
        filterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The fares of this request have come back (or failed with an error): their loading rows are
     * removed, and confirm is enabled when the selected service has a fare.
     */
    private void confirmTripRequest() {
        // serviceTypes is null before the first fare request.
        if (serviceTypes != null) {
            vehicleSelectAdapter.removeLoadingServiceTypes(serviceTypes);
        }
        setConfirmEnabled(vehicleSelectAdapter.getSelectedFare() != null);
    }

    private void setScheduleButtonVisible(boolean visible) {
        ivRideLater.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // With no provider near, the ETA line shows nothing to wait for and confirm stays off.
    private void setProvidersAvailable(boolean available) {
        llETA.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    private boolean isScreenActive() {
        return isAdded() && isResumed();
    }

    /**
     * Applies the schedule choice to a service: the fleet list offers scheduling, the service is
     * selected again and the request button follows the choice.
     */
    private void updateServiceSchedule(ServiceType serviceType, boolean isSchedule) {
        isScheduled = isSchedule;
        vehicleSelectAdapter.setScheduleTripEnabled(isSchedule);
        vehicleSelectAdapter.selectService(serviceType);
        setFareEstimateVisible(isSchedule);
    }

    // In follow mode the camera tracks the user, so the recentre button is not needed.
    private void setFollowMode(boolean follow) {
        ivTargetLocation.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    private void toggleBottomLayout(boolean hide) {
        if (hide) {
            llWhereToGo.setVisibility(View.GONE);
        } else {
            showViewWithAnimation(llWhereToGo);
        }
    }

    // Removes the route lines drawn for the current trip.
    private void clearRouteOverlay() {
        for (Polyline path : listPath) {
            mapManager.removePath(path);
        }
        listPath.clear();
    }

    /**
     * Clears the trip being built: destination, markers, route and promo, and with clearPreferences
     * also the stops kept in the preferences.
     */
    private void clearTripState(boolean clearPreferences) {
        // not clearDestinationAndDialogs: that one goes on to the screen of a trip a driver accepted
        AddressUtils.getInstance().clearDestination();
        clearProviderMarkers();
        isScheduled = false;
        futureTime = 0;
        estimateRequested = false;
        paymentMode = -1;
        if (clearPreferences) {
            clearTripPreferences();
        }
    }

    private void setRequestActive(boolean active) {
        requestPending = active;
        setConfirmEnabled(!active);
    }

    private void restoreHomeView() {
        setTowingMode(false);
    }

    private boolean hasCurrentLocation() {
        return drawerActivity.currentLocation != null;
    }

    private void moveCameraToCurrentLocation(boolean animate) {
        setFollowMode(true);
        mapManager.moveCamera(new LatLng(drawerActivity.currentLocation.getLatitude(),
                drawerActivity.currentLocation.getLongitude()), animate);
    }

    // A payment check passes when no earlier payment is still pending.
    private boolean isPaymentCheckPassed() {
        return paymentTransaction == null;
    }

    private void openSupport() {
        SupportHelper.INSTANCE.setContext(drawerActivity);
        SupportHelper.INSTANCE.showSupportOptions();
    }

    // Collects the services of the loaded city types that can be rented.
    private void loadRentalServiceTypes() {
        rentalServiceTypes.clear();
        for (CityType cityType : cityTypes) {
            for (ServiceType serviceType : cityType.getServiceTypes()) {
                if (serviceType.getRentalTypes() != null && !serviceType.getRentalTypes().isEmpty()) {
                    rentalServiceTypes.add(serviceType);
                }
            }
        }
    }

    // -1 means no package chosen; renting is possible only with one.
    private void setSelectedRental(int index, boolean isScheduled) {
        selectedRentalIndex = index;
        if (index >= 0) {
            this.isScheduled = isScheduled;
        }
        setRentNowEnabled(index >= 0);
    }

    /**
     * Destroy-time cleanup: driver refresh, channels, queued handler messages and the scheduler.
     */
    private void releaseResources() {
        stopNearProviderSchedule();
        unsubscribeAllProviders();
        if (mapHandler != null) {
            mapHandler.removeCallbacksAndMessages(null);
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    /**
     * A card-only trip with no payment chosen opens the payment methods; without a destination only
     * a card can be offered, which the user is told.
     */
    private void handleCardOnlyTrip() {
        boolean noDestination = !drawerActivity.addressUtils.getDestination().isLocationSet();
        openPaymentMethods(noDestination, isScheduleTrip(), PAYMENT_REQUEST_CODE, currentTrip.getEstimatedFareTotal());
        if (noDestination) {
            AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip), drawerActivity);
        }
    }

    // With a GPS fix the pickup pin stands on it.
    private void gpsConnectedState() {
        if (hasCurrentLocation()) {
            updatePickupPin();
        }
    }

    // The where-to card is the regular way to add a destination; it takes taps again.
    private void enableRegularDestinationAdd() {
        cardWhereTo.setClickable(true);
        llWhereToGo.setEnabled(true);
    }

    /**
     * Shows the bottom buttons for the services the city offers: 0 ride now only, 1 ride later only,
     * 3 towing only, 4 rental only (packageOnly: packages), 5 shipment only, 11 travel only, -1 a mix.
     */
    private void setBottomButtonMode(int mode, boolean packageOnly) {
        // Visibility by mode: 1 hides the request button and shows scheduling, 4 shows only rental
        // and, with packageOnly, the packages, and switches to price type 1, -1 shows scheduling
        // and rental, and other modes show the request and now buttons.
        boolean rentalOnly = mode == 4;
        btnRideNow.setVisibility(mode == 1 || rentalOnly ? View.GONE : View.VISIBLE);
        ivRideLater.setVisibility(mode == 1 || mode == -1 ? View.VISIBLE : View.GONE);
        tvEberNow.setVisibility(rentalOnly ? View.GONE : View.VISIBLE);
        tvEberRental.setVisibility(rentalOnly || mode == -1 ? View.VISIBLE : View.GONE);
        llRentPackages.setVisibility(rentalOnly && packageOnly ? View.VISIBLE : View.GONE);
        if (rentalOnly) {
            CurrentTrip.getInstance().setVehiclePriceType(1);
            switchTripMode(CurrentTrip.getInstance().getVehiclePriceType());
        }
    }

    // Offers the shipment fleet; a city without one says the fleet is not available.
    private void openDeliveryCheck() {
        for (CityType cityType : cityTypes) {
            if (cityType.isShipment()) {
                selectCityDelayed(cityType);
                return;
            }
        }
        showFleetNotAvailable();
    }

    /**
     * The filter panel's views are read under the names the filter code uses, and every view
     * onClick handles gets this fragment as its click listener.
     */
    private void initViews() {
        filterLayout = llRequestFilter;
        maleCheckBox = cbMale;
        femaleCheckBox = cbFemale;
        accessibilityList = rcvAccessibility;
        languageRecyclerView = rcvSpeakingLanguage;
        selectLanguageLayout = llSelectLanguage;
        View[] clickable = {btnApplyFilter, btnCancel, btnMore, btnRideNow, btnSelectRent, cardWhereTo,
                ivRemovePromo, ivRideLater, ivTargetLocation, llAddAddress, llFareEstimate, llHomeAddress,
                llWorkAddress, lladdPromo, btnSharedRewind, tvCheckOurDelivery, tvEberNow, tvEberRental,
                btnZendesk};
        for (View view : clickable) {
            // Views the layout does not have are left out.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }
}
