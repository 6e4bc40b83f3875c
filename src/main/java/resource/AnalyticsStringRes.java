/*
 * Exposes the fa_ string resource ids of this package's generated R as public static ints. Each
 * field is assigned from the R entry of the same name when the class first loads.
 */
package resource;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class AnalyticsStringRes {

    /**
     * The value is just the resource id. Code that needs the text resolves it with a Context, for
     * example getString(fa_home), at the moment it is read, so the current resources decide the
     * wording.
     */
    public static int fa_barcode = R.string.fa_barcode;
    public static int fa_board_list = R.string.fa_board_list;
    public static int fa_cytero_list = R.string.fa_cytero_list;
    public static int fa_home = R.string.fa_home;
    public static int fa_notification = R.string.fa_notification;
    public static int fa_promotion_detail = R.string.fa_promotion_detail;
    public static int fa_promotion_list = R.string.fa_promotion_list;
    public static int fa_sale_page = R.string.fa_sale_page;
    public static int fa_sale_page_category = R.string.fa_sale_page_category;
    public static int fa_sale_page_history = R.string.fa_sale_page_history;
    public static int fa_search = R.string.fa_search;
    public static int fa_shopping_cart = R.string.fa_shopping_cart;
    public static int fa_tag_group = R.string.fa_tag_group;
    public static int fa_vip_member = R.string.fa_vip_member;
    public static int fa_wish_list = R.string.fa_wish_list;

}
