/*
 * Backs a ViewPager2 with a fixed fragment list: the page count is the list size, and each
 * position returns the fragment stored there.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ShipmentViewPagerAdapter(
    fa: FragmentActivity,
    val fragmentList: List<Fragment>,
) : FragmentStateAdapter(fa) {
    /**
     * The pager only asks for positions below getItemCount, so the index stays in range.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
