/*
 * Maps a display item to its node type, returned unchanged.
 */
package app.categorytree

public object CategoryTypeMapper : Function1<CategoryTreeDisplayItem, CategoryNodeType> {
    public override fun invoke(item: CategoryTreeDisplayItem): CategoryNodeType {
        return item.type
    }
}
