package app.navigation.sidebar

/**
 * 依索引從 items 取出元素，再交給 mapper 轉換的 Lambda。
 *
 */
class IndexedItemLambda(
    val mapper: (Any) -> Any,
    val items: List<Any>,
) : (Int) -> Any {
    /**
     * 回傳 mapper 對該索引元素的轉換結果。
     *
     */
    override fun invoke(index: Int): Any {
        // 獲取給定索引元素
        val item = items[index]
        // 應用映射函式
        return mapper(item)
    }
}
