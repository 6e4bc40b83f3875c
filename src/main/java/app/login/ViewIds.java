/*
 * Mirrors the login module's view ids from the generated R.id class as public static int fields.
 * Each field copies its R.id value when the class initializes. Because no field is final, any code
 * can reassign one, and every later reader then sees the new number. An R.id name that does not
 * exist fails compilation of this class instead of failing at a lookup.
 */
package app.login;

public final class ViewIds {
    /**
     * Ids named after fragment and activity classes live in the same R.id namespace as ordinary
     * views. They are plain ints, not class references.
     */
    public static int IndependentThirdPartyLoginWebFragment = R.id.IndependentThirdPartyLoginWebFragment;

    public static int LoginChecksumFragment = R.id.LoginChecksumFragment;

    public static int LoginForceResetPasswordFragment = R.id.LoginForceResetPasswordFragment;

    /**
     * Distinct from the LoginMainActivity class that LoginRedirectHandler routes; sharing the name
     * creates no link between the two.
     */
    public static int LoginMainActivity = R.id.LoginMainActivity;

    public static int LoginMainFragment = R.id.LoginMainFragment;

    public static int LoginPasswordFragment = R.id.LoginPasswordFragment;

    public static int LoginRegisterFragment = R.id.LoginRegisterFragment;

    public static int LoginThirdPartyPhoneVerifyFragment = R.id.LoginThirdPartyPhoneVerifyFragment;

    public static int LoginThirdPartyReadyWebFragment = R.id.LoginThirdPartyReadyWebFragment;

    public static int SocialSignInRegisterFragment = R.id.SocialSignInRegisterFragment;

    /**
     * Because these fields are not final, they are not constant expressions and cannot serve as
     * switch case labels; compare a clicked view's id with if/else.
     */
    public static int action_close = R.id.action_close;

    public static int activity_main_toolbar = R.id.activity_main_toolbar;

    /**
     * The five birthday_ ids name separate views. Each one must exist in the searched hierarchy
     * for findViewById on it to return a view rather than null.
     */
    public static int birthday_click_field = R.id.birthday_click_field;

    public static int birthday_field = R.id.birthday_field;

    public static int birthday_field_arrow = R.id.birthday_field_arrow;

    /**
     * Birthday Group
     */
    public static int birthday_group = R.id.birthday_group;

    public static int birthday_required_field_warning = R.id.birthday_required_field_warning;

    public static int birthday_title = R.id.birthday_title;

    public static int bottomContainer = R.id.bottomContainer;

    /**
     * The click button in login page
     */
    public static int btn_login = R.id.btn_login;

    /**
     * The close view
     */
    public static int close = R.id.close;

    /**
     * Android assigns one R.id value per id name, so every layout that declares this generic name
     * shares this number, and findViewById returns the first match it reaches.
     */
    public static int container = R.id.container;

    /**
     * Separate from DrawableIds.btn_dial_confirm: an id and a drawable with similar names come
     * from different R classes and hold different values.
     */
    public static int dial_confirm_btn = R.id.dial_confirm_btn;

    public static int dial_number_title = R.id.dial_number_title;

    public static int disclaimer = R.id.disclaimer;

    /**
     * Email Field
     */
    public static int email_field = R.id.email_field;

    /**
     * Email Group
     */
    public static int email_group = R.id.email_group;

    /**
     * Like the birthday and id_number groups, the email group keeps its field, title and
     * required-field warning as separate ids, and each is looked up on its own.
     */
    public static int email_required_field_warning = R.id.email_required_field_warning;

    public static int email_title = R.id.email_title;

    /**
     * Another generic name, shared by every layout that declares it, as with container and title.
     */
    public static int icon = R.id.icon;

    /**
     * Each id_btn_ id names one view, and a view declared under one of these names is not found
     * through any other name.
     */
    public static int id_btn_dial_verify = R.id.id_btn_dial_verify;

    /**
     * The btn's id when disable
     */
    public static int id_btn_disable = R.id.id_btn_disable;

    /**
     * The facebook login button
     */
    public static int id_btn_fb_login = R.id.id_btn_fb_login;

    public static int id_btn_finish = R.id.id_btn_finish;

    public static int id_btn_input_passwd = R.id.id_btn_input_passwd;

    /**
     * The login button of LINE
     */
    public static int id_btn_line_login = R.id.id_btn_line_login;

    /**
     * Differs from btn_login above in name and therefore in R.id value, so the two cannot stand in
     * for each other.
     */
    public static int id_btn_login = R.id.id_btn_login;

    public static int id_btn_next = R.id.id_btn_next;

    public static int id_btn_resend_checksum = R.id.id_btn_resend_checksum;

