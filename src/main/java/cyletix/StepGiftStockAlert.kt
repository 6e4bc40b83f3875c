/*
 * Shows a full-width yellow stock warning whose text depends on the SoldOutStatus, and draws
 * nothing when the status is NoSoldOut.
 */
package cyletix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.shoppingcart2.StringResourceIds
import drarivo.SoldOutStatus

@Composable
fun StepGiftStockAlert(
    modifier: Modifier = Modifier,
    soldOutStatus: SoldOutStatus,
) {
    // Returning before the Box means NoSoldOut leaves no background or padding on screen.
    if (soldOutStatus == SoldOutStatus.NoSoldOut) return

    Box(
        modifier = modifier
            .background(
                Color(LocalContext.current.getColor(ColorRes2.cms_color_regularYellow))
            )
            .fillMaxWidth()
            .padding(horizontal = 22.5.dp, vertical = 10.dp)
    ) {
        // All and Partial map to two different alert strings. Any other status that gets past the
        // guard gives an empty string, which still draws the padded yellow box around empty text.
        val text = when (soldOutStatus) {
            SoldOutStatus.All -> stringResource(StringResourceIds.shopping_cart_promotion_gift_selector_stock_alert1)
            SoldOutStatus.Partial -> stringResource(StringResourceIds.shopping_cart_promotion_gift_selector_stock_alert2)
            else -> ""
        }
        Text(
            text = text,
            color = colorResource(ColorRes2.cms_color_black),
            fontSize = 12.dp.dpToSp()
        )
    }
}
