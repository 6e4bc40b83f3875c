/*
 * Serves two separate callbacks from one object. As an adaptive track selection factory, it
 * returns a RandomTrackSelection built from the definition's group, tracks and type. As a tab
 * configuration strategy, it renders each tab label from the PromoteDetailFragment's pager adapter
 * wrappers. The constructor value a is only read by the tab path. For each tab, the title gets a
 * colour span, and a non-empty badge is appended after it with a TagSpan.
 */
package com.google.android.exoplayer2.trackselection

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.salepage3.ThemeColors
import app.text.TagSpan
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class m_2(val a: Any): TrackSelectionUtil.AdaptiveTrackSelectionFactory, TabLayoutMediator.TabConfigurationStrategy {
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // The definition's adaptive nature is not used, and each call gets its own
        // java.util.Random from the no-argument constructor.
        return RandomTrackSelection(definition.group, definition.tracks, definition.type, java.util.Random())
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The cast throws ClassCastException unless a is a PromoteDetailFragment, so that is a
        // precondition for using this object as a tab strategy.
        val fragment = a as PromoteDetailFragment
        tab.setCustomView(LayoutRes2.custom_tab)
        val customView = tab.customView
        // When the custom view is missing, the tab is left without a label.
        if (customView != null) {
            val tabTextView = customView.findViewById<View>(ViewIds.tabText) as TextView
            // A null wrappers list or null entry gives an empty title and an empty colour code,
            // and the colour code then takes the black fallback below.
            val itemTitle = fragment.mViewPagerAdapter.wrappers?.get(position)?.title ?: ""
            val textColor = fragment.mViewPagerAdapter.wrappers?.get(position)?.colorCode ?: ""

            val ssb = SpannableStringBuilder(itemTitle)
            // Only strings accepted by ThemeColors.isHexColor reach Color.parseColor; anything
            // else, including the empty default, uses cms_color_black.
            val foreGroundTextColor =
                if (ThemeColors.isHexColor(textColor)) {
                    Color.parseColor(textColor)
                } else {
                    fragment.resources.getColor(ColorRes2.cms_color_black)
                }
            // This span is set before the badge is appended, and with exclusive bounds it covers
            // only the title: "Sale" gets 0..4.
            ssb.setSpan(
                ForegroundColorSpan(foreGroundTextColor),
                0,
                ssb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val badgeNumber = fragment.mViewPagerAdapter.wrappers?.get(position)?.badgeNumber
            // A null or empty badge leaves the title alone. With title "Sale" and badge "3", the
            // text becomes "Sale 3" and startIndex is 5, so the tag covers just "3" and not the
            // space.
            if (badgeNumber != null && badgeNumber.isNotEmpty()) {
                ssb.append(" ")
                val startIndex = ssb.length
                ssb.append(fragment.mViewPagerAdapter.wrappers?.get(position)?.badgeNumber ?: "")

                // The tag pairs white with the title colour, and its sizes are converted from dp
                // with the fragment's display metrics.
                ssb.setSpan(
                    TagSpan(
                        Paint.Style.FILL_AND_STROKE,
                        fragment.resources.getColor(ColorRes2.cms_color_white),
                        foreGroundTextColor,
                        DimenUtils.dpToPx(10f, fragment.resources.displayMetrics).toFloat(),
                        DimenUtils.dpToPx(8f, fragment.resources.displayMetrics).toFloat(),
                        0,
                        DimenUtils.dpToPx(7f, fragment.resources.displayMetrics),
                        DimenUtils.dpToPx(7f, fragment.resources.displayMetrics),
                    ),
                    startIndex,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tabTextView.text = ssb
        }
    }
}
