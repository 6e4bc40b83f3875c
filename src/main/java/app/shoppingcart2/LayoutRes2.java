/*
 * Holds public static int fields, one per named layout. The first group is assigned integer
 * literals, and the second copies values from R.layout when the class initializes. The fields are
 * not final, so any code can reassign them, and every later reader sees the change.
 */
package app.shoppingcart2;

public final class LayoutRes2 {
    /**
     * These literals are written in directly. Changes to the generated R values do not update
     * them.
     */
    public static int aftee_declaration_fragment = 2131558450;
    public static int banklist_layout = 2131558457;
    public static int check_salepage_summary = 2131558678;
    public static int checkout_radio_layout = 2131558679;
    public static int checkoutanddelivery_radio_tag_layout = 2131558680;
    public static int custom_offline_pay_declaration_fragment = 2131558846;
    public static int custom_offline_pay_declaration_hint_item = 2131558847;
    public static int custom_offline_pay_declaration_image_item = 2131558848;
    public static int custom_offline_pay_declaration_info_item = 2131558849;
    public static int otheroption_layout = 2131559485;
    public static int salepage_shipping_hint = 2131560182;
    public static int shipping_delivery_summary = 2131560219;
    public static int shipping_radio_layout = 2131560220;
    public static int shopping_cart_other_option_space = 2131560239;
    public static int shopping_cart_pay_channel_view = 2131560240;
    public static int shopping_cart_preview_product = 2131560241;
    public static int shopping_cart_preview_type_container = 2131560242;
    public static int shoppingcart_activities_view_layout = 2131560243;
    public static int shoppingcart_bank_payment_ads_item_layout = 2131560245;
    public static int shoppingcart_buy_extra = 2131560246;
    public static int shoppingcart_buy_extra_sale_page = 2131560247;
    public static int shoppingcart_buy_extra_sale_page_v2 = 2131560248;
    public static int shoppingcart_check_salepage = 2131560249;
    public static int shoppingcart_checkout_delivery = 2131560250;
    public static int shoppingcart_checkout_designate_payment_promotion_item_layout = 2131560251;
    public static int shoppingcart_checkout_designate_payment_promotion_layout = 2131560252;
    public static int shoppingcart_checkout_pay_promotion_list_item_layout = 2131560253;
    public static int shoppingcart_checkout_pay_promotion_list_layout = 2131560254;
    public static int shoppingcart_coupon_block = 2131560255;
    public static int shoppingcart_coupon_block_usage = 2131560256;
    public static int shoppingcart_coupon_selector_fragment = 2131560257;
    public static int shoppingcart_coupon_selector_item_coupon = 2131560258;
    public static int shoppingcart_coupon_selector_item_title = 2131560259;
    public static int shoppingcart_coupon_selector_promo_code = 2131560260;
    public static int shoppingcart_debug_cookie_dialog = 2131560261;
    public static int shoppingcart_debug_log_dialog = 2131560262;
    public static int shoppingcart_delivery_data = 2131560263;
    public static int shoppingcart_delivery_other_option_freezer_head_item = 2131560264;
    public static int shoppingcart_delivery_other_option_item = 2131560265;
    public static int shoppingcart_delivery_other_option_normal_head_item = 2131560266;
    public static int shoppingcart_delivery_other_option_refrigerator_head_item = 2131560267;
    public static int shoppingcart_delivery_temperature_item = 2131560268;
    public static int shoppingcart_delivery_title = 2131560269;
    public static int shoppingcart_designate_promotion_item_layout = 2131560270;
    public static int shoppingcart_designate_promotion_layout = 2131560271;
    public static int shoppingcart_dropdown_dialog = 2131560272;
    public static int shoppingcart_dropdown_dialog_list_item = 2131560273;
    public static int shoppingcart_dropdown_dialog_list_item_unselected = 2131560274;
    public static int shoppingcart_gift_promotion_matched = 2131560275;
    public static int shoppingcart_gift_promotion_non_matched = 2131560276;
    public static int shoppingcart_gift_view_layout = 2131560277;
    public static int shoppingcart_loyalty_point_dialog = 2131560278;
    public static int shoppingcart_loyalty_point_footer = 2131560279;
    public static int shoppingcart_loyalty_point_footer_check_box = 2131560280;
    public static int shoppingcart_loyalty_point_footer_input_box = 2131560281;
    public static int shoppingcart_main_activity = 2131560282;
    public static int shoppingcart_maskview = 2131560283;
    public static int shoppingcart_my_salepage = 2131560284;
    public static int shoppingcart_my_salepage_bottom = 2131560285;
    public static int shoppingcart_next_step_footer = 2131560286;
    public static int shoppingcart_oversea_shipping_list_item = 2131560287;
    public static int shoppingcart_oversea_shipping_list_view = 2131560288;
    public static int shoppingcart_preview_fragment = 2131560289;
    public static int shoppingcart_progressbar_view = 2131560290;
    public static int shoppingcart_promotion = 2131560291;
    public static int shoppingcart_promotion_head = 2131560292;
    public static int shoppingcart_promotion_info = 2131560293;
    public static int shoppingcart_promotion_layout_title = 2131560294;
    public static int shoppingcart_promotion_salepage = 2131560295;
    public static int shoppingcart_reach_qty_promotion_root = 2131560296;
    public static int shoppingcart_reachqty = 2131560297;
    public static int shoppingcart_reachqty_head_item = 2131560298;
    public static int shoppingcart_reachqty_promoterule = 2131560299;
    public static int shoppingcart_reachqty_promoterule_rule_layout = 2131560300;
    public static int shoppingcart_regular_purchase_layout = 2131560301;
    public static int shoppingcart_reward_promotion_header_layout = 2131560302;
    public static int shoppingcart_reward_promotion_layout = 2131560303;
    public static int shoppingcart_saleitem_coupon_exclusion_item = 2131560304;
    public static int shoppingcart_saleitem_view_layout = 2131560305;
    public static int shoppingcart_salepage_giftcouponitem_layout = 2131560306;
    public static int shoppingcart_salepage_giftcouponitem_view = 2131560307;
    public static int shoppingcart_salepage_view = 2131560308;
    public static int shoppingcart_storelist = 2131560309;
    public static int shoppingcart_temperature_layout = 2131560310;
    public static int shoppingcart_top_error_view_general = 2131560311;
    public static int shoppingcart_write_info = 2131560312;
    public static int storelist_store_info = 2131560343;
    /**
     * From here on, the values are read from R.layout each time the class is loaded, so they
     * follow the generated ids.
     */
    public static int promote_img_layout = R.layout.promote_img_layout;
    public static int promote_member_level_layout = R.layout.promote_member_level_layout;
    public static int promote_salepage_layout = R.layout.promote_salepage_layout;
    public static int promotedetail_countdown_layout = R.layout.promotedetail_countdown_layout;
    public static int promotedetail_layout = R.layout.promotedetail_layout;
    public static int promotedetail_shop_head_layout = R.layout.promotedetail_shop_head_layout;
    public static int promotedetail_title_layout = R.layout.promotedetail_title_layout;
    public static int activity_wallet = R.layout.activity_wallet;
    public static int basket_list_item = R.layout.basket_list_item;
    public static int bottom_sheet_add_credit_card = R.layout.bottom_sheet_add_credit_card;
    public static int bottom_sheet_card_switch = R.layout.bottom_sheet_card_switch;
    public static int custom_tab = R.layout.custom_tab;
    public static int dialog_confirm = R.layout.dialog_confirm;
    public static int dialog_error = R.layout.dialog_error;
    public static int dialog_left_right_btn = R.layout.dialog_left_right_btn;
    public static int dialog_pay_success = R.layout.dialog_pay_success;
    public static int dialog_up_down = R.layout.dialog_up_down;
    public static int fragment_pass_code = R.layout.fragment_pass_code;
    public static int fragment_pay_offline = R.layout.fragment_pay_offline;
    public static int fragment_settings = R.layout.fragment_settings;
    public static int fragment_web = R.layout.fragment_web;
    public static int fragment_welcome = R.layout.fragment_welcome;
    public static int promote_activity = R.layout.promote_activity;
    public static int promote_activity_detail_v2 = R.layout.promote_activity_detail_v2;
    public static int promote_empty_view_layout = R.layout.promote_empty_view_layout;
    public static int promote_list_fragment = R.layout.promote_list_fragment;
    public static int promote_sale_page_wording_layout = R.layout.promote_sale_page_wording_layout;
    public static int promote_salepage_layout_v2 = R.layout.promote_salepage_layout_v2;
    public static int promote_tab_pager = R.layout.promote_tab_pager;
    public static int promotedetail_sale_page_head_layout = R.layout.promotedetail_sale_page_head_layout;
    public static int promotion_banner_layout = R.layout.promotion_banner_layout;
    public static int promotion_detail_freegift_header = R.layout.promotion_detail_freegift_header;
    public static int promotion_detail_freegift_header_grid_item = R.layout.promotion_detail_freegift_header_grid_item;
    public static int promotion_discount_basket_item = R.layout.promotion_discount_basket_item;
    public static int promotion_discount_list = R.layout.promotion_discount_list;
    public static int promotion_empty_layout = R.layout.promotion_empty_layout;
    public static int promotion_engine_basket_item_layout_v2 = R.layout.promotion_engine_basket_item_layout_v2;
    public static int promotion_engine_basket_layout = R.layout.promotion_engine_basket_layout;
    public static int promotion_engine_detail_gift_item = R.layout.promotion_engine_detail_gift_item;
    public static int promotion_engine_detail_gift_view = R.layout.promotion_engine_detail_gift_view;
    public static int promotion_engine_detail_info_activity_layout = R.layout.promotion_engine_detail_info_activity_layout;
    public static int promotion_engine_detail_info_discount_layout = R.layout.promotion_engine_detail_info_discount_layout;
    public static int promotion_engine_detail_info_reward_layout = R.layout.promotion_engine_detail_info_reward_layout;
    public static int promotion_engine_detail_view = R.layout.promotion_engine_detail_view;
    public static int promotion_engine_salepage_fragment = R.layout.promotion_engine_salepage_fragment;
    public static int promotion_footer_layout = R.layout.promotion_footer_layout;
    public static int promotion_header_free_gift_layout = R.layout.promotion_header_free_gift_layout;
    public static int promotion_header_layout = R.layout.promotion_header_layout;
    public static int promotion_item_layout_v2 = R.layout.promotion_item_layout_v2;
    public static int promotion_section_layout = R.layout.promotion_section_layout;
    public static int toolbar_simple = R.layout.toolbar_simple;
    public static int unknown_promotion_discount_list_item = R.layout.unknown_promotion_discount_list_item;
}
