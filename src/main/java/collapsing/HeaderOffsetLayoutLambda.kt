/*
 * Places a measured header higher by the full current header offset, with no scaling factor.
 */
package collapsing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class HeaderOffsetLayoutLambda(
    private val placeable: Placeable,
    private val headerOffset: MutableState<Float>
) {

    operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // For example, an offset of 12.6f lifts the header by 13 pixels, and a negative offset
            // moves it down.
            placeable.placeRelative(0, -headerOffset.value.roundToInt())
        }
    }
}
