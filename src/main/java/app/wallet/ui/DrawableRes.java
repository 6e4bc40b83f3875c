/*
 * Gives each drawable id of this package a public static field that mirrors R.drawable. Code can
 * then read DrawableRes.x instead of R directly. Each value is copied from R when the class is
 * first initialised.
 */
package app.wallet.ui;

/**
 * Resource ids (drawable) read from the generated R of this package.
 */
public final class DrawableRes {

    /**
     * The fields are not final. A reader gets whatever value the field holds at that moment, which
     * starts as the R id.
     */
    public static int bg_navi_number = R.drawable.bg_navi_number;
    public static int bg_product_plus_plus_btn_circle = R.drawable.bg_product_plus_plus_btn_circle;
    public static int bg_transparent = R.drawable.bg_transparent;
    public static int blur = R.drawable.blur;
    public static int dashed_rounded_border = R.drawable.dashed_rounded_border;
    public static int empty_credit_card = R.drawable.empty_credit_card;
    public static int icon_bank_channel_default = R.drawable.icon_bank_channel_default;
    public static int icon_common_close = R.drawable.icon_common_close;
    public static int icon_common_right_tiny = R.drawable.icon_common_right_tiny;
    /**
     * The card network ids here and below match those ConfirmToPayScreen's creditCardIcon picks
     * from R.
     */
    public static int icon_jcb = R.drawable.icon_jcb;
    public static int icon_line_login = R.drawable.icon_line_login;
    public static int icon_master = R.drawable.icon_master;
    public static int icon_new_checkbox_default = R.drawable.icon_new_checkbox_default;
    public static int icon_new_checkbox_disabled = R.drawable.icon_new_checkbox_disabled;
    public static int icon_new_checkbox_selected = R.drawable.icon_new_checkbox_selected;
    public static int icon_notyet = R.drawable.icon_notyet;
    public static int icon_plus = R.drawable.icon_plus;
    public static int icon_qrcode = R.drawable.icon_qrcode;
    public static int icon_record = R.drawable.icon_record;
    public static int icon_settings = R.drawable.icon_settings;
    public static int icon_unionpay = R.drawable.icon_unionpay;
    public static int icon_visa = R.drawable.icon_visa;
    public static int member_card_default = R.drawable.member_card_default;

}
