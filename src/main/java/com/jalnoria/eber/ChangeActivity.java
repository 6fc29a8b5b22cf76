/*
 * Shows a two-tab screen where a pager holds a transaction-history fragment and a saved-accounts
 * fragment, with a tab strip bound to the pager. onCreate creates both fragments, hands them to
 * setupPager, then binds the tabs; the back icon closes the screen with a slide animation.
 */
package com.jalnoria.eber;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import com.jalnoria.eber.fragments.SavedAccountsFragment;
import com.jalnoria.eber.fragments.TransactionHistoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.ridery.R;

public class ChangeActivity extends BaseActivity {

    private String tag = "ChangeActivity";
    private TabLayout tabs;
    private ViewPager pager;
    private TransactionHistoryFragment receivedFragment;
    private SavedAccountsFragment savedAccountFragment;
    private ImageView backIcon;

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }

    @Override
    public void onClick(View view) {
        // Only the back icon registers this activity as its click listener, so other views never
        // reach here.
        if (view.getId() == R.id.icBack) {
            goWithBackArrow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        // Both fragments must exist before setupPager reads these fields, or the adapter would
        // receive nulls.
        receivedFragment = new TransactionHistoryFragment();
        savedAccountFragment = new SavedAccountsFragment();

        pager = findViewById(R.id.changePager);
        setupPager(pager);
        backIcon = findViewById(R.id.icBack);
        backIcon.setOnClickListener(this);
        tabs = findViewById(R.id.changeTab);
        // Runs after the pager has its adapter so the tabs take their titles from it.
        tabs.setupWithViewPager(pager);

    }

    private void setupPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of these calls sets the tab order.
        adapter.addFragment(receivedFragment, getString(R.string.text_change_received));
        adapter.addFragment(savedAccountFragment, getString(R.string.text_saved_account));
        pager.setAdapter(adapter);
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
    }

    @Override
    public void goWithBackArrow() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
