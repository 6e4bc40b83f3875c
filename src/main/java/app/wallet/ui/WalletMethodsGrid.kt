/*
 * Builds Compose grid content for the wallet tool entries.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garravio.sdk.wallet.toolEntries

/** LazyVerticalGrid 的内容：按 toolEntries 逐项生成格子，调用方传入的 content 交给每个格子。 */
class WalletMethodsGrid(
    val content: (ManageAction) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(lGrid: LazyGridScope) {
        // The count is toolEntries.size. Each cell index builds a LazyItemsContent over
        // toolEntries whose callback passes only the item's type to content.
        lGrid.items(toolEntries.size, null, null, ListItemMapper(NoOpLambda, toolEntries)) { index ->
            LazyItemsContent(toolEntries) { item -> content(item.type) }.invoke(this, index)
        }
    }
}
