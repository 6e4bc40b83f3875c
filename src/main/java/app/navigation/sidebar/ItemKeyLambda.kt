package app.navigation.sidebar

import sidebar4.SidebarItem

/**
 * 用於為 `SidebarItem` 清單生成 `itemKey` 的 Lambda。
 *
 */
class ItemKeyLambda : (Int, SidebarItem) -> Any {
    /**
     * Shared instance, so the key lambda stays the same object across recompositions.
     */
    companion object {
        val instance = ItemKeyLambda()
    }

    /**
     * 根據 `SidebarItem` 的 `actionText` 屬性執行鍵的產生邏輯。
     *
     * @param index 該項目在列表中的索引，用作備用鍵。
     * @param item 當前 `SidebarItem` 物件，用於產生鍵。
     * @return `actionText`，若為 null 則為索引的字串。
     */
    override fun invoke(
        index: Int,
        item: SidebarItem,
    ): Any {
        // Keys in a lazy list must be unique. Two items with the same actionText would clash, and
        // a null actionText falls back to the index, such as "3".
        return item.actionText() ?: index.toString()
    }
}
