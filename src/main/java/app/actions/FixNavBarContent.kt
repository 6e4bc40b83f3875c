/*
 * Overlays the floating toolbox in the bottom-end corner of a full-screen box, lifted above the
 * bottom inset.
 */
package app.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun FixNavBarContent(bottomInset: Float) {
    // Bottom padding is 8 dp plus the inset; an inset of 24 gives 32 dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = (8 + bottomInset).dp),
        contentAlignment = Alignment.BottomEnd,
    ) {
        AndroidView(
            factory = FloatingToolboxFactory.factory,
        )
    }
}
