/*
 * Draws one gift SKU row: on the left, the SKU image and a bordered, clickable box showing its
 * name; on the right, a quantity picker. A tap on the name box calls onClick. The picker gets
 * sku.maxCount and sku.selectedCount, and onCountChange is passed to it unchanged as setNumber, so
 * the Int the callback returns goes back to the picker. SkuItem keeps no state of its own, so a
 * new count reaches the picker's value only through a new GiftSku from the caller.
 */
package cyletix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.compose.common.RiskyImage
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.promotion.StringRes2
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import drarivo.GiftSku

/**
 * Both callbacks have defaults: onCountChange returns 0 and onClick does nothing, so a caller that
 * leaves them out gets a row whose taps reach nothing outside it.
 */
@Composable
fun SkuItem(
    modifier: Modifier = Modifier,
    sku: GiftSku,
    onCountChange: (Int) -> Int = { 0 },
    onClick: () -> Unit = {}
) {
    // The Context is read once here because ContextCompat.getDrawable and getColor below need a
    // Context rather than the Compose resource helpers.
    val context = LocalContext.current
    // IntrinsicSize.Max sets the row's height from its tallest child's max intrinsic height, so
    // the picker and the name box can be centred vertically against the image slot.
    Row(
        modifier = modifier
            .background(Color("#F9F9F9".toColorInt()))
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives this group the width that the unweighted picker leaves over, so a long
        // name is shortened with an ellipsis instead of pushing the picker out.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(IntrinsicSize.Max)
                .width(IntrinsicSize.Max)
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Modifier order matters here: the clip uses the outer bounds, the padding comes next,
            // and the 40dp size applies inside it. The slot therefore takes 40+40+12=92dp of width
            // and 8+40+8=56dp of height. The bg_default drawable is wrapped as a painter and
            // passed as error.
            RiskyImage(
                url = sku.skuImage,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .padding(
                        start = 40.dp,
                        top = 8.dp,
                        end = 12.dp,
                        bottom = 8.dp
                    )
                    .width(40.dp)
                    .height(40.dp),
                error = rememberDrawablePainter(
                    drawable = ContextCompat.getDrawable(
                        context,
                        DrawableRes2.bg_default
                    )
                )
            )

            // Only this box is clickable, so taps on the image or the picker never call onClick.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .background(
                        Color(context.getColor(ColorRes2.cms_color_white)),
                        RoundedCornerShape(3.dp, 3.dp, 3.dp, 3.dp)
                    )
                    .border(
                        BorderStroke(1.dp, Color("#e0e0e0".toColorInt())),
                        RoundedCornerShape(3.dp, 3.dp, 3.dp, 3.dp)
                    )
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) lets the name fill the width the chevron does not use, kept to one
                // line with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(6.dp)
                        .weight(1f),
                    text = sku.skuName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The chevron is a string resource drawn in iconFontFamily; its 10dp size goes
                // through dpToSp to give the sp fontSize.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 6.dp),
                    text = stringResource(StringRes2.ico_chevron_down),
                    color = colorResource(ColorRes2.cms_color_black_20),
                    fontSize = 10.dp.dpToSp(),
                    fontFamily = iconFontFamily(),
                )
            }
        }

        QuantityStepper.NumberPicker(
            max = sku.maxCount,
            value = sku.selectedCount,
            setNumber = onCountChange,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 12.dp)
        )
    }
}
