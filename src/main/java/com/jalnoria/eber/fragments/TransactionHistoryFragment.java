/*
 * Shows the user's transaction history in a list with an empty-state message. onCreateView finds
 * the views, and onStart attaches a ChangeReceivedAdapter over the transactions list and then
 * requests the history. The request sends the stored user id and token as JSON and shows a
 * blocking loader until the callback. A successful reply replaces the list contents and switches
 * between the list and the message.
 */
package com.jalnoria.eber.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChangeReceivedAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.PreferenceHelper;

import com.jalnoria.eber.FavouriteDriverActivity;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.jalnoria.eber.models.datamodels.Result;
import com.jalnoria.eber.models.responsemodels.PagoTransactionResponse;
import com.ridery.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryFragment extends Fragment {

    private ChangeReceivedAdapter adapter;
    /**
     * Final and refilled in place, so the adapter built in setupRecycler always sees the current
     * contents.
     */
    private final ArrayList<Result> transactions = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyTitleFontTextView emptyMessageView;

    /**
     * The callback runs after the request completes and uses adapter, emptyMessageView and
     * recyclerView, so onCreateView and setupRecycler must have run first.
     */
    private void fetchTransactions() {
        AppUtils.showLoader(getContext(), getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", PreferenceHelper.getInstance(getContext()).getUserId());
            object.put("token", PreferenceHelper.getInstance(getContext()).getToken());
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getPagoMovilTransactions(ApiClient.toJsonRequestBody(object))
                    .enqueue(new Callback<PagoTransactionResponse>() {
                        @Override
                        public void onResponse(Call<PagoTransactionResponse> call, Response<PagoTransactionResponse> response) {
                            AppUtils.hideLoader();
                            // getSuccess is checked only after isResponseValid passes. On an
                            // invalid or unsuccessful reply the list and visibility stay
                            // unchanged.
                            if (ResponseHandler.getInstance().isResponseValid(response) && response.body().getSuccess()) {
                                transactions.clear();
                                transactions.addAll(response.body().getResult());
                                adapter.notifyDataSetChanged();

                                // Zero transactions shows the message and hides the list. One or
                                // more shows the list instead.
                                if (transactions.isEmpty()) {
                                    emptyMessageView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    emptyMessageView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PagoTransactionResponse> call, Throwable throwable) {
                            // Failure logs the throwable, hides the loader and keeps any rows
                            // already shown.
                            LogUtil.logThrowable(TransactionHistoryFragment.class.getSimpleName(), throwable);
                            AppUtils.hideLoader();
                        }
                    });
        } catch (JSONException exception) {
            LogUtil.logException(FavouriteDriverActivity.class.getSimpleName(), exception);
        }
    }

    /**
     * Creates a fresh adapter each time it is called, which happens on every onStart.
     */
    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChangeReceivedAdapter(transactions);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_change_received, container, false);
        emptyMessageView = v.findViewById(R.id.tvNoChangeReceivedMsg);
        recyclerView = v.findViewById(R.id.rcvChangeReceived);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is set up before the request so the callback has an adapter to notify.
        // Because this runs on every start, each return to the fragment reloads the history.
        setupRecycler();
        fetchTransactions();
    }
}
