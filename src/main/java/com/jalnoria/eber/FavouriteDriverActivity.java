/*
 * Lists the user's favourite drivers, loading them from the server on creation and again after the
 * add-driver screen returns RESULT_OK. Tapping a row's action removes that driver on the server
 * and then locally. The favouriteDrivers list is shared with the adapter. Every load or removal
 * changes it in place, calls notifyDataSetChanged, and switches between the list and the
 * empty-state text. setupRecyclerView must run before loadFavouriteDrivers, because the load
 * callback uses driversAdapter and driversView.
 */
package com.jalnoria.eber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavouriteDriverAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AnalyticsFacade;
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

public class FavouriteDriverActivity extends BaseActivity {

    /**
     * Never reassigned, only cleared, filled and shrunk in place, because the same object is given
     * to FavouriteDriverAdapter.
     */
    private final ArrayList<FavouriteDriver> favouriteDrivers = new ArrayList<>();
    private RecyclerView driversView;
    private FavouriteDriverAdapter driversAdapter;
    private TextView emptyView;

    /**
     * Posts user_id and the session token. On success the server's provider list replaces the
     * current contents.
     */
    private void loadFavouriteDrivers() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            Call<FavouriteDriverResponse> userResponseCall = ApiClient.getRetrofit()
                    .create(ApiService.class).getFavouriteDrivers
                            (ApiClient.toJsonRequestBody(jsonObject));
            userResponseCall.enqueue(new Callback<FavouriteDriverResponse>() {
                @Override
                public void onFailure(Call<FavouriteDriverResponse> call, Throwable t) {
                    LogUtil.logThrowable(FavouriteDriverActivity.class.getSimpleName(), t);
                    AppUtils.hideProgressDialog();
                }

                @Override
                public void onResponse(Call<FavouriteDriverResponse> call, Response<FavouriteDriverResponse> response) {
                    // The dialog is hidden first, whatever the outcome of the checks below.
                    AppUtils.hideProgressDialog();
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        if (response.body().isSuccess()) {
                            // Clearing before addAll makes a reload replace the list rather than
                            // append to it: 3 shown drivers and a reply of 4 give 4 rows, not 7.
                            favouriteDrivers.clear();
                            favouriteDrivers.addAll(response.body().getProviderList());
                            driversAdapter.notifyDataSetChanged();
                            // An empty result hides the list and shows the "no favourite" text
                            // instead.
                            if (favouriteDrivers.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                driversView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                driversView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Unsuccessful replies show the server's error code as a message.
                            AppUtils.showErrorMessage(response.body().getErrorCode(), FavouriteDriverActivity.this);
                        }
                    }

                }
            });
        } catch (JSONException e) {
            LogUtil.logException(FavouriteDriverActivity.class.getSimpleName(), e);
        }
    }

    private void setupRecyclerView() {
        driversView = findViewById(R.id.rcvFavouriteDriver);
        driversView.setLayoutManager(new LinearLayoutManager(this));
        // An anonymous subclass routes each row's action tap to deleteFavouriteDriver with the
        // adapter position.
        driversAdapter = new FavouriteDriverAdapter(favouriteDrivers) {
            @Override
            public void onActionClick(int position) {
                deleteFavouriteDriver(position);
            }
        };
        driversView.setAdapter(driversAdapter);

    }

    /**
     * position indexes favouriteDrivers and is read again in the callback, so the list is expected
     * to be unchanged until the response arrives.
     */
    public void deleteFavouriteDriver(final int position) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("provider_id", favouriteDrivers.get(position).getId());
            Call<IsSuccessResponse> userResponseCall = ApiClient.getRetrofit()
                    .create(ApiService.class).removeFavouriteDriver(ApiClient.toJsonRequestBody(jsonObject));
            userResponseCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    LogUtil.logThrowable(FavouriteDriverActivity.class.getSimpleName(), t);
                    AppUtils.hideProgressDialog();
                }

                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    AppUtils.hideProgressDialog();
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        if (response.body().isSuccess()) {
                            // The analytics event reads the driver id at position before removal.
                            // Removing first would shift the indexes: removing index 1 of [A, B,
                            // C] would make get(1) return C.
                            Bundle bundle = new Bundle();
                            bundle.putString("User id", preferenceHelper.getAnalyticsUserId());
                            bundle.putString("Driver id", favouriteDrivers.get(position).getId());
                            mFirebaseAnalytics.logEvent("Android_delete_favorite_driver", bundle);
                            // remove(int) removes by index, not by object.
                            favouriteDrivers.remove(position);
                            driversAdapter.notifyDataSetChanged();
                            if (favouriteDrivers.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                driversView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                driversView.setVisibility(View.VISIBLE);
                            }
                            // The server's confirmation text is shown after the list is updated.
                            AppUtils.showMessage(response.body().getMessage(), FavouriteDriverActivity.this);
                        } else {
                            AppUtils.showErrorMessage(response.body().getErrorCode(), FavouriteDriverActivity.this);
                        }
                    }

                }
            });
        } catch (JSONException e) {
            // JSON errors are only logged, and no delete request is sent.
            LogUtil.logException(FavouriteDriverActivity.class.getSimpleName(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_driver);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_favourite_driver));
        emptyView = findViewById(R.id.tvNoFavourite);
        Button btnAddDriver = findViewById(R.id.btnAddDriver);
        btnAddDriver.setOnClickListener(this);
        // The adapter and views must exist before the first load starts.
        setupRecyclerView();
        loadFavouriteDrivers();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAddDriver) {
            Intent intent = new Intent(this, AddFavouriteDriverActivity.class);
            // Request code 31 is matched in onActivityResult to decide whether to reload.
            startActivityForResult(intent, 31);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK return reloads, so cancelling the add screen leaves the list as it is.
        if (requestCode == 31 && resultCode == RESULT_OK) {
            loadFavouriteDrivers();
        }
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onAdminApproved() {
        // Admin approval and decline are handled by the base activity's navigation.
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation runs in reverse of the one used to open a screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void goWithBackArrow() {
        // The toolbar back arrow behaves the same as the system back key, including the animation.
        onBackPressed();
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsConnected) {
        // Shows or closes the GPS dialog to match the location state.
        if (isGpsConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is logged on every resume, not just on creation.
        AnalyticsFacade.trackScreen("my_drivers_screen", TAG, mFirebaseAnalytics);
        setAdminApprovedListener(this);
        setConnectivityListener(this);

    }
}
