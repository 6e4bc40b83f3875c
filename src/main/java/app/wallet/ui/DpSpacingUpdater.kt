/*
 * Converts a pixel value to Dp and writes it into a shared list, in the slot chosen by transaction
 * type.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garravio.sdk.wallet.data.paytype.TransactionType

internal class DpSpacingUpdater(
    private val state: MutableState<List<Dp>>,
    private val type: TransactionType,
    private val density: Density,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // A copy is assigned, so the state receives a new list rather than the same instance
        // changed in place.
        state.value = state.value.toMutableList().apply {
            // The list must already have an entry at this type's ordinal, or the indexing throws.
            this[type.ordinal] = with(density) { value.toDp() }
        }
    }
}
