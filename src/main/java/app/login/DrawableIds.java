package app.login;

public final class DrawableIds {
    /**
     * The drawable of Facebook login button
     */
    public static int bg_facebook_login_btn = R.drawable.bg_facebook_login_btn;

    /**
     * Drawable of Line login button background
     */
    public static int bg_line_login_btn = R.drawable.bg_line_login_btn;

    public static int bg_login_app_btn = R.drawable.bg_login_app_btn;

    /**
     * The background of dial verify button
     */
    public static int bg_login_dial_verify_btn = R.drawable.bg_login_dial_verify_btn;

    /**
     * The error background of EditText of input phone number
     */
    public static int bg_login_input_phone_error_et = R.drawable.bg_login_input_phone_error_et;

    /**
     * The background of EditText of input phone number
     */
    public static int bg_login_input_phone_et = R.drawable.bg_login_input_phone_et;

    public static int bg_login_login = R.drawable.bg_login_login;

    /**
     * The background of resend checksum button
     */
    public static int bg_login_resend_checksum_btn = R.drawable.bg_login_resend_checksum_btn;

    public static int bg_login_thirdparty_btn = R.drawable.bg_login_thirdparty_btn;

    /**
     * Background of reset password multi factor auth popup.
     */
    public static int bg_reset_password_multi_factor_auth_popup = R.drawable.bg_reset_password_multi_factor_auth_popup;

    public static int bg_verify_field = R.drawable.bg_verify_field;

    public static int bg_verify_field_warning = R.drawable.bg_verify_field_warning;

    public static int btn_dial_confirm = R.drawable.btn_dial_confirm;

    /**
     * The icon of eye
     */
    public static int btn_login_eye = R.drawable.btn_login_eye;

    /**
     * The icon of eye close
     */
    public static int btn_login_eyeclose = R.drawable.btn_login_eyeclose;

    public static int btn_navi_cancel = R.drawable.btn_navi_cancel;

    /**
     * Login button background - Disable status
     */
    public static int btn_ny_login_disable = R.drawable.btn_ny_login_disable;

    /**
     * The icon of Facebook Login
     */
    public static int ic_icon_login_fb = R.drawable.ic_icon_login_fb;

    public static int icon_line_login = R.drawable.icon_line_login;

    public static int icon_login_call = R.drawable.icon_login_call;

    public static int icon_login_id = R.drawable.icon_login_id;

    public static int icon_login_resend = R.drawable.icon_login_resend;

    /**
     * The icon of uncall in login page
     */
    public static int icon_login_uncall = R.drawable.icon_login_uncall;

    public static int sms_not_receive_color = R.drawable.sms_not_receive_color;
}
