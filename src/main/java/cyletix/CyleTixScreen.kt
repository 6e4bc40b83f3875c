/*
 * Builds a promotion gift-selection screen from a DrariVoInfo. The screen has a title in a
 * scroll-aware layout, a tabbed area with one page per gift step, a thin divider and a footer that
 * summarises gift counts. ConstraintLayout stacks these pieces so the tab area takes whatever
 * height is left between the title and the footer. The same scrollBehavior goes to the title
 * layout and, through nestedScroll, to every page's LazyColumn, so list scrolling drives the
 * title's scroll state. Clicking the footer is forwarded to callbacks.onRefresh.
 */
package cyletix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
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
import app.compose.common.format
import app.compose.common.ComposeCmsColor
import app.compose.common.ScrollBehaviorLayout
import app.compose.common.dpToSp
import app.compose.common.tapToHideKeyboard
import app.resource.ids.ColorRes2
import app.shoppingcart2.StringResourceIds
import drarivo.DrariVoInfo

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CyleTixScreen(
    drariVoInfo: DrariVoInfo,
    callbacks: PromotionCallback = PromotionCallback.PromotionCallbacks.EMPTY
) {
    // An empty step list yields no tabs and no pages, so the whole screen, footer included, is
    // skipped and nothing is composed.
    if (drariVoInfo.steps.isEmpty()) {
        return
    }
    val context = LocalContext.current
    val colors = ComposeCmsColor.current
    // exitUntilCollapsedScrollBehavior is remembered across recompositions, so the scroll state
    // survives while the step data changes.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(context.getColor(ColorRes2.cms_color_white)))
            .tapToHideKeyboard()
    ) {
        // Only promotion_title and selected_gift_info are used as anchors by other pieces; divider
        // and steps_inventory are only positioned themselves.
        val (promotion_title, steps_inventory, divider, selected_gift_info) = createRefs()
        ScrollBehaviorLayout(
            modifier = Modifier.constrainAs(promotion_title) {
                top.linkTo(parent.top)
            },
            scrollBehavior) {
            Text(
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                ),
                text = drariVoInfo.promotionTitle,
                fontSize = dpToSp(16.dp)
            )
        }
        // The two sizes are converted once here and captured by the label lambda, so every tab
        // reuses the same title and count sizes.
        val titleSizeSp = dpToSp(14.dp)
        val countSizeSp = dpToSp(12.dp)
        CyleTixTab(
            modifier = Modifier.constrainAs(steps_inventory) {
                top.linkTo(promotion_title.bottom)
                bottom.linkTo(selected_gift_info.top)
                width = Dimension.matchParent
                // With the top linked to the title and the bottom linked to the footer,
                // fillToConstraints makes the tab area exactly as tall as the gap between them.
                height = Dimension.fillToConstraints
            },
            count = drariVoInfo.steps.size,
            tabAnnotatedText = { i, current ->
                val gift_step_info = drariVoInfo.steps[i]
                val inventoryColor = if (i == current) colors.redColor else Color(
                    context.getColor(ColorRes2.cms_color_black_40)
                )
                val inventoryTitle = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = inventoryColor,
                            fontSize = titleSizeSp,
                        )
                    ) {
                        append(gift_step_info.stepName)
                    }
                }
                val giftCountColor = if (gift_step_info.totalSelectedGiftCount() == 0) {
                    // The selected count is red when the step has no gift chosen. For example, a
                    // step with 0 selected shows a red "0", while one with 2 selected shows a grey
                    // "2".
                    colors.redColor
                } else {
                    Color(context.getColor(ColorRes2.cms_color_black_20))
                }
                val giftCountTitle = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = giftCountColor,
                            fontSize = countSizeSp,
                        )
                    ) {
                        append(gift_step_info.totalSelectedGiftCount().toString())
                    }
                }

                val inventoryCountSelected = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color(context.getColor(ColorRes2.cms_color_black_20)),
                            fontSize = countSizeSp,
                        )
                    ) {
                        // This localized string is not shown as it is; it is the pattern that
                        // format receives below, together with the selected count and the maximum.
                        append(context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_selected_gift_count))
                    }
                }
                val inventorySelectedCount = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color(context.getColor(ColorRes2.cms_color_black_20)),
                            fontSize = countSizeSp,
                        )
                    ) {
                        append(gift_step_info.maxSelectedGiftCount.toString())
                    }
                }
                buildAnnotatedString {
                    // The first label line is the step name, red for the tab whose index equals
                    // current and grey otherwise.
                    append(inventoryTitle)
                    append("\n")
                    // The second line is the count text that format builds from the pattern, the
                    // step's selected count and its maximum.
                    append(inventoryCountSelected.format(
                        giftCountTitle,
                        inventorySelectedCount
                    ))
                }
            },
        ) { pageIndex: Int ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Each page lists the content that LazyListContentLambda produces for its own step
                // index and the shared callbacks.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(scrollBehavior.nestedScrollConnection),
                    content = LazyListContentLambda(
                        drariVoInfo,
                        pageIndex,
                        callbacks
                    )
                )
            }
        }
        // The divider is anchored only by its bottom edge to the footer's top, so it sits on the
        // lower edge of the tab area.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                bottom.linkTo(selected_gift_info.top)
                width = Dimension.matchParent
            },
            thickness = 1.dp,
            color = Color(android.graphics.Color.parseColor("#E8E8EA"))
        )
        // The footer is pinned to the bottom of the parent and wraps its content, so its measured
        // height sets where the tab area ends.
        CyleTixFooter(
            modifier = Modifier.constrainAs(selected_gift_info) {
                bottom.linkTo(parent.bottom)
                width = Dimension.matchParent
                height = Dimension.wrapContent
            },
            hasGifts = drariVoInfo.isAnyGiftInStock,
            totalGiftCount = drariVoInfo.totalGiftCount,
            selectedGiftCount = drariVoInfo.selectedGiftCount,
            onClick = {
                callbacks.onRefresh()
            }
        )
    }
}
