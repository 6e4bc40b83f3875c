/*
 * Composable wrapper that draws MenuIcon in colorState's current color; reading the state during
 * composition makes a color change recompose it.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class ProductBrandImageColorLambda(val colorState: State<Color>) {
    @Composable
    operator fun invoke() {
        MenuIcon(colorState.value)
    }
}
