/*
 * The settings screen's two actions. A radio group stores the chosen language in preferences and
 * in ApiClient. A confirmation dialog starts account deletion through the view model. The view
 * model's observed state then either ends the session and leaves for the main screen, or shows an
 * error. The progress dialog is shown when the user confirms and hidden in onDeleteAccount for
 * every state.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils;

import com.jalnoria.eber.components.ConfirmationDialog;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel;
import com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel.DeleteAccountUiState;
import com.ridery.R;

/**
 * The settings screen that the home drawer opens: the language the app asks the server to answer
 * in (PreferenceHelper's language, which BaseActivity hands to ApiClient on every screen), and the
 * deletion of the account, after the user confirms it.
 */
public class SettingActivity extends SettingBaseActivity {

    private RadioGroup rgLanguage;
    private DeleteAccountViewModel deleteAccountViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_settings));
        rgLanguage = findViewById(R.id.rgLanguage);
        // Only a stored value of exactly "es" preselects Spanish; any other value, null included,
        // preselects English. This runs before the listener below is attached, so the initial
        // check writes nothing back.
        rgLanguage.check("es".equals(preferenceHelper.getLanguage()) ? R.id.rbSpanish : R.id.rbEnglish);
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            String language = checkedId == R.id.rbSpanish ? "es" : "en";
            // The preference keeps the choice for screens opened later, and ApiClient applies it
            // to requests from now on.
            preferenceHelper.putLanguage(language);
            app.api.ApiClient.setLanguage(language);
        });
        // ViewModelProvider(this) scopes the view model to this screen, and the observer is tied
        // to the screen's lifecycle.
        deleteAccountViewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        deleteAccountViewModel.getAccountUiState().observe(this, this::onDeleteAccount);
        findViewById(R.id.tvDeleteAccount).setOnClickListener(v -> openDeleteAccountDialog());
    }

    private void openDeleteAccountDialog() {
        new ConfirmationDialog(this, getString(R.string.text_delete_account), getString(R.string.msg_delete_account),
                getString(R.string.text_yes), getString(R.string.text_no)) {
            @Override
            public void positiveButton() {
                // The question dialog closes first, then a progress dialog opens that the user
                // cannot cancel. It stays until onDeleteAccount receives a state.
                dismiss();
                AppUtils.showProgressDialog(SettingActivity.this, "", false, null);
                deleteAccountViewModel.deleteAccount();
            }

            @Override
            public void negativeButton() {
                dismiss();
            }
        }.show();
    }

    /** A deleted account ends the session: the app starts over from the sign-in screen. */
    private void onDeleteAccount(DeleteAccountUiState state) {
        // Every outcome ends the wait, so the progress dialog is hidden before the branching.
        AppUtils.hideProgressDialog();
        if (state instanceof DeleteAccountUiState.Success) {
            // A Success state can still carry a server answer that reports failure; only
            // isSuccess() ends the session.
            if (((DeleteAccountUiState.Success) state).getData().isSuccess()) {
                // The session and the current trip are cleared before leaving, so the next screen
                // starts with no user.
                preferenceHelper.clearSession();
                CurrentTrip.getInstance().clear();
                goToMainActivity();
            } else {
                AppUtils.showErrorToast(((DeleteAccountUiState.Success) state).getData().getErrorCode(), this);
            }
        } else if (state instanceof DeleteAccountUiState.Error) {
            AppUtils.showErrorToast(((DeleteAccountUiState.Error) state).getErrorCode(), this);
        } else {
            // Any state that is neither Success nor Error falls back to a generic message.
            AppUtils.showToast(getString(R.string.text_error_unknown), this);
        }
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return true;
    }

    /**
     * The remaining base-class callbacks have nothing to do on this screen.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }
}
