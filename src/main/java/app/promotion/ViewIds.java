/*
 * Maps view id names to int ids through public static fields that other code reads by name.
 * Entries down to toolbar are integer literals; from bg_common_rank on, each field copies an entry
 * of the R.id class instead. None is final, so none is a compile-time constant usable as a switch
 * case label, and any assignment made at runtime is seen by every later reader. Several names also
 * appear in PromotionLayoutRes with different values.
 */
package app.promotion;

/**
 * View id resource ids.
 */
public final class ViewIds {
    /**
     * The four basket_calculate ids are separate values, 2131362022 to 2131362025. The condition
     * title, discount layout, discount title and outer layout each need their own lookup, since
     * none is derived from another.
     */
    public static int basket_calculate_layout = 2131362025;
    public static int basket_calculate_discount_title = 2131362024;
    public static int basket_calculate_discount_layout = 2131362023;
    public static int basket_calculate_condition_title = 2131362022;
    public static int basket_layout = 2131362040;
    public static int basket_line = 2131362041;
    public static int header = 2131363081;
    public static int basket_promotion_total = 2131362050;
    /**
     * Two parallel sets of basket row ids exist, basket_list_item_* and basket_item_*, with
     * different values for matching roles. For example, basket_list_item_pic is 2131362044 while
     * basket_item_pic is 2131362030, so code for one row has to keep to one prefix, or the ids it
     * compares will differ.
     */
    public static int basket_list_item_pic = 2131362044;
    public static int basket_collapse_view = 2131362026;
    public static int basket_item_pic = 2131362030;
    public static int basket_item_title = 2131362039;
    public static int basket_list_item_price = 2131362045;
    public static int basket_item_price = 2131362032;
    public static int basket_list_item_number = 2131362043;
    /**
     * The quantity controls use three ids, basket_item_qty_minus, basket_item_qty and
     * basket_item_qty_plus, and basket_item_qty_layout below is a fourth, separate id.
     */
    public static int basket_item_qty_minus = 2131362035;
    public static int basket_item_qty = 2131362033;
    public static int basket_item_qty_plus = 2131362036;
    public static int basket_list_item_delete = 2131362042;
    public static int basket_item_delete = 2131362028;
    public static int basket_item_layout = 2131362029;
    public static int basket_item_pic_layout = 2131362031;
    public static int basket_item_recycler_view = 2131362037;
    public static int basket_item_qty_layout = 2131362034;
    public static int basket_item_sku = 2131362038;
    public static int bottom_navigation_view = 2131362100;
    public static int card_view = 2131362192;
    public static int layout = 2131363341;
    public static int basket_go_to_shopping_cart_btn = 2131362027;
    public static int must_buy_item_line = 2131363636;
    public static int basket_promotion_recommend_title = 2131362048;
    /**
     * The see_more icon, text and barrier ids are 2131364467, 2131364469 and 2131364468; the
     * barrier value lies between the other two, so the numbers do not follow declaration order.
     */
    public static int see_more_icon = 2131364467;
    public static int see_more_text = 2131364469;
    public static int see_more_tag_barrier = 2131364468;
    /**
     * The promote_freegift_detail ids are declared out of numeric order. Each is a separate
     * literal, so none can be computed as an offset from a neighbour.
     */
    public static int promote_freegift_detail_viewpager = 2131364077;
    public static int promote_freegift_detail_progressbar = 2131364074;
    public static int promote_freegift_detail_title = 2131364075;
    public static int promote_freegift_detail_desc_layout = 2131364072;
    public static int promote_freegift_detail_title_viewpager_layout = 2131364076;
    public static int promote_rank = 2131364087;
    public static int promotion_engine_title = 2131364174;
    public static int promotion_engine_image = 2131364165;
    public static int promote_select_item = 2131364095;
    /**
     * Entries here pair a content id with a _head id, for example
     * promotion_engine_reward_point_expiration (2131364168) and
     * promotion_engine_reward_point_expiration_head (2131364169). The two are independent values,
     * so each must be looked up on its own.
     */
    public static int promotion_engine_reward_point_expiration = 2131364168;
    public static int promotion_engine_reward_point_expiration_head = 2131364169;
    public static int promotion_engine_detail = 2131364144;

