/*
 * Exposes dimension resource ids from this package's generated R as public static ints. Each field
 * is copied from the R entry of the same name when the class first loads.
 */
package resource;

/**
 * Resource ids (dimen) read from the generated R of this package.
 */
public final class DimenRes {

    /**
     * This is an id, not a size. Reading it through Resources, for example getDimensionPixelSize,
     * turns the dimen into pixels for the current screen density.
     */
    public static int bottom_navigation_view_height = R.dimen.bottom_navigation_view_height;
    public static int mmiddle_space = R.dimen.mmiddle_space;
    public static int product_page_shoppingcart_badge_margin_left = R.dimen.product_page_shoppingcart_badge_margin_left;
    public static int product_page_shoppingcart_badge_margin_top = R.dimen.product_page_shoppingcart_badge_margin_top;
    public static int salepage_list_tabbar_height = R.dimen.salepage_list_tabbar_height;
    public static int small_margin_bottom = R.dimen.small_margin_bottom;
    public static int small_margin_right = R.dimen.small_margin_right;

}
