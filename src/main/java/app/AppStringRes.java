package app;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class AppStringRes {

    public static int category_filter_tree_title = R.string.category_filter_tree_title;
    public static int product_selling_event_description = R.string.product_selling_event_description;
    public static int product_selling_event_title = R.string.product_selling_event_title;
    public static int search_page_title = R.string.search_page_title;
    public static int search_placeholder_with_part_number = R.string.search_placeholder_with_part_number;

}