    /**
     * The same pairing runs through the promotion_engine_detail fields: register_time_between,
     * qualification, desc, time_between and region each have a _head id beside their content id.
     * The region content is named region_desc, not region. The rules, rule_head, terms header and
     * terms content form further separate ids.
     */
    public static int promotion_engine_detail_register_time_between_head = 2131364156;
    public static int promotion_engine_detail_register_time_between = 2131364155;
    public static int promotion_engine_detail_qualification_head = 2131364151;
    public static int promotion_engine_detail_qualification = 2131364150;
    public static int promotion_engine_detail_layout_container = 2131364148;
    public static int promotion_engine_detail_desc_head = 2131364146;
    public static int promotion_engine_detail_desc = 2131364145;
    public static int promotion_engine_detail_rules = 2131364158;
    public static int promotion_engine_detail_time_between_head = 2131364162;
    public static int promotion_engine_detail_time_between = 2131364161;
    public static int promotion_engine_detail_region_head = 2131364153;
    public static int promotion_engine_detail_region_desc = 2131364152;
    public static int promotion_engine_detail_discount_desc = 2131364147;
    public static int promotion_engine_detail_rule_head = 2131364157;
    public static int promotion_engine_detail_terms_header = 2131364160;
    public static int promotion_engine_detail_terms_content = 2131364159;
    public static int promotion_engine_detail_notes = 2131364149;
    public static int promotion_engine_detail_register_activity = 2131364154;
    /**
     * promotion_engine_tab_layout, promotion_engine_member_info_layout and
     * promotion_engine_detail_top_block share their names with PromotionLayoutRes fields but not
     * their values. For the tab layout it is 2131364172 here against 2131559568 there. A view id
     * must be read from this class and a layout id from that one.
     */
    public static int promotion_engine_tab_layout = 2131364172;
    public static int promotion_engine_member_info_layout = 2131364166;
    public static int promotion_engine_detail_top_block = 2131364164;
    public static int promotion_engine_appbar_layout = 2131364142;
    public static int promotion_engine_tab_layout_container = 2131364173;
    public static int promotion_engine_member_level = 2131364167;
    public static int promotion_engine_detail_title = 2131364163;
    /**
     * promotion_engine_countdown_layout is another such namesake: 2131364143 here, 2131559555 in
     * PromotionLayoutRes.
     */
    public static int promotion_engine_countdown_layout = 2131364143;
    public static int promote_engine_sale_page_list_empty_image = 2131364066;
    public static int promote_engine_sale_page_list_empty_text = 2131364067;
    public static int promote_engine_sale_page_recycler_view = 2131364068;
    public static int frame_layout = 2131363031;

    public static int promotion_detail_gift_info_view = 2131364120;
    public static int gift_promotion_list_container = 2131363048;
    /**
     * The step column of the gift list has separate up-line, point and down-line ids (2131363053,
     * 2131363052, 2131363051), so each part is found on its own.
     */
    public static int gift_promotion_step_up_line = 2131363053;
    public static int gift_promotion_step_point = 2131363052;
    public static int gift_promotion_step_down_line = 2131363051;
    public static int gift_promotion_image_shadow = 2131363047;
    public static int gift_promotion_gift_choose_button = 2131363045;
    public static int decoTriangle = 2131362707;
    public static int ok_btn = 2131363742;
    public static int gift_promotion_rule = 2131363049;
    public static int gift_promotion_title = 2131363054;
    public static int gift_promotion_section_title = 2131363050;
    public static int gift_promotion_image = 2131363046;

    /**
     * Time and exclude texts come in a plain and an info variant with distinct values.
     * promote_time_between is 2131364099 while promote_info_time_between is 2131364083, so the two
     * never match in an id comparison.
     */
    public static int promote_time_between = 2131364099;
    public static int promote_info_time_between = 2131364083;
    public static int promote_exclude = 2131364070;
    public static int promote_info_exclude = 2131364081;
    public static int promote_freegift_close = 2131364071;
    public static int promote_img = 2131364079;
    public static int promote_toolbar_root = 2131364101;
    public static int promote_crm_member_level = 2131364060;
    public static int promote_rules = 2131364088;

    /**
     * The promotion_detail_header ids for icon, divider and title mirror the
     * promotion_discount_header ids further down but hold different values, for example title
     * 2131364123 against 2131364132.
     */
    public static int promotion_detail_info_view = 2131364124;
    public static int promotion_detail_header_icon = 2131364122;
    public static int promotion_detail_header_divider = 2131364121;
    public static int promotion_detail_header_title = 2131364123;
    public static int promote_title = 2131364100;

    public static int promote_paddingbottom = 2131364085;
    public static int pager = 2131363803;

