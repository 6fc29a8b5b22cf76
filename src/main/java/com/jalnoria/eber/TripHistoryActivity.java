/*
 * Lists the user's past trips. onCreate builds a two-line list, wires taps, and requests the
 * history. The response refills the trips list and the adapter's strings together, in the same
 * order, so a row's position indexes both. getView and the click listener rely on that. A tap
 * opens the detail screen by class name, passing the trip's id and unit.
 */
package com.jalnoria.eber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.models.datamodels.Trip;
import com.jalnoria.eber.models.responsemodels.TripHistoryResponse;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's past trips, newest as the backend orders them; a trip opens its detail screen with
 * its id and distance unit.
 */
public class TripHistoryActivity extends BaseActivity {

    /**
     * The detail screen is started by this class-name string. Moving or renaming that class means
     * updating this constant, and no compile-time check catches a mismatch.
     */
    private static final String TRIP_HISTORY_DETAIL_ACTIVITY = "com.jalnoria.eber.TripHistoryDetailActivity";

    /**
     * Runs parallel to the adapter: entry i here is row i in the list. Both are cleared and
     * refilled together in onResponse.
     */
    private final ArrayList<Trip> trips = new ArrayList<>();
    private ArrayAdapter<String> tripAdapter;
    private TextView tvNoHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_trip_history));
        ListView listView = findViewById(R.id.rcvTripHistory);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        // simple_list_item_2 has two text views. The adapter writes each string ("#id  time") into
        // text1, and getView fills text2 from the matching trip.
        tripAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Reads the trip at the row's position, which holds only while trips and the
                // adapter have the same size.
                Trip trip = trips.get(position);
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        trip.getSourceAddress() + " → " + trip.getDestinationAddress());
                return view;
            }
        };
        listView.setAdapter(tripAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openTrip(trips.get(position)));
        getTripHistory();
    }

    private void openTrip(Trip trip) {
        // Built with setClassName on this app's context, because the target is named by string.
        Intent intent = new Intent().setClassName(this, TRIP_HISTORY_DETAIL_ACTIVITY);
        intent.putExtra("trip_id", trip.getId());
        intent.putExtra("unit", trip.getUnit());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** When the trip was asked for, as its detail screen shows it: date and time in the phone's zone. */
    private String createTime(Trip trip) {
        // A trip with no create time shows just its id, because this returns an empty string.
        if (trip.getUserCreateTime() == null) {
            return "";
        }
        try {
            // The stored time is parsed as ISO UTC. On a parse failure the exception is logged and
            // the row shows no time.
            Date date = parseContent.isoUtcFormat.parse(trip.getUserCreateTime());
            return parseContent.dateFormat.format(date) + " " + parseContent.timeFormat.format(date);
        } catch (ParseException e) {
            LogUtil.logException(TAG, e);
            return "";
        }
    }

    private void getTripHistory() {
        // The user cannot cancel the dialog; it stays until onResponse or onFailure hides it.
        AppUtils.showProgressDialog(this, getString(R.string.msg_loading_trip_history), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
        } catch (JSONException e) {
            LogUtil.logException(TAG, e);
            AppUtils.hideProgressDialog();
            return;
        }
        ApiClient.getRetrofit().create(ApiService.class)
                .getUserHistory(ApiClient.toJsonRequestBody(jsonObject))
                .enqueue(new Callback<TripHistoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TripHistoryResponse> call,
                                           @NonNull Response<TripHistoryResponse> response) {
                        AppUtils.hideProgressDialog();
                        // An invalid response leaves the list exactly as it was; nothing is
                        // cleared.
                        if (parseContent.isResponseValid(response)) {
                            TripHistoryResponse body = response.body();
                            // Both lists are cleared before refilling, so a repeated load does not
                            // duplicate rows.
                            trips.clear();
                            tripAdapter.clear();
                            // A successful answer with null trips leaves the list empty. A failed
                            // answer shows the error code and also leaves the list empty.
                            if (body.isSuccess() && body.getTrips() != null) {
                                trips.addAll(body.getTrips());
                                for (Trip trip : trips) {
                                    tripAdapter.add("#" + trip.getUniqueId() + "  " + createTime(trip));
                                }
                            } else if (!body.isSuccess()) {
                                AppUtils.showErrorToast(body.getErrorCode(), TripHistoryActivity.this);
                            }
                            tripAdapter.notifyDataSetChanged();
                            // The empty-state text appears whenever no trips were added, including
                            // after a failed answer.
                            tvNoHistory.setVisibility(trips.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TripHistoryResponse> call, @NonNull Throwable t) {
                        // A network failure only hides the dialog and logs. The rows and the
                        // empty-state text keep their previous state.
                        AppUtils.hideProgressDialog();
                        LogUtil.logThrowable(TAG, t);
                    }
                });
    }

    /**
     * The base-class callbacks need no work here.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean isValidate() {
        return true;
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onGpsConnectionChanged(boolean isEnabled) {
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }
}
