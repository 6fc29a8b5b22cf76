/*
 * Shows the user's referral code on a giveaway screen and lets them copy it, share it through a
 * send chooser, or open the progress screen. onCreate binds the views, fills in the code from
 * preferenceHelper, makes this activity the click listener for all four controls and picks a
 * banner image by language. onClick then acts on the clicked view's id. Share and view-progress
 * clicks also log an analytics event tagged with the user's unique id. The connectivity and GPS
 * callbacks open or close the matching warning dialogs.
 */
package com.jalnoria.eber;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.ridery.R;

import app.util.GlideUtil;

public class GiveawayActivtiy extends BaseActivity{

    private MyFontButton shareButton;
    private ImageView copyButton, backButton, giveawayImage;
    private MyAppTitleFontTextView referralCodeText;
    private MyFontButton viewProgressButton;

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giveaway_activtiy);
        giveawayImage = findViewById(R.id.ivImage);
        copyButton = findViewById(R.id.ivCopy);
        backButton = findViewById(R.id.icBack);
        referralCodeText = findViewById(R.id.tvUserReferralCode);
        shareButton=findViewById(R.id.btnShareReferralCode);
        viewProgressButton = findViewById(R.id.btnViewMyProgress);
        // The copy action later reads this view's text, so what reaches the clipboard is whatever
        // this line placed here.
        referralCodeText.setText(preferenceHelper.getReferralCode());
        copyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        viewProgressButton.setOnClickListener(this);
        // Any language other than "en" gets the giveaway_sp artwork; for either image,
        // default_profile is shown if loading fails.
        if (preferenceHelper.getLanguage().equals("en")) {
            GlideUtil.with(this).load(R.drawable.giveaway).error(R.drawable.default_profile).into(giveawayImage);
        }else{
            GlideUtil.with(this).load(R.drawable.giveaway_sp).error(R.drawable.default_profile).into(giveawayImage);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back arrow and the icBack click both call this method, so every exit from this
        // screen plays the same left-to-right slide.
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
    public void onNetworkConnectionChanged(boolean isConnected) {
        // When connected, the no-internet dialog is closed; when disconnected, it is opened.
        // onGpsConnectionChanged below does the same for GPS.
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
    public void onClick(View view) {
        // A fresh bundle is made on every click, but only the share and progress cases fill it and
        // log it.
        Bundle bundle = new Bundle();

        switch (view.getId()) {

            case R.id.icBack:
                onBackPressed();
                break;
            case R.id.ivCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the localized referral text followed by " : ", and the clip
                // content is the code shown on screen.
                ClipData clip = ClipData.newPlainText(getResources().getString(R.string.text_referral) + " : ", referralCodeText.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, getResources().getString(R.string.text_referral_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShareReferralCode:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // text_share_progress is a format string that receives the referral code read from
                // preferences.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.text_share_progress,preferenceHelper.getReferralCode()));
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.text_referral_share_with_)));

                bundle.putString("unique_id", preferenceHelper.getUniqueId());
                mFirebaseAnalytics.logEvent("Android_giveaway_share", bundle);
                break;
            case R.id.btnViewMyProgress:
                    startActivity( new Intent(this,MyProgressActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                bundle.putString("unique_id", preferenceHelper.getUniqueId());
                mFirebaseAnalytics.logEvent("Android_giveaway_progress", bundle);
                    break;
        }
    }
}
