package com.jalnoria.eber.fragments;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CityAdapter;
import app.adapter.VehicleSelectAdapter;
import app.adapter.VehicleSelectAdapter2;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.fare.FareRefresher;
import app.listener.ClickListener;
import app.listener.RecyclerTouchListener;
import app.util.AmplitudeEventHelper;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;
import app.util.PreferenceHelper;

import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.PromotionActivity;
import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.jalnoria.eber.components.NewProviderNotificationDialog;
import com.jalnoria.eber.models.datamodels.City;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.CorporateDetail;
import com.jalnoria.eber.models.datamodels.EstimatedFare;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.responsemodels.TripResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import mapmodel.Marker;
import mapmodel.MarkerIcon;
import mapmodel.Polyline;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends HiltMapFragmentBase implements
        OnMapReadyCallback,
        MainDrawerActivity.LocationReceiver, MainDrawerActivity.CancelTripListener,
        MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener, PromoCodeListener, AuthenticationMessageListener {
     CurrentTrip currentTrip;
     AmplitudeEventHelper presenter;

    private void openPromotion() {
        Intent i = new Intent(this.drawerActivity, PromotionActivity.class);
        startActivity(i);
        this.drawerActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private GoogleMap googleMap;
    private MyFontTextView mapEtaText;
    private TextView etaText;
    private FloatingActionButton fabButton;
    private Marker pickupMarker;
    private MarkerIcon markerIcon;
    private MyFontButton actionButton;
    private RecyclerView providerRecyclerView;
    public LinearLayout bottomLayout;
    private VehicleSelectAdapter2 bottomSheetBehavior2;
    /**
     * Starts non-null because the towing summary reads its type details directly.
     */
    private ServiceType selectedServiceType = new ServiceType();
    private VehicleSelectAdapter cityAdapter2;
    private FareRefresher cityAdapterRefresher;
    private final ArrayList<ServiceType> rentalServiceTypes = new ArrayList<>();

    private final ArrayList<Marker> destinationMarkers = new ArrayList<>();
    private CityAdapter cityAdapter;
    private RouteEstimation routeEstimation = new RouteEstimation();
    private NumberFormat currencyFormat;
    /**
     * -1 is the value restored whenever the destination or city changes.
     */
    public int paymentMode = -1;
    private Dialog associateCityDialog;
    private CityDetail cityDetail;
    private Dialog acceptedDialog;
    private LinearLayout detailsContainerView;
    public NewProviderNotificationDialog progressDialog3;

    private Dialog alertDialog;
    private CreateTripViewModel createTripViewModel;
    public String promoId;
    public String appliedPromoId;

    public boolean isPromoApplied = false;
    private int mapBottomPadding;
    private boolean isScheduled = false;
    private long futureTime;
    boolean couponApplied = false;
    private PaymentDialog paymentDialog;
    private String destinationAddress = "";
    private String destinationAddress2 = "";
    private Dialog corporateDialog;
    /**
     * Reset to true whenever a new destination is chosen.
     */
    private boolean isPromoPreApplied = true;
    private View fareEstimateLayout;
    private Dialog datePickerDialog;
    private boolean destinationChosen = false;
    private List<Polyline> pathRoutes = new ArrayList<>();

    /**
     * A details tap only stores the estimate. A selection tap goes through onFareEstimated.
     */
    private Unit onFareDetailsClicked(ServiceType serviceType, EstimatedFare fare) {
        storeFareEstimate(fare);
        return null;
    }

    private Unit onServiceFareSelected(ServiceType serviceType, EstimatedFare fare) {
        onFareEstimated(serviceType, fare);
        return null;
    }

    private Unit onServiceTypeClicked(ServiceType serviceType) {
        presenter.setFleetType(serviceType.getTypename());
        return null;
    }

    private void applyCityAndService(CityType cityType, ServiceType serviceType) {
        // Leaving a shipment city for a non-shipment one while a towing type id is stored only
        // shows a warning. City, service, promo and payment state stay as they were.
        if (bottomSheetBehavior2.getSelectedCity().isShipment() && !cityType.isShipment() && !((BaseActivity) drawerActivity).preferenceHelper.getTowingTypeId().isEmpty()) {
            showShipmentTabWarning(cityType, serviceType);
            return;
        }

        bottomSheetBehavior2.selectCity(cityType);

        // select service type
        int pslection = cityAdapter2.indexOfServiceType(cityType.getDefaultServiceType());
        if (serviceType != null) {
            cityAdapter2.selectService(serviceType);
            applyServiceTypeDetails(serviceType);
            selectServiceTypes(cityAdapter2.getAvailableServiceTypes(null), false);
        }

        bottomSheetBehavior2.recordClickTime();
        // The default-type index was computed before the explicit selection above and is applied
        // 400 ms later, so this delayed call runs after selectService. A change to the delay or
        // the order changes which selection is applied last.
        providerRecyclerView.postDelayed(() -> selectServiceType(pslection), 400);
        // The price type is set to 0 before the tabs are redrawn, because updateTripModeTabs reads
        // the value back from CurrentTrip.
        CurrentTrip.getInstance().setVehiclePriceType(0);
        updateTripModeTabs(CurrentTrip.getInstance().getVehiclePriceType());

        fareEstimateLayout.setVisibility(View.GONE);

        updatePriceLabelStyle();
        resetTripMode(-1, false);
        promoId = null;
        createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));

        isPromoApplied = false;
        destinationChosen = false;
        // The payment mode is reset only when a destination is already set. Without one, the
        // previous mode stays on the current trip.
        if (!TextUtils.isEmpty(((BaseActivity) drawerActivity).addressUtils.getDestinationAddress())) {
            paymentMode = -1;
            currentTrip.setPaymentMode(paymentMode);
        }

        // This branch decides the final promo state. The clear above always runs first, so a
        // coupon marked applied is restored from appliedPromoId and any other promo is dropped.
        if (couponApplied) {
            promoId = appliedPromoId;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(promoId));
        } else {
            promoId = null;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoId(null));
        }
    }

    private void resetFareEstimate2() {
        cityAdapterRefresher.refresh();
    }

    /**
     * The toolbar is hidden even when the fragment is detached. Dialog and destination cleanup
     * need the fragment to be added.
     */
    private void clearDestinationAndDialogs() {
        drawerActivity.hideToolbar();
        if (isAdded()) {
            if (progressDialog3 != null && progressDialog3.isShowing()) {
                progressDialog3.dismiss();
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

    /**
     * Runs only while the fragment is attached. Otherwise the refund screen is not opened at all.
     */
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
     * The lock covers only building and enqueueing the call. The callback runs later, outside it.
     */
    private synchronized void getTripStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
            jsonObject.put("token", ((BaseActivity) drawerActivity).preferenceHelper.getAccessToken());
            Call<TripResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                    .getUserTripStatus(ApiClient.toJsonRequestBody(jsonObject));
            call.enqueue(new Callback<TripResponse>() {
                @Override
                public void onResponse(Call<TripResponse> call, Response<TripResponse> response) {
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        TripResponse tripResponse = response.body();
                        // A true result means the response holds an active trip. Nearby-provider
                        // polling stops before the trip state is acted on.
                        if (((BaseActivity) drawerActivity).parseContent.applyTripResponse(tripResponse)) {
                            stopNearProviderSchedule();
                            // -1 means no provider is involved yet, so startup finishes on the
                            // normal booking screen.
                            if (drawerActivity.currentTrip.getIsProviderStatus() == -1) {
                                onStartupComplete();
                            } else {
                                System.out.println("PROVIDER ACCEPTED " + drawerActivity.currentTrip.getIsProviderAccepted());
                                // 2 restores destinations and then shows the searching state, 0
                                // shows searching only, and 1 closes the request dialogs and moves
                                // to the trip screen. Any other value changes nothing.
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
                            // The response was valid but held no active trip. Stored trip data is
                            // cleared and a pending corporate request, if any, is offered.
                            clearTripPreferences();
                            drawerActivity.dismissSearchingDialog();
                            showCorporateRequest();
                            if (response.body() != null) {
                                // session no longer valid: drop the token and restart from the main screen
                                if (response.body().getErrorCode() == 451 ||
                                        response.body().getErrorCode() == 474) {
                                    PreferenceHelper
                                            .getInstance(drawerActivity)
                                            .setUserToken(null);
                                    Intent main = new Intent(drawerActivity, MainActivity.class);
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // MainActivity becomes the only activity and back cannot
                                    // return to the drawer screens.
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
                    // Failures are only logged. No retry happens and the current screen state is
                    // left as it is.
                    LogUtil.logThrowable(MainDrawerActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            LogUtil.logException("MainDrawerActivity", e);
        }
    }

    /**
     * Confirm is disabled first and stays disabled when the map is not ready yet; nothing else is
     * reset in that case.
     */
    private void goWithDestinationResult() {
        setConfirmEnabled(false);
        if (googleMap != null) {
            Bundle bundle = new Bundle();
            bundle.putString("destination", ((BaseActivity) drawerActivity).addressUtils.getDestinationAddress());
            ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_select_destination", bundle);
            isScheduled = false;
            googleMap.clear();
            // googleMap.clear() already removed the drawn routes and markers from the map. Only
            // the references are dropped here.
            pathRoutes = new ArrayList<>();
            routeEstimation = new RouteEstimation();
            isPromoPreApplied = true;
            createTripViewModel.onFareFormChange(new FareFormEvent.ChangePromoCodePreApply(true));
            paymentMode = -1;
            // Service types need a known country. Without one, the pickup is reverse-geocoded
            // first.
            if (((BaseActivity) drawerActivity).addressUtils.getCurrentCountry() != null && ((BaseActivity) drawerActivity).addressUtils.getCountryCode() != null) {
                loadCityServiceTypes();
            } else {
                requestGeoCode(((BaseActivity) drawerActivity).addressUtils.getPickupLatLng().latitude, ((BaseActivity) drawerActivity).addressUtils.getPickupLatLng().longitude, true);
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Picking a city is the only way out.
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
                // Filtering is skipped while no adapter exists yet; the keystroke is only logged.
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
                associateCityName(((City) cityAdapter.getCities()
                        .get(position)).getCityName());
                InputMethodManager imm = (InputMethodManager) drawerActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, closing it when the search field had
                // it open.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        associateCityDialog.setCancelable(false);
        associateCityDialog.show();

    }

    private void showTowingSummary(
            int paymentMode,
            Double estimateFare
    ) {

        // A summary already on screen is kept as is, so a second call with a new fare or payment
        // mode does not update it.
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

            tvDate.setText(drawerActivity.getResources().getString(R.string.text_shipment_date, destinationAddress));
            tvTime.setText(drawerActivity.getResources().getString(R.string.text_shipment_time, destinationAddress2));
        } else {
            llDateTime.setVisibility(View.GONE);
        }

        // The special fee line appears only when the city's price-per-special flag is 1 and towing
        // value 2 is selected.
        if (cityDetail.getIsPricePerSpecial() == 1 && cityAdapter2.getSelectedTowingValue() == 2) {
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
                .placeholder(2131231205)
                .into(ivServiceType);
        tvPickupAddress.setText(String.format("%s: %s", drawerActivity.getResources().getString(R.string.text_pick_up),
                ((BaseActivity) drawerActivity).addressUtils.getTrimedPickupAddress()));
        tvDestinationAddress.setText(String.format("%s: %s", drawerActivity.getResources().getString(R.string.text_destination),
                ((BaseActivity) drawerActivity).addressUtils.getTrimedDestinationAddress()));
        // Towing value 1 shows the street label. Every other value, including 2, shows the
        // basement label.
        tvTowingType.setText(String.format(": %s",
                cityAdapter2.getSelectedTowingValue() == 1 ?
                        drawerActivity.getResources().getString(R.string.text_street) :
                        drawerActivity.getResources().getString(R.string.text_basement)
        ));
        tvPaymentMethod.setText(PaymentMethodHelper.resolvePaymentMethodText(requireContext(), paymentMode));
        tvPriceEstimate.setText(currencyFormat.format(estimateFare));

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TripParams tripParams;

                // When isServiceTypeAvailable() is false, the trip is built without a time.
                // Otherwise it is a future request at futureTime.
                if (!isServiceTypeAvailable()) {
                    tripParams = new TripParams(
                            ((BaseActivity) drawerActivity).addressUtils,
                            true,
                            null,
                            cityAdapter2.getSelectedTowingValue()
                    );
                } else {
                    tripParams = TripParams.future(
                            ((BaseActivity) drawerActivity).addressUtils,
                            cityAdapter2.getSelectedTowingValue(),
                            futureTime
                    );
                }

                requestTrip(tripParams);
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting clears the search state before returning home, so no half-built
                // request survives.
                acceptedDialog.dismiss();
                resetSearchState(true);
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

        // Showing a dialog on a finishing activity can throw a BadTokenException, so it is skipped
        // then.
        if (!drawerActivity.isFinishing()) {
            acceptedDialog.show();
        }
    }

    private void applySavedDestination(boolean isPickUpAddressAsDestination) {
        if (!((BaseActivity) drawerActivity).addressUtils.getPickup().isAddressSet()) {
            AppUtils.showToast(drawerActivity.getResources().getString(R.string.message_cant_get_current_address), drawerActivity);
            return;
        }
        // True copies the stored destination into the destination slot; false copies the stored
        // pickup. Stored coordinates that are null or not numeric make parseDouble throw here.
        if (isPickUpAddressAsDestination) {
            ((BaseActivity) drawerActivity).addressUtils.setDestinationAddress(drawerActivity.preferenceHelper.getDestinationAddress());
            ((BaseActivity) drawerActivity).addressUtils.setDestinationLatLng(
                    new LatLng(Double.parseDouble(((BaseActivity) drawerActivity).preferenceHelper.getDestinationLat()),
                            Double.parseDouble(((BaseActivity) drawerActivity).preferenceHelper.getDestinationLng())));
        } else {
            ((BaseActivity) drawerActivity).addressUtils.setDestinationAddress(drawerActivity.preferenceHelper.getPickupAddress());
            ((BaseActivity) drawerActivity).addressUtils.setDestinationLatLng(
                    new LatLng(Double.parseDouble(((BaseActivity) drawerActivity).preferenceHelper.getPickupLat()),
                            Double.parseDouble(((BaseActivity) drawerActivity).preferenceHelper.getPickupLng())));
        }

        // Entries 0 and 1 of getAll() must exist. Equality is exact string comparison, so
        // addresses differing only in case or spacing are treated as distinct.
        String add1 = ((TripDestinationAddress) ((BaseActivity) drawerActivity).addressUtils.getAll().get(0)).getAddress();
        String add2 = ((TripDestinationAddress) ((BaseActivity) drawerActivity).addressUtils.getAll().get(1)).getAddress();
        boolean isAddSame = add1.equals(add2);
        if (isAddSame) {
            AppUtils.showToast(drawerActivity.getResources().getString(R.string.text_addresss_same_start_and_stop), drawerActivity);
            return;
        }
        // The estimate and the schedule option are reset before the route is requested, so values
        // from the previous destination are not shown for the new one.
        currentTrip.setEstimatedFareTotal(0.0);
        cityAdapter2.setScheduleTripEnabled(false);
        goWithDestinationResult();
    }

    /**
     * Only one corporate dialog is shown at a time, and only for a request with status 0. It
     * cannot be cancelled, so the yes or no answer is the only way out.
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
                    // An empty phone number makes the tap do nothing.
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
}
