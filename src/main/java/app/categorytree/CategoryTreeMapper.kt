/*
 * Converts a Category1 from the search filters query into a CategoryTreeItem tree, copying id,
 * name and count from each level's searchCategory fragment. The conversion is written out level by
 * level rather than recursively, so it reaches six levels: the root plus five nested child levels.
 * Children below the sixth level are never read, and every sixth-level item gets an emptyList of
 * children, however many the query returned.
 */
package app.categorytree

import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.graphql.api.search.Android_searchFiltersQuery

/**
 * Each level keeps the order of its childCategories, since map preserves order; an empty
 * childCategories list gives an empty child list, so a root with no children maps to
 * CategoryTreeItem(id, name, count, []).
 */
public fun Android_searchFiltersQuery.Category1.toCategoryTreeItem(): CategoryTreeItem {
    // The argument order is id, name, count, children at every level, so any change to how one
    // field is copied has to be repeated in all six constructor calls.
    return CategoryTreeItem(
        this.fragments.searchCategory.id,
        this.fragments.searchCategory.name,
        this.fragments.searchCategory.count,
        this.childCategories.map { it ->
            CategoryTreeItem(
                it.fragments.searchCategory.id,
                it.fragments.searchCategory.name,
                it.fragments.searchCategory.count,
                it.childCategories.map { it2 ->
                    CategoryTreeItem(
                        it2.fragments.searchCategory.id,
                        it2.fragments.searchCategory.name,
                        it2.fragments.searchCategory.count,
                        it2.childCategories.map { it3 ->
                            CategoryTreeItem(
                                it3.fragments.searchCategory.id,
                                it3.fragments.searchCategory.name,
                                it3.fragments.searchCategory.count,
                                it3.childCategories.map { it4 ->
                                    CategoryTreeItem(
                                        it4.fragments.searchCategory.id,
                                        it4.fragments.searchCategory.name,
                                        it4.fragments.searchCategory.count,
                                        it4.childCategories.map { it5 ->
                                            CategoryTreeItem(
                                                it5.fragments.searchCategory.id,
                                                it5.fragments.searchCategory.name,
                                                it5.fragments.searchCategory.count,
                                                emptyList()
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    )
}
