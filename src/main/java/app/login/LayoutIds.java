package app.login;

public final class LayoutIds {
    /**
     * For checksum's layout container.
     */
    public static int login_checksum_fragment = R.layout.login_checksum_fragment;

    /**
     * The xml of Oversea verify board.
     */
    public static int login_checksum_oversea_verify_board = R.layout.login_checksum_oversea_verify_board;

    /**
     * The xml of verify board.
     */
    public static int login_checksum_verify_board = R.layout.login_checksum_verify_board;

    public static int login_coupon_binding_success_dialog = R.layout.login_coupon_binding_success_dialog;

    public static int login_fb_layout = R.layout.login_fb_layout;

    /**
     * The xml of Facebook Login Phone Page
     */
    public static int login_fb_phonecheck_fragment =
            R.layout.login_fb_phonecheck_fragment;

    /**
     * For reset password's layout container.
     */
    public static int login_force_reset_password_fragment = R.layout.login_force_reset_password_fragment;

    /**
     * The xml of  layout of "Login LINE" button
     */
    public static int login_line_layout = R.layout.login_line_layout;

    /**
     * 登入頁連結文字
     */
    public static int login_link_text_layout =
            R.layout.login_link_text_layout;

    /**
     * Login main frame.
     */
    public static int login_main_activity = R.layout.login_main_activity;

    public static int login_main_view = R.layout.login_main_view;

    /**
     * The xml of 會員轉贈禮訊息訊息面板
     */
    public static int login_member_present_dialog =
            R.layout.login_member_present_dialog;

    public static int login_password_fragment = R.layout.login_password_fragment;

    /**
     * The xml of layout of phone number input.
     */
    public static int login_phone_number = R.layout.login_phone_number;

    /**
     * For separator line's layout container.
     */
    public static int login_separator_line = R.layout.login_separator_line;

    public static int login_setting_password_fragment =
            R.layout.login_setting_password_fragment;

    public static int login_shopown_fragment = R.layout.login_shopown_fragment;

    public static int login_simple = R.layout.login_simple;

    public static int login_thirdparty_phonecheck_fragment =
            R.layout.login_thirdparty_phonecheck_fragment;

    public static int progress_mask = R.layout.progress_mask;

    /**
     * Reset password multi factor auth popup.
     */
    public static int reset_password_multi_factor_auth_popup =
            R.layout.reset_password_multi_factor_auth_popup;
}
