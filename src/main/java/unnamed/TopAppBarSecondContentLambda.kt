/*
 * Composable content that draws CloseIcon tinted with the top app bar's secondary color.
 */
package unnamed

import androidx.compose.runtime.Composable
import app.compose.common.ComposeCmsColor

class TopAppBarSecondContentLambda(private val topAppBarState: ComposeCmsColor) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CloseIcon(topAppBarState.secondaryColor)
    }
}
