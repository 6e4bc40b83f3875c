/*
 * Lays out a tab bar above a column of anchored sections, one section per entry in tabSections,
 * each keyed by its string. The tab bar lambda receives an AnchorTabBarScope built from the
 * section keys, the anchor listener and the sticky header state list, all read from composition
 * locals. When isHeaderSticky is true, the column is wrapped in a vertical StickyScope driven by
 * the ambient scroll state and container offset. In that case the tab bar also gets its own
 * remembered sticky header state.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorContainerOffsetState
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.LocalStickyHeaderStateList
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.StickyHeaderScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.TabAnchorContent
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.TabBar
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScopeDirection
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.EmptyStickyHeader
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.rememberStickyHeaderState

@Composable
fun AnchorTabLayout(
    isHeaderSticky: Boolean,
    tabBar: @Composable AnchorTabBarScope.() -> Unit,
    tabSections: List<Pair<String, @Composable () -> Unit>>
) {
    val scrollState = LocalScrollStateContext.current
    val anchorListener = LocalAnchorListener.current
    // Keys keep the list order and are passed on as they are, duplicates included.
    val tabSectionKeys = tabSections.map { it.first }

    if (!isHeaderSticky) {
        val stickyHeaderStateList = LocalStickyHeaderStateList.current
        // remember has no keys, so the scope keeps the first keys, listener and list it saw even
        // if tabSections later changes.
        val tabBarScope = remember { AnchorTabBarScope(tabSectionKeys, anchorListener, stickyHeaderStateList) }
        Column {
            TabBar {
                tabBar(tabBarScope)
            }

            tabSections.forEach {
                TabAnchorContent(
                    modeId = it.first
                ) {
                    it.second()
                }
            }
        }
    } else {
        // Only the first element of the ambient list becomes the top header; an empty list makes
        // first() throw NoSuchElementException.
        val stickyHeaderStateList = LocalStickyHeaderStateList.current.first()
        val anchorContainerOffsetState = LocalAnchorContainerOffsetState.current
        StickyScope(
            direction = StickyScopeDirection.Vertical,
            scrollState = scrollState,
            topHeader = stickyHeaderStateList,
            containerOffset = anchorContainerOffsetState
        ) {

            val stickyHeaderState = rememberStickyHeaderState()
            StickyHeaderScope(
                stickyHeaderState = stickyHeaderState
            ) {
                // This shadows the outer value and is read inside StickyHeaderScope, so the tab
                // bar scope gets the list as provided there.
                val stickyHeaderStateList = LocalStickyHeaderStateList.current
                val tabBarScope = remember { AnchorTabBarScope(tabSectionKeys, anchorListener, stickyHeaderStateList) }
                Column {
                    // Passing stickyHeaderState ties this tab bar to the header state remembered
                    // just above.
                    TabBar(
                        state = stickyHeaderState
                    ) {
                        tabBar(tabBarScope)
                    }
                    tabSections.forEach {
                        TabAnchorContent(
                            modeId = it.first
                        ) {
                            it.second()
                        }
                    }
                    EmptyStickyHeader()
                }
            }
        }
    }
}
