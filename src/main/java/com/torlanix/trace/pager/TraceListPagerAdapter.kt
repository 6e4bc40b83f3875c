/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2: the page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TraceListPagerAdapter(
    fragment: Fragment,
    fragmentListList: ArrayList<TraceListTabFragment.FragmentWrapper>,
) : FragmentStateAdapter(fragment) {

    /**
     * Holds the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    private val fragmentWrappers: List<TraceListTabFragment.FragmentWrapper> = fragmentListList

    override fun getItemCount(): Int {
        return fragmentWrappers.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentWrappers[position].fragment
    }
}