    public static int id_btn_thirdparty_login = R.id.id_btn_thirdparty_login;

    /**
     * id_et_checksum, id_et_passwd and id_et_phone each name one input view with its own value.
     */
    public static int id_et_checksum = R.id.id_et_checksum;

    /**
     * The edit text of login password
     */
    public static int id_et_passwd = R.id.id_et_passwd;

    /**
     * The editText of login phone number
     */
    public static int id_et_phone = R.id.id_et_phone;

    /**
     * id_fb_login_phone_number_input, id_phone_number_input and
     * id_thirdparty_login_phone_number_input are three distinct ids, so each flow's input view
     * needs its own lookup.
     */
    public static int id_fb_login_phone_number_input = R.id.id_fb_login_phone_number_input;

    public static int id_fb_login_title = R.id.id_fb_login_title;

    public static int id_inc_progress_mask = R.id.id_inc_progress_mask;

    public static int id_inc_verify_board = R.id.id_inc_verify_board;

    /**
     * The id of tip of login main frame
     */
    public static int id_layout_login_main_tip = R.id.id_layout_login_main_tip;

    /**
     * id_layout_mask_view and id_mask_view below are two different names with two different
     * values.
     */
    public static int id_layout_mask_view = R.id.id_layout_mask_view;

    /**
     * 電話號碼
     */
    public static int id_layout_phone = R.id.id_layout_phone;

    /**
     * This reference must match the resource id's spelling exactly as declared, and changing it on
     * one side only breaks compilation here.
     */
    public static int id_login_conetnt_frame = R.id.id_login_conetnt_frame;

    public static int id_login_fb_layout = R.id.id_login_fb_layout;

    public static int id_login_img = R.id.id_login_img;

    public static int id_login_layout = R.id.id_login_layout;

    public static int id_login_main_link_tip = R.id.id_login_main_link_tip;

    public static int id_login_main_tip = R.id.id_login_main_tip;

    /**
     * The forget btn of ownshop passwd
     */
    public static int id_login_ownshop_forgetpassword = R.id.id_login_ownshop_forgetpassword;

    public static int id_login_thirdparty_layout = R.id.id_login_thirdparty_layout;

    public static int id_mask_view = R.id.id_mask_view;

    /**
     * Number Field
     */
    public static int id_number_field = R.id.id_number_field;

    /**
     * Number Group
     */
    public static int id_number_group = R.id.id_number_group;

    /**
     * Number Field Warning
     */
    public static int id_number_required_field_warning = R.id.id_number_required_field_warning;

    /**
     * Number Field Title
     */
    public static int id_number_title = R.id.id_number_title;

    public static int id_phone_number_input = R.id.id_phone_number_input;

    public static int id_progress = R.id.id_progress;

    public static int id_separator = R.id.id_separator;

    public static int id_separator_line = R.id.id_separator_line;

    public static int id_thirdparty_login_phone_number_input = R.id.id_thirdparty_login_phone_number_input;

    /**
     * The view of "and" string in login page
     */
    public static int id_tv_and = R.id.id_tv_and;

    /**
     * The id_tv_ ids below name separate text views; id_tv_cellphone_title and id_tv_phone_title
     * differ in both name and value.
     */
    public static int id_tv_cellphone_title = R.id.id_tv_cellphone_title;

    /**
     * The view of country code in login page
     */
    public static int id_tv_country_code = R.id.id_tv_country_code;

    /**
     * The view of forget password in login page
     */
    public static int id_tv_forget_passwd = R.id.id_tv_forget_passwd;

    public static int id_tv_login_main_title = R.id.id_tv_login_main_title;

    /**
     * 會員權益
     */
    public static int id_tv_memberright = R.id.id_tv_memberright;

    /**
     * TextView of No Receive SMS
     */
    public static int id_tv_no_receive_sms = R.id.id_tv_no_receive_sms;

    /**
     * Phone Num Text
     */
    public static int id_tv_phone_num = R.id.id_tv_phone_num;

    /**
     * Phone Title Text
     */
    public static int id_tv_phone_title = R.id.id_tv_phone_title;

    /**
     * The view of privacy and policies
     */
    public static int id_tv_privacy = R.id.id_tv_privacy;

    public static int id_tv_setting_passwd_tip = R.id.id_tv_setting_passwd_tip;

    public static int id_tv_setting_passwd_title = R.id.id_tv_setting_passwd_title;

    public static int id_tv_tip = R.id.id_tv_tip;

    /**
     * The view of tip in verify page
     */
    public static int id_tv_verify_board_tip = R.id.id_tv_verify_board_tip;

