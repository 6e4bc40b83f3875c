/*
 * Each static int is copied from this package's R.string when the class first initializes, and
 * holds an id that callers still resolve through Resources to get the text.
 */
package app.resource.ids;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class BaseStringRes {

    public static int ga_action_product_page_click_switch_tab = R.string.ga_action_product_page_click_switch_tab;
    public static int ga_category_product_page = R.string.ga_category_product_page;
    public static int ga_label_product_page_tab_detail = R.string.ga_label_product_page_tab_detail;
    public static int ga_label_product_page_tab_info = R.string.ga_label_product_page_tab_info;
    public static int ga_label_product_page_tab_recommend = R.string.ga_label_product_page_tab_recommend;
    /**
     * The ico_ entries are string ids as well, not drawables.
     */
    public static int ico_coupon = R.string.ico_coupon;
    public static int ico_star = R.string.ico_star;
    public static int ico_star_fill = R.string.ico_star_fill;

}
