/*
 * Draws a promotion's gift catalog: the promotion title in a collapsing header, then a tab strip
 * with one tab per step, where each tab's page holds a lazy list filled by GiftListContent. One
 * scroll behavior object is shared by the header and by every page's list, so scrolling a list is
 * what collapses or restores the header. The screen opens on the tab at groupIndex.
 */
package app.shoppingcart.cyletix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.common.ComposeCmsColor
import app.compose.common.ScrollBehaviorLayout
import app.compose.common.dpToSp
import app.compose.common.tapToHideKeyboard
import app.resource.ids.ColorRes
import app.shoppingcart2.StringResourceIds
import drarivo.DrariVoInfo
import cyletix.CyleTixTab

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionGiftCatalogScreen(
    modifier: Modifier = Modifier,
    drariVoInfo: DrariVoInfo,
    groupIndex: Int = 0,
) {
    // With no steps there would be no tabs, so the screen draws nothing at all, not even the
    // background or the title.
    if (drariVoInfo.steps.isEmpty()) {
        return
    }
    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current
    // exitUntilCollapsed hides the header as content scrolls up and brings it back only once the
    // content is scrolled to its top. Remembering the state keeps the header offset across
    // recompositions.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState()
    )

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color(context.resources.getColor(ColorRes.cms_color_white, context.theme)))
            .tapToHideKeyboard()
    ) {

        // The tab list sits below the opt-in message, and its height stretches between that
        // message and the bottom of the layout.
        val (optInMessage, tabRef, pagerRef) = createRefs()

        //opt-in message
        ScrollBehaviorLayout(modifier = Modifier
            .constrainAs(optInMessage) {
                // Only the top is pinned, so the title keeps its own measured height and the tab
                // list's top follows its bottom edge.
                top.linkTo(parent.top)
            },
            behavior = topAppBarScrollBehavior,
            content = {
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    text = drariVoInfo.promotionTitle,
                    color = Color.Unspecified,
                    fontSize = dpToSp(dp = 16.dp))
            },
        )

        //gift tab list
        val primaryFontSize = dpToSp(dp = 14.dp)
        val secondaryFontSize = dpToSp(dp = 12.dp)
        CyleTixTab(
            modifier = Modifier.constrainAs(tabRef) {
                top.linkTo(optInMessage.bottom)
                bottom.linkTo(parent.bottom)
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            },
            count = drariVoInfo.steps.size,
            tabAnnotatedText = { index: Int, selectedIndex: Int ->
                val step = drariVoInfo.steps[index]
                val selected = index == selectedIndex
                val black20 = Color(context.resources.getColor(ColorRes.cms_color_black_20, context.theme))
                buildAnnotatedString {
                    // Each label has two lines. The first is the step name, red when its index is
                    // the selected one and black_40 otherwise. After a newline comes the maximum
                    // selectable gift count in black_20 at the smaller size, so a step with
                    // maxSelectedGiftCount 2 passes "2" into the count string.
                    withStyle(style = SpanStyle(color = if (selected) cmsColor.redColor else Color(context.resources.getColor(ColorRes.cms_color_black_40, context.theme)), fontSize = primaryFontSize)) {
                        append(step.stepName)
                    }
                    append(buildAnnotatedString {
                        append("\n")
                        withStyle(style = SpanStyle(color = black20, fontSize = secondaryFontSize)) {
                            append(context.resources.getString(
                                StringResourceIds.shopping_cart_promotion_gift_catalog_gift_count,
                                step.maxSelectedGiftCount.toString()
                            ))
                        }
                    })
                }
            },
            selectedIndex = groupIndex,
            pagerContent = { index ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Sending this list's scroll through the shared nestedScrollConnection is what
                    // lets scrolling a page collapse or reveal the title above the tabs.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
                    ) {
                        // Each page passes its own page index rather than groupIndex, so every tab
                        // gets content for its own step index.
                        GiftListContent(index, context, drariVoInfo)
                    }
                }
            },
        )
    }
}
