/*
 * onCreate reads the entry extra, wires the list and the continue button, and then fetches the
 * documents once. The callback refills the shared list, refreshes the adapter and toggles the
 * empty text. The continue button is hidden when the screen is opened from the drawer, so its
 * click path runs only in the after-login mode, where it hands off to the signed-in home screen.
 * Connectivity changes are ignored here, while admin approval and decline go to the base class
 * dialogs.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DocumentAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtil;

import com.jalnoria.eber.models.datamodels.Document;
import com.jalnoria.eber.models.responsemodels.DocumentResponse;
import com.ridery.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's identity documents, as the backend has them. Opened after login (extra
 * "is_click_inside_drawer" false) it has a continue button that goes on to the signed-in home;
 * opened from the drawer (true) it only shows the list and back closes it.
 */
public class DocumentActivity extends BaseActivity {

    /**
     * Filled in place by the response callback; the adapter was built over this instance.
     */
    private final ArrayList<Document> documents = new ArrayList<>();
    private DocumentAdapter documentAdapter;
    private TextView tvNoDocument;
    private boolean isClickInsideDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_documents));
        // A missing extra defaults to false, which is the after-login mode with the continue
        // button shown.
        isClickInsideDrawer = getIntent().getBooleanExtra("is_click_inside_drawer", false);
        RecyclerView rcvDocument = findViewById(R.id.rcvDocument);
        tvNoDocument = findViewById(R.id.tvNoDocument);
        Button btnSubmitDocument = findViewById(R.id.btnSubmitDocument);
        rcvDocument.setLayoutManager(new LinearLayoutManager(this));
        documentAdapter = new DocumentAdapter(this, documents);
        rcvDocument.setAdapter(documentAdapter);
        btnSubmitDocument.setVisibility(isClickInsideDrawer ? View.GONE : View.VISIBLE);
        // Clicks reach onClick, which tells this button apart by its view id.
        btnSubmitDocument.setOnClickListener(this);
        getDocuments();
    }

    private void getDocuments() {
        AppUtils.showProgressDialog(this, getString(R.string.msg_loading_documents), false, null);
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
                .getUserDocument(ApiClient.toJsonRequestBody(jsonObject))
                .enqueue(new Callback<DocumentResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DocumentResponse> call,
                                           @NonNull Response<DocumentResponse> response) {
                        AppUtils.hideProgressDialog();
                        if (parseContent.isResponseValid(response)) {
                            DocumentResponse body = response.body();
                            // Cleared before the success check, so an error response empties the
                            // list and shows the no-document text. A network failure, by contrast,
                            // leaves the list as it was.
                            documents.clear();
                            // Success with a null document list also ends with zero documents and
                            // the empty text.
                            if (body.isSuccess() && body.getDocuments() != null) {
                                documents.addAll(body.getDocuments());
                            } else if (!body.isSuccess()) {
                                // The error code becomes a toast, and the empty text still shows
                                // under it.
                                AppUtils.showErrorToast(body.getErrorCode(), DocumentActivity.this);
                            }
                            documentAdapter.notifyDataSetChanged();
                            tvNoDocument.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DocumentResponse> call, @NonNull Throwable t) {
                        AppUtils.hideProgressDialog();
                        LogUtil.logThrowable(TAG, t);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // isValidate always returns true here, so every tap of the visible button goes on.
        // moveWithUserSpecificPreference then starts the home screen with CLEAR_TOP and NEW_TASK
        // and finishes this one.
        if (v.getId() == R.id.btnSubmitDocument && isValidate()) {
            moveWithUserSpecificPreference();
        }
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
        // The base class's receiver has already stored the approval flag before this runs.
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }
}
