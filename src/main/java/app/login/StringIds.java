/*
 * Exposes named integer identifiers as public static fields in two ways. The first block assigns
 * integer literals directly. The second block copies each value from the field of the same name in
 * R.string of this package when the class initializes. Nothing here reads or changes the values;
 * callers fetch a field and pass the int on. Because the fields are not final, other code reads
 * the current field value rather than a fixed copy, and an assignment to a field is seen by every
 * later reader.
 */
package app.login;

/**
 * The class declares no constructor and every member is static, so an instance would hold no
 * state; code uses the fields through the class name.
 */
public final class StringIds {

    /**
     * The literal block runs from here through user_login_success. Each literal is larger than the
     * one before it, so no two names in that block share a value. The first five fields, from
     * ga_event_action_btn to ga_event_category_ui_action, take the consecutive values 2131953058
     * to 2131953062.
     */
    public static int ga_event_action_btn = 2131953058;

    public static int ga_event_action_login_time = 2131953059;

    public static int ga_event_action_register_time = 2131953060;

    public static int ga_event_category_login_reg = 2131953061;

    public static int ga_event_category_ui_action = 2131953062;

    /**
     * The ga_label_ fields run from 2131953075 to 2131953133 with gaps; for example, 2131953079 is
     * followed by 2131953082. A neighbour's value therefore cannot be found by adding one.
     */
    public static int ga_label_dial_verify = 2131953075;

    public static int ga_label_fb_login = 2131953076;

    public static int ga_label_fb_login_time = 2131953077;

    public static int ga_label_fb_verify_cellphone = 2131953078;

    public static int ga_label_forget_passwd = 2131953079;

    public static int ga_label_input_with_eye_icon = 2131953082;

    public static int ga_label_login_completed = 2131953086;

    public static int ga_label_login_register = 2131953087;

    public static int ga_label_login_time = 2131953088;

    public static int ga_label_not_receive_sms = 2131953093;

    public static int ga_label_privacy = 2131953099;

    public static int ga_label_register_time = 2131953114;

    public static int ga_label_resend_checksum = 2131953115;

    public static int ga_label_service_memberright = 2131953121;

    public static int ga_label_verify_checksum = 2131953133;

    /**
     * ga_lable_login and ga_lable_login_with_eye_icon are spelled exactly as declared. A reference
     * written as ga_label_login fails to compile because no field by that name exists here.
     */
    public static int ga_lable_login = 2131953134;

    public static int ga_lable_login_with_eye_icon = 2131953135;

    /**
     * The ga_login_ fields are consecutive from 2131953146 to 2131953150. The ga_page_ fields then
     * run from 2131953161 to 2131953166 and skip 2131953165.
     */
    public static int ga_login_FB_register_time_page = 2131953146;

    public static int ga_login_thirdparty_login_time_page = 2131953147;

    public static int ga_login_thirdparty_phone_verify_event = 2131953148;

    public static int ga_login_thirdparty_phone_verify_page = 2131953149;

    public static int ga_login_thirdparty_register_time_page = 2131953150;

    public static int ga_page_fb_input_cellphone = 2131953161;

    public static int ga_page_input_passwd = 2131953162;

    public static int ga_page_login_with_input_passwd = 2131953163;

    public static int ga_page_member_login_register = 2131953164;

    public static int ga_page_verify_cellphone = 2131953166;

    /**
     * learn_more stands alone between the ga_ names and the login_ names, at 2131953442, well past
     * the previous 2131953166.
     */
    public static int learn_more = 2131953442;

    /**
     * The login_checksum_ run is consecutive from 2131953469 to 2131953504, one value per field,
     * so its 36 fields fill that range without a gap.
     */
    public static int login_checksum_completed = 2131953469;

    public static int login_checksum_dial_verify = 2131953470;

    public static int login_checksum_dial_verify_tip = 2131953471;

    public static int login_checksum_cytero_binding_empty = 2131953472;

    public static int login_checksum_cytero_binding_success = 2131953473;

    public static int login_checksum_input_hint = 2131953474;

    public static int login_checksum_line_login_success = 2131953475;

    public static int login_checksum_line_login_success_coupon_async = 2131953476;

