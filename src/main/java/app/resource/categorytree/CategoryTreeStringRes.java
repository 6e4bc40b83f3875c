package app.resource.categorytree;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CategoryTreeStringRes {

    public static int category_chosen = R.string.category_chosen;

}
