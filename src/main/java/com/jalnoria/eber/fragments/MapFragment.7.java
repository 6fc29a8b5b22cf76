package com.jalnoria.eber.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AccessibilityAdapter;
import app.adapter.CityTypeAdapter;
import app.adapter.LanguageAdapter;
import app.adapter.ServiceTypeAdapter;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.components.ConfirmationDialog;
import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.Accessibility;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.responsemodels.TypesResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCode;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeDialogFragment;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.jalnoria.eber.refactor.utils.customviews.AlertBottomSheetDialog;
import com.jalnoria.eber.refactor.utils.customviews.FutureTripDateTimePicker;
import com.jalnoria.eber.refactor.utils.dialog.ShipmentDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;
import androidx.activity.result.ActivityResult;
import app.map.camera.CameraController;
import app.map.camera.DirectionsDrawer;
import androidx.appcompat.content.res.AppCompatResources;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import pd.MarkerHelper;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LogUtil;
import u9.RouteCalculator;

public class MapFragment extends HiltMapFragmentBase
        implements OnMapReadyCallback, MainDrawerActivity.LocationReceiver,
        MainDrawerActivity.CancelTripListener, MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener, PromoCodeListener, AuthenticationMessageListener {

    private Dialog datePickerDialog;
    CurrentTrip currentTrip;

    private Dialog rentDialog;


    public MyFontTextView estimateLabel;
    public MyFontTextView couponText2;
    private MyFontTextView mapEtaText;

    private RecyclerView accessibilityList;
    private AccessibilityAdapter accessibilityAdapter;
    private RecyclerView languageRecyclerView;
    private LanguageAdapter languageAdapter;

    private BottomSheetBehavior bottomSheetBehavior;
    private RouteCalculator routeCalculator;

    private RouteEstimation routeEstimation = new RouteEstimation();

    private FloatingActionButton currentLocationButton;

    private FloatingActionButton addDestinationButton, addAddressButton, addStopButton;

    private ArrayList<CityType> cityTypes = new ArrayList<>();



    private ServiceType selectedServiceType = new ServiceType();

    public LinearLayout buttonLayout;
    private LinearLayout filterLayout;

    private CardView detailCard;

    private long futureTime;
    private boolean cardOnlyTrip;
    private boolean isDataLoaded;
    private boolean confirmRequired;
    List<ServiceType> serviceTypeList;
    private TextView fareTextView;
    private ImageView removePromoImage;
    private MarkerHelper markerHelper;
    private LinearLayout bottomButtonsLayout;
    private TextView dateTextView;
    private PromoCodeDialogFragment promoCodeDialog;
    private View bottomDivider;
    private View detailsContainerView;
    private PromoCodeViewModel promoCodeViewModel;
    private DirectionsDrawer directionsDrawer;
    private TextView headerTextView;
    private GoogleMap googleMap;
    private TextView distanceTextView;
    private int mapBottomPadding;
    private CameraController cameraController;
    private CustomEventMapView mapView;
    private TextView confirmButton2;
    private TextView etaTextView;
    private TextView changePromoText;
    private TextView couponText;
    private CityDetail cityDetail;
    private PaymentDialog paymentDialog;
    private ServiceTypeAdapter serviceTypeAdapter;
    private CityTypeAdapter cityTypeAdapter;
    private String pickupAddress2 = "";
    private String tripNote = "";
    private boolean requestPending = false;
    private final ArrayList<String> genderFilters = new ArrayList<>();
    private final ArrayList<String> accessibilityOptions = new ArrayList<>();
    private final ArrayList<String> accessibilityIds = new ArrayList<>();
    private ArrayList<Accessibility> accessibilities = new ArrayList<>();
    private final ArrayList<String> languageFilters = new ArrayList<>();
    // -1 means no payment method has been chosen yet
    public int paymentMode = -1;
    public boolean isPromoApplied = false;
    private boolean isScheduled = false;
    boolean couponApplied = false;
    private boolean hasPendingFareRequest = false;
    private boolean isPromoPreApplied = true;
    private ArrayList<PromoCode> promoCodes = new ArrayList<>();
    private List<TDC> paymentCards;


    /**
     * The selected accessibility options and ids are cleared because the adapter is rebuilt on a
     * fresh list. Old selections would not match it.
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



    private String dropAddress;

    private void setPaymentCards(List<TDC> cards) {
        this.paymentCards = cards;
    }

    /**
     * The dialog is built once, with the promoCodes list held at that moment. If the field is
     * later reassigned, the dialog keeps the old list.
     */
    private void showPromoCodeDialog() {
        if (promoCodeDialog == null) {
            promoCodeDialog = new PromoCodeDialogFragment(this, promoCodes);
        }
        promoCodeDialog.show(getChildFragmentManager(), null);
    }

    /**
     * A zero estimate with a coupon drops the payment mode back to -1. Otherwise
     * setFareEstimateVisible would return early with the payment-method label instead of the
     * full-promo wording.
     */
    private void refreshFareForm() {
        if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
            paymentMode = -1;
        }
        // This re-arms the one-shot full-promo label in the immediate-trip branch of
        // setFareEstimateVisible. That branch clears the flag after using it.
        isPromoPending = true;
        setFareEstimateVisible(isFutureTripSelected());
        serviceTypeAdapter.setServiceTypes(serviceTypeList);
    }

    /**
     * Returns while a picker is already showing, so repeated taps never stack date dialogs.
     */
    private void openDatePickerDialog() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }

        FutureTripDateTimePicker picker = new FutureTripDateTimePicker(this, getSelectedServiceType());
        picker.setOnDateTimePicked(date -> onFutureDatePicked(date));
        datePickerDialog = picker;
        picker.show();
    }

    private void openNoTowingMessage() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(getString(R.string.msg_no_driver_towing));
        messageDialog.setMessage(getString(R.string.msg_no_driver_towing_content));
        messageDialog.setMessageColor(R.color.color_black);
        messageDialog.setButtonText(getString(R.string.text_support));
        messageDialog.showButton();
        messageDialog.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_drawer_support));
        messageDialog.setOnButtonClick(dialog -> onNoTowingSupportClicked(dialog));
        messageDialog.show();
    }

    /**
     * Two or more points are framed together. The expanded offset of the bottom sheet and
     * mapBottomPadding go in as padding. A single point switches to follow mode and centres on it.
     */
    private void fitCameraToLocations(List<LatLng> locations, boolean skipCamera) {
        if (locations.size() > 1) {
            if (!skipCamera) {
                // Failures while building or animating the bounds are logged and swallowed, so the
                // camera just stays where it was.
                try {
                    CameraController.BoundsRequest boundsRequest = new CameraController.BoundsRequest(
                            true, locations, bottomSheetBehavior.getExpandedOffset(), mapBottomPadding);
                    cameraController.animateToBounds(boundsRequest);
                } catch (Exception e) {
                    LogUtil.handleException("tripFragment", e);
                }
            }
        } else if (!skipCamera) {
            setFollowMode(true);
            cameraController.moveToLocation(locations.get(0), true);
        }
    }

    private CreateTripViewModel createTripViewModel;

    private Boolean cardRequired;
    private Boolean isScheduledFlag;
    private Boolean isPromoPending;

    public String promoId;
    public String promoCode;
    private SavedAddressViewModel savedAddressViewModel;

    private void observeAddressState() {
        savedAddressViewModel.getAddressUiState().observe(this, state -> {
            handleSavedAddressState(state);
        });
    }

    /**
     * A null state is ignored. Every other state first hides loading and disables confirm, and a
     * branch may turn them on again later.
     */
    private void handleVehicleTypesState(CreateTripViewModel.VehicleTypesUiState vehicleTypesUiState) {
        if (vehicleTypesUiState == null) {
            return;
        }
        hideLoading();
        setConfirmEnabled(false);

        if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.Success) {
            TypesResponse typesResponse = ((CreateTripViewModel.VehicleTypesUiState.Success) vehicleTypesUiState).getData();

            // Saved cards arrive through a callback and may land after the rest of this branch has
            // run.
            drawerActivity.getSavedCards(cards -> setPaymentCards(cards));

            isDataLoaded = true;

            addMarkerOnCurrentLocation();
            setPickupAndDestinationButtonLayoutVisibility(true);
            updateLocations(((BaseActivity) drawerActivity).addressUtils.getLocations(), false);
            directionsDrawer.requestRoute(((BaseActivity) drawerActivity).addressUtils.getLocations());

            // cityDetail must be set before the promo code calls below. updatePromoCodeView clears
            // promoId when cityDetail is still null.
            cityDetail = typesResponse.getCityDetail();

            promoCodeViewModel.getPromoCodes(cityDetail);
            serviceTypeAdapter.cityDetail = cityDetail;

            updatePromoCodeView(false, promoCode);
            drawerActivity.currentTrip.setIsCorporateDetail(typesResponse.isCorporateRequest());

            // The accessibility list is replaced before setUpRecyclerView, because that method
            // builds its adapter from this field.
            accessibilities = new ArrayList<>();
            accessibilities.addAll(typesResponse.getAccessibility());

            setUpRecyclerView();

            // The city types are replaced before setCityAdapter reads them.
            cityTypes = new ArrayList<>();
            cityTypes.addAll(typesResponse.getCityTypes());

            setCityAdapter();
            setButtonLayoutVisibility(true);

            updateTripModeTabs(0);

            // The first type is selected and a route calculation starts only when the response
            // holds at least one city type.
            if (!cityTypes.isEmpty()) {
                selectFirstCityType();
                routeCalculator.calculate();
            }

            confirmButton2.setText(getString(
                            cityTypeAdapter.getSelectedType().isShipment()
                                    ? R.string.text_continue_or_next
                                    : R.string.text_start_trip
                    )
            );
            fareTextView.setVisibility(typesResponse.isCarRentalBusiness() ? View.VISIBLE : View.GONE);

            confirmRequired = false;
            detailsContainerView.setVisibility(View.GONE);

            gpsConnectedState();
            enableRegularDestinationAdd();
        } else if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.Error) {
            int errorCode = ((CreateTripViewModel.VehicleTypesUiState.Error) vehicleTypesUiState).getErrorCode();
            ((BaseActivity) drawerActivity).addressUtils.clearDestination();

            // Error code 1002 shows the no-driver dialog and returns, skipping the toast and
            // progress removal below.
            if (errorCode == 1002) {
                showNoDriverDialog();

                return;
            }

            AppUtils.showToast(getString(R.string.text_try_again_error), requireContext());
            AppUtils.removeProgressDialog();
        } else if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.ErrorNoService) {
            int errorCode = ((CreateTripViewModel.VehicleTypesUiState.ErrorNoService) vehicleTypesUiState).getErrorCode();
            AppUtils.removeProgressDialog();

            try {
                // The message resource is looked up by name. For example, code 2003 looks for the
                // string "error_code_2003".
                String errorCodeKey = "error_code_" + errorCode;

                // getIdentifier returns 0 when no such string exists, and getString(0) then throws
                // Resources.NotFoundException. That lands in the fallback below.
                String errorMessage = getString(drawerActivity.getResources()
                        .getIdentifier(errorCodeKey, "string", drawerActivity.getPackageName()));

                dateTextView.setText(errorMessage);
            } catch (Resources.NotFoundException notFoundException) {
                dateTextView.setText(drawerActivity.getResources().getString(R.string.error_code_1002));
            }

            setButtonLayoutVisibility(false);

            return;
        } else {
            // GeneralError clears the destination and falls through to the shared toast below.
            // Failure has its own handling, and any other state returns silently.
            if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.GeneralError) {
                ((BaseActivity) drawerActivity).addressUtils.clearDestination();
            } else if (vehicleTypesUiState instanceof CreateTripViewModel.VehicleTypesUiState.Failure) {
                Throwable throwable = ((CreateTripViewModel.VehicleTypesUiState.Failure) vehicleTypesUiState).getException();

                setBottomSheetState(4);

                AppUtils.removeProgressDialog();
                AppUtils.showToast(getString(R.string.text_try_again_error), requireContext());

                updatePromoCodeView(false, promoCode);
                LogUtil.handleThrowable(MapFragment.class.getSimpleName(), throwable);

                return;
            } else {
                return;
            }

            AppUtils.showToast(getString(R.string.text_try_again_error), requireContext());
            AppUtils.removeProgressDialog();
        }
    }

    /**
     * Shows the promo row only once city data is loaded. Without cityDetail, it clears promoId and
     * tells the view model instead.
     */
    private void updatePromoCodeView(boolean isApplied, String code) {
        if (cityDetail != null) {
            distanceTextView.setVisibility(View.VISIBLE);

            if (isApplied) {
                distanceTextView.setText(code);
                removePromoImage.setVisibility(View.VISIBLE);
                // The change-promo link and coupon text appear only when there are codes to switch
                // to.
                if (promoCodes.size() > 0) {
                    changePromoText.setVisibility(View.VISIBLE);
                    couponText.setVisibility(View.VISIBLE);
                }
            } else {
                removePromoImage.setVisibility(View.GONE);
                changePromoText.setVisibility(View.GONE);
                distanceTextView.setText(Html.fromHtml(drawerActivity.getResources()
                        .getString(R.string.text_have_promocode)));
                couponText.setVisibility(View.GONE);
            }

            if (promoCodes.size() > 0) {
                updatePromoLayout(isApplied);
            }
        } else {
            promoId = null;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
        }
    }

    private void observeCityState() {
        // The city observers follow the view lifecycle and stop when the view is destroyed. The
        // other observers here are bound to the fragment itself.
        createTripViewModel.getCityUiState().observe(getViewLifecycleOwner(), cityUiState -> {
            handleCityState(cityUiState);
        });

        createTripViewModel.getAssociateCityUiState().observe(getViewLifecycleOwner(), associateCityUiState -> {
            handleAssociateCityState(associateCityUiState);
        });
    }

    /**
     * Only a cancelled result removes the promo, and only if one is currently applied.
     */
    private void onPromoStatusChanged(ActivityResult activityResult) {
        int result = activityResult.getResultCode();

        if (result == Activity.RESULT_CANCELED && isPromoApplied) {
            removePromoCode();
        }
    }

    /**
     * One dialog at a time. It is also skipped when there is no drop address, since that address
     * is the dialog's title.
     */
    private void showWarningDialog() {
        if (rentDialog != null && rentDialog.isShowing()) {
            return;
        }

        if (TextUtils.isEmpty(dropAddress)) {
            return;
        }

        IconButtonDialog iconButtonDialog = new IconButtonDialog(requireContext(), getViewLifecycleOwner());

        rentDialog = iconButtonDialog;

        iconButtonDialog.setMessageType(MessageBottomSheet.BottomSheetMessageType.Warning);
        iconButtonDialog.setTitle(dropAddress);
        iconButtonDialog.setButtonText(R.string.text_continue_or_next);
        iconButtonDialog.setOnButtonClick(buttonDialog -> dismissAndOpenDatePicker(buttonDialog));

        iconButtonDialog.show();
    }

    private void setBottomViewsVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        bottomButtonsLayout.setVisibility(visibility);
        bottomDivider.setVisibility(visibility);
    }

    /**
     * The applied state drops the promo icon and adds padding. The plain state restores the icon
     * at the start.
     */
    private void updatePromoLayout(boolean isPromoApplied) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) distanceTextView.getLayoutParams();

        int verticalPadding = (int) getResources().getDimension(R.dimen.activity_horizontal_padding);

        if (isPromoApplied) {
            distanceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            layoutParams.v = -1;
            layoutParams.t = couponText.getId();
            distanceTextView.setPadding(0, verticalPadding, verticalPadding, verticalPadding);
        } else {
            distanceTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promo_code, 0, 0, 0);
            layoutParams.v = 0;
            layoutParams.t = 0;
        }

        // Reassigning the params is needed for the constraint changes above to take effect.
        distanceTextView.setLayoutParams(layoutParams);
    }

    private void observeCreateTripState() {
        createTripViewModel.getCreateTripUiState().observe(this, createTripUiState -> {
            onCreateTripState(createTripUiState);
        });
    }

    /**
     * Returns kotlin Unit so it can stand as a Kotlin function. The value actually returned is
     * null.
     */
    private Unit resetAndSelectService(CityType cityType, ServiceType serviceType) {
        ((BaseActivity) drawerActivity).preferenceHelper.saveSelectedTypeId("");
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
     * Clears the promo both locally and in the view model, for the id and the pre-apply flag. It
     * then redraws the promo row, puts the payment mode back to -1 and resets the map state.
     */
    private void removePromoCode() {
        cardRequired = false;
        isPromoApplied = false;
        promoId = null;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
        isPromoPreApplied = false;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoCodePreApply(false));
        updatePromoCodeView(false, promoCode);
        resetPaymentMode(-1, false);
        resetMapState();
    }

    private void ensureSettingsSaved() {
        if (!((BaseActivity) drawerActivity).preferenceHelper.isSettingsSaved()) {
            ((BaseActivity) drawerActivity).preferenceHelper.saveSettings();
        }
    }

    private void observeDistanceMatrix() {
        createTripViewModel.getDistanceMatrixUiState().observe(this, distanceMatrixUiState -> {
            onDistanceMatrixState(distanceMatrixUiState);
        });
    }

    /**
     * An empty card list is passed on as null. The promo id goes only when a coupon is applied,
     * and the start time is 0 unless the trip is scheduled.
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
     * The pending-request flag is cleared as soon as the surge prompt appears. The title shows the
     * multiplier, for example "…\n↑1.5x" for 1.5.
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
                // Cancelling a card-only trip hides the fare estimate again.
                if (MapFragment.this.cardOnlyTrip) {
                    setFareEstimateVisible(false);
                }

                dismiss();
            }

            @Override
            public void positiveButton() {
                dismiss();

                // Card trips stay on this screen and re-show the estimate. Card-only mode is
                // applied with the first argument true when no destination is set, and a toast
                // explains it. Other trips are requested straight away.
                if (isFromCardTrip) {
                    if (MapFragment.this.cardOnlyTrip) {
                        if (!((BaseActivity) drawerActivity).addressUtils.getDestination().isLocationSet()) {
                            applyCardOnlyMode(true, isFutureTripSelected(), 1003, MapFragment.this.currentTrip.getEstimatedFareTotal());
                            AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_msg_only_card_trip), drawerActivity);
                        } else {
                            applyCardOnlyMode(false, isFutureTripSelected(), 1003, MapFragment.this.currentTrip.getEstimatedFareTotal());
                        }
                    }

                    setFareEstimateVisible(true);
                } else {
                    requestTrip(new TripParams(((BaseActivity) drawerActivity).addressUtils, true));
                }
            }
        }.show();
    }

    /**
     * cardRequired starts false on every call, and only the full-promo branches set it to true.
     */
    private void setFareEstimateVisible(boolean isFutureTrip) {
        cardRequired = false;

        // Once a payment method is chosen, the label names it. Confirm is enabled only for a
        // scheduled trip or a pending fare request.
        if (paymentMode != -1) {
            setConfirmEnabled(isScheduled || hasPendingFareRequest);

            String paymentMessage =
                    PaymentMethodHelper.resolvePaymentMethodText(requireContext(), paymentMode
                    );
            confirmButton2
                    .setText(drawerActivity.getResources().getString(R.string.text_start_trip_with_payment, paymentMessage));

            return;
        }

        // Both schedule flags are set here, and confirm is always enabled for a future trip.
        if (isFutureTrip) {
            isScheduled = true;
            isScheduledFlag = true;
            setConfirmEnabled(true);

            // In each trip kind, a zero estimate with a coupon applied means the promo covers the
            // whole fare, and that gets its own label.
            if (getSelectedCityType().isShipment()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    confirmButton2.setText(getString(R.string.text_promo_code_100_bottom_shipping_1));
                } else {
                    confirmButton2.setText(drawerActivity.getResources().getString(R.string.text_schedule_shipment_continue));
                }
            } else if (getSelectedCityType().isTowing()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    cardRequired = true;
                    confirmButton2.setText(drawerActivity.getResources().getString(R.string.text_promo_code_100_bottom_shipping_2));
                } else {
                    confirmButton2.setText(drawerActivity.getResources().getString(R.string.text_schedule_towing_continue));
                }
            } else if (isServiceTypeAvailable()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    cardRequired = true;
                    confirmButton2.setText(new StringBuilder()
                            .append(drawerActivity.getResources().getString(R.string.text_promo_code_100_bottom_isFuturetrip))
                            .append("\n")
                            .append(pickupAddress2)
                            .toString()
                    );
                } else {
                    // The scheduled-ride label puts the pickup address on a second line, and that
                    // line is empty while pickupAddress2 is "".
                    confirmButton2.setText(new StringBuilder()
                            .append(drawerActivity.getResources().getString(R.string.text_schedule_ride))
                            .append("\n")
                            .append(pickupAddress2)
                            .toString()
                    );
                }
            } else {
                updateStartButtonText();
            }
        } else {
            // For an immediate trip, confirm waits for a pending fare request.
            isScheduled = false;
            isScheduledFlag = false;
            setConfirmEnabled(hasPendingFareRequest);

            if (cityTypeAdapter.getSelectedType().isShipment()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    confirmButton2.setText(getString(R.string.text_promo_code_100_bottom_shipping));
                } else {
                    confirmButton2.setText(getString(R.string.text_continue_or_next));
                }
            } else if (cityTypeAdapter.getSelectedType().isTowing()) {
                if (currentTrip.getEstimatedFareTotal() == 0.0 && couponApplied) {
                    cardRequired = true;
                    confirmButton2.setText(getString(R.string.text_promo_code_100_bottom_towing));
                } else {
                    confirmButton2.setText(getString(R.string.text_request_towing));
                }
            } else if (currentTrip.getEstimatedFareTotal() != 0.0 || !couponApplied || !isPromoPending) {
                confirmButton2.setText(getString(R.string.text_pay_by));
            } else {
                cardRequired = true;
                isPromoPending = false;
                confirmButton2.setText(getString(R.string.text_promo_code_100_bottom));
            }
        }
    }

    private void setUpMap() {
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setMapType(1);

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

    private void setUpMapScreenUI() {
        addAddressButton.setVisibility(View.GONE);
        addStopButton.setVisibility(View.GONE);
        addDestinationButton.setVisibility(View.GONE);
        this.drawerActivity.resetToolbar();
        // This fragment becomes the activity's location receiver while the map screen is set up.
        this.drawerActivity.setLocationReceiver(this);
        this.drawerActivity.setTitleOnToolbar("");
        filterLayout.setVisibility(View.GONE);
        detailCard.setVisibility(View.VISIBLE);

        languageRecyclerView.setLayoutManager(new LinearLayoutManager(this.drawerActivity));
        languageAdapter = new LanguageAdapter(
                this.drawerActivity,
                this.drawerActivity.currentTrip.getSpeakingLanguages(),
                languageFilters
        );
        languageRecyclerView.setAdapter(languageAdapter);
        // Nested scrolling is off, so the language list scrolls with its enclosing container
        // rather than by itself.
        languageRecyclerView.setNestedScrollingEnabled(false);
    }



    /**
     * The refund choice cannot be dismissed by back or an outside tap, so one of the two options
     * must be picked.
     */
    private void showRefundMessage(CancelDataResponse cancelDataResponse) {
        PaymentChoiceDialog paymentChoiceDialog = new PaymentChoiceDialog(this);
        paymentChoiceDialog.setMessageType(MessageBottomSheet.BottomSheetMessageType.Cancellation);
        paymentChoiceDialog.setCancelable(false);
        paymentChoiceDialog.setTitle(R.string.refund_title);
        paymentChoiceDialog.setBodyText(R.string.refund_sub_title);
        paymentChoiceDialog.setFirstOption(R.string.refund_to_km);
        paymentChoiceDialog.setSecondOption(R.string.text_pago_movil);
        paymentChoiceDialog.setOnFirstOptionClick(dialog -> showWalletMessageAndDismiss(dialog));
        paymentChoiceDialog.setOnSecondOptionClick(dialog -> refundAndDismiss(cancelDataResponse, dialog));

        paymentChoiceDialog.show();
    }

}
