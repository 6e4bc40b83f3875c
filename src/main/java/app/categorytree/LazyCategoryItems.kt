/*
 * Renders one row of a lazy category list. It reads the display item at the index, derives three
 * flags from its type and the shared state, and hands them to CategoryNormalItem. The row's click
 * sends that same item back through itemContent.
 */
package app.categorytree

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The row content of the category list's items block: one category row for the item at [index].
 */
public class LazyCategoryItems(val items: List<CategoryTreeDisplayItem>, val state: CategoryTreeDisplayData, val itemContent: Function1<CategoryTreeDisplayItem, Unit>) {
    @Composable
    public operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = this.items[index]
        val label = item.category.name
        val type = item.type
        // True only for a Siblings node whose isSelected is true; Empty rows are never checked.
        val checked = type is CategoryNodeType.Siblings && type.isSelected
        val highlighted = type is CategoryNodeType.Empty
        // Depends on the shared state, not on the item, so every row gets the same value: true
        // whenever the current category's id is non-zero.
        val expanded = this.state.currentCategory.categoryId != 0
        CategoryNormalItem(title = label, isSelected = checked, isChild = highlighted, isGrandchild = expanded, onClick = ItemBlockInvoker(this.itemContent, item))
    }
}
