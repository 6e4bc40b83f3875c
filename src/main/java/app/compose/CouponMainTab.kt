/*
 * Renders a tab row above a horizontal pager, both driven by the PagerState the caller passes in,
 * with a rounded indicator that slides and resizes between tabs as the pages scroll. Tab labels
 * come from tabAnnotatedText and page bodies come from pagerContent. The width list from
 * rememberTabIndicatorWidths is handed to TabContent as tabWidths and is also read by the
 * indicator. A LaunchedEffect keyed on the current page calls onPageSettled when a page change
 * settles, skipping its first run. Nothing is drawn when the pager has no pages.
 */
package app.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.rememberTabIndicatorWidths
import app.resource.ids.ColorRes
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CouponMainTab(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabAnnotatedText: @Composable (index: Int, pageCount: Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit,
    onPageSettled: (Int) -> Unit = {},
) {
    val pageCount = pagerState.pageCount
    // Returns before composing anything when there are no pages, because the indicator below
    // indexes tabPositions and the width list by currentPage, which needs at least one tab.
    if (pageCount <= 0) return

    val context = LocalContext.current

    val indicatorColor = ComposeCmsColor.current.redColor

    val scope = rememberCoroutineScope()
    val tabIndicatorWidths = rememberTabIndicatorWidths(pageCount)

    // The first settled page (initial composition) is not reported
    var skipFirstSettledEvent by remember { mutableStateOf(false) }
    // The effect restarts each time currentPage changes and reports only if currentPage already
    // equals targetPage. A page passed on the way to a farther target during an animated scroll is
    // therefore not reported. The flag is remembered across recompositions, so only the first
    // qualifying run is swallowed.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == pagerState.targetPage) {
            if (!skipFirstSettledEvent) {
                skipFirstSettledEvent = true
            } else {
                onPageSettled(pagerState.currentPage)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorRes.cms_color_white),
            shadowElevation = 5.dp,
        ) {
            // selectedTabIndex switches at the moment the pager's current page changes, while the
            // indicator below follows the swipe offset continuously.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color(LocalContext.current.getColor(ColorRes.cms_color_white)),
                indicator = { tabPositions ->
                    // Centers the indicator under the current tab and interpolates towards the neighbouring tab while swiping
                    val currentTabPosition = tabPositions[pagerState.currentPage]
                    val targetIndex = if (pagerState.targetPage == pagerState.currentPage)
                        (if (pagerState.currentPageOffsetFraction < 0) pagerState.currentPage - 1 else pagerState.currentPage + 1)
                    else pagerState.targetPage
                    val targetTabPosition = tabPositions.getOrNull(targetIndex)
                    var indicatorWidth = tabIndicatorWidths[pagerState.currentPage]
                    var indicatorLeft = (currentTabPosition.left + currentTabPosition.right - indicatorWidth) / 2
                    if (targetTabPosition != null) {
                        // The target is the pager's targetPage when that differs from currentPage.
                        // Otherwise it is the neighbour on the side the offset points to: the
                        // previous tab when the offset is negative, the next one otherwise. If no
                        // tab exists there, getOrNull yields null and the indicator stays centred
                        // under the current tab.
                        val pageOffsetFraction = abs(pagerState.currentPageOffsetFraction)
                        val targetWidth = tabIndicatorWidths[targetIndex]
                        // Example: the current tab spans 100 to 200 dp with width 40, and the
                        // target tab spans 200 to 300 with width 60. At fraction 0.25 the left
                        // edge moves from 130 toward 220, giving 152.5 dp, and the width moves
                        // from 40 toward 60, giving 45 dp.
                        indicatorLeft = androidx.compose.ui.unit.lerp(
                            start = indicatorLeft,
                            stop = (targetTabPosition.left + targetTabPosition.right - targetWidth) / 2,
                            fraction = pageOffsetFraction
                        )
                        // The same fraction drives the width, so at 0 it equals the current tab's
                        // width and at 1 the target tab's width.
                        indicatorWidth = Dp(
                            abs(
                                androidx.compose.ui.unit.lerp(
                                    start = indicatorWidth,
                                    stop = targetWidth,
                                    fraction = pageOffsetFraction
                                ).value
                            )
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = indicatorLeft)
                            .width(indicatorWidth)
                            .fillMaxWidth()
                            .height(3.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(indicatorColor),
                    )
                },
                divider = {},
                tabs = {
                    TabContent(
                        tabCount = pageCount,
                        pagerState = pagerState,
                        scope = scope,
                        labelProvider = tabAnnotatedText,
                        context = context,
                        tabWidths = tabIndicatorWidths
                    )
                }
            )
        }
        // Drawn below the shadowed Surface and takes the place of the TabRow's own divider, which
        // is emptied by divider = {}.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA"))
        )
        // Setting beyondViewportPageCount to the page count keeps every page composed, rather than
        // only the pages near the visible one.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = pagerState.pageCount,
            pageContent = pagerContent,
        )
    }
}
