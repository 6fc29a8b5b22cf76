package com.jalnoria.eber.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VehicleSelectAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.map.camera.CameraController;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.ProfileActivity;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.Language;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.responsemodels.CityResponse;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.IgtfValues;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.OpenStreetInput;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripInput;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.IgtfCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel;
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ridery.R;

import app.ui.binding.MultistopTripResumeCondensedBinding;
import helpers.CityAdapterRefresher;
import com.google.android.gms.maps.OnMapReadyCallback;
import app.payment.models2.PaymentTransaction;
import app.util.AmplitudeEventHelper;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends HiltMapFragmentBase implements OnMapReadyCallback,
        MainDrawerActivity.LocationReceiver, MainDrawerActivity.CancelTripListener, MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener, PromoCodeListener, AuthenticationMessageListener {
    private final ArrayList<String> languageFilters = new ArrayList<>();
    private final ArrayList<String> genderFilters = new ArrayList<>();
    private final ArrayList<String> accessibilityOptions = new ArrayList<>();
    private final ArrayList<String> accessibilityIds = new ArrayList<>();

    private NearProviderViewModel nearProviderViewModel;
    private CameraController mapManager;
    public LinearLayout bottomLayout;
    private BottomSheetBehavior bottomSheetBehavior;
    private GoogleViewModel googleViewModel;
    private ViewGroup bottomSheetView;
    private Button confirmButton;
    private SavedAddressViewModel savedAddressViewModel;
    private CreateTripViewModel createTripViewModel;
    private List<ServiceType> serviceTypeList;
    private Dialog customDialog, alertDialog, associateCityDialog;
    private VehicleSelectAdapter vehicleAdapter;
    private RecyclerView providerRecyclerView;
    private IgtfCalculator igtfCalculator;
    private PaymentTransaction pagoAutoProvider;
    private AtomicInteger pendingDistanceRequests;
    private FloatingActionButton myLocationButton, recenterButton;
    private MyFontTextView selectedTypeText;
    public MyFontTextView fareTextView;
    private int selectedPosition;
    AmplitudeEventHelper amplitudeEventHelper;
    CurrentTrip currentTrip;

    private ServiceType selectedServiceType = new ServiceType();
    private ArrayList<CityType> cityTypes = new ArrayList<CityType>();
    private CityAdapterRefresher cityAdapterRefresher;
    private ServiceType getDefaultServiceType2() {
        // The selected type always comes from the adapter, so it follows the adapter's current
        // selection.
        return vehicleAdapter.getSelectedServiceType();
    }

    private Boolean isPoolRide;
    private int retryCount = 0;

    private LinearLayout fareEstimateLayout, filterLayout, paymentLayout;
    private MultistopTripResumeCondensedBinding emptyStateBinding;
    private LinearLayout instantTripDetailLayout;
    private CheckBox maleCheckBox, femaleCheckBox;
    private RouteEstimation routeEstimation = new RouteEstimation();
    private String beforeRequestValue, pickupAddress2 = "", associatedCityName, creditCardPaymentId, cityId;
    public String promoId;

    public int providerCount = 0;
    public boolean isPromoApplied = false;
    private boolean isScheduled = false;
    private boolean isCorporate = false;
    private boolean isCreatingTrip = false;
    private boolean geocodeRequested;
    private boolean isMultipleFare;

    interface RouteCallback {
    }

    private void updateRouteEstimation(RouteEstimation newEstimation) {
        // The new estimate must be stored before the service types are reselected, because that
        // reselection leads to fetchFaresWithCallback, which reads routeEstimation.
        routeEstimation = newEstimation;
        vehicleAdapter.resetFares();
        cityAdapterRefresher.refresh();
        selectAvailableServiceTypes();
    }
    private boolean isStopsPanelVisible() {
        // True when either the empty-state panel or the stops list is showing.
        return emptyStateBinding.getRoot().getVisibility() == View.VISIBLE || requireView().findViewById(R.id.stops_details_lv).getVisibility() == View.VISIBLE;
    }

    private void sendCorporateResponse(boolean accepted, String corporateId) {
        // The accepted flag is set before the request is sent, whatever its outcome.
        isCorporateAccepted = accepted;
        AppUtils.showProgressDialog(drawerActivity, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            jsonObject.put("token", ((BaseActivity) drawerActivity).preferenceHelper.getSessionToken());
            jsonObject.put("is_accepted", accepted);
            jsonObject.put("corporate_id", corporateId);
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            apiService.respondCorporateRequest(ApiClient.toJsonRequestBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            AppUtils.hideProgressDialog();
                            // The body is read only after the response is checked, and the
                            // progress dialog is hidden on every path, including failure and JSON
                            // errors.
                            if (((BaseActivity)drawerActivity).parseContent.isSuccessful(response)) {
                                if (response.body().isSuccess()) {
                                    // The corporate status becomes 1 on accept and 0 on decline,
                                    // but only when the server reports success.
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


    private List<RouteEstimation> routeEstimations;
    private List<TripDestinationAddress> destinationAddresses;

    private void handleSavedAddressState(SavedAddressViewModel.AddressUiState state) {
        if (state == null) return;

        if (state instanceof SavedAddressViewModel.AddressUiState.Success) {
            SavedAddressViewModel.AddressUiState.Success success = (SavedAddressViewModel.AddressUiState.Success) state;
            IsSuccessResponse response = success.getData();

            if (response.isSuccess()) {
                updateContactButtons();
            }
        } else if (state instanceof SavedAddressViewModel.AddressUiState.Failure) {
            SavedAddressViewModel.AddressUiState.Failure failure = (SavedAddressViewModel.AddressUiState.Failure) state;
            Throwable error = failure.getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), error);
        }
    }
    private void handleErrorCode(int errorCode) {
        // The trip-creation flag and the progress dialog are cleared before any message, so a new
        // request can be made whatever the error.
        isCreatingTrip = false;
        AppUtils.hideProgressDialog();
        // Code 464 goes to the corporate flow, 381 shows a message with the allowed count, and
        // every other code gets the generic error toast.
        if (errorCode == 464) {
            onCorporateNotApproved();
        } else if (errorCode == 381) {
            AppUtils.showToast(getString(R.string.error_code_381, ((BaseActivity) drawerActivity).preferenceHelper.getAllowedCount()), requireContext());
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

    List<ServiceType> serviceTypes;
    private TextView destinationText, confirmButton2;

    private DisplayMetrics getScreenMetrics() {
        return ExtensionsKt.defaultDisplayMetrics(requireActivity());
    }

    private float getScreenHeightDp() {
        DisplayMetrics displayMetrics = getScreenMetrics();
        // Converts pixels to dp, so 2400 px at density 3.0 gives 800 dp.
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    private void updateStartButtonText() {
        // An estimated total of 0 with a coupon applied shows the promo text in place of the start
        // or schedule label.
        if(currentTrip.getEstimatedFareTotal() == 0 && couponApplied) {
            confirmButton2.setText(getString(R.string.text_promo_code_100_bottom_isFuturetrip));
        }
        else {
            confirmButton2.setText(drawerActivity.getResources().getString(
                    isScheduled ? R.string.text_schedule_ride : R.string.text_start_trip
            ));
        }
    }

    private void showViewWithAnimation(View view) {
        // Only a view that is GONE is animated. An INVISIBLE or already VISIBLE view is left as it
        // is.
        if (view.getVisibility() == View.GONE) {
            // Scales from 0 to full size around the view's center over 500 ms.
            ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            view.startAnimation(anim);
            view.requestLayout();
            view.setVisibility(View.VISIBLE);
        }
    }

    private CityType getSelectedCityType() {
        return vehicleAdapter.getCityType(getDefaultServiceType2());
    }

    private static String formatLatLng(TripDestinationAddress point) {
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale. Six decimals
        // are used, so 10.5 and -66.9 give "10.500000,-66.900000".
        return String.format(Locale.ROOT, "%.6f,%.6f",
                point.getLocation().c,
                point.getLocation().b
        );
    }

    private String joinLatLngs(List<TripDestinationAddress> points) {
        // Points are separated by ";", so two points give "x1,y1;x2,y2".
        return String.join(";",
                CollectionsKt.q0(points, (Function1<TripDestinationAddress, String>) MapFragment::formatLatLng)
        );
    }

    private void handleCityState(CreateTripViewModel.CityUiState state) {
        // The progress dialog is hidden before the null check, so it is dismissed even for a null
        // state.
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
            LogUtil.logThrowable(ProfileActivity.class.getSimpleName(), error);
        }
    }
    private void handleAssociateCityState(CreateTripViewModel.AssociateCityUiState state) {
        // The progress dialog is hidden before the null check, so it is dismissed even for a null
        // state.
        AppUtils.hideProgressDialog();

        if (state == null) return;

        if (state instanceof CreateTripViewModel.AssociateCityUiState.Success) {
            CreateTripViewModel.AssociateCityUiState.Success success =
                    (CreateTripViewModel.AssociateCityUiState.Success) state;

            IsSuccessResponse response = success.getData();

            if (response.isSuccess()) {
                ((BaseActivity)drawerActivity).preferenceHelper.setAssociatedCity(associatedCityName);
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
            LogUtil.logThrowable(ProfileActivity.class.getSimpleName(), error);
        }
    }

    private void fetchFaresWithCallback(boolean multiple, boolean checkBooking, Runnable onComplete) {
        // The runnable is stored before the route check, so an early return still replaces any
        // earlier one, and a null argument clears it.
        pendingRunnable = onComplete;

        Log.i("MapFragment", "getFareEstimateForAll: " + routeEstimation.isSet());
        // Without a route estimate no fares are requested and the confirm button and adapter are
        // left unchanged.
        if (!routeEstimation.isSet()) return;

        // Confirm stays disabled while the fares for this request are being fetched.
        setConfirmEnabled(false);
        // The adapter and the serviceTypes field get a new list, so changes to its contents do not
        // change the structure of serviceTypeList.
        ArrayList<ServiceType> serviceTypesFilter = new ArrayList<>(serviceTypeList);
        vehicleAdapter.updateServiceTypes(serviceTypesFilter);
        serviceTypes = serviceTypesFilter;
        amplitudeEventHelper.setTripDistance(routeEstimation.getDistanceInMeters());

        createTripViewModel.getFares(
                routeEstimation,
                isMultipleFare,
                checkBooking,
                vehicleAdapter.getSelectedTypeId()
        );
    }

    private Runnable pendingRunnable;

    private void applyGeocodedAddress(HashMap<String, String> data) {
        // A null result is ignored. When it is not null, lat and lng must be present, because
        // Double.parseDouble throws on a missing value.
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

    private void requestGeoCode(double latitude, double longitude, boolean isPickUp) {
        // The flag records whether the pending geocode result belongs to the pickup. A later
        // request overwrites it before an earlier result arrives.
        geocodeRequested = isPickUp;
        googleViewModel.getGoogleGeoCode(latitude, longitude);
    }

    private void logFutureTripEvent(String tripId) {
        AddressUtils addressUtils = ((BaseActivity) drawerActivity).addressUtils;
        List<TripDestinationAddress> stops = addressUtils.getStops();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "func_Create_Future_Trip");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ResponseHandler.getInstance().dateTimeFormat.format(new Date()));
        params.putString("pickup_location", addressUtils.getPickup().getAddress());
        params.putString("destination_location", addressUtils.getDestination().getAddress());
        // Stop keys are zero-based: "Stop 0 location", "Stop 1 location", and so on.
        for (int i = 0; i < stops.size(); i++) {
            params.putString("Stop " + i + " location", stops.get(i).getAddress());
        }
        params.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
        params.putString("trip_id", tripId);
        ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("android_reserve_trip", params);
    }

    private void logCancelRequestEvent() {
        Bundle params = getTripAnalyticsBundle();
        AnalyticsFacade.logFirebaseEvent("cancel_request", ((BaseActivity) drawerActivity).mFirebaseAnalytics, params);
    }

    private void logServiceTypeClickEvent(ServiceType serviceType) {
        Bundle params = new Bundle();
        CurrentTrip trip = CurrentTrip.getInstance();
        // The event name carries the type name, so a type named "X" logs "click_X".
        String eventName = "click_".concat(serviceType.getTypename());
        params.putDouble("surge_ammount", serviceType.getSurgeMultiplier());
        params.putDouble("price", trip.getEstimatedFareTotal());
        params.putDouble("price_with_discount", trip.getEstimatedFareTotalWithPromo());
        AnalyticsFacade.logFirebaseEvent(eventName, ((BaseActivity) drawerActivity).mFirebaseAnalytics, params);
    }

    // Mode 0 shows the instant trip details, any other mode the fare estimate
    private void switchTripMode(int mode) {
        int labelColor;
        if (mode == 0) {
            instantTripDetailLayout.setVisibility(View.VISIBLE);
            fareEstimateLayout.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            // Mode 0 uses black for the destination label. Every other mode uses the app label
            // color.
            labelColor = R.color.color_black;
        } else {
            instantTripDetailLayout.setVisibility(View.GONE);
            fareEstimateLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            labelColor = R.color.color_app_label;
        }
        destinationText.setTextColor(ResourcesCompat.getColor(drawerActivity.getResources(), labelColor, null));
    }

    // A hidden state hides the sheet view, any other state is applied to the sheet
    private void setBottomSheetState(int state) {
        // A hidden state is never passed to the behavior. It only hides the view and clears the
        // promo code view.
        int visibility = state == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE;
        if (visibility == View.VISIBLE) {
            bottomSheetBehavior.setState(state);
            // Entering the collapsed state also reports a slide offset of 0 so that views tied to
            // the slide position reset.
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                onBottomSheetSlide(0.0F);
            }
        } else {
            updatePromoCodeView(false, "");
        }
        // The visibility change and the state callback only happen when visibility actually
        // changes, so repeated calls with the same kind of state do not fire it again.
        if (visibility != bottomSheetView.getVisibility()) {
            bottomSheetView.setVisibility(visibility);
            onBottomSheetStateChanged(state);
        }
    }

    private void fetchFaresForServiceTypes(List<ServiceType> serviceTypes, boolean shouldShowAlternative,
                                           Runnable onComplete) {
        // An empty list fetches nothing. selectServiceTypes has already passed it to the adapter
        // by this point.
        if (serviceTypes.isEmpty()) return;
        refreshServiceTypeArrays(serviceTypes, shouldShowAlternative);
        fetchFaresWithCallback(isPromoApplied, shouldShowAlternative, onComplete);
    }

    private void selectServiceTypes(List<ServiceType> serviceTypes, boolean shouldShowAlternative) {
        vehicleAdapter.setSelectedServiceTypes(serviceTypes);
        fetchFaresForServiceTypes(serviceTypes, shouldShowAlternative, null);
    }
    private void selectServiceType(ServiceType serviceType, boolean requiresOther) {
        // Wraps the single type in a one-element list so it goes through the same path as a
        // multi-type selection.
        selectServiceTypes(com.google.common.collect.Lists.newArrayList(new ServiceType[]{serviceType}), requiresOther);
    }

    private void applyNearProviderFilters() {
        // Both lists are cleared and rebuilt, so an unchecked box or language drops out. With both
        // boxes checked both genders are sent.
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
        // Gender is sent before language, and both are sent even when empty, which passes on a
        // cleared filter.
        nearProviderViewModel.onNearProviderFormChange(
                new NearProviderEvent.ChangeGender(genderFilters)
        );
        nearProviderViewModel.onNearProviderFormChange(
                new NearProviderEvent.ChangeLanguage(languageFilters)
        );
        filterLayout.setVisibility(View.GONE);
    }

    private void calculateRoute(List<TripDestinationAddress> result) {
        if (((BaseActivity) drawerActivity).preferenceHelper.isDistanceMatrixEnabled()) {
            fetchDistanceMatrixRoute(result);
        } else {
            fetchRouteOpenStreet(result);
        }
    }

    private boolean isTripReady() {
        // Both conditions must hold. A null or empty pickupAddress2 counts as having no query,
        // through TextUtils.isEmpty.
        return isServiceTypeAvailable() && hasSearchQuery();
    }
    private boolean hasSearchQuery() {
        return !TextUtils.isEmpty(pickupAddress2);
    }
    private void logTripAnalyticsEvent() {
        if (emptyStateBinding.getRoot().getVisibility() == View.VISIBLE) {
            AnalyticsFacade.logFirebaseEvent("edit_trip", ((BaseActivity) drawerActivity).mFirebaseAnalytics, null);
        } else {
            AnalyticsFacade.logFirebaseEvent("click_search_destination", ((BaseActivity) drawerActivity).mFirebaseAnalytics, null);
        }
    }
    private boolean isServiceTypeAvailable() {
        return vehicleAdapter.isAvailable(getDefaultServiceType2());
    }
    private void selectAvailableServiceTypes() {
        selectServiceTypes(getVisibleServiceTypes(), false);
    }
    private void selectCityDelayed(CityType selectedCity) {
        // The selection runs 400 ms later through the recycler view's message queue, on the main
        // thread.
        providerRecyclerView.postDelayed(() -> onCityTypeSelected(selectedCity), 400);
    }
    private void retryDistanceMatrix(List<TripDestinationAddress> originalStops) {
        // Up to three retries, after which the counter goes back to 0 so the next route starts
        // with a full set. The counter is shared with retryOpenStreetRoute.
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

        // With fewer than two points there is no leg to measure. The address list is still stored
        // above before returning.
        if (points.size() < 2) {
            return;
        }

        Iterator<TripDestinationAddress> iterator = points.iterator();
        // The first point is consumed here as the start of the first leg, so the loop only visits
        // the stops after it.
        TripDestinationAddress pickup = iterator.next();

        // One counter slot per leg, so n points give n - 1 requests; pickup plus two stops is 3
        // points, 2 legs and a counter starting at 2.
        pendingDistanceRequests = new AtomicInteger(points.size() - 1);
        routeEstimations = new ArrayList<>(points.size() - 1);

        while (iterator.hasNext()) {
            TripDestinationAddress stop = iterator.next();
            int index = routeEstimations.size();
            // A null placeholder is reserved at this leg's index so that each response, whatever
            // order it arrives in, can be stored at its own position.
            routeEstimations.add(index, null);

            TripRoute route = new TripRoute(pickup, stop);
            createTripViewModel.getDistanceMatrix(new DistanceMatrixInput(pickup.getLocation(), stop.getLocation(), index, route));
            // Legs are chained, each starting where the previous one ended: A to B, then B to C.
            pickup = stop;
        }
    }

    private void retryOpenStreetRoute(List<TripDestinationAddress> originalStops) {
        // Uses the same retryCount as retryDistanceMatrix, so retries made by either method count
        // toward the same limit of three.
        if (retryCount < 3) {
            retryCount++;
            fetchRouteOpenStreet(originalStops);
        } else {
            retryCount = 0;
        }
    }

    private void fetchDistanceMatrixRoute(List<TripDestinationAddress> points) {
        fetchDistanceMatrixForRoutes(points, new DistanceMatrixRouteCallback(this));
    }
    private void fetchRouteOpenStreet(List<TripDestinationAddress> tripDestinationAddressList) {
        destinationAddresses = tripDestinationAddressList;
        if (tripDestinationAddressList.size() < 2) {
            return;
        }
        String stops = "";
        // The loop starts at index 1, so the pickup is left out and each stop is followed by " |
        // ", which leaves a separator at the end.
        for (int i = 1; i < tripDestinationAddressList.size(); i++) {
            stops += (tripDestinationAddressList.get(i).getLocation()
                    .b + ", " + tripDestinationAddressList.get(i).getLocation().c) + " | ";
        }
        amplitudeEventHelper.setDestination(stops);

        createTripViewModel.getDistanceOrPathByOpenStreet(new OpenStreetInput(joinLatLngs(tripDestinationAddressList), false, false, false));
    }

    private Unit launchTripActivity(Intent tripDetailIntent, boolean isSideMenuClicked, boolean isFutureTrip) {
        ((BaseActivity) drawerActivity).preferenceHelper.setPendingTripData("");
        // Pending trip data is cleared before the extras are added and the activity starts. The
        // result comes back with request code 1002.
        addTripExtras(tripDetailIntent, isSideMenuClicked, isFutureTrip);
        startActivityForResult(tripDetailIntent, 1002);
        return null;
    }

    private void logTripRequestEvent() {
        List<TripDestinationAddress> stops = ((BaseActivity) drawerActivity).addressUtils.getStops();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "func_Create_Trip");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ResponseHandler.getInstance().dateTimeFormat.format(new Date()));
        params.putString("pickup_location", ((BaseActivity) drawerActivity).addressUtils.getPickup().getAddress());
        params.putString("destination_location", ((BaseActivity) drawerActivity).addressUtils.getDestination().getAddress());
        // Stop keys are zero-based: "Stop 0 location", "Stop 1 location", and so on.
        for (int i = 0; i < stops.size(); i++) {
            params.putString("Stop " + i + " location", stops.get(i).getAddress());
        }
        params.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
        ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("android_trip_request", params);
    }

    private boolean isCorporateAccepted;
    boolean couponApplied = false;
    private CreateTripInput buildCreateTripInput(TripParams data) {
        // Arguments are positional and must stay in the constructor's order. The IGTF values are
        // computed when the input is built.
        return new CreateTripInput(
                data,
                routeEstimation,
                providerCount,
                isPoolRide,
                creditCardPaymentId,
                pagoAutoProvider,
                cityId,
                selectedServiceType,
                isCorporate,
                accessibilityIds,
                accessibilityOptions,
                genderFilters,
                languageFilters,
                couponApplied,
                promoId,
                igtfCalculator.getIgtfValues(isCorporate, currentTrip),
                beforeRequestValue
        );
    }
}
