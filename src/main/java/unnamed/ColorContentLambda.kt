/*
 * Composable content that draws RefreshIcon in the color built from the packed colorValue.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ColorContentLambda(private val colorValue: Long) : @Composable () -> Unit {
    @Composable
    override fun invoke() = RefreshIcon(Color(colorValue))
}
