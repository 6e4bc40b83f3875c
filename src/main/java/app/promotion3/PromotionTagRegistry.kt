/*
 * Keeps per-tag lists of list items and a per-tag count for promotion groups. initTags must run
 * first: it clears everything and registers an empty list pair and a zero count for each group's
 * tagId. addWrapper and setCount do nothing for tags it did not register.
 */
package app.promotion3

import app.shoppingcart.item.EmptyItem
import app.shoppingcart.item.PromotionRenvoTor
import app.shoppingcart.item.TypedItem
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup

class PromotionTagRegistry {
    val itemPool = EmptyItem(0)
    val wrappersByTag = HashMap<String, MutableList<TypedItem<*>>>()
    val itemsByTag = HashMap<String, MutableList<PromotionRenvoTor>>()
    val countByTag = HashMap<String, Int>()

    fun addWrapper(tagId: String, wrapper: TypedItem<*>) {
        wrappersByTag[tagId]?.add(wrapper)
    }

    fun clearAll() {
        // Inner lists are emptied before the maps are cleared, so any list still referenced
        // elsewhere ends up empty too.
        wrappersByTag.values.forEach { it.clear() }
        itemsByTag.values.forEach { it.clear() }
        wrappersByTag.clear()
        itemsByTag.clear()
        countByTag.clear()
    }

    /**
     * Wrappers come before items in the returned copy; an unknown tag gives an empty list.
     */
    fun getTagItems(tagId: String): ArrayList<TypedItem<*>> {
        return ArrayList<TypedItem<*>>().apply {
            addAll(wrappersByTag[tagId] ?: emptyList())
            addAll(itemsByTag[tagId] ?: emptyList())
        }
    }

    fun getAllItems(): ArrayList<PromotionRenvoTor> {
        return ArrayList<PromotionRenvoTor>().apply {
            itemsByTag.entries.forEach { addAll(it.value) }
        }
    }

    fun getCount(tagId: String): Int {
        return countByTag[tagId] ?: 0
    }

    fun setCount(count: Int, tagId: String) {
        if (countByTag.containsKey(tagId)) {
            countByTag[tagId] = count
        }
    }

    fun initTags(salePageGroups: ArrayList<PromotionEngineGroup>) {
        clearAll()
        salePageGroups.forEach { group ->
            wrappersByTag[group.tagId] = ArrayList()
            itemsByTag[group.tagId] = ArrayList()
            countByTag[group.tagId] = 0
        }
    }
}
