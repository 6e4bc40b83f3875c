/*
 * Looks up the item at an index and returns the mapper's result for it, that item's categoryId.
 */
package app.categorytree

public class IndexedItemMapper(val mapper: CategoryItemMapper, val items: List<CategoryTreeDisplayItem>) : Function1<Int, Any> {
    public override fun invoke(index: Int): Any {
        return this.mapper(this.items[index])
    }
}
