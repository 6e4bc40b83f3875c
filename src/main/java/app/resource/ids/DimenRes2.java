/*
 * Holds dimension resource ids in public static int fields, each copied from the R.dimen entry of
 * the same name when the class is initialized. The ints are ids, not sizes. A pixel size comes
 * from passing one to Resources.getDimension or getDimensionPixelSize.
 */
package app.resource.ids;

/**
 * The fields are not final, so none can be a switch case label, and assigning one only affects
 * later readers of this class.
 */
public final class DimenRes2 {

    /**
     * Large_Space and the large_space field further down are distinct fields bound to distinct
     * R.dimen entries, since Java names are case-sensitive. Picking the wrong one compiles without
     * complaint.
     */
    public static int Large_Space                       = R.dimen.Large_Space;

    public static int bottom_navigation_view_height     = R.dimen.bottom_navigation_view_height;

    public static int bottom_navigation_view_height_pop = R.dimen.bottom_navigation_view_height_pop;

    public static int eight_padding                     = R.dimen.eight_padding;

    /**
     * The three elevation fields are ids to be resolved through Resources like the others, not
     * elevation values in their own right.
     */
    public static int elevation_level_0                 = R.dimen.elevation_level_0;

    public static int elevation_level_1                 = R.dimen.elevation_level_1;

    public static int elevation_level_dont_change       = R.dimen.elevation_level_dont_change;

    public static int header_height                     = R.dimen.header_height;

    public static int hostory_list_tabbar_height        = R.dimen.hostory_list_tabbar_height;

    public static int indicatorHeight                   = R.dimen.indicatorHeight;

    public static int indicator_textSize                = R.dimen.indicator_textSize;

    public static int large_margin_right                = R.dimen.large_margin_right;

    public static int large_margin_top                  = R.dimen.large_margin_top;

    public static int large_space                       = R.dimen.large_space;

    public static int list_padding                      = R.dimen.list_padding;

    /**
     * Margins come in small, smiddle and middle families, with one id per side. Each name must
     * keep its exact spelling so it matches its R.dimen entry, or the initializer does not
     * compile.
     */
    public static int middle_margin_bottom              = R.dimen.middle_margin_bottom;

    public static int middle_margin_left                = R.dimen.middle_margin_left;

    public static int middle_margin_right               = R.dimen.middle_margin_right;

    public static int middle_margin_top                 = R.dimen.middle_margin_top;

    public static int middle_space                      = R.dimen.middle_space;

    public static int mmiddle_space                     = R.dimen.mmiddle_space;

    public static int product_info_bottom_button_layout_height = R.dimen.product_info_bottom_button_layout_height;

    public static int product_page_shoppingcart_badge_margin_left = R.dimen.product_page_shoppingcart_badge_margin_left;

    public static int product_page_shoppingcart_badge_margin_top = R.dimen.product_page_shoppingcart_badge_margin_top;

    public static int product_second_screen_hotsale_bottom_empty_height = R.dimen.product_second_screen_hotsale_bottom_empty_height;

    public static int salepage_category_tree_bar_height = R.dimen.salepage_category_tree_bar_height;

    public static int salepage_list_tabbar_height       = R.dimen.salepage_list_tabbar_height;

    public static int search_item_default_height        = R.dimen.search_item_default_height;

    public static int settings_item_default_height      = R.dimen.settings_item_default_height;

    public static int shop_home_top_margin              = R.dimen.shop_home_top_margin;

    public static int sku_left_padding                  = R.dimen.sku_left_padding;

    public static int sku_right_padding                 = R.dimen.sku_right_padding;

    /**
     * The space ids run from xsmall_space to xlarge_space with several in between. Their actual
     * sizes live in the dimension resources, so resizing one means editing that resource, not this
     * field.
     */
    public static int slarge_space                      = R.dimen.slarge_space;

    public static int small_margin_bottom               = R.dimen.small_margin_bottom;

    public static int small_margin_left                 = R.dimen.small_margin_left;

    public static int small_margin_right                = R.dimen.small_margin_right;

    public static int small_margin_top                  = R.dimen.small_margin_top;

    public static int small_space                       = R.dimen.small_space;

    public static int smiddle_margin_bottom             = R.dimen.smiddle_margin_bottom;

    public static int smiddle_margin_left               = R.dimen.smiddle_margin_left;

    public static int smiddle_margin_right              = R.dimen.smiddle_margin_right;

    public static int smiddle_margin_top                = R.dimen.smiddle_margin_top;

    public static int stickytab_height                  = R.dimen.stickytab_height;

    public static int toolbar_default_inset             = R.dimen.toolbar_default_inset;

    public static int toolbar_icon_size                 = R.dimen.toolbar_icon_size;

    public static int xlarge_space                      = R.dimen.xlarge_space;

    /**
     * No initializer refers to another field here, so adding or reordering entries does not affect
     * class initialization.
     */
    public static int xsmall_space                      = R.dimen.xsmall_space;

}
