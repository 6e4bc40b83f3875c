/*
 * Immutable, parcelable category tree node carrying an id, a name, an optional count and its
 * nested child nodes.
 */
package com.torlanix.categorytree.multilayer

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryTreeItem(
    val categoryId: Int,
    val name: String,
    val count: Int?,
    val childList: List<CategoryTreeItem>
) : Parcelable {

    companion object {
        fun copyWithCount(item: CategoryTreeItem, count: Int?) = item.copy(count = count)
    }
}
