/*
 * Pairs a category with its node type to form one displayed row.
 */
package app.categorytree

import com.torlanix.categorytree.multilayer.CategoryTreeItem

public data class CategoryTreeDisplayItem(val category: CategoryTreeItem, val type: CategoryNodeType) {
    public override fun toString(): String {
        return "CategoryTreeDisplayItem(type=" + this.type + ", category=" + this.category + ")"
    }

    /**
     * Multiplies the type hash by 31 and adds the category hash, so type goes first; the data
     * class equals still compares both fields, which keeps equal items with equal hashes.
     */
    public override fun hashCode(): Int {
        return this.type.hashCode() * 31 + this.category.hashCode()
    }
}
