/*
 * onCreate wires one shared driver list into the adapter and then calls loadDrivers, whose
 * callback fills that list from the backend. A tap on a row's add button sends that driver's id;
 * on success it logs an analytics event and closes the screen. Both requests send the stored user
 * id and session token, and both show a progress dialog that their callbacks hide. A success flag
 * of false is reported through the response's error code, while a network failure is only logged.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavouriteDriverAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.models.datamodels.FavouriteDriver;
import com.jalnoria.eber.models.responsemodels.FavouriteDriverResponse;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.ridery.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the drivers of the user's past trips (get_all_driver_list) with an add button each. Adding
 * one (add_favourite_driver) returns RESULT_OK to FavouriteDriverActivity, which then reloads its
 * list.
 */
public class AddFavouriteDriverActivity extends BaseActivity {

    /**
     * Final and filled in place by loadDrivers; the positions the adapter reports are indexes into
     * it.
     */
    private final ArrayList<FavouriteDriver> drivers = new ArrayList<>();
    private RecyclerView driversView;
    private FavouriteDriverAdapter driversAdapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_favourite_driver);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_add_favourite_driver));
        emptyView = findViewById(R.id.tvNoDriver);
        driversView = findViewById(R.id.rcvAllDriver);
        driversView.setLayoutManager(new LinearLayoutManager(this));
        // An anonymous subclass, so a row's add button reaches addFavouriteDriver with the list
        // captured from this activity.
        driversAdapter = new FavouriteDriverAdapter(drivers) {
            @Override
            public void onActionClick(int position) {
                // -1 while the row is being removed.
                if (position >= 0) {
                    // Reads the driver from the same list the adapter shows, e.g. position 2 sends
                    // the third driver's id.
                    addFavouriteDriver(drivers.get(position));
                }
            }
        };
        // Set before the adapter creates any holder, so every row shows the add icon.
        driversAdapter.setAddMode(true);
        driversView.setAdapter(driversAdapter);
        // Started last, once the adapter is attached, so the callback's notifyDataSetChanged
        // refreshes a list that is already on screen.
        loadDrivers();
    }

    private void loadDrivers() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            // The backend identifies the caller by the stored user id and session token.
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            ApiClient.getRetrofit().create(ApiService.class)
                    .getAllDriverList(ApiClient.toJsonRequestBody(jsonObject))
                    .enqueue(new Callback<FavouriteDriverResponse>() {
                        @Override
                        public void onResponse(Call<FavouriteDriverResponse> call, Response<FavouriteDriverResponse> response) {
                            AppUtils.hideProgressDialog();
                            // The body is read only after isResponseValid passes; otherwise the
                            // list stays as it was.
                            if (ResponseHandler.getInstance().isResponseValid(response)) {
                                if (response.body().isSuccess()) {
                                    // Cleared only on success, so a failed reload keeps the
                                    // drivers already shown. A null provider list leaves the list
                                    // empty and shows the no-driver text.
                                    drivers.clear();
                                    if (response.body().getProviderList() != null) {
                                        drivers.addAll(response.body().getProviderList());
                                    }
                                    driversAdapter.notifyDataSetChanged();
                                    // Exactly one of the two views is visible, e.g. zero drivers
                                    // shows tvNoDriver and hides rcvAllDriver.
                                    emptyView.setVisibility(drivers.isEmpty() ? View.VISIBLE : View.GONE);
                                    driversView.setVisibility(drivers.isEmpty() ? View.GONE : View.VISIBLE);
                                } else {
                                    // A success flag of false shows the message for the error code
                                    // and leaves the list unchanged.
                                    AppUtils.showErrorMessage(response.body().getErrorCode(), AddFavouriteDriverActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FavouriteDriverResponse> call, Throwable t) {
                            // A network or conversion failure only hides the dialog; the list
                            // stays as before and the user sees no message.
                            LogUtil.logThrowable(AddFavouriteDriverActivity.class.getSimpleName(), t);
                            AppUtils.hideProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException(AddFavouriteDriverActivity.class.getSimpleName(), e);
        }
    }

    private void addFavouriteDriver(FavouriteDriver driver) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            // The driver is also captured by the callback below, which puts its id into the
            // analytics event.
            jsonObject.put("provider_id", driver.getId());
            ApiClient.getRetrofit().create(ApiService.class)
                    .addFavouriteDriver(ApiClient.toJsonRequestBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            AppUtils.hideProgressDialog();
                            if (ResponseHandler.getInstance().isResponseValid(response)) {
                                if (response.body().isSuccess()) {
                                    Bundle bundle = new Bundle();
                                    // The event carries the analytics user id, which is a
                                    // different value from the user_id sent to the backend.
                                    bundle.putString("User id", preferenceHelper.getAnalyticsUserId());
                                    bundle.putString("Driver id", driver.getId());
                                    mFirebaseAnalytics.logEvent("Android_fav_driver", bundle);
                                    // The result is set before finish so the caller receives
                                    // RESULT_OK. The screen closes after one success, so adding
                                    // another driver means opening it again.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    AppUtils.showErrorMessage(response.body().getErrorCode(), AddFavouriteDriverActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            LogUtil.logThrowable(AddFavouriteDriverActivity.class.getSimpleName(), t);
                            AppUtils.hideProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException(AddFavouriteDriverActivity.class.getSimpleName(), e);
        }
    }

    /**
     * Row taps arrive through the adapter's onActionClick, not through this method.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onAdminApproved() {
        // By the time this runs, the base class's receiver has already stored the approval flag;
        // this call only dismisses the declined dialog.
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        // The flag is stored as 0 before this call, and the base dialog then leaves the user only
        // the exit button.
        goWithAdminDecline();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // When the connection returns, any open internet dialog is closed; when it is lost, a
        // dialog is opened, at most one at a time.
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsConnected) {
        // Works like the network case, using the location dialog.
        if (isGpsConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
