/*
 * Builds a product information card on top of BaseInfoCard, passing the product name and
 * international code through and filling the card's column slot with one of two layouts. When an
 * action name is given, the slot shows a red "online store" label with a chevron icon, and tapping
 * the row invokes the handler built by ShowActionOnActivity. Otherwise it shows the plain content
 * text, right-aligned. The two layouts exclude each other, so content is not displayed whenever
 * actionName is non-null.
 */
package scan.view

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noRippleClickable
import app.resource.ids.ColorRes2
import app.resource.ids.StringRes
import app.scan.BaseInfoCard
import app.promotion.StringRes2

@Composable
internal fun InformationCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    actionName: String?,
    content: String
) {
    val colors = ComposeCmsColor.current
    // Read once here so the chevron text below can choose between the icon font and the default
    // font.
    val isPreview = LocalInspectionMode.current
    BaseInfoCard(
        modifier = modifier,
        productName = productName,
        internationalCode = internationalCode,
        columnContent = {
            if (actionName != null) {
                // A safe cast: if the composition's context is not an Activity, null is handed to
                // ShowActionOnActivity rather than throwing.
                val activity = LocalContext.current as? Activity
                val action = ShowActionOnActivity(activity, actionName)
                // Aligned to the column's end so the link sits on the right, and made clickable
                // without a ripple using the action built above.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.End)
                        .noRippleClickable(true, action)
                ) {
                    Text(
                        text = stringResource(StringRes2.online_store),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = colors.redColor,
                        fontSize = dpToSp(dp = 14.dp)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // This glyph is drawn in the same colour and size as the label so the two read
                    // as one link, with the 2.dp spacer keeping them close.
                    Text(
                        text = LocalContext.current.getString(StringRes.ico_chevron_right),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = colors.redColor,
                        fontSize = dpToSp(dp = 14.dp),
                        fontFamily = if (isPreview) FontFamily.Default else iconFontFamily()
                    )
                }
            } else {
                // Fallback when no action name is supplied: the free-form content is shown on the
                // right side of the card instead of the link.
                Text(
                    text = content,
                    color = colorResource(ColorRes2.cms_color_black_20),
                    fontSize = dpToSp(dp = 14.dp),
                    modifier = Modifier.align(Alignment.End),
                    textAlign = TextAlign.Right
                )
            }
        }
    )
}
