package com.jalnoria.eber.fragments;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CityAdapter;
import app.adapter.VehicleSelectAdapter;
import app.ui.binding.MultistopTripResumeCondensedBinding;
import logging.AppLogger;
import app.map.camera.DirectionsDrawer;
import payment.PagoAutoProvider;
import ui.CityAdapterRefresher;
import app.util.AmplitudeEventHelper;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.LogUtil;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Ridery;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.EstimatedFare;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationListener;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddressKt;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Iterables;
import com.ridery.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.maps.OnMapReadyCallback;

public class MapFragment extends HiltMapFragmentBase implements OnMapReadyCallback, MainDrawerActivity.LocationReceiver, MainDrawerActivity.CancelTripListener, MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener, PromoCodeListener, AuthenticationMessageListener {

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

    private List<RouteEstimation> routeEstimations;
    private View.OnKeyListener keyListener;
    private List<TripDestinationAddress> destinationAddresses;
    private CreateTripViewModel createTripViewModel;
    private NearProviderViewModel nearProviderViewModel;
    private b4.a_2 dataBinding;
    private long futureTime;
    private ScheduledExecutorService scheduler;
    private boolean cardOnlyTrip;
    private Runnable pendingRunnable;
    List<ServiceType> serviceTypes;
    private boolean geocodeRequested;
    private ImageView pickupIcon;
    private com.google.android.gms.maps.model.BitmapDescriptor pickupIconDescriptor;
    private TripParams tripParams;
    private com.google.android.gms.maps.model.Marker mapMarker;
    private MultistopTripResumeCondensedBinding multistopResumeBinding;
    private AppLogger appSettings;
    AmplitudeEventHelper presenter;
    private Dialog acceptedDialog;
    private CityAdapterRefresher cityAdapterRefresher;
    private ViewGroup bottomSheetView;
    public LinearLayout bottomLayout;
    private TextView titleText;
    private com.google.android.gms.maps.GoogleMap googleMap;
    double tripDistance;
    private int mapBottomPadding;
    private MyFontButton actionButton;
    double surgeAmount;
    public String promoCode;
    boolean isMultiStop;
    public MyFontTextView estimateLabel;
    CurrentTrip currentTrip;
    private PagoAutoProvider pagoAutoProvider;
    private RecyclerView providerRecyclerView;
    private MyFontTextView fareTextView;
    private TextView emptyText;
    private VehicleSelectAdapter serviceAdapter;
    private AuthenticationListener authListener;
    private CityAdapter cityAdapter;
    private AtomicInteger pendingDistanceRequests;
    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    private final ArrayList<com.google.android.gms.maps.model.Marker> routeMarkers = new ArrayList<>();
    private final ArrayList<com.google.android.gms.maps.model.Marker> destinationMarkers = new ArrayList<>();
    private RouteEstimation routeEstimation = new RouteEstimation();
    private String selectedCityId = "";
    private String selectedCityName = "";
    private boolean estimateRequested = false;
    public int providerCount = 0;
    public Double estimatedFare2 = 0.0;
    public boolean isPromoApplied = false;
    private boolean isScheduled = false;
    private boolean isCorporate = false;
    private boolean hasPendingFareRequest = false;
    private boolean isEtaInTrafficEnabled = false;
    private Boolean isPromoPending;
    private boolean pendingCityAutoSelect;

    private void handleTripRequestError(int requestCode) {
        if (requestCode == 464) {
            onTripCreationRejected();
        } else if (String.valueOf(requestCode).equals("899")) {
            drawerActivity.goWithAdminDecline();
            AppUtils.showErrorToast(requestCode, drawerActivity);
        } else if (requestCode == 995) {
            getTripStatus();
        } else if (requestCode == 1313) {
            authListener.showAuthenticationMessage(this);
        } else if (requestCode == 1312) {
            AppUtils.showToast(getString(R.string.text_pending_authentication), requireContext());
        } else {
            AppUtils.showErrorToast(requestCode, drawerActivity);
        }
    }

