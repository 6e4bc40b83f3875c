package app.promotion;

/**
 * String resource ids.
 */
public final class StringRes2 {
    /**
     * String ids passed to getString. A value that does not match the table returns the wrong text
     * or throws Resources.NotFoundException.
     */
    public static int add_to_shopping_cart_fail = 2131951710;
    /**
     * Rule strings may be format templates. Arguments passed to getString must match the
     * placeholders the resource declares.
     */
    public static int promotion_detail_rules_gift_qty = 2131954432;
    public static int promotion_tab_hint = 2131954475;
    public static int basket_delete_item = 2131951775;
    public static int promotion_detail_qualification = 2131954429;
    public static int promotion_detail_rules_cyclable = 2131954431;
    public static int basket_go_to_shopping_cart = 2131951777;
    public static int promotion_discount_newest_tag = 2131954455;

    public static int basket_move_to_fav = 2131951778;
    public static int btn_label_sku_add_to_promote_detail_basket = 2131951815;
    /**
     * Shown as the counterpart of promotion_detail_rules_cyclable. Both must be defined so either
     * rule state has text.
     */
    public static int promotion_detail_rules_not_cyclable = 2131954435;
    public static int promotion_detail_terms_title = 2131954437;

    public static int discount_item = 2131952433;
    public static int basket_empty_hint = 2131951776;
    public static int give_up_discount = 2131953264;
    public static int go_back_to_select = 2131953268;
    public static int promote_detail_info = 2131954414;
    public static int promote_live_nickname = 2131954415;
    public static int promote_live_please_enter_nick_name = 2131954416;
    /**
     * The strings_promote_ discount ids come in price and rate pairs, keyed by total quantity or
     * total price. Pick the one matching the discount type.
     */
    public static int strings_promote_one_dollar_discount_rate = 2131955482;
    public static int strings_promote_total_qty_discount_price = 2131955491;
    public static int strings_promote_total_qty_discount_rate = 2131955492;
    public static int strings_promote_total_price_discount_price = 2131955489;
    public static int strings_promote_total_price_discount_rate = 2131955490;
    public static int promote_sold_out_mask_text = 2131954418;
    public static int promotion_more_target = 2131954469;
    /**
     * May take a quantity argument; check the resource's placeholders before formatting.
     */
    public static int promote_selling_qty_message = 2131954417;
    public static int promotion_conditions = 2131954422;
    public static int strings_promote_salepage_count = 2131955487;
    public static int promotion_header_freegift_target = 2131954463;
    public static int promotion_member_loyalty = 2131954468;
    public static int promotion_section_more = 2131954474;
    public static int promotion_discount_coming_to_end_tag = 2131954451;
    public static int promotion_discount_header_newest = 2131954454;
    public static int promotion_discount_header_coming_to_end = 2131954453;
    /**
     * "infp" is part of the resource name as declared, so it must stay as spelled.
     */
    public static int strings_promote_promote_activity_infp = 2131955483;
    public static int strings_promote_promote_activity_title = 2131955484;
    /**
     * The final, hour, minute and second labels feed the countdown name views in ViewIds.
     */
    public static int strings_promote_final = 2131955479;
    public static int strings_promote_hour = 2131955480;
    public static int promotion_detail_target_region_rule_title = 2131954436;
    public static int strings_promote_all_category = 2131955476;
    public static int promotion_tab_hint_ok = 2131954476;
    public static int promotion_view_more = 2131954486;
    public static int promotion_discount_actionbar_title = 2131954449;
    public static int promotion_has_not_yet_begun = 2131954459;
    public static int promotion_dialog_close_btn = 2131954439;
    /**
     * The numbered "2" variants are separate strings, not replacements for the unnumbered ones.
     * Both ids stay in use.
     */
    public static int promotion_dialog_message_for_reward_point_member_activity2 = 2131954443;
    public static int promotion_dialog_btn_go_to_promotion_list = 2131954438;
    public static int promotion_detail_rules_gift_reach_piece = 2131954433;
    public static int promotion_detail_expiration = 2131954426;
    public static int strings_promote_minute = 2131955481;
    public static int strings_promote_second = 2131955488;
    public static int strings_promote_crm_member = 2131955477;
    public static int promotion_category_tree_entry = 2131954421;

    public static int promotion_detail_register_datetime_title = 2131954430;
    public static int promotion_detail_activity_datetime_title = 2131954424;
    public static int promotion_detail_gift_section_title = 2131954427;
    public static int promotion_detail_go_to_gift_detail = 2131954428;

    public static int promotion_title = 2131954478;
    public static int promotion_dialog_title = 2131954447;
    public static int promotion_list_header_limited_area_area_detail = 2131954465;
    public static int promotion_discount_crm_loyalty = 2131954452;
    public static int promotion_detail_crm_member_tag = 2131954425;
    public static int promotion_dialog_message_for_reward_point_member_activity = 2131954442;
    public static int strings_promote_reward_points_activity_title = 2131955486;
    public static int promotion_dialog_to_member_card_btn = 2131954448;
    public static int promotion_member_level = 2131954467;
    /**
     * The not-match-member-level message and its close button text are separate ids.
     */
    public static int promotion_dialog_message_not_match_member_level = 2131954444;
    public static int promotion_rules_title = 2131954473;
    public static int promotion_dialog_message_reward_point_not_match_member_level = 2131954445;
    public static int promotion_dialog_close_btn_not_match_member_level = 2131954440;
    public static int promotion_discount_calculation_description = 2131954450;
    /**
     * Likely formatted with a count; the argument types must match the resource's placeholders.
     */
    public static int promotion_basket_item_quantity = 2131954420;
    public static int promotion_detail_rules_gift_reach_price = 2131954434;
    public static int strings_promotion_discount_is_end = 2131955495;
    public static int strings_promotion_discount_click_back_to_previous_page = 2131955493;
    public static int promotion_dialog_message_reward_point_not_match_member_level2 = 2131954446;
    public static int promotion_login_now = 2131954466;
    public static int strings_promotion_discount_exclude_salepage = 2131955494;
    /**
     * "recommand" is spelled as in the resource name and must stay as spelled.
     */
    public static int strings_promote_detail_recommand = 2131955478;
    public static int promotion_header_freegift_soldout = 2131954462;
    public static int promotion_dialog_message_for_member_activity = 2131954441;
    /**
     * The tips title, tips message and wording ids form one set of texts for the reach-price gift.
     */
    public static int free_gift_reach_price_tips_title = 2131952911;
    public static int free_gift_reach_price_tips_message = 2131952910;
    public static int free_gift_reach_price_wording = 2131952912;
    public static int promotion_header_freegift_rule_target = 2131954461;
    public static int exclusive_promotion_discount_actionbar_title = 2131952530;
    public static int promotion_header_freegift_rule = 2131954460;
    public static int empty_promotion_no_sale_page = 2131952488;
    public static int promotion_list_header_limited_area = 2131954464;

    public static int promotion_description = 2131954423;
    public static int promotion_tab_hint_title = 2131954477;
    /**
     * Tab labels. Their order on screen is set where the tabs are built, not by these ids.
     */
    public static int tab_must_buy_items = 2131955850;
    public static int tab_promotion_items = 2131955851;
}
