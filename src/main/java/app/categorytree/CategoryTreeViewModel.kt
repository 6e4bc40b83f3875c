/*
 * Holds a category tree and the user's place in it, and turns that place into a flat list for
 * display. initTree has to run first: it stores the top-level items and uses a depth-first search
 * to find the starting category, its ancestors and the level it sits on. Each navigation call
 * (onItemClicked, selectRoot, selectUpTo) writes a new SelectedCategoryTree into selectedCategory.
 * uiState then builds the display list again from that value.
 */
package app.categorytree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryTreeViewModel : ViewModel() {
    /**
     * Top-level categories, set once by initTree; the root and top-level branches read them again
     * later.
     */
    val categoryTreeItems: MutableLiveData<List<CategoryTreeItem>> = MutableLiveData()

    val selectedCategory: MutableLiveData<SelectedCategoryTree> = MutableLiveData()

    /**
     * Each sibling becomes a row, and the selected sibling is followed by rows for its children;
     * e.g. siblings [A, B, C] with B current and children [b1, b2] give [A, B(selected), b1, b2,
     * C] and currentIndex 1.
     */
    val uiState: LiveData<CategoryTreeDisplayData> = selectedCategory.map { selected ->
        val treeList = mutableListOf<CategoryTreeDisplayItem>()
        var currentIndex = 0
        selected?.siblingList?.forEach { category ->
            if (category.categoryId == selected.current.categoryId) {
                currentIndex = treeList.size
                treeList.add(
                    CategoryTreeDisplayItem(
                        selected.current,
                        CategoryNodeType.Siblings(true)
                    )
                )
                // The children are taken from the sibling-list entry whose categoryId matches, not
                // from selected.current.
                treeList.addAll(
                    category.childList.map {
                        CategoryTreeDisplayItem(it, CategoryNodeType.Empty)
                    })
                // Acts as continue, so the matching sibling is not added a second time as an
                // unselected row.
                return@forEach
            }
            treeList.add(CategoryTreeDisplayItem(category, CategoryNodeType.Siblings(false)))
        }

        return@map CategoryTreeDisplayData(
            currentIndex,
            treeList,
            selected.parentList,
            selected.current
        )
    }
    /**
     * Needs an item with categoryId 0 in the list, since first throws NoSuchElementException when
     * nothing matches.
     */
    val rootItem: LiveData<CategoryTreeItem> = categoryTreeItems.map {
        it.first { it.categoryId == 0 }
    }

    fun initTree(categoryId: Int, categoryTreeItems: List<CategoryTreeItem>) {
        // Only the first call takes effect, so a later call cannot reset an existing selection.
        if (this.categoryTreeItems.value != null) {
            return
        }

        this.categoryTreeItems.value = categoryTreeItems

        // An empty list is stored, but no selection is set, so uiState gets no value.
        if (categoryTreeItems.isEmpty()) {
            return
        }

        // Stays the first top-level item when the search finds nothing.
        var currentCategory = categoryTreeItems.first()
        val parentList: MutableList<CategoryTreeItem> = mutableListOf()
        val siblingList: MutableList<CategoryTreeItem> =
            mutableListOf()

        val found = findPath(categoryTreeItems, parentList, siblingList, categoryId) {
            currentCategory = it
        }
        // After a miss, findPath has removed every parent it pushed, so parentList is empty and
        // the whole top level becomes the sibling list.
        if (!found) {
            siblingList.addAll(categoryTreeItems)
        }


        this.selectedCategory.value = SelectedCategoryTree(
            parentList,
            currentCategory,
            siblingList
        )
    }

    // Depth-first search: collects the ancestors of the matching category into parentList
    // and the level it was found on into siblingList.
    private fun findPath(
        categoryTreeItemList: List<CategoryTreeItem>,
        parentList: MutableList<CategoryTreeItem>,
        siblingList: MutableList<CategoryTreeItem>,
        categoryId: Int,
        onFound: (CategoryTreeItem) -> Unit
    ): Boolean {
        categoryTreeItemList.forEach { parentCategory ->
            if (parentCategory.categoryId == categoryId) {
                siblingList.addAll(categoryTreeItemList)
                onFound(parentCategory)
                return true
            }

            if (parentCategory.childList.isNotEmpty()) {
                // parentList works as a stack: a parent is pushed before descending and popped
                // when its subtree has no match. On success it holds the path root-first, nearest
                // parent last; e.g. finding y1 under R > Y > y1 leaves parentList [R, Y] and
                // siblingList holding Y's children.
                parentList.add(parentCategory)

                val found = findPath(
                    parentCategory.childList,
                    parentList,
                    siblingList,
                    categoryId,
                    onFound
                )

                if (found) {
                    return true
                }

                parentList.remove(parentCategory)
            }
        }
        return false
    }

    fun selectRoot() {
        // Does nothing until rootItem has a value.
        val rootItem = rootItem.value ?: return
        // The unselected Siblings type makes onItemClicked take its root branch rather than return
        // early.
        onItemClicked(CategoryTreeDisplayItem(rootItem, CategoryNodeType.Siblings(false)))
    }

    fun onItemClicked(displayItem: CategoryTreeDisplayItem) {
        when (displayItem.type) {
            is CategoryNodeType.Siblings -> {
                // Clicking the row that is already selected changes nothing.
                if (displayItem.type.isSelected) {
                    return
                }

                // Root: the path is cleared and the top level is shown as siblings.
                if (displayItem.category.categoryId == 0) {
                    val categoryTreeItemList = categoryTreeItems.value
                        ?: return
                    if (categoryTreeItemList.isEmpty()) {
                        return
                    }
                    selectedCategory.value = SelectedCategoryTree(
                        parentList = listOf(),
                        current = displayItem.category,
                        siblingList = categoryTreeItemList
                    )
                    return
                }
                // Moving within the same level keeps parents and siblings and changes only
                // current.
                selectedCategory.value = selectedCategory.value?.let {
                    SelectedCategoryTree(
                        parentList = it.parentList,
                        current = displayItem.category,
                        siblingList = it.siblingList
                    )
                }
            }

            // A child row was clicked: the current category becomes the nearest parent and its
            // children become the sibling list.
            CategoryNodeType.Empty -> {
                selectedCategory.value?.let {
                    // The nearest parent is put last, which is the same order as the one
                    // findPath builds.
                    val parentList = it.parentList + it.current
                    val siblingList =
                        parentList.lastOrNull()?.childList ?: listOf()

                    selectedCategory.value = SelectedCategoryTree(
                        parentList = parentList,
                        current = displayItem.category,
                        siblingList = siblingList
                    )
                }
            }
        }
    }

    /**
     * Jumps back to an ancestor: the ancestors before it are kept and its own level becomes the
     * sibling list; e.g. parentList [R, Y, Z] with Y gives index 1, parentList [R], R's children
     * as siblings, current Y.
     */
    fun selectUpTo(category: CategoryTreeItem) {
        val index = selectedCategory.value?.parentList?.indexOf(category)
        if (selectedCategory.value == null || index == null) {
            return
        }

        val parentList = selectedCategory.value!!.parentList.subList(
            0,
            index
        )
        // With no ancestors left, the level falls back to the top-level items.
        val siblingList = parentList.lastOrNull()?.childList ?: categoryTreeItems.value
        ?: listOf()

        selectedCategory.value = SelectedCategoryTree(parentList, category, siblingList)
    }
}
