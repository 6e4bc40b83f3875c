package productbrand.category.ui

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/**
 * Returns a placement block that places [placeable] at x = 0 and at the vertical
 * offset [offset] rounded to an Int.
 *
 * @param placeable The measured content to position.
 * @param offset Fractional vertical offset.
 */
fun PlaceableOffsetLayout(
    placeable: Placeable,
    offset: Float
): (Placeable.PlacementScope) -> Unit {
    // x is fixed at 0; only the vertical position varies with offset.
    return { scope: Placeable.PlacementScope ->
        with(scope) {
            // placeRelative mirrors x in right-to-left layouts, which has no effect at x = 0.
            placeable.placeRelative(
                x = 0,
                y = offset.roundToInt()
            )
        }
    }
}
