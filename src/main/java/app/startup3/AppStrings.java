/*
 * Maps string resource names of the generated R in app.startup3 to public static int fields, so
 * code can read an id as AppStrings.name. Each field is copied from its R.string constant once,
 * when the class is initialized, and holds only the id. The text itself comes from
 * Resources.getString or Context.getString, in the current locale. The fields are not final, so a
 * read returns whatever was last assigned.
 */
package app.startup3;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class AppStrings {

    /**
     * Every line follows one pattern: the field name equals the resource name. If a string is
     * renamed or removed in the resource files, the build fails here rather than at run time.
     */
    public static int action_share_qrcode = R.string.action_share_qrcode;
    public static int cancel = R.string.cancel;
    /**
     * These eleven recommendation title ids are separate resources with separate ids; nothing here
     * links them, so the caller picks which one to show.
     */
    public static int insider_product_recommendation_title_best_seller = R.string.insider_product_recommendation_title_best_seller;
    public static int insider_product_recommendation_title_hot_product = R.string.insider_product_recommendation_title_hot_product;
    public static int insider_product_recommendation_title_look_again = R.string.insider_product_recommendation_title_look_again;
    public static int insider_product_recommendation_title_may_like = R.string.insider_product_recommendation_title_may_like;
    public static int insider_product_recommendation_title_most_valuable = R.string.insider_product_recommendation_title_most_valuable;
    public static int insider_product_recommendation_title_new_product_recommend = R.string.insider_product_recommendation_title_new_product_recommend;
    public static int insider_product_recommendation_title_newest_discount = R.string.insider_product_recommendation_title_newest_discount;
    public static int insider_product_recommendation_title_popular_recommend = R.string.insider_product_recommendation_title_popular_recommend;
    public static int insider_product_recommendation_title_recommend_for_you = R.string.insider_product_recommendation_title_recommend_for_you;
    public static int insider_product_recommendation_title_reference_other = R.string.insider_product_recommendation_title_reference_other;
    public static int insider_product_recommendation_title_reference_other_people_bought = R.string.insider_product_recommendation_title_reference_other_people_bought;
    /**
     * Permission prompt texts sit here and at permission_snackbar_allow_read_contact below, apart
     * from each other, because the fields run in alphabetical order of name.
     */
    public static int location_permission_snackbar_allow_position_info = R.string.location_permission_snackbar_allow_position_info;
    /**
     * Each member card outcome here (bind success, point transfer failure, unbind success) has its
     * own title id and its own message id.
     */
    public static int member_card_manager_bind_card_success_popup_message = R.string.member_card_manager_bind_card_success_popup_message;
    public static int member_card_manager_bind_card_success_popup_title = R.string.member_card_manager_bind_card_success_popup_title;
    public static int member_card_manager_function_maintianing = R.string.member_card_manager_function_maintianing;
    public static int member_card_manager_set_default_card_success = R.string.member_card_manager_set_default_card_success;
    public static int member_card_manager_transfer_point_fail_popup_message = R.string.member_card_manager_transfer_point_fail_popup_message;
    public static int member_card_manager_transfer_point_fail_popup_title = R.string.member_card_manager_transfer_point_fail_popup_title;
    public static int member_card_manager_unbind_success_popup_message = R.string.member_card_manager_unbind_success_popup_message;
    public static int member_card_manager_unbind_success_popup_title = R.string.member_card_manager_unbind_success_popup_title;
    public static int member_card_point_value = R.string.member_card_point_value;
    public static int member_loyalty_point_dialog_back_btn = R.string.member_loyalty_point_dialog_back_btn;
    public static int member_loyalty_point_dialog_error = R.string.member_loyalty_point_dialog_error;
    public static int member_loyalty_point_dialog_reload_btn = R.string.member_loyalty_point_dialog_reload_btn;
    public static int member_loyalty_point_expire_date = R.string.member_loyalty_point_expire_date;
    public static int member_loyalty_point_no_expire_point = R.string.member_loyalty_point_no_expire_point;
    public static int member_loyalty_point_permanent_validity = R.string.member_loyalty_point_permanent_validity;
    /**
     * Holds the same value as CommonStrings.ok, since both classes are in app.startup3 and read
     * the unqualified R of that package.
     */
    public static int ok = R.string.ok;
    public static int online_store = R.string.online_store;
    public static int permission_snackbar_allow_read_contact = R.string.permission_snackbar_allow_read_contact;
    public static int product_plus_ga_screen_html = R.string.product_plus_ga_screen_html;
    public static int product_plus_web_actionbar_title = R.string.product_plus_web_actionbar_title;
    public static int product_salepage_startwith_dot = R.string.product_salepage_startwith_dot;
    public static int reward_bluetooth_notice_text = R.string.reward_bluetooth_notice_text;
    public static int reward_exchange_title_text = R.string.reward_exchange_title_text;
    public static int salepage_order_p = R.string.salepage_order_p;
    public static int salepage_order_s = R.string.salepage_order_s;
    public static int search_order_c = R.string.search_order_c;
    public static int search_order_h = R.string.search_order_h;
    public static int search_order_l = R.string.search_order_l;
    public static int search_order_n = R.string.search_order_n;
    public static int select_coupon_circular_count = R.string.select_coupon_circular_count;
    public static int setting_network_disable_msg = R.string.setting_network_disable_msg;
    public static int share = R.string.share;
    /**
     * sidebar_recommendation and sidebar_section_recommendation are two distinct resources with
     * distinct ids, so using one in place of the other changes the text shown.
     */
    public static int sidebar_e_invoice_carrier_title = R.string.sidebar_e_invoice_carrier_title;
    public static int sidebar_item_fanpage = R.string.sidebar_item_fanpage;
    public static int sidebar_item_member_barcode = R.string.sidebar_item_member_barcode;
    public static int sidebar_item_physicalstore_info = R.string.sidebar_item_physicalstore_info;
    public static int sidebar_item_rewardpoint = R.string.sidebar_item_rewardpoint;
    public static int sidebar_recommendation = R.string.sidebar_recommendation;
    public static int sidebar_section_recommendation = R.string.sidebar_section_recommendation;
    public static int sidebar_section_store = R.string.sidebar_section_store;
    /**
     * To add a string, it needs both an entry in the resource files and a line here before callers
     * can reach it through AppStrings.
     */
    public static int store_information = R.string.store_information;

}
