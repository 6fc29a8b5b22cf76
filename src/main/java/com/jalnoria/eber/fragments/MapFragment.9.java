package com.jalnoria.eber.fragments;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RentalPackageAdapter;
import app.adapter.VehicleSelectAdapter;
import app.adapter.VehicleSelectAdapter2;
import app.map.camera.CameraController;
import app.ui.binding.MultistopTripResumeCondensedBinding;
import helpers.ListRefresher;
import listeners.SuccessListener;
import mapobjects.MapMarker;
import mapobjects.MapOverlay;
import maps.MapController;
import com.google.android.gms.maps.OnMapReadyCallback;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.SupportHelper;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.components.CustomCircularProgressView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.models.datamodels.Accessibility;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.CityTypeRental;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.SurgeResult;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.SurgeCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;

public class MapFragment extends HiltMapFragmentBase implements OnMapReadyCallback,
    MainDrawerActivity.LocationReceiver, MainDrawerActivity.CancelTripListener,
    MainDrawerActivity.NetworkListener,
    MainDrawerActivity.TripSocketListener, PromoCodeListener, AuthenticationMessageListener {


  /**
   * Request codes for startActivityForResult. They must differ so each result goes back to the
   * screen that asked for it.
   */
  private static final int DESTINATION_REQUEST_CODE = 1002;
  private static final int PAYMENT_REQUEST_CODE = 1003;

  private Dialog loadingDialog, alertDialog;
  private RecyclerView providerRecyclerView;
  private MapController googleMap;
  private MyFontButton cancelButton,actionButton;
  private TextView distanceTextView, confirmText;
  private List<ServiceType> serviceTypeList;
  private ServiceType selectedServiceType = new ServiceType();
  private MessageHandler mapHandler;
  private ScheduledExecutorService scheduler;

  private VehicleSelectAdapter cityAdapter2;
  private ListRefresher cityAdapterRefresher;

  private LinearLayout rideViewLayout, noServiceLayout;
  private TextView emptyText;
  private long futureTime;
  private CameraController mapManager;
  private MapOverlay mapHelper;
  private final ArrayList<MapMarker> destinationMarkers = new ArrayList<>();
  private RouteEstimation routeEstimation = new RouteEstimation();
  private ArrayList<CityType> cityTypes = new ArrayList<>();
  private FloatingActionButton fabButton;

  public LinearLayout bottomLayout;
  private MultistopTripResumeCondensedBinding emptyStateBinding;
  public Double estimatedFare2 = 0.0;
  private FloatingActionButton addStopButton;
  private FloatingActionButton addDestinationButton;
  private FloatingActionButton addAddressButton;
  private TextView confirmButton2;
  private ArrayList<String> serviceTypeIds;
  private ArrayList<Integer> minFareFlags;
  private ArrayList<Double> surgeMultipliers;
  private final ArrayList<ServiceType> rentalServiceTypes = new ArrayList<>();
  private final ArrayList<String> accessibilityOptions = new ArrayList<>();
  private final ArrayList<String> accessibilityIds = new ArrayList<>();
  private ArrayList<Accessibility> accessibilities = new ArrayList<>();
  private boolean isFareFormReady;
  private VehicleSelectAdapter2 bottomSheetBehavior2;

  private PaymentDialog paymentDialog;
  private ArrayList<Provider> nearProviders = new ArrayList<>();
  private final HashMap<String,MapMarker> providerMarkerMap = new HashMap<>();
  private int mapBottomPadding;

  private String pickupAddress2 = "";
  private String destinationAddress2 = "";
  private int selectedRentalIndex;
  private NearProviderViewModel nearProviderViewModel;
  private  TripViewModel tripViewModel;

  CurrentTrip currentTrip;
  JSONArray serviceTypeIdsJs, surgeMultiplierJson, minFareJson;
  CustomCircularProgressView loadingProgressView;

  private CreateTripViewModel createTripViewModel;

  private PromoCodeViewModel promoCodeViewModel;



  private ViewGroup bottomSheetView;

  public boolean isPromoApplied = false;
  private boolean estimateRequested = false;
  public String promoCode;
  private boolean isDestinationSet;
  private ArrayList<Provider> corporateProviderList = new ArrayList<>();




  private void showRentalPackagesDialog(ArrayList<CityTypeRental> rentalPackageList) {
    alertDialog = new Dialog(this.drawerActivity);
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialog.setContentView(R.layout.dialog_rental_packages);
    RecyclerView recyclerView = (RecyclerView) alertDialog.findViewById(R.id.rcvRentalPackages);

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
            // -1 means no package was picked, so a toast is shown and the dialog stays open.
            if (rentalPackageAdapter.getSelectedPosition() == -1) {
              AppUtils.showToast(drawerActivity.getResources()
                  .getString(R.string.msg_plz_select_package),
                  MapFragment.this.drawerActivity);
            } else {
              selectedRentalIndex = rentalPackageAdapter.getSelectedPosition();
              providerRecyclerView.getAdapter().notifyDataSetChanged();
              // The package base price becomes the estimated fare and goes into the fare form
              // before the payment screen opens.
              estimatedFare2 = rentalPackageList.get(selectedRentalIndex).getBasePrice();
              createTripViewModel.onFareFormChange(new FareFormEvent.ChangePackageSelected(estimatedFare2));
              alertDialog.dismiss();
              setFareVisible(true);
              // The first argument is true when no destination location is set.
              openPaymentScreen(!((BaseActivity) drawerActivity).addressUtils
                              .getDestination().isLocationSet(), isTripScheduled(),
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
    // A color of 0 is fully transparent, so only the layout's own background shows.
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    alertDialog.show();
    updateConfirmState(confirmButton2.isEnabled());
  }


  private void setSheetVisible(boolean visible) {
    if (visible) {
      rideViewLayout.setVisibility(View.VISIBLE);
      noServiceLayout.setVisibility(View.GONE);

    } else {
      rideViewLayout.setVisibility(View.GONE);
      noServiceLayout.setVisibility(View.VISIBLE);
      // Hiding the ride view also collapses the sheet, so the no-service layout shows collapsed.
      setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  // Clears all provider markers and resets the tracking collections.
  private void clearProviderMarkers() {
    for (final MapMarker marker : destinationMarkers) {
      marker.remove();
    }
    destinationMarkers.clear();
    clearRouteOverlay();
    providerMarkerMap.clear();
    nearProviders = new ArrayList<>();
  }

  private void observePromoCodeState() {
    promoCodeViewModel.getPromoCodeUiState().observe(this, this::onPromoCodeState);
    promoCodeViewModel.getApplyPromoUiState().observe(this, this::onApplyPromoState);
  }

  @SuppressWarnings("unused")
  private Unit onDestinationRetry(SingleButtonDialog dialog) {
    openDestinationSelection(false, false);
    // Returns null to satisfy the Kotlin Unit callback type.
    return null;
  }

  private void addProviderMarkers2() {

    for (Provider provider : corporateProviderList) {
      List<Double> location = provider.getProviderLocation();
      // Expects index 0 to be latitude and index 1 longitude, so both entries must be present.
      LatLng latLng = new LatLng(location.get(0), location.get(1));

      final MapMarker marker  = addProviderMarker(latLng, (float) provider.getBearing(), provider.getId());
      destinationMarkers.add(marker);
      // A repeated provider id replaces the map entry, but both markers stay in destinationMarkers
      // and are still removed by clearProviderMarkers.
      providerMarkerMap.put(provider.getId(), marker);
    }

  }

  private void updateCurrentCountry(Address address) {
    // A null address leaves the country unchanged and does not start the near-provider schedule.
    if (address != null) {
      LogUtil.logInfo("VALID_ADDRESS", address.toString());
      String countryName = address.getCountryName();
      ((BaseActivity) drawerActivity).addressUtils.setCurrentCountry(countryName);
      LogUtil.logInfo("MapFragmentApp", "countryName= " + countryName);
      updateToolbarButtons();
      startNearProviderSchedule();
    }
  }

  private void resetMapState() {
    // The adapter is emptied and its refresher reset before service types are selected again, so
    // no stale rows remain.
    cityAdapter2.clearItems();
    cityAdapterRefresher.reset();
    selectAvailableServiceTypes();
  }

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
          // cursor always equals the list size here, so this appends.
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
      // Rental surge is checked for now only: future is disabled and the time is 0.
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
    // Marks the fare form as not ready before requesting the estimate with the new rental lists.
    isFareFormReady = false;
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeIsMinSurge(minFareFlags));
    createTripViewModel.onFareFormChange(new FareFormEvent.ChangeSurgeMultiplier(surgeMultipliers));
    requestFareEstimate(isPromoApplied, isFareFormReady);
    // All rental types were cleared in the loop above, so only the chosen one ends up selected.
    rentalServiceTypes.get(selectedIndex).isSelected = true;
  }

  @SuppressWarnings("unused")
  private Unit handleCancelResponse(boolean gone, CancelDataResponse data, SingleButtonDialog dialog) {

    if (gone) {
      showRefundMessage(data);
    } else {
      onTripCancelled();
    }
    dialog.dismiss();
    return null;
  }

  private void sendPromoCode(String promoCode) {
    // The progress dialog cannot be cancelled while the promo is applied for the selected service
    // type.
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
    RecyclerView recyclerView = providerRecyclerView;

    // With a route estimation set, return the unfiltered list
    if (routeEstimation.isSet()) {
      return cityAdapter2.getServiceTypes(null);
    }

    // Only works with the main city adapter
    if (recyclerView.getAdapter() != cityAdapter2) {
      return serviceTypes;
    }

    LinearLayoutManager layoutManager =
        (LinearLayoutManager) recyclerView.getLayoutManager();
    // Look 3 items past the last visible one, capped to the last adapter position.
    int targetPosition = Math.min(layoutManager.findLastVisibleItemPosition() + 3, cityAdapter2.getItemCount() - 1);

    // Empty list
    if (targetPosition < 0) {
      return serviceTypes;
    }

    // Null when that position is not laid out, which leaves cityType null.
    RecyclerView.ViewHolder viewHolder =
        recyclerView.findViewHolderForAdapterPosition(targetPosition);

    CityType cityType = null;
    if (viewHolder instanceof VehicleSelectAdapter.DividerViewHolder) {
      cityType = ((VehicleSelectAdapter.DividerViewHolder) viewHolder).getCityType();
    } else if (viewHolder instanceof VehicleSelectAdapter.ServiceViewHolder) {
      cityType = ((VehicleSelectAdapter.ServiceViewHolder) viewHolder).getCityType();
    }

    if (cityType != null && routeEstimation.isSet()) {
      return cityAdapter2.getServiceTypes(cityType);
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
    SupportHelper.instance.showSupportOptions();
    r.dismiss();
    return null;
  }

  /**
   * Fills the id and surge lists for the given services, then appends one surge entry per rental
   * type. For 3 services and 2 rental types, serviceTypeIds holds 3 ids while surgeMultipliers and
   * minFareFlags hold 5 entries, services first. A type with no surge gets multiplier 1 and
   * min-fare flag 0.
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
      // JSONArray.put(double) declares JSONException, which is thrown for NaN or infinite values.
      // Because the JSON multiplier is added first, an exception skips that entry in all four
      // lists.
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

  public void removeAccessibility(final int pos) {
    // Removes by value, which drops the first matching title and id. pos must be a valid index
    // into accessibilities.
    accessibilityOptions.remove(accessibilities.get(pos).getTitle());
    accessibilityIds.remove(accessibilities.get(pos).getId());
    // Both lists are sent so the near-provider form keeps titles and ids together.
    nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibility(accessibilityOptions));
    nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeAccessibilityId(accessibilityIds));
  }

  public void requestLocationPermission() {
    zendesk.android.Zendesk.getInstance().getMessaging().showMessaging(drawerActivity);
  }


  boolean isPanelHidden(final int bottomSheetState) {
    // Hidden depends only on the sheet view's visibility. The state argument is not read here.
    return bottomSheetView.getVisibility() != View.VISIBLE;
  }

  boolean isPanelExpanded(final int bottomSheetState) {
    if (bottomSheetView.getVisibility() != View.VISIBLE) return false;
    return bottomSheetState == BottomSheetBehavior.STATE_EXPANDED;
  }

  boolean isPanelPartiallyExpanded(final int bottomSheetState) {
    if (bottomSheetView.getVisibility() != View.VISIBLE) return false;
    // Collapsed counts as partially expanded, so the collapsed sheet shows the slide-up hint.
    return bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
        bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED;
  }

  boolean isPanelActive(final int bottomSheetState) {
    if (bottomSheetView.getVisibility() != View.VISIBLE) return false;
    return  bottomSheetState == BottomSheetBehavior.STATE_EXPANDED ||
        bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
        bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED;
  }

  public void requestCurrentLocation(boolean animate) {
    drawerActivity.locationHelper.getLastLocation(drawerActivity, new SuccessListener<Location>() {
      @Override
      public void onSuccess(Location location) {
        // Stored even when null, so a failed lookup clears the previous location.
        drawerActivity.currentLocation = location;
        if (location != null) {
          LatLng latLng = new LatLng(drawerActivity.currentLocation.getLatitude(), drawerActivity.currentLocation.getLongitude());

          // A pickup the user set by hand is kept. Only the camera moves to the GPS position.
          if(!isPickupManuallySet()) {
            // Each call creates its own single-thread executor for the reverse geocode.
            new AddressLookupTask().executeOnExecutor(Executors.newSingleThreadExecutor(), latLng);
            ((BaseActivity) drawerActivity).addressUtils.replaceGpsLocation(latLng);
            refreshPickupLocation();
          }


          mapManager.moveCameraWithZoom(latLng, animate, 17.0F);
        }
      }
    });
  }

  /**
   * If the no-service layout is showing when the sheet hides, the trip selection, destination, map
   * and route are fully reset. Otherwise only the padding, expansion state and hint text follow
   * the new state.
   */
  void onBottomSheetStateChanged(int newState) {
    if (noServiceLayout.getVisibility() == View.VISIBLE && isPanelHidden(newState)) {
      resetTripSelection();
      restoreHomeView();

      emptyStateBinding.getRoot().setVisibility(View.GONE);
      bottomLayout.setVisibility(View.VISIBLE);
      ((BaseActivity) drawerActivity).addressUtils.clearDestination();
      googleMap.clear();
      clearRouteOverlay();
      requestCurrentLocation(true);
      drawerActivity.setToolbarRightSideIcon(null, null);
      estimateRequested = false;

    } else {
      if (isPanelHidden(newState)) {
        AddressUtils.getInstance().setChangeCurrentLocation(false);
        updateLocationMode(false);
        if (bottomLayout.getVisibility() == View.GONE) {
          toggleBottomLayout(false);
        }
        setMapPadding(false);

      } else if (isPanelActive(newState)) {
        setMapPadding(true);
      }

      if (isPanelExpanded(newState)) {
        bottomSheetBehavior2.setExpanded(true);
        emptyText.setText(R.string.text_slide_down_for_less);
      } else if (isPanelPartiallyExpanded(newState)) {
        bottomSheetBehavior2.setExpanded(false);
        emptyText.setText(R.string.text_slide_up_for_more);
      }
    }
    // The map action buttons respond only while the sheet is hidden, so taps cannot reach them
    // under an open sheet.
    boolean hidden = isPanelHidden(newState);
    addStopButton.setClickable(hidden);
    addDestinationButton.setClickable(hidden);
    addAddressButton.setClickable(hidden);
    confirmText.setClickable(hidden);
    fabButton.setEnabled(hidden);
  }







  public synchronized void onStartupComplete() {


  }

  @Override
  public void applyPromoCode(String promoCode) {
    this.promoCode = promoCode;
    sendPromoCode(promoCode);
  }

  public void startDestinationSelection(boolean enable) {
    // Reads the schedule flag from the activity's intent and defaults to false when it is absent.
    openDestinationSelection(enable, getActivity().getIntent().getBooleanExtra("isSchedule",false));
    logTripAnalyticsEvent();
  }

  public void resetPaymentState() {
    // Trip state is cleared before returning home, so the home screen starts without the old trip.
    clearTripState(true);
    drawerActivity.goToHomeActivity(Boolean.FALSE);
  }

  public void openDestinationSelection(boolean destinationChanged, boolean isSchedule) {
    final Intent intent = new Intent(drawerActivity, NewDestinationSelectionActivity.class);

    // With shipment selected, ask for confirmation before opening the destination screen.
    if (!cityTypes.isEmpty() && bottomSheetBehavior2.getSelectedCategory().isShipment()
        && !((BaseActivity) drawerActivity).preferenceHelper.getShipmentData().isEmpty()) {
      SimpleDialog.Companion.getSimpleWarningDialog(
          getString(R.string.msg_shipment_tab_warning),
          null,
          getString(R.string.text_cancel),
          getString(R.string.text_accept),
          () -> launchTripActivity(intent, destinationChanged, isSchedule)
      ).show(this.getChildFragmentManager(), null);
    } else {
      // With no known location, the last one is fetched first so the extras are built from it. The
      // screen opens even if that lookup returns null.
      if (this.drawerActivity.currentLocation == null) {
        this.drawerActivity.locationHelper.getLastLocation(this.drawerActivity, new SuccessListener<Location>() {
          @Override
          public void onSuccess(Location location) {
            drawerActivity.currentLocation = location;
            addTripExtras(intent, destinationChanged, isSchedule);
            startActivityForResult(intent, DESTINATION_REQUEST_CODE);
          }
        });
      } else {
        addTripExtras(intent, destinationChanged, isSchedule);
        startActivityForResult(intent, DESTINATION_REQUEST_CODE);
      }
    }




  }







  public void showLoadingDialog() {
    // Built once and reused. It cannot be cancelled by the user and dims the screen behind it by
    // 30%.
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
    // Repeated calls while it is already showing do nothing.
    if (!this.loadingDialog.isShowing()) {
      this.loadingDialog.show();
    }
  }

  /**
   * Runs the first tick at once, then 180 seconds (3 minutes) after each tick finishes. The tick
   * only posts an empty message, so the near-provider work runs on mapHandler's thread, not the
   * scheduler thread.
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
      // Set after scheduling so later calls skip creating a second executor while this flag stays
      // true.
      isDestinationSet = true;
    }
  }
}
