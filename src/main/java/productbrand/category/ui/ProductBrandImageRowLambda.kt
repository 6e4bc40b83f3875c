package productbrand.category.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Composable body that draws ShareIcon in the colour held by colorState.
 */
internal class ProductBrandImageRowLambda(val colorState: State<Color>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ShareIcon(colorState.value, composer, 0)
    }
}
