/*
 * Shows the user's saved accounts fetched from the server and returns the chosen one to the
 * activity that started this screen. onCreate builds the list and adapter and queues the request,
 * then binds the back icon and confirm button. The adapter reports the tapped row through
 * selectedItemPosition, and the confirm handler uses that index to read from
 * pagoAccountResultList. A successful response refills that list and switches between the
 * empty-state layout and the list with its button. Confirming packs the chosen account into a
 * RESULT_OK Intent and finishes.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.FavouriteDriverActivity;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.models.datamodels.PagoAccountResponse;
import com.jalnoria.eber.models.datamodels.PagoAccountResult;
import com.jalnoria.eber.refactor.modules.digitalchange.view.adapter.SavedAccountAdapter;
import com.ridery.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedAccountActivity extends BaseActivity {

    private ImageView icBack;
    private SavedAccountAdapter savedAccountAdapter;
    /**
     * This list is passed to the adapter at construction and then cleared and refilled in place.
     * Because the field is final, the adapter and this activity keep referring to the same list.
     */
    private final ArrayList<PagoAccountResult> pagoAccountResultList = new ArrayList<>();
    private RecyclerView rcvSavedAccount;
    private LinearLayout llNoAccount;
    private MyFontButton btnCon;
    /**
     * A value of -1 means no row is selected; the confirm handler refuses to continue while the
     * value stays -1.
     */
    private int selectedItemPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_account);
        // The request is queued before btnCon and llNoAccount are looked up. Retrofit on Android
        // delivers its callbacks on the main thread after onCreate returns, so those fields are
        // set by the time the response handler uses them.
        initUI();

        icBack = findViewById(R.id.icBack);
        llNoAccount = findViewById(R.id.llNoAccount);
        btnCon = findViewById(R.id.btnCon);
        btnCon.setOnClickListener(this);
        icBack.setOnClickListener(this);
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
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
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
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // The two ids differ, so at most one of these branches runs per click.
        if (v.getId() == R.id.icBack) {
            onBackPressed();
        }
        if (v.getId() == R.id.btnCon) {
            // Confirming with nothing selected only shows a toast and leaves the activity open.
            if (selectedItemPosition == -1) {
                Toast.makeText(this, "Please select any bank detail", Toast.LENGTH_SHORT).show();
                return;
            }

            // The Intent has no target and only carries the result back through setResult. The
            // keys are "alias", "bank_name", "id" (from getCedula), "ph_number", "id_prefix" (from
            // getTypeDocument) and "mobile_account_id" (from getId).
            Intent intent = new Intent();
            intent.putExtra("alias", pagoAccountResultList.get(selectedItemPosition).getAlias());
            intent.putExtra("bank_name", pagoAccountResultList.get(selectedItemPosition).getBankName());
            intent.putExtra("id", pagoAccountResultList.get(selectedItemPosition).getCedula());
            intent.putExtra("ph_number", pagoAccountResultList.get(selectedItemPosition).getPhone());
            intent.putExtra("id_prefix", pagoAccountResultList.get(selectedItemPosition).getTypeDocument());
            intent.putExtra("id_prefix", pagoAccountResultList.get(selectedItemPosition).getTypeDocument());
            intent.putExtra("mobile_account_id", pagoAccountResultList.get(selectedItemPosition).getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Sends user_id and token from preferenceHelper as a JSON body and shows a progress dialog
     * that both callbacks remove.
     */
    private void getSavedAccount() {
        AppUtils.showCustomProgressDialog(this, getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getToken());
            ApiClient.getRetrofit().create(ApiService.class).getPagoMovilAccounts(ApiClient.toJsonRequestBody(jsonObject)).enqueue(new Callback<PagoAccountResponse>() {
                @Override
                public void onResponse(Call<PagoAccountResponse> call, Response<PagoAccountResponse> response) {
                    AppUtils.removeCustomProgressDialog();
                    PagoAccountResponse pagoAccountResponse = response.body();
                    // The list is updated only for a response judged valid whose body reports
                    // success. Any other response leaves the previous rows and visibility
                    // unchanged, apart from the dialog being removed.
                    if (ResponseHandler.getInstance().isResponseValid(response) && pagoAccountResponse.getSuccess()) {
                        pagoAccountResultList.clear();
                        pagoAccountResultList.addAll(pagoAccountResponse.getResult());
                        savedAccountAdapter.notifyDataSetChanged();
                        // For example, an empty result shows llNoAccount and hides the button and
                        // list, while three results hide llNoAccount and show the list and button.
                        if (pagoAccountResultList.isEmpty()) {
                            llNoAccount.setVisibility(View.VISIBLE);
                            btnCon.setVisibility(View.GONE);
                            rcvSavedAccount.setVisibility(View.GONE);
                        } else {
                            llNoAccount.setVisibility(View.GONE);
                            btnCon.setVisibility(View.VISIBLE);
                            rcvSavedAccount.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PagoAccountResponse> call, Throwable t) {
                    // On a network failure the error is logged and the dialog removed, and the
                    // list keeps its earlier contents.
                    LogUtil.logThrowable(SavedAccountActivity.class.getSimpleName(), t);
                    AppUtils.removeCustomProgressDialog();
                }
            });
        } catch (JSONException e) {
            // If building the body fails, no request is made and the exception is only logged.
            LogUtil.logException(FavouriteDriverActivity.class.getSimpleName(), e);
        }

    }

    private void initUI() {
        initRcvSavedAccount();
        getSavedAccount();
    }

    private void initRcvSavedAccount() {
        rcvSavedAccount = findViewById(R.id.rcvSavedAccount);
        rcvSavedAccount.setLayoutManager(new LinearLayoutManager(this));
        // Creates an anonymous adapter subclass that overrides the selection hook. It stores the
        // chosen position and enables the confirm button only for a non-negative position.
        savedAccountAdapter = new SavedAccountAdapter(pagoAccountResultList) {
            @Override
            protected void selectedItemPosition(int selectedPosition) {
                selectedItemPosition = selectedPosition;
                btnCon.setEnabled(selectedItemPosition >= 0);
            }
        };
        rcvSavedAccount.setAdapter(savedAccountAdapter);
    }
}
