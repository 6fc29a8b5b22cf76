package com.jalnoria.eber;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalnoria.eber.models.datamodels.Trip;
import com.jalnoria.eber.models.datamodels.TripDetailOnSocket;
import com.jalnoria.eber.models.responsemodels.CancelDataResponse;
import com.jalnoria.eber.models.responsemodels.CancelTripResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.feedback.presentation.FeedbackFragment;
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.google.gson.Gson;
import com.obtafen.lukasdk.Luka;
import com.obtafen.lukasdk.services.luka.payment.CreditCard;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.payment.models2.PaymentManager;
import app.payment.models2.TokenizedCard;
import app.util.PushNotificationManager;
import app.util.AppUtils;
import app.util.LogUtil;
import io.socket.emitter.Emitter;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.LocationHelper;

/**
 * The trip screen: it hosts the map (booking and the running trip) and, after a trip, the invoice,
 * feedback and refund screens in one container, under the app toolbar. The fragments reach it
 * through its public members (current trip, helpers, toolbar and navigation calls) and register
 * themselves for location, network, cancel and trip-socket events.
 */
public class MainDrawerActivity extends MainDrawerBaseActivity implements app.listener.ToolbarListener {

    private static final String MAP_FRAGMENT = "com.jalnoria.eber.fragments.MapFragment";
    private static final String TRIP_FRAGMENT =
            "com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment";
    private static final String INVOICE_FRAGMENT =
            "com.jalnoria.eber.refactor.modules.invoice.presentation.InvoiceFragment2";
    private static final String FEEDBACK_FRAGMENT =
            "com.jalnoria.eber.refactor.modules.feedback.presentation.FeedbackFragment";
    private static final String REFUND_FRAGMENT =
            "com.jalnoria.eber.refactor.modules.refund.presentation.RefundFragment";
    private static final String PAYMENT_ACTIVITY = "com.jalnoria.eber.PaymentActivity";
    private static final String HOME_ACTIVITY =
            "com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity";
    private static final String SHARED_REWIND_ACTIVITY =
            "com.jalnoria.eber.refactor.modules.rewind.presentation.RewindActivity";

    /** The trip being booked or run, shared with the fragments. */
    public CurrentTrip currentTrip;
    /** The last known position of the device (null until the first fix). */
    public Location currentLocation;
    public LocationHelper locationHelper;
    /** A dialog the map may have to close (the one the activity shows over it, if any). */
    public Dialog customDialog;
    /** The toolbar's right-side text button. */
    public TextView btnToolbar;
    private TextView btnToolbar1;

    private Fragment mapFragment;
    private LocationReceiver locationReceiver;
    private NetworkListener networkListener;
    private TripSocketListener tripSocketListener;
    private CancelTripListener searchingListener;
    private Dialog searchingDialog;
    private Dialog cancelDialog;
    private Dialog fareDialog;
    private String joinedTripRoom;
    private String currentLocationText = "";

    /** Receives the device position whenever the activity gets a new one. */
    public interface LocationReceiver {
        void onLocationReceived(Location location);
    }

    /** Told when the trip search is cancelled (the response may be null). */
    public interface CancelTripListener {
        void onCancelTrip(CancelTripResponse cancelTripResponse);
    }

    /** Told when the network comes or goes. */
    public interface NetworkListener {
        void onNetwork(boolean isConnected);
    }

    /** Receives each trip update that arrives on the trip's socket room. */
    public interface TripSocketListener {
        void onTripSocket(TripDetailOnSocket tripDetailOnSocket);
    }

