/*
 * Tab listener for the promotion detail tab bar. Selecting a tab forwards its position to the
 * fragment, reselecting does nothing, and unselecting resets that tab's view background to
 * transparent.
 */
package app.promotion.detail

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.resource.ids.ColorRes2
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailTabSelectedListener(val fragment: PromoteDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        fragment.selectTab(position)
    }

    @SuppressLint("ResourceAsColor")
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Clear the background of the tab view that lost the selection
        val tabStrip = fragment.tabLayout()
        // Tab views are read from the first child of the tab layout; if that child is missing or
        // not a ViewGroup, the error is caught and the background is left unchanged.
        val tabView: View? = try {
            (tabStrip.getChildAt(0) as ViewGroup).getChildAt(tab.position)
        } catch (e: Throwable) {
            null
        }
        tabView?.setBackgroundColor(fragment.mContext.resources.getColor(ColorRes2.transparent, null))
    }
}
