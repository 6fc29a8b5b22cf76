/*
 * Shows one past trip: its cost, time, distance, creation date and trip number, the driver, the
 * list of stops, and a map with the recorded route and destination markers. onCreate reads the
 * trip id and unit from the intent and binds views, then asks for the map. onMapReady stores the
 * map and configures it, and only then calls loadTripDetail, so each response handler can use the
 * map. A successful response fills trip, serviceType and currencyFormat, then runs
 * bindTripDetails, bindProvider and drawTripRoute in that order. The rating dialog and the invoice
 * dialog are opened later from the screen and read the state that this response left behind.
 */
package com.jalnoria.eber;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InvoiceAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.map.camera.DirectionsDrawer;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;

import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyFontTextViewMedium;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.Trip;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.models.responsemodels.TripHistoryDetailResponse;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddressKt;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.StopsListAdapter;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ridery.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripHistoryDetailActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Built from the trip's currency code when a successful response arrives and null before that.
     * bindTripDetails and the invoice dialog both format money with it, so neither may run before
     * the response sets it.
     */
    private NumberFormat currencyFormat;
    /**
     * Holds the most recently built rating dialog, so showFeedbackDialog can tell whether one is
     * already open and submitFeedback can dismiss it.
     */
    private Dialog feedbackDialog;
    /**
     * The stop list's visibility alone decides the new state, and both panels always get the same
     * value. For example, if the list is visible, both the list and the details become GONE even
     * if the details were already hidden. The next click makes both VISIBLE.
     */
    private View.OnClickListener onFullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (stopsRecyclerView.getVisibility() == View.VISIBLE) {
                detailsLayout.setVisibility(View.GONE);
                stopsRecyclerView.setVisibility(View.GONE);
            } else {
                stopsRecyclerView.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Read from the "trip_id" extra and null when the intent has no extras. It is sent in both the
     * detail request and the rating request.
     */
    private String tripId;
    /**
     * Derived from the int "unit" extra and appended to the distance on the main screen. The
     * invoice dialog derives its own unit from the trip instead.
     */
    private String unitLabel;
    /**
     * Rebuilt on every call that reaches the month-and-year branch of setDateLabel, so a language
     * change is picked up the next time the date is shown.
     */
    public SimpleDateFormat monthYearFormat;
    private ImageView driverPhotoView;
    private TextView dateText;
    private TextView tripTimeText;
    private TextView distanceText;
    private TextView costText;
    private TextView tripNumberText;
    private ImageView fullScreenButton;
    private TextView createTimeText;
    private TextView driverNameText;
    private TextView driverNameDialogText;
    private TextView reviewText;
    private RatingBar ratingBar;
    private MyFontButton submitFeedbackButton;
    private LinearLayout rateLayout;
    private LinearLayout detailsLayout;
    private RecyclerView stopsRecyclerView;
    private CustomEventMapView mapView;
    private FrameLayout mapFrameLayout;
    /**
     * Both stay null until a successful detail response. showInvoiceDialog checks both before
     * filling any trip data.
     */
    private Trip trip;
    private ServiceType serviceType;
    private GoogleMap map;
    /**
     * Keyed by the index of each marker in the list that addDestinationMarkers returns. Putting a
     * new marker at an index hands back the old one, which is then removed from the map.
     */
    private final Map<Integer, Marker> markers = new HashMap<>();
    /**
     * Holds the destination locations only, cleared at each showDestinations call. It sets the
     * camera bounds. The recorded track goes into routePolyline and not here.
     */
    private ArrayList<LatLng> routePoints;
    /**
     * Created fresh in bindTripDetails and filled with track points in drawTripRoute. fitMapBounds
     * then adds it to the map, so bindTripDetails must run before drawTripRoute.
     */
    private PolylineOptions routePolyline;
    private boolean isShipment;

    /**
     * Writes a static flag, so the value is shared by every instance of this activity. In the code
     * here, only the camera-idle listener sets it.
     */
    private static void setCameraMoving(boolean cameraMoving) {
        TripHistoryDetailActivity.cameraMoving = cameraMoving;
    }

    private static boolean cameraMoving = false;
    private final int[] mapLocationOnScreen = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history_detail);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_trip_history_detail));
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            tripId = extra.getString("trip_id");
            // AppUtils turns the numeric unit code into the display label shown after the
            // distance.
            unitLabel = AppUtils.getUnitString(TripHistoryDetailActivity.this, extra.getInt("unit"));

        }
        mapFrameLayout = findViewById(R.id.mapFrameLayout);
        mapView = findViewById(R.id.mapView);
        // The map arrives later in onMapReady, and that callback is what starts the detail
        // request.
        mapView.getMapAsync(this);
        costText = findViewById(R.id.tvHistoryDetailCost);
        tripTimeText = findViewById(R.id.tvHistoryDetailTripTime);
        distanceText = findViewById(R.id.tvHistoryDetailDistance);
        createTimeText = findViewById(R.id.tvHistoryTripCreateTime);
        dateText = findViewById(R.id.tvHistoryDetailDate);
        driverNameText = findViewById(R.id.tvHistoryDetailDriverName);
        driverPhotoView = findViewById(R.id.ivHistoryDetailPhotoDialog);
        tripNumberText = findViewById(R.id.tvHistoryTripNumber);
        rateLayout = findViewById(R.id.llHistoryRate);
        detailsLayout = findViewById(R.id.llDetails);
        stopsRecyclerView = findViewById(R.id.stops_details_lv);
        fullScreenButton = findViewById(R.id.ivFullScreen);
        // The full-screen button uses the toggle listener directly and does not go through this
        // activity's onClick.
        fullScreenButton.setOnClickListener(onFullScreenClickListener);

        routePoints = new ArrayList<>();
        // These views send their clicks to onClick(View), which chooses the action by view id.
        rateLayout.setOnClickListener(this);
        tripNumberText.setOnClickListener(this);
        // MapView needs every lifecycle call forwarded from its activity. onResume, onPause and
        // onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);
        mapFrameLayout.getLocationOnScreen(mapLocationOnScreen);
    }

    /**
     * Adds a new polyline built from the current options each time it is called. fitMapBounds
     * calls it only when there is at least one destination point.
     */
    private void addRoutePolyline() {
        map.addPolyline(routePolyline);
    }

    /**
     * Sends user id, session token and trip id, and shows a progress dialog that a valid response
     * or a failure hides.
     */
    private void loadTripDetail(String tripId) {
        AppUtils.showProgressDialog(this, getResources()
                .getString(R.string.msg_waiting_for_detail_history), false, null);
        // The request body carries user_id, token and trip_id. A JSONException skips the request
        // entirely, and only the log step in the catch runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", tripId);

            Call<TripHistoryDetailResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                    .getUserTripDetail(ApiClient.toJsonRequestBody(jsonObject));
            call.enqueue(new Callback<TripHistoryDetailResponse>() {
                @Override
                public void onResponse(Call<TripHistoryDetailResponse> call, Response<TripHistoryDetailResponse> response) {
                    if (parseContent.isResponseValid(response)) {
                        // The order matters. currencyFormat must exist before bindTripDetails
                        // formats the cost, and bindTripDetails creates the polyline that
                        // drawTripRoute appends to.
                        if (response.body().isSuccess()) {
                            serviceType = response.body().getTripService();
                            trip = response.body().getTrip();
                            currencyFormat = currencyHelper.getCurrencyFormat(trip.getCurrencycode());
                            bindTripDetails(response.body());
                            bindProvider(response.body().getProvider());
                            drawTripRoute(response.body());

                        }
                        // Hidden for any valid response, including one whose isSuccess is false.
                        AppUtils.hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<TripHistoryDetailResponse> call, Throwable t) {
                    // Hides the progress dialog and logs the throwable, so a network failure
                    // leaves the screen with empty fields.
                    AppUtils.hideProgressDialog();
                    LogUtil.logThrowable(TripHistoryDetailActivity.class.getSimpleName(), t);
                }
            });

        } catch (JSONException e) {
            LogUtil.logException("HistoryDetailActivity", e);
        }
    }

    /**
     * Formats the local date minus one day with the same dateFormat that setDateLabel uses, so the
     * two strings can be compared directly. Calendar.add rolls the date back across month and year
     * boundaries, so the first of a month gives the last day of the month before.
     */
    private String getYesterdayDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return parseContent.dateFormat.format(cal.getTime());
    }

    /**
     * Reads the review text and rating from the views of the open rating dialog, so it must follow
     * showFeedbackDialog. onClick calls it only when the rating is not zero.
     */
    private void submitFeedback() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_ratting), false, null);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("trip_id", tripId);
            jsonObject.put("review", reviewText.getText().toString());
            jsonObject.put("rating", ratingBar.getRating());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                    .submitUserRating(ApiClient.toJsonRequestBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // On a valid response the dialog closes whatever the result. Success hides the
                    // rate row so the trip cannot be rated again from this screen, and failure
                    // shows the server's error code as a toast.
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        AppUtils.hideProgressDialog();
                        feedbackDialog.dismiss();

                        if (response.body().isSuccess()) {
                            AppUtils.showToast(getResources().
                                    getString(R.string.text_succesfully_rated), TripHistoryDetailActivity.this);
                            rateLayout.setVisibility(View.GONE);

                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), TripHistoryDetailActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    // On failure the rating dialog stays open, so the user can try to submit
                    // again.
                    AppUtils.hideProgressDialog();
                    LogUtil.logThrowable(TripHistoryDetailActivity.class.getSimpleName(), t);
                }
            });

        } catch (JSONException e) {
            LogUtil.logException("FeedbackFragment", e);

        }
    }

    /**
     * New options are made each time, so a later response starts from an empty track instead of
     * adding to the old points. The 8 dp width is converted to pixels for the current screen
     * density.
     */
    private void createRoutePolyline() {
        routePolyline = new PolylineOptions();
        routePolyline.color(ResourcesCompat.getColor(
                getResources(), R.color.color_app_red_path, null));
        routePolyline.width(ExtensionsKt.dipToPx(this, 8.0F));
    }

    /**
     * Recenters the camera on the tapped stop and keeps the current zoom. It does nothing until
     * onMapReady has stored the map.
     */
    private void showStopOnMap(final View view, final TripDestinationAddress stop, StopsListAdapter.ViewType type) {
        if (map != null) {
            map.animateCamera(CameraUpdateFactory
                    .newLatLng(stop.getLocation()));
        }
    }

    /**
     * If a rating dialog is already showing, it is left alone. Otherwise a new dialog is built,
     * and ratingBar, reviewText and the submit button are rebound to its views. The driver name is
     * copied from the main screen, so it shows what bindProvider set.
     */
    private void showFeedbackDialog() {
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            return;
        }
        feedbackDialog = new Dialog(this);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.dialog_feedback_history);

        driverNameDialogText = feedbackDialog.findViewById(R.id.tvDriverNameDialog);
        ratingBar = feedbackDialog.findViewById(R.id.feedbackDialogRatingBar);
        reviewText = feedbackDialog.findViewById(R.id.etDialogComment);
        submitFeedbackButton = feedbackDialog
                .findViewById(R.id.btnDialogSubmitFeedback);

        submitFeedbackButton.setOnClickListener(this);
        driverNameDialogText.setText(driverNameText.getText().toString());
        WindowManager.LayoutParams lp = feedbackDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        feedbackDialog.getWindow().setAttributes(lp);
        // The window itself becomes transparent, so only the layout's own background is drawn, at
        // full screen width.
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        feedbackDialog.show();
    }

    /**
     * Builds a new dialog on each call. The total row starts hidden and is shown only after the
     * trip and service type are confirmed loaded, so an unloaded trip opens an invoice with no
     * total.
     */
    private void showInvoiceDialog() {
        final Dialog invoiceDialog = new Dialog(this);
        invoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        invoiceDialog.setContentView(R.layout.fragment_invoice);
        final ImageView ivPaymentImage = invoiceDialog.findViewById(R.id.ivPaymentImage);
        final TextView tvPaymentWith = invoiceDialog.findViewById(R.id.tvPaymentWith);
        final TextView tvInvoiceNumber = invoiceDialog.findViewById(R.id.tvInvoiceNumber);
        final MyFontTextViewMedium tvTripType = invoiceDialog.findViewById(R.id.tvInvoiceTripType);
        final MyFontTextView tvMinFare = invoiceDialog.findViewById(R.id.tvInvoiceMinFareApplied);
        final TextView tvDistance = invoiceDialog.findViewById(R.id.tvInvoiceDistance);
        final TextView tvTime = invoiceDialog.findViewById(R.id.tvInvoiceTripTime);
        final RecyclerView rcvInvoice = invoiceDialog.findViewById(R.id.rcvInvoice);
        rcvInvoice.setLayoutManager(new LinearLayoutManager(this));
        rcvInvoice.setNestedScrollingEnabled(false);
        final TextView tvInvoiceTotal = invoiceDialog.findViewById(R.id.tvInvoiceTotal);
        final TextView tvTotalText = invoiceDialog.findViewById(R.id.tvTotalText);
        tvTotalText.setVisibility(View.GONE);
        tvInvoiceTotal.setVisibility(View.GONE);
        final LinearLayout llInvoiceInfo = invoiceDialog.findViewById(R.id.llInvoiceInfo);
        llInvoiceInfo.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null));
        llInvoiceInfo.setElevation(0);
        if (trip != null && serviceType != null) {
            String measureUnit = AppUtils.getUnitString(TripHistoryDetailActivity.this, trip.getUnit());
            // The minimum-fare line appears only when the trip used the minimum fare and its trip
            // type is 0. For example, a trip with isMinFareUsed 1 and type 11 shows the airport
            // label but no minimum-fare line.
            if (trip.getIsMinFareUsed() == 1 &&
                    trip.getTripType() == 0) {
                tvMinFare.setVisibility(View.VISIBLE);
                String minFared = String.format("%s %s %s", TripHistoryDetailActivity.this
                        .getResources().getString(R.string.start_min_fare)
                        , currencyFormat.format(serviceType.getMinFare()), TripHistoryDetailActivity.this.getResources()
                                .getString(R.string.text_applied));
                tvMinFare.setText(minFared);

            }
            PaymentMethodHelper.PaymentMethod paymentMethod = PaymentMethodHelper
                    .resolve(trip.getPaymentMode());

            ivPaymentImage.setImageResource(paymentMethod.getIconColoredRes());
            // Payment mode -1 keeps the icon resolved from the helper but replaces the paid-with
            // text with the promo-code text.
            if (trip.getPaymentMode() == -1) {
                tvPaymentWith.setText(getString(R.string.text_promo_code_100_icon));
            } else {
                tvPaymentWith.setText(paymentMethod.getPaidTextRes());
            }

            tvInvoiceNumber.setText(trip.getInvoiceNumber());
            tvDistance.setText(String.format("%s %s",
                    ResponseHandler.getInstance().priceFormat.format(trip.getTotalDistance()), measureUnit));
            tvTime.setText(String.format("%s %s",
                    ResponseHandler.getInstance().rateFormat.format(trip.getTotalTime()),
                    getResources().getString(R.string.text_unit_mins)));

            tvInvoiceTotal.setText(currencyFormat.format(trip.getTotal()));
            tvTotalText.setVisibility(View.VISIBLE);
            tvInvoiceTotal.setVisibility(View.VISIBLE);

            // Types 11, 12 and 13 each get a fixed label. Any other type shows the fixed-price
            // label only when the fare is fixed, and hides the row otherwise. For example, type 0
            // with isFixedFare true shows the fixed-price label, and type 0 with it false shows
            // nothing.
            switch (trip.getTripType()) {
                case 11: {
                    tvTripType.setVisibility(View.VISIBLE);
                    tvTripType.setText(getResources().getString(R.string.text_airport_trip));
                }
                break;
                case 12: {
                    tvTripType.setVisibility(View.VISIBLE);
                    tvTripType.setText(getResources().getString(R.string.text_zone_trip));
                }
                break;
                case 13: {
                    tvTripType.setVisibility(View.VISIBLE);
                    tvTripType.setText(getResources().getString(R.string.text_city_trip));
                }
                break;
                default: {
                    if (trip.isFixedFare()) {
                        tvTripType.setVisibility(View.VISIBLE);
                        tvTripType.setText(getResources().getString(R.string.text_fixed_price));
                    } else {
                        tvTripType.setVisibility(View.GONE);
                    }
                }
            }
            // The rows of the fare breakdown are built by parseContent from the trip, the service
            // type and the trip's currency format.
            InvoiceAdapter invoiceAdapter = new InvoiceAdapter(
                    parseContent.buildInvoiceList(this, trip, serviceType, currencyFormat));
            rcvInvoice.setAdapter(invoiceAdapter);
            invoiceAdapter.notifyDataSetChanged();
        }

        // The width is set after setContentView and before show, so the dialog opens at full
        // screen width.
        WindowManager.LayoutParams lp = invoiceDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        invoiceDialog.getWindow().setAttributes(lp);
        invoiceDialog.show();
    }

    /**
     * Builds bounds around every point. With an empty list it returns without moving the camera or
     * adding the polyline, so a trip with no destinations also shows no track.
     */
    private void fitMapBounds(boolean animate, ArrayList<LatLng> routePoints) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int points = routePoints.size();

        if (points > 0) {
            for (int i = 0; i < points; i++) {
                builder.include(routePoints.get(i));
            }
            CameraUpdate update;
            // The bounds padding is 180 when the screen density is above 240 dpi and 64 otherwise.
            if (getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH) {
                update = CameraUpdateFactory.newLatLngBounds(builder.build(), 180);
            } else {
                update = CameraUpdateFactory.newLatLngBounds(builder.build(), 64);
            }
            if (animate) {
                map.animateCamera(update);
            } else {
                map.moveCamera(update);
            }
            addRoutePolyline();

        }
    }

    /**
     * Draws the destination markers, labelled with the third-party username when there is one,
     * from the driver's initial location, which is read as index 0 for latitude and index 1 for
     * longitude. Each new marker replaces the old one at the same index. The camera is then
     * fitted, without animation, to the destination points only; the origin and the track points
     * are not included.
     */
    private void showDestinations(final List<TripDestinationAddress> destinations) {
        routePoints.clear();

        DirectionsDrawer.RouteParams routeParams = new DirectionsDrawer.RouteParams(
                CollectionsKt.map(destinations, TripDestinationAddress::getLocation)
        );

        if (trip.isThirdPartyTrip()) {
            routeParams.setLabel(trip.getThirdPartyUsername());
        }

        routeParams.setOrigin(new LatLng(
                trip.getInitialProviderLocation().get(0),
                trip.getInitialProviderLocation().get(1)
        ));

        List<Marker> newMarkers =
                TripDestinationAddressKt.addDestinationMarkers(map, this, routeParams);

        // replace the marker previously shown at the same index
        for (int i = 0; i < newMarkers.size(); i++) {
            Marker oldMarker = markers.put(i, newMarkers.get(i));
            if (oldMarker != null) {
                oldMarker.remove();
            }
        }

        for (TripDestinationAddress destination : destinations) {
            routePoints.add(destination.getLocation());
        }

        fitMapBounds(false, routePoints);
    }

    private void bindTripDetails(final TripHistoryDetailResponse tripHistoryDetailResponse) {
        // Reads the trip from the response passed in rather than the field, and sets isShipment
        // from it.
        Trip trip = tripHistoryDetailResponse.getTrip();
        isShipment = tripHistoryDetailResponse.getTrip().isShipment();
        createRoutePolyline();

        costText.setText(currencyFormat.format(trip.getTotal()));

        StopsListAdapter adapter =
                (StopsListAdapter) stopsRecyclerView.getAdapter();
        List<TripDestinationAddress> addresses = TripDestinationAddressKt.parseDestinationAddresses(trip);

        // The adapter is made only on the first bind. Later responses swap the items in, and the
        // settings and tap callback set here stay as they are.
        if (adapter == null) {
            adapter = new StopsListAdapter(addresses);
            adapter.setLabelsEnabled(false);
            adapter.setTimeLabelsEnabled(true);
            // For a partly completed trip, stops that were never reached get the cancelled-stop
            // text.
            if (trip.isPartiallyCompleted()) {
                adapter.setUnreachedStopsText(getString(R.string.text_cenceled_stop));
            }
            stopsRecyclerView.setAdapter(adapter);

            adapter.setCallback((view, stop, type) -> {
                TripHistoryDetailActivity.this.showStopOnMap(view, stop, type);
            });
        } else {
            adapter.replaceItems(addresses);
        }

        tripTimeText.setText(String.format("%s %s", parseContent.rateFormat.format(trip.getTotalTime()),
                getResources().getString(R.string.text_unit_mins)));

        distanceText.setText(String.format("%s %s", parseContent.priceFormat.format(trip.getTotalDistance()),
                unitLabel));

        // If the creation time cannot be parsed, the current time is kept, so a bad timestamp
        // shows as now and as today.
        Date date = new Date();
        try {
            date = parseContent.isoUtcFormat.parse(trip.getUserCreateTime());
        } catch (ParseException e) {
            LogUtil.logException(TripHistoryDetailActivity.class.getSimpleName(), e);
        }
        createTimeText.setText(parseContent.timeFormat.format(date));
        setDateLabel(parseContent.dateFormat.format(date));
        tripNumberText.setText((String.format("%s%s",
                getResources().getString(R.string.text_trip_number), trip.getUniqueId())));
        // The rate row shows only when the driver is not yet rated and the trip was not cancelled.
        if (trip.getIsProviderRated() == 0 && (trip.getIsTripCancelled() == 0)) {
            rateLayout.setVisibility(View.VISIBLE);
        } else {
            rateLayout.setVisibility(View.GONE);

        }
        // The invoice button appears for a completed trip or for one charged a cancellation fee.
        // Otherwise no invoice button is set.
        if (trip.getIsTripCompleted() == 1) {
            setToolbarRightSideButton(getResources().getString(R.string.text_invoice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInvoiceDialog();
                }
            });
        } else if (trip.getIsCancellationFee() == 1) {
            setToolbarRightSideButton(getResources().getString(R.string.text_invoice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInvoiceDialog();
                }
            });
        }
    }

    /**
     * Compares formatted date strings. A match with today's string gives the today label, and a
     * match with yesterday's gives the yesterday label. Any other date becomes the day of the
     * month passed through AppUtils.formatDay, followed by the month name and year. For example, a
     * trip on the 5th of an earlier month gives formatDay(5), then that month and year.
     */
    private void setDateLabel(String date) {
        Date currentDate = new Date();
        String today;
        today = parseContent.dateFormat.format(currentDate);
        LogUtil.logInfo("DATE", today);
        if (date.equals(today)) {
            dateText.setText(getResources().getString(R.string.text_today));
        } else if (date.equals(getYesterdayDate())) {
            dateText.setText(getResources().getString(R.string.text_yesterday));
        } else {
            try {
                Date tripdate = parseContent.dateFormat.parse(date);
                String month = null;
                if (tripdate != null) {
                    month = AppUtils.formatDay(Integer
                            .parseInt(parseContent.dayOfMonthFormat.format(tripdate)));
                }
                Locale spanish = new Locale("es", "ES");
                // The month name is in Spanish when the saved language is "es" and in US English
                // for any other language.
                monthYearFormat = new SimpleDateFormat("MMMM yyyy",
                        !preferenceHelper.getLanguage().equals("es")
                                ? Locale.US : spanish);
                dateText.setText(String.format("%s %s",
                        month, monthYearFormat.format(tripdate)));
            } catch (ParseException e) {
                LogUtil.logException("HistoryDetailActivity", e);
            }
        }
    }

    /**
     * Each recorded location is a two-item list, latitude then longitude, appended in order to the
     * polyline. A null list skips the track, and the destinations are still drawn.
     */
    private void drawTripRoute(final TripHistoryDetailResponse tripHistoryDetailResponse) {
        if (tripHistoryDetailResponse.getStartTripToEndTripLocations() != null) {
            List<List<Double>> routes = tripHistoryDetailResponse.getStartTripToEndTripLocations();

            int routeCount = routes.size();
            for (int i = 0; i < routeCount; i++) {
                List<Double> location = routes.get(i);
                LatLng point = new LatLng(location.get(0), location.get(1));

                routePolyline.add(point);
            }
        }

        showDestinations(TripDestinationAddressKt.parseDestinationAddresses(tripHistoryDetailResponse.getTrip()));
    }

    /**
     * Shows the first and last name joined by a space. The photo URL is the storage base plus the
     * provider's picture path. The image is requested at 200 by 200, and the placeholder shows
     * while loading and on error.
     */
    private void bindProvider(Provider provider) {
        driverNameText.setText(String.format("%s %s", provider.getFirstName()
                , provider.getLastName()));
        GlideUtil.with(this)
                .load(AppConstants.storageUrl + provider.getPicture())
                .override(200, 200)
                .placeholder(R.drawable.placeholder_ic)
                .error(R.drawable.placeholder_ic)
                .into(driverPhotoView);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before setupMap, because setupMap starts the request whose
        // handlers draw on it.
        map = googleMap;
        setupMap();
    }

    private void setupMap() {
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Returning true consumes marker taps, so the map neither opens an info window nor
        // recenters on the marker.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        // Each time the camera stops moving, the shared moving flag is cleared.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                setCameraMoving(false);
            }
        });

        loadTripDetail(tripId);
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        // A rating of zero blocks submission and shows a toast asking for a rating instead.
        if (id == R.id.llHistoryRate) {
            showFeedbackDialog();
        } else if (id == R.id.ivFullScreen) {
            onFullScreenClickListener.onClick(view);
        } else if (id == R.id.btnDialogSubmitFeedback) {
            if (ratingBar.getRating() != 0F) {
                submitFeedback();
            } else {
                AppUtils.showToast(getResources()
                        .getString(R.string.msg_give_ratting), TripHistoryDetailActivity.this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connectivity listener is registered again on each resume, so the network and GPS
        // callbacks below can open or close their dialogs.
        setConnectivityListener(this);
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation runs after the default back handling finishes the activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void goWithBackArrow() {
        // The toolbar back arrow behaves the same as the system back button, including the slide
        // animation.
        onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Losing the connection opens the internet dialog, and getting it back closes the dialog.
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        // GPS going off opens the GPS dialog, and GPS coming back closes it.
        if (isConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
