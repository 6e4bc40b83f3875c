/*
 * Renders one cell of a lazy grid of tools: given an index, it looks up the ToolDataItem, resolves
 * its title string and draws a ToolItem whose click reports that item back through onClick.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garravio.sdk.wallet.ToolItem

class LazyItemsContent(
    private val items: List<ToolDataItem>,
    private val onClick: (ToolDataItem) -> Unit,
) {
        // Content of one grid cell for the tool item at the given index
        @Composable
        operator fun invoke(scope: LazyGridItemScope, index: Int) {
            // The index must lie inside items, or the list lookup throws.
            val toolItem = items[index]
            val drawableRes = toolItem.drawableInt
            val title = stringResource(toolItem.titleId)
            // Keyed on onClick and the item so recomposition reuses the same click lambda; a new
            // item or callback gives a fresh one.
            val selectItemAction = remember(onClick, toolItem) { { onClick(toolItem) } }
            ToolItem(drawableRes, title, selectItemAction)
        }
    }
