/*
 * Draws a rounded text chip. When checked, alert-color text sits on the same color at 10% alpha;
 * otherwise the chip uses a fixed hex fill with black_20 text.
 */
package coupon.filter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.resource.ids.ColorRes

@Composable
fun FilterChip(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean = false,
) {
    val context = LocalContext.current
    val appColors = ComposeCmsColor.current
    Text(
        text,
        modifier = modifier
            .background(
                if (checked) {
                    appColors.alertColor.copy(alpha = 0.1f)
                } else {
                    Color(android.graphics.Color.parseColor("#F2F2F4"))
                },
                RoundedCornerShape(50.dp)
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = if (checked) {
            appColors.alertColor
        } else {
            Color(context.getColor(ColorRes.cms_color_black_20))
        },
        fontSize = 14.dp.dpToSp(),
    )
}
