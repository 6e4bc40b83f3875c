/*
 * Draws a placeholder grid of product cards to show while recommendations load. The grid takes the
 * screen width and a column count, works out one card width, and reuses it for every card and for
 * each card's square image area. A FlowRow repeats the same card `itemCount` times and wraps cards
 * onto new rows as the width fills. Each card stacks a shimmering image square, two shimmering
 * text bars and a right-aligned pair of grey icon glyphs. Only `backgroundColor` is read from the
 * setting, and it tints the outer column and the flow row.
 */
package app.recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.shimmerBrush
import app.resource.base.BaseColorRes
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

/**
 * `columns` drives the card width, and `itemCount` sets how many identical cards are drawn. Row
 * breaks come from the widths, so `columns` sets the number of cards per row only indirectly.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun recommendProductGridLoading(
    columns: Int = 2,
    itemCount:Int = 6,
    setting: RecommendCustomUISetting = RecommendCustomUISetting()
) {
    val configuration = LocalConfiguration.current
    // For example, a 360dp screen with 2 columns gives (360 - 3 × 12) / 2 = 162dp per card. The
    // subtraction uses the Float width, so the division keeps its fraction.
    val screenWidth = configuration.screenWidthDp.dp.value
    // Screen width minus 12dp gaps around each column, split evenly across columns
    val targetItemWidthDp = (screenWidth.minus(columns.plus(1).times(12)).div(columns)).dp
    // When `backgroundColor` is null, both this column and the flow row fall back to the same
    // constant.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(setting.backgroundColor?: 0xFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With `maxItemsInEachRow` set to `Int.MAX_VALUE`, rows break only when the next card no
        // longer fits. `SpaceEvenly` then shares out the 12dp gaps left by the width formula.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(setting.backgroundColor?: 0xFFFFFF)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(10.dp, alignment = Alignment.CenterVertically),
            maxItemsInEachRow = Int.MAX_VALUE,
            content = {
                repeat(itemCount) {
                    // Every card gets the same computed width and a white background, whatever the
                    // outer background is.
                    Column(
                        modifier = Modifier
                            .width(width = targetItemWidthDp)
                            .background(color = colorResource(BaseColorRes.white)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // This one 8dp value serves as the gap under the image, the inset of the
                        // text bars and their corner radius.
                        val roundedCornerSize = 8.dp

                        // Passing the card width to `size` makes the image placeholder a square as
                        // tall as the card is wide.
                        Spacer(
                            Modifier
                                .size(targetItemWidthDp)
                                .background(brush = shimmerBrush())
                        )
                        Spacer(Modifier.height(roundedCornerSize))
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The filler text is drawn in a transparent colour, so it never shows.
                            // It only gives the Text a size for the shimmer to fill. Padding comes
                            // before `clip` and `background`, so the rounded shimmer bar is inset
                            // 8dp on each side of the card.
                            Text(
                                text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .padding(horizontal = roundedCornerSize)
                                    .clip(shape = RoundedCornerShape(roundedCornerSize))
                                    .background(brush = shimmerBrush()),
                                color = colorResource(ColorRes2.transparent),
                                fontSize = dpToSp(14.dp),
                                maxLines = 2
                            )
                            // This small gap separates the title bar from the shorter bar below
                            // it.
                            Spacer(Modifier.height(4.dp))
                            // This bar is fixed at 100dp and one line tall, and the 8dp padding on
                            // each side leaves an 84dp visible bar. That makes it read as a short
                            // line under the longer title bar.
                            Text(
                                text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                                modifier = Modifier
                                    .width(width = 100.dp)
                                    .padding(horizontal = roundedCornerSize)
                                    .clip(shape = RoundedCornerShape(roundedCornerSize))
                                    .background(brush = shimmerBrush()),
                                color = colorResource(ColorRes2.transparent),
                                fontSize = dpToSp(14.dp),
                                maxLines = 1
                            )
                            Spacer(Modifier.height(4.dp))

                            // `align(Alignment.End)` pushes the icon pair to the right edge of the
                            // card, inset by the same 8dp as the text bars.
                            Row(
                                modifier = Modifier
                                    .align(alignment = Alignment.End)
                                    .padding(horizontal = roundedCornerSize),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Each glyph sits in a 32dp square. `wrapContentHeight` centres
                                // the 18dp-sized glyph vertically inside that square.
                                val iconSize = 32.dp
                                Text(
                                    text = stringResource(StringRes2.ico_heart),
                                    modifier = Modifier
                                        .size(iconSize)
                                        .wrapContentHeight(align = Alignment.CenterVertically),
                                    color = colorResource(ColorRes2.cms_color_black_20),
                                    fontSize = dpToSp(18.dp),
                                    fontFamily = iconFontFamily(),
                                    textAlign = TextAlign.Center
                                )
                                // The icon glyphs come from string resources drawn with the icon
                                // font, and both share the same grey colour.
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = stringResource(StringRes2.ico_shopping),
                                    modifier = Modifier
                                        .size(iconSize)
                                        .wrapContentHeight(align = Alignment.CenterVertically),
                                    color = colorResource(ColorRes2.cms_color_black_20),
                                    fontSize = dpToSp(18.dp),
                                    fontFamily = iconFontFamily(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
