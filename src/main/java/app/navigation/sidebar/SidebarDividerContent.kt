/*
 * Draws a thin horizontal divider inside a lazy grid item. The column is laid out through
 * OffsetWidthMeasureLambda, with a width offset derived from the spacing value passed in.
 */
package app.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes2

class SidebarDividerContent(private val spacing: Float) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Spacing is doubled and treated as dp, so for example a spacing of 8f gives 16.dp to the
        // measure lambda.
        val spacingPx = (spacing * 2).dp
        Column(
            modifier = Modifier.layout(OffsetWidthMeasureLambda(spacingPx)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With 5.dp of height and 4.dp of top padding applied before the background, only the
            // bottom 1.dp is painted, giving a 1dp line below a 4dp gap.
            Box(
                Modifier
                    .height(5.dp)
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .background(color = colorResource(id = ColorRes2.cms_color_black_350))
            )
        }
    }
}