    private void addTripExtras(Intent intent, boolean isForScheduledBooking, boolean isSchedule) {
        intent.putExtra(EXTRA_TRIP_TYPE, isForScheduledBooking);
        intent.putExtra(EXTRA_SCHEDULED_TRIP_TYPE, isSchedule);
        Location lastLocation = drawerActivity.currentLocation;
        // Coordinates are added only when a location is known. Without one, the receiver gets the
        // two trip flags alone.
        if (lastLocation != null) {
            intent.putExtra(EXTRA_LATITUDE, lastLocation.getLatitude());
            intent.putExtra(EXTRA_LONGITUDE, drawerActivity.currentLocation.getLongitude());
        }
    }

    private void refreshNearProviders(boolean showProgress) {
        if (showProgress) {
            AppUtils.showProgressDialog(drawerActivity, "", false, null);
        }
        if (((BaseActivity) drawerActivity).addressUtils.getPickupLatLng() != null) {
            nearProviderViewModel.getNearProviders();
        }
    }

    /**
     * The progress dialog and the estimate flag are reset before the state is inspected, so this
     * also happens for a null state.
     */
    private void onCreateTripState(CreateTripViewModel.CreateTripUiState createTripUiState) {
        AppUtils.hideProgressDialog();
        estimateRequested = false;
        if (createTripUiState != null) {
            if (createTripUiState instanceof CreateTripViewModel.CreateTripUiState.Success) {
                CreateTripResponse createTripResponse = ((CreateTripViewModel.CreateTripUiState.Success) createTripUiState).getData();
                presenter.setSurge(createTripResponse.isSurge());
                // Track the trip request event
                com.amplitude.android.Amplitude chat = Ridery.getChatSdk();
                com.amplitude.core.events.Identify attrs = new com.amplitude.core.events.Identify().set("user-platform", "android").set("custom-properties", "Trip_Requested");
                com.amplitude.core.events.EventOptions component = new com.amplitude.core.events.EventOptions();
                component.setPlan(new com.amplitude.core.events.Plan("Trip_Requested"));
                chat.identify(attrs, component);
                chat.setGroup("group-TRIP_REQUESTED", "android-kotlin-TRIP_REQUESTED");
                chat.groupIdentify("group-TRIP_REQUESTED", "android-kotlin-TRIP_REQUESTED",
                        new com.amplitude.core.events.Identify(
                        ).set("key", "Trip_Requested"));
                com.amplitude.core.events.Revenue actions = new com.amplitude.core.events.Revenue();
                actions.setProductId("com.company.TRIP_REQUESTED");
                chat.revenue(actions);
                // Exceptions from the tracking call are printed and swallowed, so trip handling
                // below still runs.
                try {
                    chat.track("Trip_Requested",
                            new MapFragmentTripParams(this, createTripResponse));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // A scheduled booking returns to home without joining a trip room. An immediate
                // trip stores its id, joins the room and stops polling for nearby providers.
                if (tripParams.isScheduleBooking()) {
                    logFutureTripEvent(createTripResponse.getData().getTripId());

                    setTowingMode(false);
                    if (acceptedDialog != null && acceptedDialog.isShowing()) {
                        acceptedDialog.dismiss();
                    }
                    drawerActivity.goToHomeActivity(tripParams.isScheduleBooking());
                } else {
                    ((BaseActivity) drawerActivity).preferenceHelper
                            .putTripId(createTripResponse.getData().getTripId());
                    drawerActivity.joinTripRoom();
                    stopNearProviderSchedule();
                    isPromoPending = true;
                    setFareEstimateVisible(isServiceTypeAvailable());

                    drawerActivity.showSearchingDriver(this);
                    AnalyticsFacade.logFirebaseEvent("driver_assignation_screen", ((BaseActivity) drawerActivity).mFirebaseAnalytics, null);
                    AnalyticsFacade.logEvent("trip_request", appSettings);
                    // The destination is copied to the current trip only when one was entered.
                    if (!(((BaseActivity) drawerActivity).addressUtils.getDestinationAddress().isEmpty())) {
                        drawerActivity.currentTrip.setDestAddress(drawerActivity
                                .addressUtils.getDestinationAddress());
                    }

                    logTripRequestEvent();
                }

            } else if (createTripUiState instanceof CreateTripViewModel.CreateTripUiState.Error) {
                int irrelevantSelection =
                        ((CreateTripViewModel.CreateTripUiState.Error) createTripUiState).getErrorCode();
                // Scheduled bookings and immediate trips route the same error code through
                // different handlers.
                if (tripParams.isScheduleBooking()) {
                    handleErrorCode(irrelevantSelection);
                } else {
                    handleTripRequestError(irrelevantSelection);
                }
            } else if (createTripUiState instanceof CreateTripViewModel.CreateTripUiState.Failure) {
                Throwable reject =
                        ((CreateTripViewModel.CreateTripUiState.Failure) createTripUiState).getException();
                LogUtil.logException(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    private void selectInitialCityType() {
        String selectedFleet = getActivity().getIntent().getStringExtra(EXTRA_SELECTED_FLEET);
        // The selection resets to the first item before the search, so a fleet that is not found
        // still leaves position 0 selected.
        cityAdapter.setSelection(0);
        boolean noService = false;
        int selectedIndex = 0;

        for (CityType cityType : cityTypes) {
            // The activity intent must carry the fleet extra, because switching on a null String
            // throws NullPointerException. A value outside the three known types matches nothing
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
                        // selectedIndex counts positions in cityTypes, so this relies on the
                        // adapter listing city types in the same order.
                        cityAdapter.setSelection(selectedIndex);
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
            // noService becomes true once a matching type is handled. The loop stops at the first
            // match, and the message below shows only when nothing matched.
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
        // The initial true has no effect. The result is "request again" only for a corporate user
        // with no PagoAuto provider and a scheduled request, and "close" otherwise.
        boolean isMinRequester = true;
        isMinRequester = isMinRequester
                && isCorporate
                && (pagoAutoProvider == null)
                && isScheduledRequester;
        return getString(isMinRequester ? R.string.text_request_trip_again : R.string.text_close);
    }

    private void onDistanceMatrixState(CreateTripViewModel.DistanceMatrixUiState distanceMatrixUiState) {
        if (distanceMatrixUiState != null) {
            if (distanceMatrixUiState instanceof CreateTripViewModel.DistanceMatrixUiState.Success) {
                DistanceMatrixResponse distanceMatrixResponse = ((CreateTripViewModel.DistanceMatrixUiState.Success) distanceMatrixUiState).getData();
                if (distanceMatrixResponse.getStatus().equals("OK")) {
                    // Only the first row and first element are read, so each request is expected
                    // to carry one origin and one destination. The distance and time values arrive
                    // as strings, and Double.parseDouble throws on anything non-numeric.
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
                    // does not decrement the counter.
                    routeEstimations.set(distanceMatrixResponse.getIndex(), estimation);
                    if (pendingDistanceRequests.decrementAndGet() == 0) {
                        updateRouteEstimation(RouteEstimation.pack(routeEstimations));
                    }
                }
            } else if (distanceMatrixUiState instanceof CreateTripViewModel.DistanceMatrixUiState.Error) {
                // On an error or failure, the route is requested again through the other routing
                // path. The pending counter is not changed here.
                retryOpenStreetRoute(destinationAddresses);
            } else if (distanceMatrixUiState instanceof CreateTripViewModel.DistanceMatrixUiState.Failure) {
                retryOpenStreetRoute(destinationAddresses);
                Throwable reject = ((CreateTripViewModel.DistanceMatrixUiState.Failure) distanceMatrixUiState).getException();
                LogUtil.logException(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    private boolean isAuthenticationRequired() {
        EstimatedFare fare = serviceAdapter.getSelectedFare();

        int userType = ((BaseActivity) drawerActivity).preferenceHelper.getUserType();

        // isUserAuthRequired returns a Boolean that may be null, so it is checked before unboxing
        // to avoid a NullPointerException. No fare selected means no authentication is required.
        return fare != null && fare.isUserAuthRequired() != null
                && fare.isUserAuthRequired()
                && (userType == 3
                || userType == -1);
    }

    private com.google.android.gms.maps.model.Marker addProviderMarker(LatLng point, float rotation, String markerId) {
        com.google.android.gms.maps.model.Marker marker = googleMap.a(new com.google.android.gms.maps.model.MarkerOptions()
                .K0(point)
                .L0(rotation));
        com.google.android.gms.maps.model.BitmapDescriptor icon;
        // The car icon is used while the stops panel is hidden. Otherwise the cached pickup
        // descriptor is reused, and it is built from the pickup view's drawable only when no
        // descriptor is cached.
        if (!isStopsPanelVisible()) {
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(drawerActivity, R.drawable.ic_car);
            icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(drawable));
        } else if (pickupIconDescriptor != null) {
            icon = pickupIconDescriptor;
        } else {
            icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(pickupIcon.getDrawable()));
        }
        marker.e(icon);
        return marker;
    }

    private String getNoProvidersContent(boolean isEqualOrGreater) {
        // This must stay in step with getNoProvidersTitle, so the dialog title and content always
        // pick the same variant.
        isEqualOrGreater = (isCorporate && (pagoAutoProvider == null)) && isEqualOrGreater;
        return getString(isEqualOrGreater ? R.string.dialog_request_new_provider_pago_auto_content
                : R.string.text_no_providers_content);
    }

    private boolean matchesSelectedServiceType(EstimatedFare estimatedFare) {
        // getServiceTypeId() on the fare must be non-null, or equals throws.
        return estimatedFare.getServiceTypeId().equals(getDefaultServiceType2().getId());
    }

    private void handleNoTripInProgress() {
        // A missing extra counts as no trip in progress, so destination selection starts.
        if (!getActivity().getIntent().getBooleanExtra(EXTRA_HAVE_TRIP_IN_PROGRESS, false)) {
            startDestinationSelection(false);
        }
    }

    private String getNoProvidersTitle(boolean isEqualOrGreater) {
        isEqualOrGreater = (isCorporate && (pagoAutoProvider == null)) && isEqualOrGreater;
        return getString(isEqualOrGreater ? R.string.dialog_request_new_provider_pago_auto
                : R.string.text_no_providers_title);
    }

    private void onFaresState(CreateTripViewModel.FaresUiState faresUiState) {
        if (faresUiState != null) {
            if (faresUiState instanceof CreateTripViewModel.FaresUiState.Success) {
                FareestimateForAllResponse result = ((CreateTripViewModel.FaresUiState.Success) faresUiState).getData();
                if (result.getSuccess()) {
                    // Track the trip quote event
                    com.amplitude.android.Amplitude chat = Ridery.getChatSdk();
                    com.amplitude.core.events.Identify attrs = new com.amplitude.core.events.Identify().set("user-platform", "android").set("custom-properties", "Trip_Quoted");
                    com.amplitude.core.events.EventOptions component = new com.amplitude.core.events.EventOptions();
                    component.setPlan(new com.amplitude.core.events.Plan("Trip_Quoted"));
                    chat.identify(attrs, component);
                    chat.setGroup("group-TRIP_QUOTED", "android-kotlin-TRIP_QUOTED");
                    chat.groupIdentify("group-TRIP_QUOTED", "android-kotlin-TRIP_QUOTED",
                            new com.amplitude.core.events.Identify(
                            ).set("key", "Trip_Quoted"));
                    com.amplitude.core.events.Revenue actions = new com.amplitude.core.events.Revenue();
                    actions.setProductId("com.company.TRIP_QUOTED");
                    chat.revenue(actions);
                    try {
                        chat.track("Trip_Quoted",
                                new MapFragmentBaseParams(this));
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    // Confirm is re-enabled only when a fare request was waiting or the trip is
                    // scheduled.
                    if (hasPendingFareRequest || isScheduled) {
                        setConfirmEnabled(true);
                    }
                    // Fares reach the vehicle list only when the towing value is 0.
                    if (serviceAdapter.getSelectedTowingValue() == 0) {
                        serviceAdapter.addEstimatedFares(
                                new ArrayList<>(
                                        result.getEstimatedFare()));
                    }

                    EstimatedFare fare = null;
                    try {
                        // Iterables.find throws when no fare matches the default service type. The
                        // catch leaves fare null, and storeFareEstimate and the promo check below
                        // are written to accept that.
                        fare = Iterables
                                .find(result.getEstimatedFare(), this::matchesSelectedServiceType);
                    } catch (Exception ignored) {
                    }

                    try {
                        double distance = Double.parseDouble(result.getDistance());
                        double time = result.getTime();
                        // The fare response's distance is scaled by 1000 and its time by 60. For
                        // example, distance "4.2" and time 12 become 4200.0 and 720.0. The
                        // previous route, traffic time and segments carry over unchanged. If
                        // parsing fails, the earlier routeEstimation stays as it was.
                        routeEstimation = new RouteEstimation(
                                routeEstimation.getRoute(),
                                distance * 1000,
                                time * 60,
                                routeEstimation.getFareEstTimeInTraffic(),
                                routeEstimation.getSegments());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    storeFareEstimate(fare);
                    if (isPromoApplied && fare != null) {
                        if (fare.getErrorMsg() != null) {
                            AppUtils.showToast(fare.getErrorMsg(), drawerActivity);
                        }
                    }
                    ((BaseActivity) drawerActivity).preferenceHelper.putWalletAmount(String.valueOf(result.getWalletAmount()));

                    // The cast to int truncates, so a time of 12.9 is stored as 12. The distance
                    // here is parsed again outside the try above.
                    currentTrip.setEstimatedFareTime((int) result.getTime());
                    currentTrip.setEstimatedFareDistance(Double.valueOf(result.getDistance()));
                    if (providerRecyclerView.getAdapter() != serviceAdapter) {
                        cityAdapterRefresher.refresh();
                    }
                    // pendingRunnable is not cleared here, so it runs again on every successful
                    // fare response.
                    if (pendingRunnable != null) {
                        pendingRunnable.run();
                    }
                }
                // This runs whether or not the response reports success. The Error branch calls it
                // too, but Failure does not.
                confirmTripRequest();
                if (pendingCityAutoSelect) {
                    // The flag is cleared before selecting, so the automatic city selection
                    // happens once per request.
                    pendingCityAutoSelect = false;
                    selectInitialCityType();
                }
            } else if (faresUiState instanceof CreateTripViewModel.FaresUiState.Error) {
                confirmTripRequest();
            } else if (faresUiState instanceof CreateTripViewModel.FaresUiState.Failure) {
                // On failure, only the loading placeholders for these service types are removed.
                serviceAdapter.removeLoadingServiceTypes(serviceTypes);
                Throwable reject = ((CreateTripViewModel.FaresUiState.Failure) faresUiState).getException();
                LogUtil.logException(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    private void showShipmentTabWarning(final CityType cityType, final ServiceType serviceType) {
        SimpleDialog.Companion.getSimpleWarningDialog(getString(R.string.msg_shipment_tab_warning), null,
                        getString(R.string.text_cancel), getString(R.string.text_accept),
                        () -> resetAndSelectService(cityType, serviceType))
                .show(getChildFragmentManager(), null);
    }

    private void setMapPadding(boolean expandPadding) {
        if (!expandPadding) {
            // Only the bottom padding ever changes. Collapsing sets all four sides to zero.
            googleMap.m(0, 0, 0, 0);
        } else {
            googleMap.m(0, 0, 0, mapBottomPadding);
        }
    }

    private void onGeoCodeState(GoogleViewModel.GeoCodeUiState googleGeoCodeUiState) {
        if (googleGeoCodeUiState != null) {
            if (googleGeoCodeUiState instanceof GoogleViewModel.GeoCodeUiState.Success) {
                okhttp3.ResponseBody responseBody = ((GoogleViewModel.GeoCodeUiState.Success) googleGeoCodeUiState).getData();
                try {
                    HashMap<String, String> map = ((BaseActivity) drawerActivity).parseContent.parseGeocodeResponse(responseBody.B());

                    // A null map means the response could not be parsed into an address, and
                    // nothing is updated.
                    if (map != null) {
                        applyGeocodedAddress(map);
                        AddressUtils.getInstance().setCountryCode(map.get(KEY_COUNTRY_CODE));
                        drawerActivity.fetchCurrentPlace(AddressUtils.getInstance().getCountryCode());

                        // geocodeRequested is not reset here, so every later successful geocode
                        // also reloads vehicle types.
                        if (geocodeRequested) {
                            loadVehicleTypes();
                        }
                    }
                } catch (IOException e) {
                    LogUtil.logException(MapFragment.class.getSimpleName(), e);
                }
            } else if (googleGeoCodeUiState instanceof GoogleViewModel.GeoCodeUiState.Failure) {
                Throwable reject = ((GoogleViewModel.GeoCodeUiState.Failure) googleGeoCodeUiState).getException();
                LogUtil.logException(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    private void onListScrolled() {
        RecyclerView recyclerView = providerRecyclerView;
        // Scroll-driven city selection applies only while the vehicle list is showing.
        if (recyclerView.getAdapter() != serviceAdapter) {
            return;
        }
        // A recent tap on a city wins over the scroll position, so the tapped choice is not
        // immediately overwritten.
        if (cityAdapter.isRecentlyClicked()) {
            return;
        }
        // Available service types are refreshed even when no item is centred.
        selectAvailableServiceTypes();
        int position = getCenteredItemPosition();
        // A negative position means no item is centred, so the selection is left as it is.
        if (position < 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolder =
                recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof VehicleSelectAdapter.DividerViewHolder) {
            cityAdapter.selectCity(((VehicleSelectAdapter.DividerViewHolder) viewHolder).getItem());
        } else if (viewHolder instanceof VehicleSelectAdapter.ServiceViewHolder) {
            cityAdapter.selectCity(((VehicleSelectAdapter.ServiceViewHolder) viewHolder).getCityType());
        }
    }

    private void drawRouteMarkers(List<LatLng> pathPoints, boolean hideSheet) {
        // Old markers are removed before new ones are drawn. An empty path leaves the map with no
        // route markers and shows no fare list.
        for (com.google.android.gms.maps.model.Marker marker : routeMarkers) {
            marker.c();
        }
        routeMarkers.clear();
        if (pathPoints.isEmpty()) {
            return;
        }

        DirectionsDrawer.RouteParams routeParams = new DirectionsDrawer.RouteParams(pathPoints);
        if (currentTrip.isThirdPartyTrip()) {
            // Third-party trips label the destination marker with the third party's name and set
            // that trip type on the presenter.
            presenter.setTripType(TRIP_MODE_THIRD_PARTY_VALUE);
            routeParams.setLabel(currentTrip.getThirdPartyUserName());
        }
        List<com.google.android.gms.maps.model.Marker> markers = TripDestinationAddressKt.addDestinationMarkers(googleMap, requireContext(), routeParams);

        routeMarkers.addAll(markers);
        // Destination markers join routeMarkers so the next redraw removes them together with the
        // route markers.
        routeMarkers.addAll(destinationMarkers);
        // The fare list opens 600 ms after the markers are drawn, not in the same frame.
        bottomSheetView.postDelayed(() -> showFareList(pathPoints, hideSheet), 600L);
    }

    private void loadCities() {
        AppUtils.showProgressDialog(drawerActivity, "", false, null);
        createTripViewModel.getCities();
    }

    private void onNearProviderState(NearProviderViewModel.NearProviderUiState nearProviderUiState) {
        if (nearProviderUiState != null) {
            if (nearProviderUiState instanceof NearProviderViewModel.NearProviderUiState.Success) {
                onNearProvidersLoaded(((NearProviderViewModel.NearProviderUiState.Success) nearProviderUiState).getData());
            } else if (nearProviderUiState instanceof NearProviderViewModel.NearProviderUiState.Failure) {
                Throwable reject = ((NearProviderViewModel.NearProviderUiState.Failure) nearProviderUiState).getException();
                LogUtil.logException(MapFragment.class.getSimpleName(), reject);
            }
        }
    }

    private void trackScheduleOpen() {
        Bundle bundle = new Bundle();
        bundle.putString(ANALYTICS_UNIQUE_ID, ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
        ((BaseActivity) drawerActivity).mFirebaseAnalytics.a(ANALYTICS_EVENT_OPEN_SCHEDULE, bundle);
        if (cardOnlyTrip) {
            showWarningDialog();
        } else {
            openDatePickerDialog();
        }
    }

    private void updateGpsAddress(String gpsAddress) {
        ((BaseActivity) drawerActivity).addressUtils.replaceGpsAddress(gpsAddress);
    }

    private Bundle buildAnalyticsBundle() {
        AddressUtils addressUtils = ((BaseActivity) drawerActivity).addressUtils;
        CurrentTrip trip = CurrentTrip.getInstance();
        PaymentMethodHelper.PaymentMethod paymentMethod = PaymentMethodHelper.resolve(trip.getPaymentMode());

        Bundle bundle = new Bundle();
        // The multi-stop flag is sent as the text "true" or "false", not as a boolean.
        bundle.putString(AMPLITUDE_KEY_IS_MULTI_STOP, isMultiStop ? "true" : "false");
        bundle.putDouble(AMPLITUDE_KEY_DISTANCE, tripDistance);
        bundle.putString(AMPLITUDE_KEY_PICKUP_ADDRESS, addressUtils.getPickup().getAddress());
        bundle.putString(AMPLITUDE_KEY_DESTINATION_ADDRESS, addressUtils.getDestination().getAddress());
        bundle.putString(AMPLITUDE_KEY_THIRD_PARTY_NAME, trip.getThirdPartyUserName());
        bundle.putString(AMPLITUDE_KEY_THIRD_PARTY_PHONE, trip.getThirdPartyPhoneNo());
        bundle.putDouble(AMPLITUDE_KEY_PRICE, trip.getEstimatedFareTotal());
        bundle.putDouble(AMPLITUDE_KEY_PRICE_WITH_DISCOUNT, trip.getEstimatedFareTotalWithPromo());
        // The coupon name is an empty string whenever no promo is applied, even if promoCode holds
        // a value.
        bundle.putString(AMPLITUDE_KEY_CUPON_NAME, isPromoApplied ? promoCode : "");
        bundle.putDouble(AMPLITUDE_KEY_SURGE_AMOUNT, surgeAmount);
        // The fleet reported is the selected service type's name. Before a selection it comes from
        // a freshly constructed ServiceType.
        bundle.putString(AMPLITUDE_KEY_FLEET, selectedServiceType.getServiceTypeName());
        bundle.putString(AMPLITUDE_KEY_PAYMENT_TYPE, paymentMethod.getText(requireContext()));
        return bundle;
    }
}
