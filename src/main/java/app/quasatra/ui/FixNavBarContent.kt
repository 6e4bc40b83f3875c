/*
 * Overlays a FloatingToolbox pinned to the bottom-end corner of a box that fills whatever space
 * the caller's modifier allows. The caller's modifier is applied before fillMaxSize, so its
 * constraints come first.
 */
package app.quasatra.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

class FixNavBarContent(private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd

        ) {
            AndroidView(
                factory = FloatingToolboxFactory
            )
        }
    }
}
