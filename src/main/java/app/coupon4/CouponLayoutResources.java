/*
 * Re-exposes the layout resource ids of this package's generated R as static int fields, each
 * named exactly like its R.layout entry and listed in alphabetical order, so other code can reach
 * the coupon layouts through one class. The values are copied from R when the class is first
 * initialized. The fields are not final, so an assignment anywhere would change the id that every
 * later reader gets, and the Java compiler cannot inline them as constants the way it can inline
 * final ones.
 */
package app.coupon4;

/**
 * Resource ids (layout) read from the generated R of this package.
 */
public final class CouponLayoutResources {

    /**
     * Each value is only a resource id, not a view; a LayoutInflater or setContentView turns it
     * into views.
     */
    public static int coupon_collect_dialog = R.layout.coupon_collect_dialog;
    public static int coupon_detail_exchange_store = R.layout.coupon_detail_exchange_store;
    public static int coupon_dialog = R.layout.coupon_dialog;
    public static int coupon_dialog_select_country = R.layout.coupon_dialog_select_country;
    public static int coupon_dialog_select_country_item_selected = R.layout.coupon_dialog_select_country_item_selected;
    public static int coupon_dialog_select_country_item_unselected = R.layout.coupon_dialog_select_country_item_unselected;
    public static int coupon_exchange_entry = R.layout.coupon_exchange_entry;
    public static int coupon_gift_exchange_way_dialog = R.layout.coupon_gift_exchange_way_dialog;
    public static int coupon_history = R.layout.coupon_history;
    public static int coupon_history_item_footer_view = R.layout.coupon_history_item_footer_view;
    public static int coupon_history_item_history_view = R.layout.coupon_history_item_history_view;
    public static int coupon_history_item_line_view = R.layout.coupon_history_item_line_view;
    public static int coupon_history_view = R.layout.coupon_history_view;
    public static int coupon_intro_tab_layout = R.layout.coupon_intro_tab_layout;
    public static int coupon_list = R.layout.coupon_list;
    public static int coupon_list_item_claim_all_coupon = R.layout.coupon_list_item_claim_all_coupon;
    public static int coupon_list_item_empty = R.layout.coupon_list_item_empty;
    public static int coupon_list_item_header = R.layout.coupon_list_item_header;
    public static int coupon_list_item_separator = R.layout.coupon_list_item_separator;
    public static int coupon_list_layout = R.layout.coupon_list_layout;
    public static int coupon_list_section_item = R.layout.coupon_list_section_item;
    public static int coupon_offline_barcode_switcher = R.layout.coupon_offline_barcode_switcher;
    public static int coupon_offline_barcode_view_holder = R.layout.coupon_offline_barcode_view_holder;
    public static int coupon_offline_pure_code_view = R.layout.coupon_offline_pure_code_view;
    public static int coupon_offline_use_barcode_holder = R.layout.coupon_offline_use_barcode_holder;
    public static int coupon_offline_use_barcode_view = R.layout.coupon_offline_use_barcode_view;
    public static int coupon_offline_use_layout = R.layout.coupon_offline_use_layout;
    public static int coupon_offline_use_view = R.layout.coupon_offline_use_view;
    public static int coupon_point_exchange_empty = R.layout.coupon_point_exchange_empty;
    public static int coupon_point_exchange_list = R.layout.coupon_point_exchange_list;
    public static int coupon_product_category = R.layout.coupon_product_category;
    public static int coupon_product_coupon_view = R.layout.coupon_product_coupon_view;
    public static int coupon_product_empty = R.layout.coupon_product_empty;
    public static int coupon_product_view = R.layout.coupon_product_view;
    /**
     * From here the names no longer share the coupon_ prefix, but they are still read from the
     * same R of this package.
     */
    public static int detail_item = R.layout.detail_item;
    public static int detail_offline_use_code_layout = R.layout.detail_offline_use_code_layout;
    public static int fragment_coupon_list = R.layout.fragment_coupon_list;
    public static int fragment_coupon_transfer = R.layout.fragment_coupon_transfer;
    public static int keyin = R.layout.keyin;
    public static int large_picture_layout = R.layout.large_picture_layout;
    public static int layout_phone_input = R.layout.layout_phone_input;
    public static int my_coupon = R.layout.my_coupon;
    public static int my_coupon_layout = R.layout.my_coupon_layout;
    public static int my_coupon_more_layout = R.layout.my_coupon_more_layout;
    public static int shop_coupon_detail_fragment = R.layout.shop_coupon_detail_fragment;
    public static int store_coupon_ticket = R.layout.store_coupon_ticket;
    /**
     * Adding a layout means adding a field read from R.layout under the same name, kept in the
     * alphabetical order used above; a name with no matching layout file would not compile.
     */
    public static int unknown_ticket = R.layout.unknown_ticket;

}
