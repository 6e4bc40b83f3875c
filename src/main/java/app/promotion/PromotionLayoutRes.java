/*
 * Maps layout resource names to int ids through public static fields that other code reads
 * directly, for example PromotionLayoutRes.promote_activity. Every value is an integer literal.
 * The fields are not final, so they are not compile-time constants: they cannot appear as switch
 * case labels, and a runtime assignment changes the id for every later reader.
 */
package app.promotion;

/**
 * Layout resource ids.
 */
public final class PromotionLayoutRes {
    /**
     * No two fields in this class share a value, so an id taken from here names exactly one of its
     * layouts.
     */
    public static int promote_toolbar_layout = 2131559539;
    public static int promote_img_layout = 2131559532;
    public static int promote_freegift_deatil_layout = 2131559531;
    public static int promote_empty_view_layout = 2131559530;
    public static int promotedetail_sale_page_head_layout = 2131559542;
    public static int promotion_engine_empty_layout = 2131559564;
    public static int promotedetail_title_layout = 2131559544;
    public static int promote_member_level_layout = 2131559534;
    public static int promotion_engine_fragment_layout = 2131559565;
    /**
     * Versioned names are separate ids. promote_activity_detail_v2 is 2131559528 while
     * promote_activity is 2131559527, so switching between them means reading a different field.
     */
    public static int promote_activity_detail_v2 = 2131559528;
    public static int promote_tab_pager = 2131559538;
    public static int promote_list_fragment = 2131559533;
    public static int promotion_engine_salepage_fragment = 2131559567;
    public static int promotion_discount_list = 2131559550;
    public static int promotion_discount_list_item = 2131559551;
    public static int promotion_discount_basket_item = 2131559549;

    public static int custom_tab = 2131558850;
    public static int unknown_promotion_discount_list_item = 2131560415;

    public static int promotion_engine_detail_gift_view = 2131559557;
    public static int promotion_engine_detail_gift_item = 2131559556;
    public static int promotion_engine_basket_item_layout_v2 = 2131559553;
    public static int promotion_engine_basket_layout = 2131559554;

    public static int promoteinfo_activity_layout = 2131559545;
    public static int promote_activity = 2131559527;
    public static int promotion_banner_layout = 2131559546;

    public static int promote_salepage_layout = 2131559536;

    public static int promotion_detail_freegift_header = 2131559547;
    public static int promotion_detail_freegift_header_grid_item = 2131559548;

    /**
     * promote_salepage_layout here is 2131559536, but ViewIds has a field of the same name holding
     * 2131364091. The simple name alone does not say which class is meant, so a layout id must be
     * read from this class.
     */
    public static int promote_salepage_layout_v2 = 2131559537;
    public static int promotion_engine_countdown_layout = 2131559555;

    public static int basket_list_item = 2131558460;
    public static int promote_detail_fragment_layout = 2131559529;
    public static int promote_sale_page_wording_layout = 2131559535;
    public static int promotedetail_countdown_layout = 2131559540;
    public static int promotedetail_layout = 2131559541;
    public static int promotedetail_shop_head_layout = 2131559543;
    public static int promotion_empty_layout = 2131559552;
    public static int promotion_engine_detail_info_activity_layout = 2131559558;
    public static int promotion_engine_detail_info_discount_layout = 2131559559;
    public static int promotion_engine_detail_info_reward_layout = 2131559560;
    public static int promotion_engine_detail_top_block = 2131559561;
    public static int promotion_engine_detail_view = 2131559562;
    public static int promotion_engine_detail_with_hint = 2131559563;
    public static int promotion_engine_member_info_layout = 2131559566;
    /**
     * promotion_engine_tab_layout and promotion_engine_member_info_layout, 2131559568 and
     * 2131559566, likewise have namesakes in ViewIds with different values, 2131364172 and
     * 2131364166.
     */
    public static int promotion_engine_tab_layout = 2131559568;
    public static int promotion_footer_layout = 2131559569;
    public static int promotion_header_free_gift_layout = 2131559570;
    public static int promotion_header_layout = 2131559571;
    public static int promotion_item_layout_v2 = 2131559573;
    public static int promotion_section_layout = 2131559574;
    public static int promotion_tab_hint_dialog = 2131559575;
}
