package com.jalnoria.eber.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.LanguageAdapter;
import app.adapter.VehicleSelectAdapter;
import app.map.camera.CameraController;
import app.ui.binding.MultistopTripResumeCondensedBinding;
import app.util.AmplitudeEventHelper;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.PushNotificationManager;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Ridery;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.TripStartedMessageDialog;
import com.jalnoria.eber.models.datamodels.CityType;
import com.jalnoria.eber.models.datamodels.Language;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.SurgeResult;
import com.jalnoria.eber.models.datamodels.TripDetailOnSocket;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationMessageListener;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeListener;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Plan;
import com.amplitude.core.events.Revenue;
import routing.MapRouteHelper;
import com.amplitude.android.Amplitude;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

import mapkit.MapCallback;
import mapkit.MapController;

public class MapFragment extends HiltMapFragmentBase
        implements MapCallback, MainDrawerActivity.LocationReceiver,
        MainDrawerActivity.CancelTripListener, MainDrawerActivity.NetworkListener,
        MainDrawerActivity.TripSocketListener, PromoCodeListener, AuthenticationMessageListener {

    @Override
    public void onStart() {
        super.onStart();
        PushNotificationManager.getInstance().refresh();
        drawerActivity.setNetworkListener(this);
        // Contact buttons depend on the map. Before the map is ready this is skipped.
        if (googleMap != null) {
            updateContactButtons();
        }
        // The near-provider schedule restarts only while the stops panel is visible, but onStop
        // always stops it. Hiding the panel while stopped therefore leaves it off.
        if (isStopsPanelVisible()) startNearProviderSchedule();
        // This registration is paired with the unregister in onStop. Events received while the
        // fragment is stopped are not delivered here.
        dataBinding.registerReceiver(refundFragment, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopNearProviderSchedule();
        drawerActivity.setNetworkListener(null);
        dataBinding.unregisterReceiver(refundFragment);
    }

    private View.OnKeyListener keyListener;
    private LocalBroadcastManager dataBinding;
    private TripEventReceiver refundFragment;
    private IntentFilter intentFilter;
    private LanguageAdapter languageAdapter;
    AmplitudeEventHelper presenter;
    public int paymentMode = -1;

    private VehicleSelectAdapter cityAdapter2;
    private ArrayList<CityType> cityTypes = new ArrayList<>();
    private ServiceType selectedServiceType = new ServiceType();
    private MapRouteHelper routeHelper;
    private TextView titleText, etaText, distanceTextView;
    private MyFontTextView mapEtaText;
    private MyFontButton actionButton;

    private ImageView pickupIcon;
    private CardView pickupCard, detailCard;
    private LinearLayout filterLayout;
    public LinearLayout bottomLayout;
    private FloatingActionButton addStopButton, addDestinationButton, fabButton;
    private CheckBox maleCheckBox, femaleCheckBox;
    private String pickupAddress, pickupAddress2 = "";
    private long futureTime;
    private int selectedPosition;
    private boolean estimateRequested = false, destinationChosen = false;
    private MapController googleMap;
    private CameraController mapManager;
    private ScheduledExecutorService scheduler;

    public int providerCount = 0;
    private final ArrayList<String> genderFilters = new ArrayList<>();
    private final ArrayList<String> languageFilters = new ArrayList<>();
    public Double estimatedFare2 = 0.0;
    boolean couponApplied = false;

    private TripStartedMessageDialog promoAdapter;
    private MultistopTripResumeCondensedBinding emptyStateBinding;

    private Dialog tripRequestDialog;
    private Dialog acceptedDialog;
    private boolean isCorporate = false;
    CurrentTrip currentTrip;

    @Override
    public void onTripSocket(TripDetailOnSocket tripDetailOnSocket) {
        // A socket update refreshes trip status only when the fragment is visible and the update
        // marks the trip as changed.
        if (this.isVisible()) {
            if (tripDetailOnSocket.isTripUpdated()) {
                System.out.println("TRIP WAS UPDATEd");
                getTripStatus();
            }
        }
    }

    public void toggleFilterPanel() {
        // When opening, both checkboxes are cleared first and then re-checked from genderFilters.
        // The panel therefore reflects the saved filters rather than unsaved checkbox state.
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
            // This only sets selected on languages whose id matches a saved filter. It never
            // clears a selection.
            for (String s : languageFilters) {
                for (Language l : drawerActivity.currentTrip.getSpeakingLanguages()) {
                    if (TextUtils.equals(s, l.getId())) {
                        l.setSelected(true);
                    }
                }
            }
            languageAdapter.notifyDataSetChanged();
        }
        // Any visibility other than GONE, including INVISIBLE, is treated as open and becomes
        // GONE.
        filterLayout.setVisibility(filterLayout.getVisibility() == View.GONE ?
                View.VISIBLE :
                View.GONE);
    }

    /**
     * Sets the card's layout constraint to -1 when expanded and to 0 otherwise.
     */
    public void setBottomCardExpanded(boolean expand) {
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) pickupCard.getLayoutParams();
        p.l = expand ? -1 : 0;
        pickupCard.setLayoutParams(p);
    }

    public void setTowingMode(boolean start) {
        destinationChosen = start;
        if (start) {
            updateStartButtonText();
            drawerActivity.setToolbarHidden(true);
            bottomLayout.setVisibility(View.GONE);
            emptyStateBinding.getRoot().setVisibility(View.VISIBLE);
            updateAddressViews();
            setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
            setConfirmEnabled(false);
            resetFareEstimate2();

            drawerActivity.hideToolbarRightSideButton();
            drawerActivity.setToolbarRightSideButton1("", this);
            setMapPadding(true);
        } else {
            ((BaseActivity) drawerActivity).preferenceHelper.setTripId("");
            filterLayout.setVisibility(View.GONE);
            resetFareEstimate();
            stopNearProviderSchedule();
            emptyStateBinding.getRoot().setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            // The bottom sheet is shown only when there are city types to list.
            setSheetVisible(!cityTypes.isEmpty());

            ((BaseActivity) drawerActivity).addressUtils.clearDestination();
            pickupAddress2 = "";
            // Payment mode goes back to -1, its initial value. The field starts at -1 as well.
            paymentMode = -1;
            clearProviderMarkers();
            // The map is cleared before provider markers are added back. Reversing these two calls
            // would wipe the new markers.
            googleMap.clear();

            addProviderMarkers2();
            requestCurrentLocation(true);
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            drawerActivity.setToolbarRightSideIcon(null, null);
            // This is cleared last, so a new estimate can be requested once the reset is done.
            estimateRequested = false;
        }
    }

    public void showSurgeDialog(boolean isSchedule, SurgeResult surgeResult1) {
        // Only one surge dialog can exist at a time. A second call while it is showing is ignored.
        if (promoAdapter != null && promoAdapter.isShowing()) return;

        promoAdapter = new TripStartedMessageDialog(drawerActivity, false,pickupAddress) {
            @Override
            protected void onCancel() {
                // Cancelling clears the request flag so the user can ask for an estimate again.
                estimateRequested = false;
                promoAdapter.dismiss();
            }

            @Override
            protected void onConfirm() {
                promoAdapter.dismiss();
                if (!isSchedule) {

                    // For an immediate trip, the surge pricing dialog appears only when the
                    // preference allows surge and the result has isSurge equal to 1. Otherwise the
                    // trip is requested directly.
                    if (((BaseActivity) drawerActivity).preferenceHelper.isSurgeAllowed() &&
                            surgeResult1.getIsSurge() == 1) showSurgePricingDialog(surgeResult1.getSurgeMultiplier(), false);
                    else requestTrip(new TripParams(((BaseActivity) drawerActivity).addressUtils, true));
                } else {
                    // A scheduled trip skips the surge check and is requested for futureTime.
                    requestTrip(TripParams.future(((BaseActivity) drawerActivity).addressUtils, 0, futureTime));
                }
            }
        };
        promoAdapter.show();
    }

    /**
     * The handler only logs incoming messages. The fragment it holds is never read.
     */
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

    public class TripEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch touches dialogs, views or requireContext(). A broadcast that arrives
            // while the activity is finishing or the fragment is detached is therefore dropped.
            if (!drawerActivity.isFinishing() && isAdded()) {
                Bundle params = new Bundle();

                switch (intent.getAction()) {
                    // This action falls through, so it is handled exactly like ACCEPTED.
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

                    case "eber.client.NO_PROVIDER_FOUND":
                        params.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                        ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_not_answered", params);
                        Amplitude ChatSdk = Ridery.getChatSdk();
                        {

                            Identify properties = new Identify().set("user-platform", "android").set("custom-properties", "Trip_Cancelled");

                            EventOptions myEventBuilder = new EventOptions();
                            myEventBuilder.setPlan(new Plan("Trip_Cancelled"));

                            ChatSdk.identify(properties, myEventBuilder);

                            ChatSdk.setGroup("group-TRIP_CANCELLED", "android-kotlin-TRIP_CANCELLED");

                            Identify goalProps = new Identify().set("key", "Trip_Cancelled");
                            ChatSdk.groupIdentify("group-TRIP_CANCELLED", "android-kotlin-TRIP_CANCELLED", goalProps);

                            Revenue pushConfig = new Revenue();
                            pushConfig.setProductId("com.company.TRIP_CANCELLED");

                            ChatSdk.revenue(pushConfig);

                            // Building or sending the chat event is wrapped so that a failure here
                            // cannot skip the dialog dismissal and state reset that follow.
                            try {
                                ChatSdk.track("Trip_Cancelled", new HashMap<String, Object>() {{
                                    put("screen_name", "MapFragment.java");
                                    put("city", ((BaseActivity) drawerActivity).preferenceHelper.getCityName());
                                    put("user_id", ((BaseActivity) drawerActivity).preferenceHelper.getUserId());
                                    put("trip_id", ((BaseActivity) drawerActivity).preferenceHelper.getTripId());
                                    put("pickup", drawerActivity.getCurrentLocationString());
                                    put("price", currentTrip.getEstimatedFareTotalWithPromo());
                                    put("destination", drawerActivity.getDestinationString());
                                    put("cancel_type", "no_driver");
                                    put("trip_type", presenter.getTripType());
                                    put("trip_distance", presenter.getTripDistance());
                                    put("promo_price", currentTrip.getEstimatedFareTotal());
                                    put("coupon_applied", couponApplied);
                                    put("coupon_name", presenter.getCouponName());
                                    put("fleet_type", presenter.getFleetType());
                                    put("surge", presenter.isSurge());
                                    put("payment_method", PaymentMethodHelper.resolvePaymentMethodText(requireContext(), currentTrip.getPaymentMode()));
                                    put("cancel_reasons", "NO_PROVIDER_FOUND");
                                }});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        drawerActivity.dismissCancelDialog();
                        drawerActivity.dismissSearchingDialog();
                        // The cancel payload is parsed only when the extra is present. The parsed
                        // response may still be null, and it is passed on as is.
                        if (intent.hasExtra("extraParam")) {
                            String extraParam = intent.getStringExtra("extraParam");
                            CancelDataResponse response = new Gson().fromJson(extraParam, CancelDataResponse.class);
                            // A refund applies only when the response allows it and the flag is set
                            handleCancelResponse(response != null && response.getApplyRefund() && isCorporate, response);
                        }
                        setRequestActive(false);
                        resetProviderState(-1, false);
                        break;

                    // The towing variant shows a toast and the no-towing message instead. It sends
                    // no chat events, reads no cancel payload and does not call setRequestActive.
                    case "eber.client.NO_PROVIDER_FOUND_TOWING":
                        params.putString("unique_id", ((BaseActivity) drawerActivity).preferenceHelper.getUniqueId());
                        ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("Android_not_answered", params);
                        drawerActivity.dismissCancelDialog();
                        drawerActivity.dismissSearchingDialog();
                        AppUtils.showToast(drawerActivity.getResources().getString(com.ridery.R.string.message_no_provider_found), drawerActivity);
                        resetProviderState(-1, false);
                        openNoTowingMessage();
                        break;

                    case "eber.client.TRIP_CANCEL_BY_PROVIDER":
                        // A provider cancel only matters while the trip request detail dialog is
                        // open. Otherwise the broadcast is ignored.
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

    interface RouteCallback {

    }

    /**
     * Reverse-geocodes a position into an address.
     */
    private class AddressLookupTask extends AsyncTask<LatLng, Integer, Address> {
        @Override
        protected Address doInBackground(LatLng... params) {
            Geocoder geocoder;
            List<Address> addresses = null;
            Address address = null;
            geocoder = new Geocoder(drawerActivity, new Locale("en_US"));

            LatLng latLng = params[0];
            try {
                // This asks for at most one result. It is a blocking lookup, which is why it runs
                // in doInBackground.
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            } catch (IOException e) {
                LogUtil.logException("MapFragmentApp", e);
            }
            // The list is null after an IOException and empty when nothing matched. Both cases
            // return a null Address, which onPostExecute treats as a failed lookup.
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
                // ",null" is stripped before the bare "null" so that a comma directly in front of
                // a null part goes with it. The second pass then removes any other "null" text,
                // and the third removes "Unnamed".
                returnAdd = returnAdd.replace(",null", "");
                returnAdd = returnAdd.replace("null", "");
                returnAdd = returnAdd.replace("Unnamed", "");
                // Only non-empty text updates the shown GPS address and country. The country code
                // below is still stored and used for the place fetch even when the text came out
                // empty.
                if (!TextUtils.isEmpty(returnAdd)) {
                    updateGpsAddress(returnAdd);
                    updateCurrentCountry(address);
                }
                AddressUtils.getInstance().setCountryCode(address.getCountryCode());
                drawerActivity.fetchCurrentPlace(AddressUtils.getInstance().getCountryCode());

            } else {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "func_GetPickUpAddressFromLocation");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "screen_MapFragment");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ((BaseActivity)
                        drawerActivity).parseContent.dateFormat.format(new Date()));
                ((BaseActivity) drawerActivity).mFirebaseAnalytics.logEvent("android_geocode_api", params);
                // Reached when the geocoder threw, returned null or matched nothing. The event is
                // logged, and the lookup is retried through requestGeoCode with the activity's
                // current location.
                requestGeoCode(drawerActivity.currentLocation.getLatitude(), drawerActivity.currentLocation.getLongitude(), false);
            }
        }
    }
}
