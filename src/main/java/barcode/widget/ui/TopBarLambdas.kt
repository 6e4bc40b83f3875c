/*
 * Defines the widget's top bar content as a stored lambda for a Row: the launcher icon at 20dp, a
 * 4dp gap, then the app name in small black text. Because it is an extension on RowScope, it can
 * only run inside a Row, which lays the three items out side by side.
 */
package barcode.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.promotion.StringRes2
import app.startup3.MipmapIds

internal object TopBarLambdas {
    /**
     * maxLines = 1 keeps a long app name from wrapping, so the bar stays a single line tall.
     */
    val topBarLambda: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(MipmapIds.ic_launcher),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp)
        )
        Spacer(modifier = GlanceModifier.width(4.dp))
        Text(
            text = glanceStringResource(StringRes2.app_name),
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 12.sp
            ),
            maxLines = 1
        )
    }
}