    /**
     * Each countdown unit, hour, min and sec, has four ids of its own: digit_0, digit_1, name and
     * value. With root and final that makes fourteen. Code writing one unit has to use that unit's
     * ids: promote_count_down_min_digit_0 is 2131364051, while the hour and second digit_0 ids are
     * 2131364047 and 2131364056. In each unit digit_1 is declared before digit_0, but its value is
     * one higher.
     */
    public static int promote_count_down_root = 2131364055;
    public static int promote_count_down_final = 2131364046;
    public static int promote_count_down_hour_digit_1 = 2131364048;
    public static int promote_count_down_hour_digit_0 = 2131364047;
    public static int promote_count_down_hour_name = 2131364049;
    public static int promote_count_down_hour_value = 2131364050;
    public static int promote_count_down_min_digit_1 = 2131364052;
    public static int promote_count_down_min_digit_0 = 2131364051;
    public static int promote_count_down_min_name = 2131364053;
    public static int promote_count_down_min_value = 2131364054;
    public static int promote_count_down_sec_digit_1 = 2131364057;
    public static int promote_count_down_sec_digit_0 = 2131364056;
    public static int promote_count_down_sec_name = 2131364058;
    public static int promote_count_down_sec_value = 2131364059;

    public static int promote_progressbar = 2131364086;
    public static int promote_detail_title = 2131364065;
    public static int promote_detail_info = 2131364061;
    public static int promote_detail_salepage_layout = 2131364063;
    /**
     * promote_sold_out_mask_view (2131364098) differs from promote_sold_out_mask (2131364097) and
     * promote_detail_sold_out_mask_view (2131364064); all three are separate ids.
     */
    public static int promote_sold_out_mask_view = 2131364098;
    public static int promote_detail_recyclerview = 2131364062;
    public static int promote_activity_detail_rules_container = 2131364044;
    public static int promote_share_imagebutton = 2131364096;
    public static int promotion_list = 2131364188;
    public static int promotion_item_add_shopping_cart = 2131364183;
    public static int promotion_item_pic = 2131364184;

    public static int promotion_item_price = 2131364185;
    public static int promotion_product_category_content = 2131364194;
    public static int promotion_product_category_count = 2131364195;
    public static int promotion_product_filter_icon = 2131364196;
    public static int promotion_item_title = 2131364187;
    public static int promotion_bottom_button_all = 2131364110;
    public static int promotion_discount_navigate_layout = 2131364136;
    public static int promotion_detail_progressbar = 2131364125;
    public static int promotion_footer_title = 2131364176;
    public static int promotion_discount_header_divider = 2131364130;
    public static int promotion_discount_header_icon = 2131364131;
    public static int promotion_discount_header_title = 2131364132;
    public static int promotion_discount_header_button = 2131364129;
    public static int promotion_list_tab_layout = 2131364189;
    public static int promotion_list_tab_progress_bar = 2131364190;
    /**
     * promotion_tab_hint_dialog is a view id of 2131364198 here, but a layout id of 2131559575 in
     * PromotionLayoutRes.
     */
    public static int promotion_tab_hint_dialog = 2131364198;
    public static int tabText = 2131364873;
    public static int hint_text = 2131363090;
    public static int empty_text = 2131362830;
    public static int hint_title = 2131363091;
    public static int promotion_group_hint_line = 2131364180;

    public static int promote_check_confirm = 2131364045;
    public static int promote_freegift_detail_indicator = 2131364073;
    public static int promote_sold_out_mask = 2131364097;
    public static int promote_head_root = 2131364078;

    /**
     * Each freegift header grid cell has title, img and mask ids (2131364117, 2131364115,
     * 2131364116). These are separate from the grid itself (2131364114) and from
     * promotion_detail_freegift_header_title further down (2131364119).
     */
    public static int promotion_detail_freegift_header_rules = 2131364118;
    public static int promotion_detail_freegift_header_detail = 2131364113;
    public static int promotion_detail_freegift_header_grid = 2131364114;
    public static int promotion_detail_freegift_header_grid_title = 2131364117;
    public static int promotion_detail_freegift_header_grid_img = 2131364115;
    public static int promotion_detail_freegift_header_grid_mask = 2131364116;

    /**
     * promotion_engine_rules and its _head follow the same content-and-head pairing as the detail
     * fields, again as two independent values.
     */
    public static int promotion_engine_rules_head = 2131364171;
    public static int promotion_engine_rules = 2131364170;
    public static int calculate_view_shadow = 2131362166;

