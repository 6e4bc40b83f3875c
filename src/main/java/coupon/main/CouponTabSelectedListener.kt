/*
 * Turns TabLayout selection into category selection on the fragment, looking up the category by
 * the tab's position.
 */
package coupon.main

import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupon2.CouponCategory

class CouponTabSelectedListener(
    private val fragment: CouponMainFragment,
    private val tabs: List<CouponCategory>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Assumes tabs has an entry for every tab position; a shorter list throws
        // IndexOutOfBoundsException.
        CouponMainFragment.selectCategory(tabs[tab.position], fragment)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    /**
     * Reselecting reruns the selection, so tapping the current tab refreshes it.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        CouponMainFragment.selectCategory(tabs[tab.position], fragment)
    }
}
