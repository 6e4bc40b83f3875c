/*
 * Picks the custom nav items for one grid category out of shared UI state, reading uiState.value
 * on each call so results follow the latest state.
 */
package app.navigation.sidebar

import androidx.compose.runtime.State
import sidebar3.SidebarCustomNavItem
import app.navigation5.SidebarContent
import app.navigation5.SidebarCustomItem

/**
 * 一個根據給定的分類 `GridContent` 從狀態中選取相關項目的 Lambda 函式。
 *
 */
class SelectedLayerItemsLambda(
    val uiState: State<SidebarCustomItem?>,
    val layerKey: SidebarContent.GridContent,
) : () -> List<SidebarCustomNavItem> {
    /**
     * 狀態的 key 與 layerKey 的 categoryId 相同時回傳其 customList，否則回傳空清單。
     *
     */
    override fun invoke(): List<SidebarCustomNavItem> {
        val selectedItems: List<SidebarCustomNavItem> =
            if (uiState.value?.key == layerKey.categoryId) {
                // The state is read again here; a null value or a null customList both produce an
                // empty list.
                uiState.value?.customList ?: emptyList()
            } else {
                emptyList()
            }
        return selectedItems
    }

}
