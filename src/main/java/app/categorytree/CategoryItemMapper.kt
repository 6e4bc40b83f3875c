/*
 * Maps a display item to the categoryId of its category, returned as Any.
 */
package app.categorytree

public object CategoryItemMapper : Function1<CategoryTreeDisplayItem, Any> {
    public override fun invoke(item: CategoryTreeDisplayItem): Any {
        return item.category.categoryId
    }
}
