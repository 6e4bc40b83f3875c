/*
 * Keeps the category tree for the UI in LiveData: setCategories converts data-model categories
 * into tree items, recursing through every child list, and replaces the previous value.
 */
package app.categorytree.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.category.Category

class CategoryTreeViewModel : ViewModel() {

    val items = MutableLiveData<List<CategoryTreeItem>>()

    fun setCategories(categories: List<Category>) {
        items.value = categories.map { category ->
            category.toTreeItem()
        }
    }

    companion object CategoryTreeItemMapper {
        /**
         * Recurses once per nesting level, so the resulting tree is as deep as the source category
         * tree.
         */
        fun Category.toTreeItem(): CategoryTreeItem {
            return CategoryTreeItem(
                categoryId = categoryId,
                name = name ?: "",
                count = count,
                childList = childList.map { child -> child.toTreeItem() },
            )
        }
    }
}
