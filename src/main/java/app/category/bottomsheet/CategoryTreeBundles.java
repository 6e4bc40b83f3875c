/*
 * Reads the CategoryTreeItem parcelable stored under one fixed key from a Bundle and returns it as
 * a plain Object.
 */
package app.category.bottomsheet;

import android.os.Bundle;

import com.torlanix.categorytree.multilayer.CategoryTreeItem;

public final class CategoryTreeBundles {
    
    public static Object getCategoryTree(Bundle args) {
        return args.getParcelable("key.category.tree", CategoryTreeItem.class);
    }
}
