/*
 * Composable content that draws RefreshIcon tinted with the top app bar's secondary color.
 */
package unnamed

import androidx.compose.runtime.Composable
import app.compose.common.ComposeCmsColor

class TopAppBarFirstContentLambda(private val topAppBarState: ComposeCmsColor) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RefreshIcon(topAppBarState.secondaryColor)
    }
}
