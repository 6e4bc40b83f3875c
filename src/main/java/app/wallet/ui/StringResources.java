/*
 * Holds int constants, one per text name, as public static fields that are set when the class is
 * initialized. Most take fixed literal values; the last nine copy the same-named Android R.string
 * resource ids instead. The fields are not final, so callers read the values at run time instead
 * of inlining them, and an assignment anywhere changes what every later reader sees.
 */
package app.wallet.ui;

public final class StringResources {
    /**
     * The literal fields are sorted alphabetically by name, and their values rise strictly in that
     * same order, so no two literals are equal.
     */
    public static int activate_success_continue_pay = 2131951684;
    public static int activate_success_credit_card_desc = 2131951685;
    public static int activate_success_credit_card_title = 2131951686;
    public static int activate_success_description = 2131951687;
    public static int activate_success_exit = 2131951688;
    public static int activate_success_stored_value_desc = 2131951689;
    public static int activate_success_stored_value_title = 2131951690;
    public static int activate_success_title = 2131951691;
    public static int activate_wallet = 2131951692;
    public static int add_credit_card_entry = 2131951699;
    public static int add_credit_card_success = 2131951700;
    public static int add_credit_card_title = 2131951701;
    public static int add_default_credit_card = 2131951702;
    public static int back_interrupt_description = 2131951767;
    public static int biometrics_decrypt_again = 2131951779;
    public static int biometrics_decrypt_fail_desc = 2131951780;
    public static int biometrics_decrypt_temp_fail_desc = 2131951781;
    public static int biometrics_encrypt_fail = 2131951782;
    public static int biometrics_enter_passcode = 2131951783;
    public static int biometrics_fail_title = 2131951784;
    public static int biometrics_prompt_title = 2131951785;
    public static int biometrics_user_setting_dialog_desc = 2131951786;
    public static int biometrics_user_setting_dialog_title = 2131951787;
    public static int cancel = 2131951835;
    public static int cell_phone_number = 2131951842;
    public static int confirm = 2131951923;
    public static int confirm_to_continue = 2131951925;
    public static int confirm_to_pay = 2131951926;
    public static int confirm_to_pay_expiry_date = 2131951927;
    public static int confirm_to_pay_title = 2131951928;
    public static int credit_card = 2131952283;
    public static int credit_card_delete_success = 2131952285;
    public static int credit_card_expired = 2131952286;
    /**
     * This name differs from credit_card_instalment_description, two lines below, by one letter.
     * The two are separate fields with different values, so the exact spelling decides which int a
     * caller gets.
     */
    public static int credit_card_installment_description = 2131952287;
    public static int credit_card_installment_entry = 2131952288;
    public static int credit_card_instalment_description = 2131952289;
    public static int credit_card_manage_empty = 2131952290;
    public static int credit_card_manage_expiry_date = 2131952291;
    public static int credit_card_manage_title = 2131952292;
    public static int credit_card_period = 2131952293;
    public static int credit_card_set_default_fail = 2131952294;
    public static int credit_card_set_default_success = 2131952295;
    public static int default_credit_card = 2131952324;
    public static int default_stored_card = 2131952328;
    public static int delete_credit_card = 2131952330;
    public static int delete_credit_card_confirm = 2131952331;
    public static int delete_default_credit_card_confirm = 2131952332;
    public static int dialog_activate_biometrics_title = 2131952399;
    public static int dialog_close = 2131952403;
    public static int dialog_complete = 2131952404;
    public static int dialog_confirm = 2131952405;
    public static int dialog_desc_add_credit_card_fail = 2131952407;
    public static int dialog_desc_feature_error = 2131952408;
    public static int dialog_desc_grant_incorrect = 2131952409;
    public static int dialog_desc_incorrect_instalment = 2131952410;
    public static int dialog_desc_invalid_instalment = 2131952411;
    public static int dialog_desc_method_error = 2131952412;
    public static int dialog_desc_method_not_found = 2131952413;
    public static int dialog_desc_method_unsupported = 2131952414;
    public static int dialog_desc_no_stored_card = 2131952415;
    public static int dialog_desc_reselect = 2131952416;
    public static int dialog_desc_transaction_exist = 2131952417;
    public static int dialog_duplicated_detected_desc = 2131952418;
    public static int dialog_duplicated_login_desc = 2131952419;
    public static int dialog_duplicated_verify_fail = 2131952420;
    public static int dialog_no = 2131952423;
    public static int dialog_no_credit_card_desc = 2131952424;
    public static int dialog_no_credit_card_title = 2131952425;
    public static int dialog_qr_code_error_desc = 2131952426;
    public static int dialog_qr_code_error_title = 2131952427;
    public static int dialog_return = 2131952428;
    public static int dialog_temp_restricted_desc = 2131952429;
    public static int dialog_transaction_verfiy_error_desc = 2131952430;
    public static int dialog_yes = 2131952431;
    public static int direct_pay = 2131952432;
    public static int duplicated_verify_title = 2131952441;
    public static int empty_credit_card_code = 2131952476;
    public static int empty_stored_value_code = 2131952497;
    public static int error_dialog_no_consecutive_number = 2131952509;
    public static int error_dialog_no_phone_number = 2131952510;
    public static int error_dialog_no_repeat_number = 2131952511;
    /**
     * This field, error_dialog_passcode_incorrect_desc and
     * error_dialog_passcode_incorrect_description are three separate fields with three different
     * values.
     */
    public static int error_dialog_passcode_incorrect = 2131952512;
    public static int error_dialog_passcode_incorrect_desc = 2131952513;
    public static int error_dialog_passcode_incorrect_description = 2131952514;
    public static int error_dialog_passcode_invalid_title = 2131952515;
    public static int error_dialog_system_description = 2131952516;
    public static int error_dialog_system_title = 2131952517;
    public static int error_dialog_verify_restricted_desc = 2131952519;
    public static int error_dialog_verify_restricted_title = 2131952520;
    public static int error_message_separator = 2131952522;
    public static int error_message_suffix = 2131952523;
    public static int error_token_abandoned = 2131952526;
    public static int forget_verify_dialog_desc = 2131952907;
    public static int forget_verify_dialog_title = 2131952908;
    /**
     * Spelled instalment here and in the open_instalment and pay_offline_instalment fields, but
     * installment in credit_card_installment_description; use each name as written.
     */
    public static int instalment_accept_cards = 2131953400;
    public static int instalment_description_not_yet_open = 2131953401;
    public static int key_in_verification_code = 2131953440;
    public static int manage_credit_card_entry = 2131953653;
    public static int manage_credit_card_section_title = 2131953654;
    public static int manage_empty_credit_card = 2131953655;
    public static int manage_member_cards_entry = 2131953656;
    public static int manage_stored_value_section_title = 2131953657;
    public static int next_step = 2131954100;
    public static int no_receive_sms = 2131954106;
    public static int no_receive_sms_countdown_timer = 2131954107;
    public static int no_valid_transaction_method = 2131954108;
    public static int open_instalment_description = 2131954147;
    public static int open_instalment_success = 2131954148;
    public static int open_instalment_title = 2131954149;
    public static int passcode_enter_biometrics_entry = 2131954191;
    public static int passcode_enter_error = 2131954192;
    public static int passcode_enter_forget_entry = 2131954193;
    public static int passcode_enter_title = 2131954194;
    public static int passcode_forget_title = 2131954195;
    public static int passcode_reset_biometrics_fail = 2131954196;
    public static int passcode_reset_success = 2131954197;
    public static int pay_offline_add_credit_card = 2131954205;
    public static int pay_offline_carrier_not_set = 2131954206;
    public static int pay_offline_carrier_title = 2131954207;
    public static int pay_offline_code_expired_desc = 2131954208;
    public static int pay_offline_code_expired_title = 2131954209;
    public static int pay_offline_coupon_entry = 2131954210;
    public static int pay_offline_entry_title = 2131954211;
    public static int pay_offline_instalment_desc = 2131954212;
    public static int pay_offline_instalment_entry = 2131954213;
    public static int pay_offline_manage_entry = 2131954214;
    public static int pay_offline_no_credit_card = 2131954215;
    public static int pay_offline_refresh_carrier_code = 2131954216;
    public static int pay_offline_refresh_code = 2131954217;
    public static int pay_offline_stored_value_amount = 2131954218;
    public static int pay_offline_stored_value_entry = 2131954219;
    public static int pay_offline_title = 2131954220;
    public static int pay_offline_type_credit_card = 2131954221;
    public static int pay_offline_type_stored_value = 2131954222;
    public static int pay_success = 2131954226;
    public static int pay_success_amount_title = 2131954227;
    public static int pay_success_note = 2131954228;
    public static int pay_success_pay_type = 2131954229;
    public static int pay_success_title = 2131954230;
    public static int pay_success_total_amount = 2131954231;
    public static int pay_timeout_dialog_desc = 2131954232;
    public static int pay_timeout_dialog_title = 2131954233;
    public static int pay_title = 2131954234;
    public static int payment_not_completed_message = 2131954260;
    public static int pending_payment_status_incorrect = 2131954261;
    public static int pending_status_fail_desc = 2131954262;
    public static int pending_status_fail_title = 2131954263;
    public static int pending_status_success_desc = 2131954264;
    public static int pending_status_timeout_desc = 2131954265;
    public static int records_entry_title = 2131954523;
    public static int reenter_passcode_title = 2131954525;
    public static int resend_countdown_timer = 2131954544;
    public static int resend_verify_code = 2131954545;
    public static int restricted_page_description = 2131954565;
    public static int restricted_page_title = 2131954566;
    public static int restricted_to_forget_entry = 2131954572;
    public static int restricted_toolbar_title = 2131954573;
    public static int set_new_passcode_success = 2131954833;
    public static int setting_new_passcode_title = 2131954845;
    public static int setting_your_passcode_title = 2131954874;
    public static int settings_biometrics_title = 2131954875;
    public static int settings_entry_title = 2131954878;
    public static int settings_modify_passcode_entry = 2131954880;
    public static int settings_title = 2131954885;
    public static int stop_before_transaction_completed = 2131955437;
    public static int stored_amount_title = 2131955450;
    public static int stored_online_empty_credit_card = 2131955451;
    public static int stored_value_action = 2131955452;
    public static int stored_value_amount = 2131955453;
    public static int stored_value_card_number = 2131955454;
    public static int stored_value_instore = 2131955455;
    public static int stored_value_online = 2131955456;
    public static int stored_value_online_desc = 2131955457;
    public static int stored_value_online_full_warning = 2131955458;
    public static int stored_value_online_method = 2131955459;
    public static int stored_value_online_warning = 2131955460;
    public static int stored_value_restart = 2131955461;
    public static int stored_value_select_card = 2131955462;
    public static int stored_value_select_credit_card = 2131955463;
    public static int stored_value_success = 2131955464;
    public static int stored_value_success_balance = 2131955465;
    public static int stored_value_success_desc = 2131955466;
    public static int switch_card_entry = 2131955846;
    public static int user_status_incorrect_desc = 2131955910;
    public static int verification_code = 2131955911;
    public static int verify_code_incorrect = 2131955913;
    public static int verify_code_invalid = 2131955914;
    public static int verify_code_restricted = 2131955915;
    public static int verify_description = 2131955916;
    public static int wallet_manage_title = 2131955923;
    public static int welcome_description = 2131955935;
    public static int welcome_title = 2131955941;
    /**
     * These nine take the values of the same-named R.string fields when this class is initialized,
     * instead of literals. They follow the literal run in their own alphabetical order.
     */
    public static int activity_activity_is_closed = R.string.activity_activity_is_closed;
    public static int alert_root_error_message = R.string.alert_root_error_message;
    public static int alert_usb_debugging_error_message = R.string.alert_usb_debugging_error_message;
    public static int app_name = R.string.app_name;
    public static int brackets = R.string.brackets;
    public static int cms_quick_entry_default_title = R.string.cms_quick_entry_default_title;
    public static int crashlytics_handle_message_activity_detail = R.string.crashlytics_handle_message_activity_detail;
    public static int date_format_yyyy_mm_dd_hh_mm = R.string.date_format_yyyy_mm_dd_hh_mm;
    public static int ok = R.string.ok;
}
