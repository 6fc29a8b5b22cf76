/*
 * Serves a fixed, caller-built list of fragments to a ViewPager2, one page per entry;
 * createFragment returns the stored instance instead of building a new one.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DestinationPagerAdapter(
        fa: FragmentActivity,
        val fragmentList: List<Fragment>
) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return fragmentList.get(position)
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }


}
