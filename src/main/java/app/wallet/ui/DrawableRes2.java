/*
 * Holds integer identifiers for drawable resources used by the wallet screens: backgrounds for
 * buttons, dialogs, options and panels, common navigation and selection icons, card-brand and
 * payment icons, and welcome images. The fields are static but not final, so an assignment
 * anywhere changes the id every later reader sees. Each name maps to exactly one id, and no two
 * fields here share a value.
 */
package app.wallet.ui;

public final class DrawableRes2 {
    public static int bg_btn = 2131230899;
    public static int bg_btn_stoke = 2131230902;
    public static int bg_dialog = 2131230922;
    public static int bg_option = 2131230991;
    public static int bg_settings_panel = 2131231034;
    public static int bg_success_dialog = 2131231063;
    /**
     * check and round_check_circle_outline_56 are distinct ids, so a change to one drawable leaves
     * the other unchanged.
     */
    public static int check = 2131231152;
    public static int creditcard_input = 2131231207;
    public static int dashed_rounded_border = 2131231210;
    public static int empty_credit_card = 2131231221;
    public static int empty_qrcode = 2131231222;
    public static int icon_alert = 2131231443;
    public static int icon_backspace = 2131231445;
    public static int icon_common_back = 2131231472;
    public static int icon_common_close = 2131231475;
    public static int icon_common_down_tiny = 2131231477;
    public static int icon_common_edit = 2131231479;
    public static int icon_common_fill_select = 2131231480;
    public static int icon_common_right_tiny = 2131231498;
    public static int icon_common_select = 2131231500;
    public static int icon_credit_card = 2131231510;
    public static int icon_device_mobile = 2131231533;
    /**
     * The card-brand icons (jcb, master, unionpay, visa) are each separate fields and are not
     * grouped, so adding a brand means adding another field.
     */
    public static int icon_jcb = 2131231558;
    public static int icon_master = 2131231575;
    public static int icon_notyet = 2131231593;
    public static int icon_plus = 2131231621;
    public static int icon_qrcode = 2131231623;
    public static int icon_record = 2131231624;
    public static int icon_reload = 2131231625;
    public static int icon_settings = 2131231633;
    public static int icon_stored_value = 2131231643;
    public static int icon_success_page = 2131231644;
    public static int icon_unionpay = 2131231645;
    public static int icon_visa = 2131231647;
    public static int icon_wallet_password = 2131231649;
    public static int member_card_default = 2131231703;
    public static int pay_success_footer = 2131231798;
    public static int pay_type_indicator = 2131231799;
    public static int round_check_circle_outline_56 = 2131231815;
    public static int user_restricted = 2131232001;
    /**
     * Two welcome images exist, a plain and a default variant, each with its own id.
     */
    public static int wallet_welcome = 2131232003;
    public static int wallet_welcome_default = 2131232004;
}
