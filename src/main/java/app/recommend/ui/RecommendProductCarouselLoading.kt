/*
 * Draws a static skeleton of the product carousel: a white, horizontally scrolling row of four
 * fixed-width placeholder cards. Each card stacks a shimmering square where the image sits, then
 * two shimmering bars shaped by invisible text, then a right-aligned pair of greyed icon glyphs.
 * It takes no parameters and keeps no state, so every composition draws the same layout. Only the
 * shimmer brushes give it motion.
 */
package app.recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.shimmerBrush
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.resource.ids.ColorRes2 as StartupColorRes2

@Composable
fun RecommendProductCarouselLoading() {
    // This one width sets the card geometry. The image square is 130dp on each side, and the
    // second text bar is half of it, 65dp.
    val itemWidth:Dp = 130.dp
    // The item count is fixed at four with no keys, because the placeholders never change or
    // reorder. The row spacing is 6dp, not the 10dp the real carousel uses.
    LazyRow(modifier = Modifier
        .fillMaxWidth()
        .background(color = colorResource(StartupColorRes2.white)),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        content = {
            items(
                count = 4,
                itemContent = {
                    Column(
                        modifier = Modifier.width(itemWidth),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This square placeholder for the product image measures itemWidth on each
                        // side and is filled by the shimmer brush.
                        Spacer(
                            modifier = Modifier
                                .size(itemWidth)
                                .background(shimmerBrush())
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The glyph color is transparent, so only the rounded shimmer
                            // background shows. The fixed 40dp height stands in for a two-line
                            // title, whatever the filler text's length. The filler's trailing
                            // newline pushes the text onto two lines, which maxLines = 2 allows.
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(shimmerBrush()),
                                color = colorResource(ColorRes2.transparent),
                                fontSize = 14.dp.dpToSp(),
                                maxLines = 2,
                                text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n"
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // No height is set here, so the bar's height comes from one line of
                            // 14sp filler text. maxLines = 1 keeps it a single line inside the
                            // 65dp width. The text stays transparent, so only the shimmer shows.
                            Text(
                                modifier = Modifier.width(itemWidth / 2)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(shimmerBrush()),
                                text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                                color = colorResource(ColorRes2.transparent),
                                fontSize = 14.dp.dpToSp(),
                                maxLines = 1,
                            )

                            Spacer(modifier = Modifier.height(4.dp))
                            // align(Alignment.End) pushes the icon pair to the right edge of the
                            // card's inner column.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.End),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The icons are glyphs from the icon font, looked up by string
                                // resource. Each is drawn in a 32dp box with the glyph centered
                                // vertically. They are greyed out instead of shimmering, so they
                                // look like the real card's buttons.
                                Text(
                                    text = stringResource(StringRes2.ico_heart),
                                    modifier = Modifier
                                        .size(32.dp)
                                        .wrapContentHeight(Alignment.CenterVertically),
                                    color = colorResource(ColorRes2.cms_color_black_20),
                                    fontSize = 18.dp.dpToSp(),
                                    fontFamily = iconFontFamily(),
                                    textAlign = TextAlign.Center
                                )
                                // This sets a 4dp gap between the heart icon and the shopping
                                // icon.
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = stringResource(StringRes2.ico_shopping),
                                    modifier = Modifier
                                        .size(32.dp)
                                        .wrapContentHeight(Alignment.CenterVertically),
                                    color = colorResource(ColorRes2.cms_color_black_20),
                                    fontSize = 18.dp.dpToSp(),
                                    fontFamily = iconFontFamily(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            )
        })
}
