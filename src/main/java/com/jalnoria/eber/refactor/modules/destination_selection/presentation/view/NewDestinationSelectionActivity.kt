/*
 * Inflates the screen, seeds the shared view model on a fresh start and pairs a two-page pager
 * with a tab row. Both pages start from the same location, and each tab change tells the view
 * model whether the trip is for someone else. Back, connectivity and admin events go to matching
 * dialog and navigation helpers.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.DestinationSelectionBinding3
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AddressEntity
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.CreateTripFormEvent
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel
import com.ridery.R

/**
 * Destination selection screen, opened from the map for a result. Two pages share the activity's
 * [DestinationSelectionViewModel]: the trip for the user and the trip for someone else. The pages
 * start from the addresses held by AddressUtils and finish the activity themselves once the form
 * is submitted.
 */
class NewDestinationSelectionActivity : Hilt_NewDestinationSelectionActivity(),
    AddressViewPagerListener {

    private lateinit var binding: DestinationSelectionBinding3
    /**
     * Scoped to this activity, so it survives a configuration change; that is why onCreate seeds
     * it only when there is no saved state.
     */
    private val viewModel: DestinationSelectionViewModel by viewModels()

    /**
     * The location the map sent ("latitude"/"longitude"); without one, the pickup's location.
     */
    private val currentLocation: LatLng by lazy {
        // Both extras must be present, so the 0.0 defaults are never used. Being lazy, the value
        // is read when the first page is created.
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            LatLng(
                intent.getDoubleExtra(EXTRA_LATITUDE, 0.0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
            )
        } else addressUtils.pickup.location
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DestinationSelectionBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        // Set on every creation, unlike the seeding below, so a recreated activity passes the gps
        // value again.
        viewModel.gps = addressUtils.gps
        // Only on a fresh start, since after recreation the view model still holds what was
        // seeded. A blank home or work address is dropped, so with only a work address saved the
        // list holds one entry of type 1.
        if (savedInstanceState == null) {
            viewModel.onCreateTripUiState(CreateTripFormEvent.OnInitialized(addressUtils.all))
            // the saved home and work addresses, home first (type 0 home, 1 work, as the pages read them)
            viewModel.setAddressList(listOfNotNull(
                preferenceHelper.homeAddress.takeUnless { it.isNullOrEmpty() }?.let { AddressEntity(R.drawable.ic_new_home, it, 0) },
                preferenceHelper.workAddress.takeUnless { it.isNullOrEmpty() }?.let { AddressEntity(R.drawable.ic_new_work, it, 1) }
            ))
        }

        binding.back.setOnClickListener { goWithBackArrow() }
        // Position 1 builds the third-party page and position 0 the own-trip page; each receives
        // currentLocation.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGE_COUNT

            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_THIRD_PARTY) ThirdPartyDestinationSelectionFragment(currentLocation)
                else DestinationSelectionFragment(currentLocation)
        }
        // Titles use the same position test as the adapter, so each tab names the page it shows.
        TabLayoutMediator(binding.destinationTabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(
                if (position == PAGE_THIRD_PARTY) R.string.text_trip_for_someone_else
                else R.string.text_trip_for_me
            )
        }.attach()
        // Position 1 sends true and position 0 false, keeping the view model's third-party flag in
        // step with the visible page.
        binding.destinationTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onCreateTripUiState(
                    CreateTripFormEvent.OnThirdPartyStateChanged(tab.position == PAGE_THIRD_PARTY)
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun goWithBackArrow() = onBackPressed()

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the slide animation applies to the exit that super starts.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Connected closes the internet dialog and disconnected opens it; the gps callback below
        // works the same way.
        if (isConnected) closedEnableDialogInternet() else openInternetDialog()
    }

    override fun onGpsConnectionChanged(isConnected: Boolean) {
        if (isConnected) closedEnableDialogGps() else openGpsDialog()
    }

    override fun onAdminApproved() {
        goWithAdminApproved()
    }

    override fun onAdminDeclined() {
        goWithAdminDecline()
    }

    /**
     * Clicks are handled by the listener on the back button, so this does nothing.
     */
    override fun onClick(view: View?) = Unit

    override fun isValidate(): Boolean = false

    private companion object {
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"
        const val PAGE_COUNT = 2
        const val PAGE_THIRD_PARTY = 1
    }
}
