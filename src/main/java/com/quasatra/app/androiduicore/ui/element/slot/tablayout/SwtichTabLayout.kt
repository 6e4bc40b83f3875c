/*
 * Lays out a tab bar above its tab sections in one of two ways. When the header is not sticky, it
 * is a plain column. When it is sticky, the column sits inside a vertical sticky scope driven by
 * the ambient scroll state and anchor offset state. Each path builds one SwitchTabBarScope per
 * composition and passes it to the tabBar lambda as its receiver. The sticky path also gives that
 * scope the anchor id and the anchor listener.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.hoc.href.dcAnchor
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorContainerOffsetState
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.StickyHeaderScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.TabBar
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.LocalStickyHeaderStateList
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.EmptyStickyHeader
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScopeDirection
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.rememberStickyHeaderState

import java.util.UUID

@Composable
fun SwitchTabLayout(
    isHeaderSticky:Boolean,
    tabBar: @Composable (SwitchTabBarScope.() -> Unit),
    tabSections: @Composable (() -> Unit)
) {
    val scrollState = LocalScrollStateContext.current
    if(!(isHeaderSticky)) {
        val localStickyHeaderStateList = LocalStickyHeaderStateList.current
        // The remember call has no keys, so the scope keeps the state list read on first
        // composition even if the local changes later.
        val scopeInstance = remember { SwitchTabBarScope(localStickyHeaderStateList) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TabBar(content = {
                tabBar(scopeInstance)
            })
            tabSections()
        }
    }else{
        // The tab bar is anchored under a generated key so it can stick while the sections scroll
        val anchorId = remember { UUID.randomUUID().toString() }
        val anchorItemVisibleListContext = LocalAnchorListener.current
        val items = LocalStickyHeaderStateList.current
        // first() throws on an empty list, so the sticky path needs at least one sticky header
        // state provided.
        val firstItem = items.first()
        val offsetRecordState= LocalAnchorContainerOffsetState.current
        StickyScope(direction = StickyScopeDirection.Vertical, scrollState,firstItem,offsetRecordState) {

            // The bar and StickyHeaderScope share this one state, so the scope tracks the same
            // header the bar renders.
            val stickyHeaderState = rememberStickyHeaderState()
            StickyHeaderScope(stickyHeaderState) {
                val scopeInstance = remember {
                    SwitchTabBarScope(items,anchorId,anchorItemVisibleListContext)
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Tagging the bar with anchorId links it to the id held by the scope instance.
                    TabBar(Modifier.dcAnchor(anchorId), stickyHeaderState, content = {
                        tabBar(scopeInstance)
                    })
                    tabSections()
                    EmptyStickyHeader()
                }
            }
        }
    }

}