    public static int basket_promotion_condition_title = 2131362046;
    public static int basket_promotion_login = 2131362047;
    public static int basket_promotion_tag = 2131362049;
    public static int basket_root_layout = 2131362051;
    public static int basket_switch_bg = 2131362052;
    public static int basket_switch_btn = 2131362053;
    public static int basket_switch_layout = 2131362054;
    public static int constraintLayout = 2131362462;
    public static int content_frame = 2131362473;
    public static int custom_fields_area = 2131362668;
    public static int list_item_sku = 2131363405;
    public static int member_level = 2131363509;
    public static int promote_detail_sold_out_mask_view = 2131364064;
    public static int promote_engine_view_pager = 2131364069;
    public static int promote_info_description = 2131364080;
    public static int promote_info_rules = 2131364082;
    public static int promote_info_title = 2131364084;
    public static int promote_salepage_add_wording = 2131364089;
    public static int promote_salepage_img = 2131364090;
    /**
     * promote_salepage_layout is a view id of 2131364091 here and a layout id of 2131559536 in
     * PromotionLayoutRes, so the class it is read from decides its meaning.
     */
    public static int promote_salepage_layout = 2131364091;
    public static int promote_salepage_price = 2131364092;
    public static int promote_salepage_suggest_price = 2131364093;
    public static int promote_salepage_title = 2131364094;
    public static int promotion_detail_freegift_header_title = 2131364119;
    public static int promotion_discount_empty_view = 2131364127;
    public static int promotion_discount_floating_toolbox = 2131364128;
    public static int promotion_discount_img_layout = 2131364133;
    public static int promotion_discount_item_start_end_time = 2131364134;
    public static int promotion_discount_item_title = 2131364135;
    public static int promotion_discount_progressbar = 2131364137;
    public static int promotion_discount_recycler_view = 2131364138;
    public static int promotion_discount_tag_view = 2131364139;
    public static int promotion_free_gift_empty_layout = 2131364177;
    public static int promotion_group_flag_icon = 2131364179;
    public static int promotion_group_name = 2131364181;
    public static int section_header = 2131364464;
    public static int tag = 2131364875;
    public static int toolbar = 2131364957;
    /**
     * From here to the end, each field copies its value from the R.id class of this package
     * instead of holding a literal, so these entries follow the generated ids rather than fixed
     * numbers. Each field's name matches the R.id field it reads, for example
     * id_login_conetnt_frame.
     */
    public static int bg_common_rank = R.id.bg_common_rank;
    public static int compose_container = R.id.compose_container;
    public static int fragment_product_first_screen_recyclerview = R.id.fragment_product_first_screen_recyclerview;
    public static int id_tv_memberright = R.id.id_tv_memberright;
    public static int id_tv_privacy = R.id.id_tv_privacy;
    public static int login_fb_layout_text = R.id.login_fb_layout_text;
    public static int slidingtab_tab = R.id.slidingtab_tab;
    public static int smart_looking_tag_list = R.id.smart_looking_tag_list;
    public static int smart_tag_list = R.id.smart_tag_list;
    public static int smart_tag_list_multi_line = R.id.smart_tag_list_multi_line;
    public static int smart_tag_scroll_view = R.id.smart_tag_scroll_view;
    public static int smart_tag_u_r_looking = R.id.smart_tag_u_r_looking;
    public static int trace_product_card = R.id.trace_product_card;
    public static int viewholder_product_pager_pager = R.id.viewholder_product_pager_pager;
    public static int btn_login = R.id.btn_login;
    public static int icon = R.id.icon;
    public static int id_btn_disable = R.id.id_btn_disable;
    public static int id_btn_finish = R.id.id_btn_finish;
    public static int id_btn_input_passwd = R.id.id_btn_input_passwd;
    public static int id_btn_next = R.id.id_btn_next;
    public static int id_et_passwd = R.id.id_et_passwd;
    public static int id_et_phone = R.id.id_et_phone;
    public static int id_fb_login_phone_number_input = R.id.id_fb_login_phone_number_input;
    public static int id_layout_phone = R.id.id_layout_phone;
    public static int id_login_conetnt_frame = R.id.id_login_conetnt_frame;
    public static int id_login_ownshop_forgetpassword = R.id.id_login_ownshop_forgetpassword;
    public static int id_thirdparty_login_phone_number_input = R.id.id_thirdparty_login_phone_number_input;
    public static int id_tv_country_code = R.id.id_tv_country_code;
    public static int id_tv_forget_passwd = R.id.id_tv_forget_passwd;
    public static int id_tv_phone_num = R.id.id_tv_phone_num;
    public static int loginButton = R.id.loginButton;
    public static int login_ownshop_account = R.id.login_ownshop_account;
    public static int login_ownshop_loginbtn = R.id.login_ownshop_loginbtn;
    public static int login_ownshop_password = R.id.login_ownshop_password;
    public static int login_ownshop_scrollview = R.id.login_ownshop_scrollview;
    public static int login_thirdparty_phoneverify_nextstep = R.id.login_thirdparty_phoneverify_nextstep;
    public static int open_flow_description = R.id.open_flow_description;
    public static int options_check_group = R.id.options_check_group;
    public static int passwordInputBox = R.id.passwordInputBox;
    public static int present_comfirm_btn = R.id.present_comfirm_btn;
    public static int present_message = R.id.present_message;
    public static int present_title = R.id.present_title;
    public static int progressbar = R.id.progressbar;
}