    public static int login_checksum_nextstep = 2131953477;

    public static int login_checksum_no_receive_tip = 2131953478;

    public static int login_checksum_no_receive_tip_please_be_patient = 2131953479;

    /**
     * The login_checksum_oversea_ fields take 2131953480 to 2131953490 inside that run. They are
     * mixed in by name order rather than kept in a separate block.
     * login_checksum_stop_resend_verify_code_for_oversea sits apart, at 2131953495.
     */
    public static int login_checksum_oversea_all_overtimes = 2131953480;

    public static int login_checksum_oversea_dial_btn = 2131953481;

    public static int login_checksum_oversea_dial_dialog_subtitle = 2131953482;

    public static int login_checksum_oversea_dial_dialog_title = 2131953483;

    public static int login_checksum_oversea_dial_overtimes = 2131953484;

    public static int login_checksum_oversea_dial_overtimes_description = 2131953485;

    public static int login_checksum_oversea_overtimes_confirm = 2131953486;

    public static int login_checksum_oversea_resent_checksum_wait = 2131953487;

    public static int login_checksum_oversea_sms_btn = 2131953488;

    public static int login_checksum_oversea_sms_overtimes = 2131953489;

    public static int login_checksum_oversea_sms_overtimes_description = 2131953490;

    public static int login_checksum_phone_dial_verify_confirm_button = 2131953491;

    public static int login_checksum_resent_checksum = 2131953492;

    public static int login_checksum_resent_checksum_wait = 2131953493;

    public static int login_checksum_stop_resend_verify_code = 2131953494;

    public static int login_checksum_stop_resend_verify_code_for_oversea = 2131953495;

    public static int login_checksum_suspend_dial_verify_service = 2131953496;

    public static int login_checksum_title = 2131953497;

    public static int login_checksum_topbar_title_input_verify_code = 2131953498;

    public static int login_checksum_verify_button = 2131953499;

    public static int login_checksum_verify_cancel = 2131953500;

    public static int login_checksum_verify_completed = 2131953501;

    public static int login_checksum_verify_phone_hint = 2131953502;

    public static int login_checksum_verify_phone_success = 2131953503;

    public static int login_checksum_verify_tip_without_dial = 2131953504;

    /**
     * login_close through login_password_title continue one by one from 2131953505 to 2131953541.
     * The next field, login_phone_number_with_country_code_format, is 2131953543, so 2131953542 is
     * not named in this class.
     */
    public static int login_close = 2131953505;

    public static int login_close_warning_hint = 2131953506;

    public static int login_country_list_dialog_close = 2131953507;

    public static int login_country_list_dialog_title = 2131953508;

    public static int login_employee_referral_code_binding_success_new_member = 2131953509;

    public static int login_employee_referral_code_member_already_bounded = 2131953510;

    public static int login_fb_checksum_completed = 2131953511;

    public static int login_fb_next_tip = 2131953512;

    public static int login_fb_phonecheck_nextstep = 2131953513;

    public static int login_fb_phonecheck_title = 2131953514;

    public static int login_firstdownload_coupon_see = 2131953515;

    public static int login_firstdownload_coupon_success = 2131953516;

    public static int login_force_reset_pwd_hint = 2131953517;

    public static int login_force_reset_pwd_title = 2131953518;

    public static int login_main_cellphone_format_error_tip = 2131953519;

    public static int login_main_family_login_and_register = 2131953520;

    public static int login_main_family_thirdparty_login_btn_title = 2131953521;

    public static int login_main_family_thirdparty_login_title = 2131953522;

    public static int login_main_fbbtn = 2131953523;

    public static int login_main_input_phone = 2131953524;

    public static int login_main_login_and = 2131953525;

    public static int login_main_login_and_register = 2131953526;

    public static int login_main_login_link_tip = 2131953527;

    public static int login_main_login_tip = 2131953528;

    public static int login_main_member_right_announcement = 2131953529;

    public static int login_main_title = 2131953530;

    public static int login_ok = 2131953531;

    public static int login_open_flow_dial_verify_hint = 2131953532;

    public static int login_open_flow_password_hint = 2131953533;

