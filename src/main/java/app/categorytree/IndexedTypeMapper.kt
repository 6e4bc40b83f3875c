/*
 * Returns the node type of the item at an index via CategoryTypeMapper; the index must lie within
 * items.
 */
package app.categorytree

public class IndexedTypeMapper(val mapper: CategoryTypeMapper, val items: List<CategoryTreeDisplayItem>) : Function1<Int, CategoryNodeType> {
    public override fun invoke(index: Int): CategoryNodeType {
        return this.mapper(this.items[index])
    }
}
