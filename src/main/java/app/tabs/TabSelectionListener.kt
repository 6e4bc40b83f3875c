/*
 * When a tab is picked, swaps the coupon barcode view shown in the holder's container and updates
 * the colours of the tab's switcher.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import coupon.offline.CouponUseState
import coupon.offline.SwitcherView

class TabSelectionListener(private val holder: CouponUseState) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        val switcher = tab.customView as? SwitcherView
        switcher?.setSelectedColors()
        val index = tab.position
        // A tab position past the end of barcodeViews is caught and ignored, so the container
        // keeps its current view; a null container also skips the swap.
        try {
          val view = holder.barcodeViews[index]
          holder.container?.let {
            it.removeAllViews()
            it.addView(view)
          }
        }catch (e: IndexOutOfBoundsException) {
          // do nothing.
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val switcher = tab.customView as? SwitcherView
        switcher?.setUnselectedColors()
    }
}