    public static int login_password_forget_passwd = 2131953534;

    public static int login_password_forget_passwd_dialog_tip = 2131953535;

    public static int login_password_forget_passwd_no = 2131953536;

    public static int login_password_forget_passwd_yes = 2131953537;

    public static int login_password_input_password_hint = 2131953538;

    public static int login_password_login = 2131953539;

    public static int login_password_over_limits = 2131953540;

    public static int login_password_title = 2131953541;

    public static int login_phone_number_with_country_code_format = 2131953543;

    /**
     * The login_process_ fields are four adjacent values, 2131953544 to 2131953547. The fields
     * after them continue without a gap up to login_sso_waiting_title at 2131953559.
     */
    public static int login_process_cancel = 2131953544;

    public static int login_process_confirm = 2131953545;

    public static int login_process_go_back_msg = 2131953546;

    public static int login_process_retry = 2131953547;

    public static int login_registration_setting_flow_firstdownload_coupon_success = 2131953548;

    public static int login_separator_line_text = 2131953549;

    public static int login_setting_passwd_error = 2131953550;

    public static int login_setting_passwd_finish = 2131953551;

    public static int login_setting_passwd_finish_tip = 2131953552;

    public static int login_setting_passwd_input_hint = 2131953553;

    public static int login_setting_passwd_title = 2131953554;

    public static int login_setting_password_success = 2131953555;

    public static int login_simple_not_login = 2131953556;

    public static int login_simple_title = 2131953557;

    public static int login_sso_waiting_message = 2131953558;

    public static int login_sso_waiting_title = 2131953559;

    /**
     * login_tab_phone_login is 2131953561, one past the unnamed 2131953560. The login_thirdparty_
     * names that follow run unbroken to 2131953572.
     */
    public static int login_tab_phone_login = 2131953561;

    public static int login_thirdparty_account = 2131953562;

    public static int login_thirdparty_account_password_err = 2131953563;

    public static int login_thirdparty_forget_password = 2131953564;

    public static int login_thirdparty_forgetpassword = 2131953565;

    public static int login_thirdparty_hint = 2131953566;

    public static int login_thirdparty_member_login = 2131953567;

    public static int login_thirdparty_next = 2131953568;

    public static int login_thirdparty_next_tip = 2131953569;

    public static int login_thirdparty_password = 2131953570;

    public static int login_thirdparty_phonecheck_phonebind = 2131953571;

    public static int login_thirdparty_phonecheck_sendsms_text = 2131953572;

    /**
     * The member_present_popup_ fields are five consecutive values, 2131953774 to 2131953778.
     */
    public static int member_present_popup_coupon_and_point_description = 2131953774;

    public static int member_present_popup_coupon_description = 2131953775;

    public static int member_present_popup_outer_present_description = 2131953776;

    public static int member_present_popup_point_description = 2131953777;

    public static int member_present_popup_title = 2131953778;

    /**
     * This field is placed by value, not by name. 2131953971 falls between the
     * member_present_popup_ values and the passwd_ values.
     */
    public static int brivanor_phone_checksum_page_register_reminder_msg = 2131953971;

    /**
     * passwd_length_error and passwd_rules_length are adjacent values, 2131954198 and 2131954199.
     */
    public static int passwd_length_error = 2131954198;

    public static int passwd_rules_length = 2131954199;

    /**
     * The reset_password_verify_ group spans 2131954551 to 2131954564, which is fourteen
     * consecutive values for fourteen fields.
     */
    public static int reset_password_verify_failed_popup_i_know = 2131954551;

    public static int reset_password_verify_failed_popup_title = 2131954552;

    public static int reset_password_verify_popup_choose_birthday = 2131954553;

    public static int reset_password_verify_popup_disclaimer_1 = 2131954554;

    public static int reset_password_verify_popup_disclaimer_2 = 2131954555;

    public static int reset_password_verify_popup_field_warning = 2131954556;

    public static int reset_password_verify_popup_input_email = 2131954557;

    public static int reset_password_verify_popup_input_id_number = 2131954558;

    public static int reset_password_verify_popup_submit = 2131954559;

