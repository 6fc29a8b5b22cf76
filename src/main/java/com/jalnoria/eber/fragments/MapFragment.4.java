package com.jalnoria.eber.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CityAdapter;
import app.adapter.VehicleSelectAdapter;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.PaymentActivity;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.FareEstimateDetailDialog;
import com.jalnoria.eber.components.NewProviderNotificationDialog;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.EstimatedFare;
import com.jalnoria.eber.models.datamodels.Leg;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.Routes;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.SurgeResult;
import com.jalnoria.eber.models.datamodels.SurgeTime;
import com.jalnoria.eber.models.responsemodels.PromoResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationListener;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.utils.SurgeCalculator;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute;
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse;
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCode;
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeDialogFragment;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel;
import com.jalnoria.eber.refactor.utils.Event;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.MultistopTripResumeCondensedBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import maps.MapCallback;

import imageengine.PlaceholderImages;

import app.util.AppUtils;

import app.map.camera.CameraController;

import app.util.AppConstants;

import app.util.GlideUtil;

import app.util.LogUtil;

import util.LatLngInterpolator;

/**
 * Map fragment from which the user sets up a trip.
 */
public class MapFragment extends HiltMapFragmentBase implements
        MapCallback,
        MainDrawerActivity.LocationReceiver,
        MainDrawerActivity.CancelTripListener,
        MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener,
        PromoCodeListener,
        AuthenticationMessageListener {

    public LinearLayout bottomLayout;
    public String promoCode;
    public String promoId;
    public NewProviderNotificationDialog progressDialog3;
    /**
     * -1 is the value every reset in this class uses for no chosen payment mode.
     */
    public int paymentMode = -1;
    public Double estimatedFare2 = 0.0;

    private TextView confirmButton2;
    private VehicleSelectAdapter cityAdapter2;

    private NearProviderViewModel nearProviderViewModel;
    private CreateTripViewModel createTripViewModel;
    CurrentTrip currentTrip;
    private MultistopTripResumeCondensedBinding emptyStateBinding;
    private ImageView pickupIcon;
    private MyFontTextView mapEtaText;
    private TextView etaText;
    private TextView fareLabel;
    private FloatingActionButton fabButton;
    private Dialog tripRequestDialog;
    private CountDownTimer countDownTimer;
    private Dialog progressDialog2;
    private PromoCodeDialogFragment promoCodeDialog;
    private CityAdapter bottomSheetBehavior2;
    private ui.AdapterRefresher cityAdapterRefresher;
    private boolean displayMessageUser;
    private String pickupAddress;
    private String dropAddress;
    private boolean cardOnlyTrip;
    private int scheduleTripHours;
    private boolean isDataLoaded;
    private boolean isFareEstimateVisible;
    private View bottomSpaceView;
    public String appliedPromoId;
    public boolean isPromoApplied = false;
    boolean couponApplied = false;
    private ServiceType selectedServiceType = new ServiceType();
    private RouteEstimation routeEstimation = new RouteEstimation();
    private String pickupAddress2 = "";
    private String destinationAddress = "";
    private String destinationAddress2 = "";
    private boolean corporateAccepted;
    /**
     * This is set only once createTrip has been called and stops it from being requested twice.
     */
    private boolean estimateRequested = false;
    private List<TripDestinationAddress> destinationAddresses;
    private boolean isScheduled = false;
    private Boolean isPoolRide;
    private long futureTime;
    private long lastUpdateTime;
    private boolean hasPendingFareRequest = false;

    private CameraController mapManager;
    private double estimatedFare;
    private double estimatedFareBeforePromo;
    private double dropFareAmount;
    private double baseFare;
    private double estimatedFareAfterWallet;
    private double estimatedBolivaresFareAfterWallet;
    private String associatedCityName;
    private FareEstimateDetailDialog componentHelper;
    private AuthenticationListener authListener;
    private mapmodel.MarkerIcon markerDescriptor;
    private maps.MapController googleMap;

    private ArrayList<Provider> corporateProviderList = new ArrayList<>();
    private ArrayList<PromoCode> promoCodes = new ArrayList<>();

    private void onProviderListState(NearProviderViewModel.MainProviderListUiState state) {
        if (state == null) {
            return;
        }

        if (state instanceof NearProviderViewModel.MainProviderListUiState.Success) {
            ProviderDetailResponse data = ((NearProviderViewModel.MainProviderListUiState.Success) state).getData();

            // A response that is not a success changes nothing: buttons, dialog and markers stay
            // as they are.
            if (data.isSuccess()) {
                setRentNowEnabled(true);
                // This is only set true here, once providers have loaded.
                hasPendingFareRequest = true;
                setConfirmEnabled(true);

                if (progressDialog3 != null && progressDialog3.isShowing()) {
                    progressDialog3.dismiss();
                }

                // Existing provider markers are cleared before the list is replaced, so only
                // markers for the new list remain.
                clearProviderMarkers();

                corporateProviderList.clear();
                // A null provider list leaves corporateProviderList empty.
                if (data.getProviders() != null) {
                    corporateProviderList.addAll(data.getProviders());
                }

                addProviderMarkers2();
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
        // The schedule path is taken only when a service type is available and no search query is
        // pending; otherwise the normal request flow runs.
        if (isServiceTypeAvailable() && !hasSearchQuery()) {
            trackScheduleOpen();
        } else {
            handleServiceTypeChoice();
        }
    }

    private void updateAddressViews() {
        BaseActivity activity = (BaseActivity) drawerActivity;
        AddressUtils addresses = activity.addressUtils;

        emptyStateBinding.setPickupAddress(addresses.getPickup().getCleanAndTrimmedAddress());

        // An empty destination shows the hint text in the hint colour instead of an address.
        if (TextUtils.isEmpty(addresses.getTrimedDestinationAddress())) {
            emptyStateBinding.tvDestination.setTextColor(androidx.core.content.ContextCompat.getColor(drawerActivity,
                    com.ridery.R.color.color_app_hint_autocomplete));
            emptyStateBinding.setDestinationAddress(
                    drawerActivity.getResources().getString(com.ridery.R.string.text_hint_destination));
        } else {
            emptyStateBinding.tvDestination.setTextColor(androidx.core.content.ContextCompat.getColor(drawerActivity,
                    com.ridery.R.color.color_app_text));
            emptyStateBinding.setDestinationAddress(addresses.getDestination().getCleanAndTrimmedAddress());
        }

        // getAll() includes pickup and destination, so the remainder is the stop count. For
        // example, 4 addresses give 2 stops, and pickup plus destination alone give 0.
        int numberOfStops = addresses.getAll().size() - 2;

        emptyStateBinding.setStopCount(numberOfStops);
    }

    private void animateMarkerToGB(final mapmodel.MapMarker marker, final LatLng destination, final LatLngInterpolator latLngInterpolator, final float iconRotation) {
        // A null marker is not animated at all.
        if (marker != null) {
            final LatLng startPosition = marker.getPosition();
            final LatLng endPosition = new LatLng(destination.latitude, destination.longitude);
            final float endRotation = marker.getRotation();
            final LatLngInterpolator.Rotation rotationInterpolator = new LatLngInterpolator.Rotation();

            // The marker moves linearly from its current position to the destination over 3000 ms.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(3000);

            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    // An exception while updating the marker is dropped, so the animation carries
                    // on with the next frame.
                    try {
                        float v = animation.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                        marker.setPosition(newPosition);
                        marker.setAnchor(.5f, .5f);
                        // The rotation is set to iconRotation on every frame rather than being
                        // interpolated.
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

    private void associateCityName(String cityName) {
        // The name is stored before the request so the result handler can read it. The progress
        // dialog shown here is left for that handler to hide.
        associatedCityName = cityName;

        AppUtils.showProgressDialog(drawerActivity, "", false, null);
        createTripViewModel.associateCity();
    }

    private void onRouteEstimationState(CreateTripViewModel.OpenStreetUiState state) {
        if (state == null) {
            return;
        }

        if (state instanceof CreateTripViewModel.OpenStreetUiState.Success) {
            // Only the first route in the response is used; any other routes are ignored.
            Routes data = ((CreateTripViewModel.OpenStreetUiState.Success) state).getData().getRoutes().get(0);
            List<RouteEstimation> legs = new ArrayList<>(data.getLegs().size());

            for (int i = 0; i < data.getLegs().size(); i++) {
                Leg leg = data.getLegs().get(i);
                // Leg i runs from destinationAddresses[i] to [i + 1], so this list must hold one
                // more entry than the route has legs. For example, pickup, one stop and a
                // destination give 3 addresses and 2 legs. Per-leg traffic time is always 0.0
                // here.
                legs.add(new RouteEstimation(
                        new TripRoute(destinationAddresses.get(i), destinationAddresses.get(i + 1)),
                        leg.getDistance(),
                        leg.getDuration(),
                        0.0,
                        Collections.emptyList()
                ));
            }

            // The whole-route estimate spans the first to the last address. It keeps
            // fareEstTimeInTraffic from the previous estimate, because the route response does not
            // replace it.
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
            // Error and Failure both retry with the same address list. Only Failure also logs the
            // throwable.
            retryDistanceMatrix(destinationAddresses);
        } else if (state instanceof CreateTripViewModel.OpenStreetUiState.Failure) {
            retryDistanceMatrix(destinationAddresses);

            Throwable exception = ((CreateTripViewModel.OpenStreetUiState.Failure) state).getException();
            LogUtil.logThrowable(MapFragment.class.getSimpleName(), exception);
        }
    }

    private void handleServiceTypeChoice() {
        if (cityAdapter2.getSelectedFare() == null) {
            return;
        }

        // The selected fare is copied into the current trip before the authentication check, so it
        // is stored even when authentication interrupts the request.
        storeFareEstimate(cityAdapter2.getSelectedFare());

        if (isAuthenticationRequired()) {
            authListener.showAuthenticationMessage(this);
            return;
        }

        if (getSelectedCityType().isTowing()) {
            showServiceOptionsDialog();
        } else if (getSelectedCityType().isShipment()) {
            final Runnable startLookingForProvider = this::showLoadingAndFetchList;

            // For a third-party shipment, the provider search runs only after the warning is
            // accepted and the third-party info is reset. On cancel, nothing is started.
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
            // For a pool ride, isPromoApplied is forced true so that a zero estimated fare still
            // passes the check below.
            if (isPoolRide) {
                isPromoApplied = true;
            }
            // the trip is requested only once
            if ((drawerActivity.currentTrip.getEstimatedFareTotal() != 0 ||
                    (isPromoApplied && drawerActivity.currentTrip.getEstimatedFareTotal() == 0)) && !estimateRequested) {
                estimateRequested = true;
                createTrip();
            }
        }
    }

    private void restoreDestinationAddresses() {
        // Addresses are restored from the current trip before the map is cleared, and the route
        // markers are drawn from that restored list.
        drawerActivity.addressUtils.setAddressesFromList(drawerActivity.currentTrip.getDestinationAddresses());
        googleMap.clear();
        setTowingMode(true);
        drawRouteMarkers(drawerActivity.addressUtils.getLocations(), false);
    }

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

    private void onPromoCodeListState(Event event) {
        // An Event hands out its content once. A repeat delivery gives null and is ignored here.
        PromoCodeViewModel.PromoCodeUiState state = (PromoCodeViewModel.PromoCodeUiState) event.getContentIfNotHandled();

        if (state == null) {
            return;
        }

        if (state instanceof PromoCodeViewModel.PromoCodeUiState.Success) {
            AppUtils.hideProgressDialog();

            PromoCodeListResponse data = ((PromoCodeViewModel.PromoCodeUiState.Success) state).getData();

            // The stored promo list is replaced only on a successful response; otherwise the
            // previous list stays.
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

    private void onServiceTypeSelected(ServiceType serviceType, EstimatedFare fare) {
        logServiceTypeClick(serviceType);

        CityType selectedCity = cityAdapter2.getCityType(serviceType);

        // When the picked service type belongs to another city, that city is applied first, with
        // no service type, before the service type is selected.
        if (bottomSheetBehavior2.getSelectedCity() != selectedCity) {
            applyCityAndService(selectedCity, null);
        }

        cityAdapter2.setSelectedServiceType(serviceType);
        // Changing service type always resets the payment mode to -1 and the selected package fare
        // to 0.0.
        updatePaymentMode(-1, false);

        paymentMode = -1;

        Bundle bundle = new Bundle();

        bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());

        ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_" +
                serviceType.getTypeDetails().getTypename(), bundle);

        estimatedFare2 = 0.0;

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePackageSelected(estimatedFare2));

        if (isFareEstimateVisible) {
            setFareEstimateVisible(false);
        }

        applyServiceTypeDetails(serviceType);
        storeFareEstimate(fare);
    }

    private void applyServiceTypeDetails(ServiceType serviceType) {
        selectedServiceType = serviceType;

        nearProviderViewModel.onNearProviderFormChange(new NearProviderEvent.ChangeServiceTypeId(serviceType.getId()));

        paymentMode = -1;
        displayMessageUser = serviceType.getTypeDetails().isDisplayMessageUser();
        // pickupAddress receives the user-app message and dropAddress the schedule-app message,
        // not addresses.
        pickupAddress = serviceType.getTypeDetails().getUsersAppMessage();
        cardOnlyTrip = serviceType.getTypeDetails().isScheduleTripConf();
        dropAddress = serviceType.getTypeDetails().getScheduleAppMessage();
        scheduleTripHours = serviceType.getTypeDetails().getScheduleTripHours();

        loadMapPinImage(serviceType.getTypeDetails().getMapPinImageUrl());

        // With a destination set, the schedule button follows cardOnlyTrip, and the ETA text
        // switches to the schedule label. Without a destination, the adapter decides.
        if (!TextUtils.isEmpty(drawerActivity.addressUtils.getDestinationAddress())) {
            if (cardOnlyTrip) {
                etaText.setText(drawerActivity.getResources().getString(com.ridery.R.string.text_schedule_ride));
                setScheduleButtonVisible(true);
            } else {
                setScheduleButtonVisible(false);
            }
        } else {
            setScheduleButtonVisible(cityAdapter2.canSchedule(serviceType));
        }

        if (isStopsPanelVisible()) {
            isDataLoaded = true;
        }

        updateRentButton(false);
    }

    private void closeTripRequestDetailDialog() {
        // Both the countdown and the dialog are dereferenced without a null check, so they must
        // exist when this is called.
        countDownTimer.cancel();
        tripRequestDialog.dismiss();
    }

    private void onApplyPromoState(PromoCodeViewModel.ApplyPromoCodeUiState state) {
        // The progress dialog is hidden first, even when the state is null.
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

            // After a promo is applied, these payment modes are cleared back to -1, the same value
            // used when a service type is picked.
            if ((currentTrip.getPaymentMode() == 8)
                    || (currentTrip.getPaymentMode() == 6)
                    || (currentTrip.getPaymentMode() == 12)
                    || (currentTrip.getPaymentMode() == 9)
                    || (currentTrip.getPaymentMode() == 16)
                    || (currentTrip.getPaymentMode() == 14)
                    || (currentTrip.getPaymentMode() == 22)) {
                updatePaymentMode(-1, false);

                paymentMode = -1;

                currentTrip.setPaymentMode(-1);
            }

            // Estimates are reset and the adapter refreshed before service types are reselected,
            // so the fares shown are recomputed with the promo.
            cityAdapter2.resetEstimates();
            cityAdapterRefresher.refresh();
            selectAvailableServiceTypes();
        } else if (state instanceof PromoCodeViewModel.ApplyPromoCodeUiState.Error) {
            AppUtils.showErrorToast(((PromoCodeViewModel.ApplyPromoCodeUiState.Error) state).getErrorCode(),
                    requireContext());
        } else if (state instanceof PromoCodeViewModel.ApplyPromoCodeUiState.OtherError) {
            PromoResponse data = ((PromoCodeViewModel.ApplyPromoCodeUiState.OtherError) state).getData();
            int errorCode = data.getErrorCode();
            // The bad-coupon event is logged for every OtherError, before the error code is
            // inspected.
            Bundle bundle = new Bundle();
            bundle.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
            bundle.putString("Coupon", promoCode);

            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_use_bad_coupon", bundle);

            if ((errorCode == 542)
                    || (errorCode == 543)
                    || (errorCode == 544)
                    || (errorCode == 545)) {
                // For these codes the message comes from the response in English or Spanish only.
                // For any other language code, no message is shown.
                if (((BaseActivity) drawerActivity).preferenceHelper.getLanguageCode().equals("en")) {
                    promoCodeDialog.showError(data.getErrorMessageEn());
                } else if (((BaseActivity) drawerActivity).preferenceHelper.getLanguageCode().equals("es")) {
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

    private void loadMapPinImage(String pinImageUrl) {
        GlideUtil.with(drawerActivity.getApplicationContext())
                .asBitmap()
                .load(AppConstants.storageUrl + pinImageUrl)
                .override(
                        drawerActivity.getResources().getDimensionPixelSize(com.ridery.R.dimen.vehicle_pin_width),
                        drawerActivity.getResources().getDimensionPixelSize(com.ridery.R.dimen.vehicle_pin_height)
                )
                .placeholder(com.ridery.R.drawable.pin_more)
                .strategy(PlaceholderImages.DEFAULT)
                .listener(new imagerequest.ImageRequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(imageengine.ImageLoadException loadFailed, Object model,
                                     imagetarget.ImageTarget<Bitmap> target, boolean isFirstResource) {
                        // If the pin image fails to load, the marker icon falls back to the
                        // bundled pin_more drawable.
                        markerDescriptor = mapmodel.MarkerIconFactory.fromBitmap(
                                AppUtils.getBitmapFromDrawable(drawerActivity, com.ridery.R.drawable.pin_more)
                        );

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, imagetarget.ImageTarget<Bitmap> target,
                                     imagesource.ImageDataSource dataSource, boolean isFirstResource) {
                        // markerDescriptor is only assigned from these callbacks, never directly
                        // by this method.
                        markerDescriptor = mapmodel.MarkerIconFactory.fromBitmap(resource);

                        return true;
                    }
                })
                .into(pickupIcon);
    }

    private void onRespondCorporateState(TripViewModel.RespondCorporateUiState state) {
        AppUtils.hideProgressDialog();

        if (state == null) {
            return;
        }

        if (state instanceof TripViewModel.RespondCorporateUiState.Success) {
            // corporateAccepted must already hold the answer that was sent: 1 is stored when
            // accepted, 0 otherwise.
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

    private void applyFareEstimate(ServiceType serviceType, EstimatedFare fare) {
        // A null estimate leaves every stored fare unchanged.
        if (fare == null) {
            return;
        }

        estimatedFare = fare.getEstimatedFare();
        estimatedFareBeforePromo = fare.getEstimatedFareBeforePromo();
        // dropFareAmount takes the bolivares fare before promo, and baseFare takes the bolivares
        // fare.
        dropFareAmount = fare.getEstimatedBolivaresFareBeforePromo();
        baseFare = fare.getEstimatedBolivaresFare();
        estimatedFareAfterWallet = fare.getEstimatedFareAfterWallet();
        estimatedBolivaresFareAfterWallet = fare.getEstimatedBolivaresFareAfterWallet();

        updateSurgeFare(serviceType);
    }

    private void updateSurgeFare(ServiceType serviceType) {
        CityType selectedCity = cityAdapter2.getCityType(serviceType);

        // Without a city for the service type, a toast is shown and no fare is displayed.
        if (selectedCity == null) {
            AppUtils.showToast(drawerActivity.getResources().getString(
                    com.ridery.R.string.msg_no_service_type), drawerActivity);

            return;
        }

        List<SurgeTime> surgeHours = serviceType.getSurgeHours();
        // The surge check uses the server time and the city time zone. A scheduled trip passes
        // futureTime; otherwise 0 is passed.
        final SurgeResult surgeResult = SurgeCalculator.checkSurgeTimeApply(surgeHours,
                drawerActivity.currentTrip.getServerTime(),
                drawerActivity.currentTrip.getCityTimeZone(),
                isScheduled,
                isScheduled ? futureTime : 0,
                serviceType
        );
        boolean hasDestination = !drawerActivity.addressUtils.getDestinationAddress().isEmpty();
        // The dialog is nulled after dismissal so a later call does not dismiss it again.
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

    private void openInvoicePayment() {
        Intent i = new Intent(drawerActivity, PaymentActivity.class);

        i.putExtra("is_from_invoice", true);

        // The result arrives with request code 1001.
        startActivityForResult(i, 1001);
    }

    /**
     * This matches a Kotlin callback returning Unit; the return value carries nothing.
     */
    private Unit fareEstimateCallback(ServiceType serviceType, EstimatedFare estimatedFare) {
        applyFareEstimate(serviceType, estimatedFare);

        return null;
    }

    private void storeFareEstimate(EstimatedFare estimatedFare) {
        if (estimatedFare == null) {
            return;
        }

        // This reads couponApplied before it is overwritten below, so it reflects the estimate
        // stored previously. A zero fare with a coupon already applied clears the payment mode.
        if (estimatedFare.getEstimatedFare() == 0 && couponApplied) {
            currentTrip.setPaymentMode(-1);
        }

        currentTrip.setEstimatedFareTotal(estimatedFare.getEstimatedFare());
        currentTrip.setEstimatedFareTotalWithPromo(estimatedFare.getEstimatedFareBeforePromo());
        currentTrip.setEstimatedBolivaresFareTotal(estimatedFare.getEstimatedBolivaresFare());
        currentTrip.setEstimatedBolivaresFareTotalWithPromo(estimatedFare.getEstimatedBolivaresFareBeforePromo());
        currentTrip.setEstimatedFareAfterWallet(estimatedFare.getEstimatedFareAfterWallet());
        currentTrip.setEstimatedBolivaresFareAfterWallet(estimatedFare.getEstimatedBolivaresFareAfterWallet());
        currentTrip.setTripType(estimatedFare.getTripType());
        currentTrip.setAirportSurge(estimatedFare.isSurgeAirport());
        currentTrip.setCityToCitySurge(estimatedFare.isCityToCitySurge());
        currentTrip.setFeeForEachStop(estimatedFare.getFeeForEachStop());
        currentTrip.setEstimatedFareStops(estimatedFare.getStops());
        currentTrip.setZoneRechargeable(estimatedFare.isZoneRechargeable());
        currentTrip.setZonePickupId(estimatedFare.getZonePickupId());

        // From here on, couponApplied and promoId follow the estimate last stored. This replaces a
        // promoId set by onApplyPromoState, and the view model is told the same value.
        couponApplied = estimatedFare.getIsPromoApply();
        promoId = estimatedFare.getPromoId();

        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
    }
}