    /** Receives the user's saved cards. */
    public interface SavedCardsListener {
        void onCards(List<TDC> cards);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);
        currentTrip = CurrentTrip.getInstance();
        // the network state reaches the map (which then asks for the running trip) through here
        setConnectivityListener(this);
        setAdminApprovedListener(this);
        // the trip and invoice screens charge Luka cards: the SDK's payment launchers belong to this activity
        Luka.setup(this);
        initToolBar();
        btnToolbar = toolbar.findViewById(R.id.btnToolBar);
        btnToolbar1 = toolbar.findViewById(R.id.btnToolBar1);
        locationHelper = new LocationHelper(this);
        locationHelper.getCurrentLocation(this, location -> {
            if (location != null) {
                onLocationChanged(location);
            }
            return Unit.INSTANCE;
        });
        if (savedInstanceState == null) {
            showMapFragment();
        }
    }

    @Override
    protected void onDestroy() {
        leaveTripRoom();
        super.onDestroy();
    }

    /** Back on the map goes home; on any other screen it returns to the map. */
    @Override
    public void goWithBackArrow() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.contain_frame);
        if (current == null || current == mapFragment) {
            goToHomeActivity(false);
        } else {
            showMapFragment();
        }
    }

    @Override
    protected boolean isValidate() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (networkListener != null) {
            networkListener.onNetwork(isConnected);
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isEnabled) {
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    // ----- fragments -----

    private Fragment addFragment(String className, @Nullable Bundle args) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), className);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    private void replace(Fragment fragment, String tag) {
        if (isFinishing()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contain_frame, fragment, tag)
                .commitAllowingStateLoss();
    }

    /** The map (booking or the running trip). A map that is already shown is kept. */
    public void showMapFragment() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.contain_frame);
        if (current != null && current == mapFragment) {
            return;
        }
        replace(addFragment(MAP_FRAGMENT, null), MAP_FRAGMENT);
    }

    /** The map tells the activity which instance is the map. */
    public void setMapFragment(Fragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    /** The running trip, once a driver has accepted it. */
    public void showTripFragment() {
        replace(addFragment(TRIP_FRAGMENT, null), TRIP_FRAGMENT);
    }

    public void goToTripFragment() {
        showTripFragment();
    }

    /** The trip's invoice, once the trip has ended. */
    public void showInvoiceFragment() {
        replace(addFragment(INVOICE_FRAGMENT, null), INVOICE_FRAGMENT);
    }

    /** The rating of the driver for the finished trip. */
    public void showFeedbackFragment(Trip trip) {
        Fragment fragment = addFragment(FEEDBACK_FRAGMENT, null);
        ((FeedbackFragment) fragment).setCurrentTrip(trip);
        replace(fragment, FEEDBACK_FRAGMENT);
    }

    /**
     * The refund of a trip cancelled after a mobile payment. The refund screen reads the
     * cancellation from its cancelData property, set before it is shown.
     */
    public void showRefundFragment(CancelDataResponse cancelData) {
        Fragment fragment = addFragment(REFUND_FRAGMENT, null);
        try {
            fragment.getClass().getMethod("setCancelData", CancelDataResponse.class)
                    .invoke(fragment, cancelData);
        } catch (ReflectiveOperationException e) {
            LogUtil.logThrowable(TAG, e);
            return;
        }
        replace(fragment, REFUND_FRAGMENT);
    }

    // ----- navigation -----

    /**
     * Back to the home screen, closing this one. After a scheduled booking home starts anew, as
     * after a scheduled shipment, and its start shows that the booking was created.
     */
    public void goToHomeActivity(boolean isScheduleBooking) {
        Intent intent = new Intent().setClassName(this, HOME_ACTIVITY);
        intent.putExtra("schedule_booking_created", isScheduleBooking);
        intent.addFlags(isScheduleBooking ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** The payments screen, opened on its mobile-payment or Zelle wallet. */
    public void goToPaymentActivity(boolean isPago, boolean isZelle) {
        Intent intent = new Intent().setClassName(this, PAYMENT_ACTIVITY);
        intent.putExtra("is_from_add_wallet_pago", isPago);
        intent.putExtra("is_from_add_wallet_zelle", isZelle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** The dialer with the number filled in. */
    public void makePhoneCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** The user's year in review. */
    public void openSharedRewind() {
        Intent intent = new Intent().setClassName(this, SHARED_REWIND_ACTIVITY);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // ----- toolbar -----

    public void setToolbarHidden(boolean hidden) {
        if (hidden) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    public void hideToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    /** The map's own toolbar: no title, no right-side buttons, white and flat. */
    public void resetToolbar() {
        setTitleOnToolbar("");
        hideToolbarRightSideButton();
        setToolbarRightSideButton1("", null);
        setToolbarRightSideIcon(null, null);
        setToolbarBackgroundWithElevation(false, R.color.color_white, 0);
        showToolbar();
    }

    /** A text button on the right; when isVisible is false (or the text empty) it is hidden. */
    public void setToolbarRightSideButton(String text, View.OnClickListener listener, boolean isVisible) {
        setToolbarRightSideButton(isVisible ? text : null, listener);
    }

    /** The second text button on the right; an empty text hides it. */
    public void setToolbarRightSideButton1(String text, View.OnClickListener listener) {
        if (btnToolbar1 == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            btnToolbar1.setVisibility(View.GONE);
            btnToolbar1.setOnClickListener(null);
        } else {
            btnToolbar1.setText(text);
            btnToolbar1.setVisibility(View.VISIBLE);
            btnToolbar1.setOnClickListener(listener);
        }
    }

    public void hideToolbarRightSideButton() {
        setToolbarRightSideButton(null, null);
    }

    // The trip-end screens (feedback, invoice, refund) start from the map's clean toolbar.
    @Override
    public void setupToolbar() {
        resetToolbar();
    }

    @Override
    public void onToolbarReady() {
        showToolbar();
    }

    @Override
    public void updateToolbar() {
        resetToolbar();
    }

    /** Shows or hides the full-screen progress. */
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            AppUtils.showCustomProgressDialog(this, "", false, null);
        } else {
            AppUtils.hideCustomProgressDialog();
        }
    }

    // ----- listeners -----

    public void setLocationReceiver(LocationReceiver locationReceiver) {
        this.locationReceiver = locationReceiver;
        if (locationReceiver != null && currentLocation != null) {
            locationReceiver.onLocationReceived(currentLocation);
        }
    }

    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    public void setTripSocketListener(TripSocketListener tripSocketListener) {
        this.tripSocketListener = tripSocketListener;
    }

    private void onLocationChanged(Location location) {
        currentLocation = location;
        if (locationReceiver != null) {
            locationReceiver.onLocationReceived(location);
        }
    }

    // ----- trip search and socket -----

    /**
     * The "searching for a driver" dialog; its cancel button tells the listener (the map), which
     * cancels the request.
     */
    public void showSearchingDriver(CancelTripListener listener) {
        searchingListener = listener;
        if (searchingDialog != null && searchingDialog.isShowing()) {
            return;
        }
        searchingDialog = new Dialog(this);
        searchingDialog.setContentView(R.layout.dialog_searching_driver);
        searchingDialog.setCancelable(false);
        View cancel = searchingDialog.findViewById(R.id.btnCancelTrip);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                dismissSearchingDialog();
                cancelSearchedTrip();
            });
        }
        if (!isFinishing()) {
            searchingDialog.show();
        }
    }

    /** Cancels the trip being searched for (no driver yet, so no reason) and tells the listener the backend's answer. */
    private void cancelSearchedTrip() {
        AppUtils.showProgressDialog(this, "", false, null);
        cancelTripCall(preferenceHelper.getTripId(), "").enqueue(new Callback<CancelTripResponse>() {
            @Override
            public void onResponse(Call<CancelTripResponse> call, Response<CancelTripResponse> response) {
                AppUtils.hideProgressDialog();
                if (parseContent.isResponseValid(response) && searchingListener != null) {
                    searchingListener.onCancelTrip(response.body());
                }
            }

            @Override
            public void onFailure(Call<CancelTripResponse> call, Throwable t) {
                AppUtils.hideProgressDialog();
                LogUtil.logThrowable(TAG, t);
                if (searchingListener != null) {
                    searchingListener.onCancelTrip(new CancelTripResponse());
                }
            }
        });
    }

    /** The backend's cancel of the user's trip, with the session the user has (bearer token, else session headers). */
    public Call<CancelTripResponse> cancelTripCall(String tripId, String reason) {
        JSONObject body = new JSONObject();
        try {
            body.put("trip_id", tripId);
            body.put("cancel_reason", reason);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        String token = preferenceHelper.accessToken();
        return token == null || token.isEmpty()
                ? api.cancelUserTrip(null, preferenceHelper.getSessionToken(), preferenceHelper.getUserId(), ApiClient.toJsonRequestBody(body))
                : api.cancelUserTrip("Bearer " + token, null, null, ApiClient.toJsonRequestBody(body));
    }

    public void dismissSearchingDialog() {
        if (searchingDialog != null && searchingDialog.isShowing()) {
            searchingDialog.dismiss();
        }
        searchingDialog = null;
    }

    public void dismissCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        cancelDialog = null;
    }

    public void dismissFareDialog() {
        if (fareDialog != null && fareDialog.isShowing()) {
            fareDialog.dismiss();
        }
        fareDialog = null;
    }

    private final Emitter.Listener onTripDetail = args -> {
        if (args.length == 0 || !(args[0] instanceof JSONObject)) {
            return;
        }
        TripDetailOnSocket detail = new Gson().fromJson(args[0].toString(), TripDetailOnSocket.class);
        runOnUiThread(() -> {
            if (tripSocketListener != null) {
                tripSocketListener.onTripSocket(detail);
            }
        });
    };

    /** Listens on the current trip's room (its id, quoted) for trip updates. */
    public void joinTripRoom() {
        String tripId = preferenceHelper.getTripId();
        if (tripId == null || tripId.isEmpty() || tripId.equals(joinedTripRoom)) {
            return;
        }
        leaveTripRoom();
        PushNotificationManager push = PushNotificationManager.getInstance();
        push.connect();
        joinedTripRoom = tripId;
        push.getSocket().on(String.format("'%s'", tripId), onTripDetail);
    }

    private void leaveTripRoom() {
        if (joinedTripRoom != null) {
            PushNotificationManager.getInstance().getSocket()
                    .off(String.format("'%s'", joinedTripRoom), onTripDetail);
            joinedTripRoom = null;
        }
    }

    // ----- places and cards -----

    /** Remembers the address text of the device position (country code of the search). */
    public void fetchCurrentPlace(String countryCode) {
        if (currentLocation == null) {
            return;
        }
        String address = addressUtils.getTrimedPickupAddress();
        if (address != null && !address.isEmpty()) {
            currentLocationText = address;
        }
    }

    public String getCurrentLocationString() {
        return currentLocation == null ? ""
                : currentLocation.getLatitude() + "," + currentLocation.getLongitude();
    }

    public String getLocationText() {
        return currentLocationText;
    }

    public String getPickupAddress() {
        String address = addressUtils.getTrimedPickupAddress();
        return address == null ? "" : address;
    }

    public String getDestinationString() {
        String address = addressUtils.getTrimedDestinationAddress();
        return address == null ? "" : address;
    }

    /**
     * The user's saved cards: the checkout SDK's when cards go through its enrollment (the one it
     * charges is then the selected card), else the Luka cards; none (empty list) when the user has
     * no Luka customer.
     */
    public void getSavedCards(SavedCardsListener listener) {
        PaymentManager.INSTANCE.initialize(this);
        if (PaymentManager.INSTANCE.needsEnrollment()) {
            PaymentManager.INSTANCE.getPaymentMethods(new PaymentManager.PaymentMethodsCallback() {
                @Override
                public void onCardsListRetrieved(List<TokenizedCard> cards, double wallet) {
                    listener.onCards(ExtensionsKt.yunoToTDC(cards));
                }

                @Override
                public void onError(String error) {
                    listener.onCards(new ArrayList<>());
                }
            });
            return;
        }
        String customerId = preferenceHelper.getLukaCustomerId();
        if (customerId == null || customerId.isEmpty()) {
            listener.onCards(new ArrayList<>());
            return;
        }
        Luka.api().indexCustomerCardsRequest(customerId)
                .onSuccess(creditCards -> {
                    List<TDC> cards = new ArrayList<>();
                    for (CreditCard card : creditCards) {
                        cards.add(ExtensionsKt.toTDC(card));
                    }
                    listener.onCards(cards);
                    return Unit.INSTANCE;
                })
                .onError(throwable -> {
                    LogUtil.logThrowable(TAG, throwable);
                    listener.onCards(new ArrayList<>());
                    return Unit.INSTANCE;
                }).execute(this);
    }

    /** The profile picture picked for a payment receipt. */
    public void loadProfileImage(Uri imageUri) {
        if (customDialog == null) {
            return;
        }
        android.widget.ImageView preview = customDialog.findViewById(R.id.ivImage);
        if (preview != null) {
            preview.setImageURI(imageUri);
        }
    }
}
