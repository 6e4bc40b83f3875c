package app.resource.categorytree;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class CategoryTreeColorRes {

    public static int category_tree_child_background = R.color.category_tree_child_background;

}
