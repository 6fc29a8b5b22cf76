/*
 * Lists the user's saved accounts and lets the user delete them through a confirm dialog.
 * onCreateView finds the views and onStart builds the adapter and loads the list. A delete click
 * opens the dialog, and confirming calls the delete endpoint, whose success triggers a fresh load.
 * Both requests send the stored user id and token as JSON, show a blocking loader until the
 * callback, and share the accounts list that the adapter displays.
 */
package com.jalnoria.eber.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.fragments.SavedAccountsAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.PreferenceHelper;

import com.jalnoria.eber.FavouriteDriverActivity;
import com.jalnoria.eber.components.DeleteConfirmDialog;
import com.jalnoria.eber.models.datamodels.PagoAccountResponse;
import com.jalnoria.eber.models.datamodels.PagoAccountResult;
import com.jalnoria.eber.models.responsemodels.PagoAccountDeleteResponse;
import com.ridery.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedAccountsFragment extends Fragment {

    private SavedAccountsAdapter adapter;
    /**
     * The same list object is handed to the adapter. It is refilled in place and never reassigned,
     * so that reference stays current.
     */
    private ArrayList<PagoAccountResult> accounts = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Shown instead of the list when a load returns zero accounts.
     */
    private LinearLayout emptyView;
    private DeleteConfirmDialog deleteDialog;

    /**
     * index is a position in accounts when the dialog opened. For example, deleting row 2 sends
     * accounts.get(2).getId() as mobile_account_id. An index past the list end throws
     * IndexOutOfBoundsException.
     */
    private void deleteAccount(int index) {
        AppUtils.showLoader(getContext(), getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", PreferenceHelper.getInstance(getContext()).getUserId());
            object.put("token", PreferenceHelper.getInstance(getContext()).getToken());
            object.put("mobile_account_id", accounts.get(index).getId());
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .deletePagoMovilAccount(ApiClient.toJsonRequestBody(object))
                    .enqueue(new Callback<PagoAccountDeleteResponse>() {
                        @Override
                        public void onResponse(Call<PagoAccountDeleteResponse> call, Response<PagoAccountDeleteResponse> response) {
                            AppUtils.hideLoader();
                            // A valid response reloads the list from the server rather than
                            // removing the row locally. That reload shows the loader again.
                            if (ResponseHandler.getInstance().isResponseValid(response)) {
                                fetchAccounts();
                            }
                        }

                        @Override
                        public void onFailure(Call<PagoAccountDeleteResponse> call, Throwable throwable) {
                            // On network failure the list is left unchanged and the loader is
                            // hidden.
                            LogUtil.logThrowable(SavedAccountsFragment.class.getSimpleName(), throwable);
                            AppUtils.hideLoader();
                        }
                    });
        } catch (JSONException exception) {
            LogUtil.logException(FavouriteDriverActivity.class.getSimpleName(), exception);
        }
    }

    /**
     * Replaces the whole list with the server's result and toggles the empty view. Callbacks
     * arrive after the request completes, so adapter, emptyView and recyclerView must already be
     * set by onCreateView and setupRecycler.
     */
    private void fetchAccounts() {
        AppUtils.showLoader(getContext(), getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", PreferenceHelper.getInstance(getContext()).getUserId());
            object.put("token", PreferenceHelper.getInstance(getContext()).getToken());
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getPagoMovilAccounts(ApiClient.toJsonRequestBody(object))
                    .enqueue(new Callback<PagoAccountResponse>() {
                        @Override
                        public void onResponse(Call<PagoAccountResponse> call, Response<PagoAccountResponse> response) {
                            AppUtils.hideLoader();
                            // getSuccess is read only after isResponseValid passes. An invalid or
                            // unsuccessful response leaves the list and visibility as they were.
                            if (ResponseHandler.getInstance().isResponseValid(response) && response.body().getSuccess()) {
                                accounts.clear();
                                accounts.addAll(response.body().getResult());
                                adapter.notifyDataSetChanged();

                                // An empty list shows emptyView and hides the list. Any other size
                                // does the reverse.
                                if (accounts.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PagoAccountResponse> call, Throwable throwable) {
                            LogUtil.logThrowable(SavedAccountsFragment.class.getSimpleName(), throwable);
                            AppUtils.hideLoader();
                        }
                    });
        } catch (JSONException exception) {
            LogUtil.logException(FavouriteDriverActivity.class.getSimpleName(), exception);
        }
    }

    /**
     * The anonymous adapter routes each row's delete click to showDeleteDialog with that row's
     * position.
     */
    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SavedAccountsAdapter(accounts) {
            @Override
            protected void onDeleteClick(int position) {
                showDeleteDialog(position);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog keeps the index it was opened with. Confirm deletes and then dismisses, while
     * cancel only dismisses.
     */
    private void showDeleteDialog(int index) {
        deleteDialog = new DeleteConfirmDialog(getContext(), getResources().getString(R.string.text_delete_saved_account), null, getResources().getString(R.string.text_yes), getResources().getString(R.string.text_no)) {
            @Override
            public void onConfirmClicked() {
                deleteAccount(index);
                dismiss();
            }

            @Override
            public void onCancelClicked() {
                dismiss();
            }
        };
        deleteDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        View v = inflater.inflate(R.layout.fragment_saved_account, container, false);
        emptyView = v.findViewById(R.id.tvNoSavedAccountMsg);
        recyclerView = v.findViewById(R.id.rcvSavedAccount);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the fragment builds a new adapter and reloads the
        // list. The adapter must exist before fetchAccounts' callback uses it.
        setupRecycler();
        fetchAccounts();
    }

}