    /**
     * Pairs by name with open_flow_description further down, but the two ids are independent
     * values.
     */
    public static int layout_open_flow = R.id.layout_open_flow;

    public static int layout_tv_no_receive_sms = R.id.layout_tv_no_receive_sms;

    /**
     * Line Login Button Text.
     */
    public static int line_login_btn_text = R.id.line_login_btn_text;

    /**
     * Login Button.
     */
    public static int loginButton = R.id.loginButton;

    /**
     * 反詐騙文字
     */
    public static int login_anti_fraud = R.id.login_anti_fraud;

    /**
     * Coupon Dialog Image
     */
    public static int login_coupon_binding_dialog_img = R.id.login_coupon_binding_dialog_img;

    /**
     * Coupon Dialog Positive Button
     */
    public static int login_coupon_binding_dialog_positive_btn = R.id.login_coupon_binding_dialog_positive_btn;

    /**
     * Coupon Dialog Subtitle
     */
    public static int login_coupon_binding_dialog_sub_title = R.id.login_coupon_binding_dialog_sub_title;

    /**
     * Coupon Dialog Title
     */
    public static int login_coupon_binding_dialog_title = R.id.login_coupon_binding_dialog_title;

    public static int login_fb_layout_text = R.id.login_fb_layout_text;

    public static int login_ownshop_account = R.id.login_ownshop_account;

    /**
     * The login btn of ownshop account
     */
    public static int login_ownshop_loginbtn = R.id.login_ownshop_loginbtn;

    /**
     * 官方帳號password
     */
    public static int login_ownshop_password = R.id.login_ownshop_password;

    /**
     * The scrollview of Ownshop Login
     */
    public static int login_ownshop_scrollview = R.id.login_ownshop_scrollview;

    /**
     * An R.id value with no relation to LoginRoutingIds.routing_login, which is a fixed literal
     * rather than a generated reference.
     */
    public static int login_routing = R.id.login_routing;

    /**
     * The scrollview of login
     */
    public static int login_scrollview = R.id.login_scrollview;

    /**
     * Next step button of thirdparty phone verify
     */
    public static int login_thirdparty_phoneverify_nextstep = R.id.login_thirdparty_phoneverify_nextstep;

    public static int open_flow_description = R.id.open_flow_description;

    /**
     * CheckGroup
     */
    public static int options_check_group = R.id.options_check_group;

    /**
     * Dial Verify Confirmation Button
     */
    public static int oversea_btn_dial_verify = R.id.oversea_btn_dial_verify;

    /**
     * Resend Checksum Button
     */
    public static int oversea_btn_resend_checksum = R.id.oversea_btn_resend_checksum;

    /**
     * The oversea_ ids are distinct from the similarly named id_btn_dial_verify,
     * id_btn_resend_checksum and id_tv_verify_board_tip, so each board's views need their own ids.
     */
    public static int oversea_verify_board = R.id.oversea_verify_board;

    /**
     * The view of tip in verify page
     */
    public static int oversea_verify_board_tip = R.id.oversea_verify_board_tip;

    public static int passwd_length_rule = R.id.passwd_length_rule;

    /**
     * Password Requirement Description
     */
    public static int passwd_rules_description = R.id.passwd_rules_description;

    /**
     * Password Input Box
     */
    public static int passwordInputBox = R.id.passwordInputBox;

    public static int popup_title = R.id.popup_title;

    /**
     * Must match the resource name exactly as spelled, and the field name carries the same
     * spelling.
     */
    public static int present_comfirm_btn = R.id.present_comfirm_btn;

    public static int present_message = R.id.present_message;

    public static int present_title = R.id.present_title;

    public static int progressbar = R.id.progressbar;

    /**
     * Named like a fragment, but like every field here it is only an int id from R.id.
     */
    public static int routingLoginSimpleFragment = R.id.routingLoginSimpleFragment;

    public static int submit_btn = R.id.submit_btn;

    public static int text_phone_num_error = R.id.text_phone_num_error;

    /**
     * This generic name is shared with any other layout that declares title, so a lookup returns
     * whichever match it reaches first below its starting view.
     */
    public static int title = R.id.title;

    public static int tv_register_reminder_msg = R.id.tv_register_reminder_msg;

    /**
     * The text of notice of hidden login
     */
    public static int txt_hidden_login_hint = R.id.txt_hidden_login_hint;

    public static int txv_no_login = R.id.txv_no_login;

    /**
     * verify_phone_title and verify_title below are two separate ids despite their shared prefix.
     */
    public static int verify_phone_title = R.id.verify_phone_title;

    /**
     * Title in verify board component
     */
    public static int verify_title = R.id.verify_title;
}
