package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ridery.R;

/**
 * The settings screen that the home drawer opens: the language the app asks the server to answer
 * in (PreferenceHelper's language, which BaseActivity hands to ApiClient on every screen).
 */
public class SettingActivity extends SettingBaseActivity {

    private RadioGroup rgLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_settings));
        rgLanguage = findViewById(R.id.rgLanguage);
        rgLanguage.check("es".equals(preferenceHelper.getLanguage()) ? R.id.rbSpanish : R.id.rbEnglish);
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            String language = checkedId == R.id.rbSpanish ? "es" : "en";
            preferenceHelper.putLanguage(language);
            app.api.ApiClient.setLanguage(language);
        });
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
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
