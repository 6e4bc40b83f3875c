/*
 * Source the product filter uses to read selected tags, build search parameters, count selected
 * tags and clear the selection.
 */
package app.productfilter

import java.io.Serializable
import tagfilter.TagGroup

/**
 * 封裝標籤搜尋的來源邏輯。
 */
interface FilterDataSource {
    /**
     * 取得目前已選中的標籤列表
     */
    fun getSelectedTags(): ArrayList<*>
    suspend fun buildSearchParams(groupId: String, selectedTags: List<*>): Serializable?
    fun countSelectedTags(groups: List<TagGroup>): CountProvider?
    fun clearSelection()
}
