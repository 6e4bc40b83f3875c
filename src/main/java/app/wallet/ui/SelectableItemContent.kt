/*
 * Renders one lazy-list entry as a stored-value card, highlighted when its index matches the
 * selection.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garravio.sdk.wallet.CallbackWithIndex
import app.wallet.ui.StoredValueCardItem

class SelectableItemContent(
    private val items: List<Any>,
    private val selectedIndex: Int?,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Entries must be StoredValueSwitchData; any other type throws ClassCastException.
        val card = items[index] as StoredValueSwitchData
        val isSelected = selectedIndex != null && index == selectedIndex
        // Keyed on onSelect and index, so a new callback is built only when either changes.
        val onClick = remember(onSelect, index) { CallbackWithIndex(onSelect, index) }
        StoredValueCardItem(card, isSelected, onClick = onClick)
    }
}
