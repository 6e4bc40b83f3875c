/*
 * Renders a status message for the barcode widget's Glance layout, centered both ways inside
 * whatever area the caller's modifier gives it.
 */
package barcode.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * A one-message state of the widget: [message] centered in the given area, in grey 14sp text.
 */
@Composable
fun PriceLine(modifier: GlanceModifier = GlanceModifier, message: String) {
    // The 16dp padding follows the caller's modifier, so it insets the text inside the given size.
    Box(modifier = modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
        // TextAlign.Center keeps wrapped lines centered within the box.
        Text(
            text = message,
            style = TextStyle(
                color = ColorProvider(Color.Gray),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