    public static int reset_password_verify_popup_subtitle = 2131954560;

    public static int reset_password_verify_popup_title = 2131954561;

    public static int reset_password_verify_popup_your_birthday = 2131954562;

    public static int reset_password_verify_popup_your_email = 2131954563;

    public static int reset_password_verify_popup_your_id_number = 2131954564;

    /**
     * The last four literals, from toast_login_fb_processing to user_login_success, are
     * 2131955875, 2131955903, 2131955904 and 2131955909, so this tail is not contiguous.
     */
    public static int toast_login_fb_processing = 2131955875;

    public static int user_login_failed = 2131955903;

    public static int user_login_fb_failed_msg_token = 2131955904;

    public static int user_login_success = 2131955909;
    /**
     * From here on, each field is assigned from the R.string field of the same name instead of a
     * literal. Its value is whatever that field holds when StringIds initializes. Reading R.string
     * directly and reading the copy here give the same number unless the copy is later reassigned.
     */
    public static int alertdialog_message_login_and_fill_data = R.string.alertdialog_message_login_and_fill_data;
    public static int back_in_stock_management_page_login = R.string.back_in_stock_management_page_login;
    public static int brivanor_loyalty_point = R.string.brivanor_loyalty_point;
    public static int content_des_sale_page_title = R.string.content_des_sale_page_title;
    public static int e_invoice_carrier_title = R.string.e_invoice_carrier_title;
    public static int fa_login = R.string.fa_login;
    public static int fa_tag_category = R.string.fa_tag_category;
    public static int fa_tag_module = R.string.fa_tag_module;
    public static int freegift_mustbuy_title = R.string.freegift_mustbuy_title;
    public static int ga_action_location_member = R.string.ga_action_location_member;
    public static int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
    public static int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static int ga_category_ui_action = R.string.ga_category_ui_action;
    public static int ga_label_location_member_binding_btn = R.string.ga_label_location_member_binding_btn;
    public static int ico_shopping = R.string.ico_shopping;
    /**
     * jp_staff_recommended_outfits, staff_recommended_outfits and tw_staff_recommended_outfits are
     * three separate fields, each copied from its own R.string entry. Nothing here makes one fall
     * back to another.
     */
    public static int jp_staff_recommended_outfits = R.string.jp_staff_recommended_outfits;
    public static int product_features = R.string.product_features;
    public static int promotion_basket_item_quantity = R.string.promotion_basket_item_quantity;
    public static int reward_choose_gift_title_text = R.string.reward_choose_gift_title_text;
    /**
     * salepage_order_c, salepage_order_p and salepage_order_s differ only in their final letter,
     * and each copies its own R.string field. search_order_h, search_order_l and search_order_n
     * below follow the same pattern.
     */
    public static int salepage_category = R.string.salepage_category;
    public static int salepage_order_c = R.string.salepage_order_c;
    public static int salepage_order_p = R.string.salepage_order_p;
    public static int salepage_order_s = R.string.salepage_order_s;
    public static int scheme_shoppingcart_reachqty_promote_rule = R.string.scheme_shoppingcart_reachqty_promote_rule;
    public static int search_filter = R.string.search_filter;
    public static int search_order_h = R.string.search_order_h;
    public static int search_order_l = R.string.search_order_l;
    public static int search_order_n = R.string.search_order_n;
    /**
     * sidebar_badge_promote_and_freegift is its own R.string entry. It is not built here from
     * sidebar_badge_promote and sidebar_badge_freegift.
     */
    public static int sidebar_badge_freegift = R.string.sidebar_badge_freegift;
    public static int sidebar_badge_promote = R.string.sidebar_badge_promote;
    public static int sidebar_badge_promote_and_freegift = R.string.sidebar_badge_promote_and_freegift;
    public static int sidebar_fanpage = R.string.sidebar_fanpage;
    public static int sidebar_item_member_barcode = R.string.sidebar_item_member_barcode;
    public static int staff_recommended_outfits = R.string.staff_recommended_outfits;
    public static int store_stock_query_title = R.string.store_stock_query_title;
    public static int tw_staff_recommended_outfits = R.string.tw_staff_recommended_outfits;
}
