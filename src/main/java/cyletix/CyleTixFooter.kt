/*
 * Draws a footer row with a gift-selection summary on the left and a flat red confirm button on
 * the right. When gifts exist, the summary is a resource string formatted with the selected count
 * and a colored total count. The button only forwards taps to onClick. Colors come from both the
 * CMS composition local and Android color resources.
 */
package cyletix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.common.format
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.shoppingcart2.StringResourceIds

@Composable
fun CyleTixFooter(
    modifier: Modifier = Modifier,
    hasGifts: Boolean,
    selectedGiftCount: Int,
    totalGiftCount: Int,
    onClick: () -> Unit = {},
) {

    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        val summaryText: AnnotatedString =
            if (!hasGifts) {
                // Without gifts, both counts are ignored, even if totalGiftCount is nonzero.
                AnnotatedString(context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_no_gift))
            } else {
                val totalCountString = buildAnnotatedString {
                    // A total of exactly 0 is drawn in CMS red, and any other value is drawn in
                    // the black resource color. For example, 0 selected of 0 gets a red "0", while
                    // 2 of 5 gets a black "5". Only the total is styled; the selected count is
                    // passed as a plain string.
                    val color = if (totalGiftCount == 0) { cmsColor.redColor } else { Color(context.getColor(ColorRes2.cms_color_black)) }
                    withStyle(SpanStyle(color = color)) {
                        append("$totalGiftCount")
                    }
                }

                AnnotatedString(context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_summary)).format(
                    AnnotatedString("$selectedGiftCount"),
                    totalCountString,
                )
            }
        // The weight(1f) modifier lets the text take all width the button leaves over, so long
        // summaries wrap instead of pushing the button out of the row.
        Text(
            text = summaryText,
            modifier = Modifier
                .padding(start = 12.dp, top = 20.dp)
                .weight(1f),
            fontSize = 14.dp.dpToSp()
        )
        // All five elevations are zero, so the button stays flat in every state. Its start padding
        // is 8dp, against 12dp on the other sides.
        Button(
            onClick = onClick,
            modifier = Modifier.padding(8.dp, 12.dp, 12.dp, 12.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = cmsColor.redColor,
                contentColor = cmsColor.whiteColor,
            ),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp,
            )
        ) {
            Text(context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_confirm))
        }
    }
}
