/*
 * Emits an empty lazy grid item body that fills the available width at a fixed height and ignores
 * the item scope.
 */
package collapsing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class FillWidthSpacerLambda(private val height: Dp) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The width comes from the cell's constraints, so it covers a whole row only when the item
        // also spans every line slot.
        Spacer(Modifier.fillMaxWidth().height(height))
    }
}
