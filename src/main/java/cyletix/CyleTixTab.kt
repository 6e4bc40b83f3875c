/*
 * Draws a horizontally scrollable tab row above a horizontal pager, and both are driven by one
 * pager state, so swiping pages and tapping tabs change the same current page. Each tab's text
 * passes its layout to TextWidthMeasurer along with a width list indexed by page. The custom
 * indicator reads that list to size a rounded red bar and centre it under its tab. While a page is
 * being dragged, the bar's position and width are interpolated between the current tab and the
 * neighbouring or target tab, using the pager's offset fraction.
 */
package cyletix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import app.compose.common.ComposeCmsColor
import app.compose.common.rememberTabIndicatorWidths
import app.resource.ids.ColorRes2

/**
 * 可滑动的 tab 栏与横向分页，每个 tab 单独测量文字宽度，用于计算指示器的位置与宽度。
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun CyleTixTab(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int = 0,
    tabAnnotatedText: (Int, Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(Int) -> Unit
) {
    // With no tabs nothing is drawn, which also keeps the pager and the tabPositions lookups below
    // from running on an empty list.
    if (count <= 0) {
        return
    }
    val context = LocalContext.current
    val redColor = ComposeCmsColor.current.redColor
    // The page count lambda returns count, so pages and tabs share the same indices; selectedIndex
    // only sets the first page shown when the state is created.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
        initialPageOffsetFraction = 0f,
    ) {
        count
    }
    val coroutineScope = rememberCoroutineScope()
    // Holds one entry per tab, read by page index in the indicator and handed to each tab's
    // TextWidthMeasurer.
    val tabIndicatorWidth = rememberTabIndicatorWidths(count)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color(context.getColor(ColorRes2.cms_color_white)),
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                val currentTabWidth = tabPositions[pagerState.currentPage].let {
                    // right + left is twice the tab's centre, not its width, so subtracting the
                    // bar width and halving gives the start of a bar centred in the tab: a tab
                    // from 100dp to 200dp with a 40dp bar gives (300 - 40) / 2 = 130dp, so the bar
                    // spans 130 to 170dp.
                    it.right + it.left
                }
                val indicatorIndex = if (pagerState.targetPage == pagerState.currentPage) {
                    // When the target page equals the current one, the neighbour is chosen by the
                    // sign of the offset fraction: negative picks the previous page, while zero or
                    // positive picks the next.
                    if(pagerState.currentPageOffsetFraction < 0f) {
                        pagerState.currentPage - 1
                    } else {
                        pagerState.currentPage + 1
                    }
                } else {
                    // While the pager settles toward another page, the bar heads for that page's
                    // tab, which may be more than one tab away.
                    pagerState.targetPage
                }
                val nextTabWidth = tabPositions.getOrNull(indicatorIndex)?.let { next ->
                    next.right + next.left
                }
                val currentStartOffset = (currentTabWidth - tabIndicatorWidth[pagerState.currentPage]) / 2f

                val indicatorOffset: Dp
                val indicatorWidth: Dp
                if (nextTabWidth == null) {
                    // getOrNull yields null past either end, for example index -1 from a negative
                    // fraction on the first page, so the bar stays on the current tab without
                    // interpolation.
                    indicatorOffset = currentStartOffset
                    indicatorWidth = tabIndicatorWidth[pagerState.currentPage]
                } else {
                    // Moves the start linearly by the absolute offset fraction: with starts of
                    // 130dp and 230dp and a fraction of 0.3, the bar starts at 160dp; a fraction
                    // of 0 keeps it on the current tab.
                    indicatorOffset = lerp(
                        currentStartOffset,
                        (nextTabWidth - tabIndicatorWidth[indicatorIndex]) / 2f,
                        kotlin.math.abs(pagerState.currentPageOffsetFraction)
                    )
                    // The width is interpolated by the same fraction, so a 40dp bar heading for a
                    // 60dp one is 46dp at 0.3; the absolute value keeps the result non-negative.
                    indicatorWidth = androidx.compose.ui.unit.Dp(kotlin.math.abs(
                        lerp(
                            tabIndicatorWidth[pagerState.currentPage],
                            tabIndicatorWidth[indicatorIndex],
                            kotlin.math.abs(pagerState.currentPageOffsetFraction)
                        ).value))
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = indicatorOffset)
                        .width(indicatorWidth) // 用于设置下划线宽度
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = redColor)
                )
            },
            divider = { },
        ) {
            // The tab index equals the page index, which both the click handler and the width list
            // rely on.
            for (index in 0 until  count) {
                // Holds the current Density, which is passed to TextWidthMeasurer and also used as
                // a remember key.
                val textMeasurer = LocalDensity.current
                val selected = pagerState.currentPage == index
                // Created once per tab position and shared with selectable; because indication is
                // null, a tap shows no ripple.
                val tabInteractionSource = remember { MutableInteractionSource() }
                // Marks the box as a Tab for accessibility and routes a tap to
                // ScrollToPageLauncher, built with this tab's index, the shared pager state and
                // the composition's coroutine scope.
                Box(modifier = Modifier
                    .heightIn(min = 60.dp)
                    .selectable(
                        selected = selected,
                        interactionSource = tabInteractionSource,
                        indication = null,
                        role = Role.Tab,
                        onClick = ScrollToPageLauncher(
                            scope = coroutineScope,
                            pagerState = pagerState,
                            page = index
                        )
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // tabAnnotatedText receives both this tab's index and the current page, so the
                    // caller can style the selected tab differently; the text is kept between 50dp
                    // and 152dp wide.
                    Text(
                        text = tabAnnotatedText(index, pagerState.currentPage),
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp, bottom = 4.dp)
                            .widthIn(
                                min = 50.dp,
                                max = 152.dp
                            ),
                        color = Color(context.getColor(ColorRes2.cms_color_black)),
                        textAlign = TextAlign.Center,
                        onTextLayout = remember(tabIndicatorWidth, index, textMeasurer) {
                            // Keyed on the width list, the index and the density, so the same
                            // layout callback object survives recomposition until one of them
                            // changes.
                            TextWidthMeasurer(tabIndicatorWidth, index, textMeasurer)
                        }
                    )
                }
            }
        }
        // The tab row's own divider is left empty, so this full-width grey line is the only
        // separator under the tabs.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA"))
        )
        // Sharing pagerState with the tab row is what lets swipes update the selected tab and
        // indicator, and lets tab clicks change the visible page.
        HorizontalPager(state = pagerState, pageContent = pagerContent)
    }
}
