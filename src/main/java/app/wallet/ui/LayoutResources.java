/*
 * Holds integer identifiers for the wallet layouts: one activity, bottom sheets for adding and
 * switching cards, a set of dialogs for confirmation, errors and payment results, the fragments of
 * each wallet screen, and a simple toolbar. The fields are static and not final, so reassigning
 * one changes which layout every later inflation receives.
 */
package app.wallet.ui;

public final class LayoutResources {
    public static int activity_wallet = 2131558446;
    /**
     * The two bottom sheets have neighbouring ids and are separate layouts, one for adding a card
     * and one for switching cards.
     */
    public static int bottom_sheet_add_credit_card = 2131558463;
    public static int bottom_sheet_card_switch = 2131558464;
    public static int dialog_confirm = 2131558882;
    public static int dialog_error = 2131558884;
    public static int dialog_left_right_btn = 2131558888;
    public static int dialog_pay_fail = 2131558897;
    public static int dialog_pay_success = 2131558898;
    public static int dialog_stored_value_success = 2131558903;
    public static int dialog_up_down = 2131558904;
    /**
     * The fragment layouts cover activation, payment confirmation, card management, instalments,
     * passcode entry and change, offline pay, restriction, settings, stored value, verification,
     * web and welcome.
     */
    public static int fragment_activate_success = 2131558932;
    public static int fragment_confirm_to_pay = 2131558934;
    public static int fragment_credit_card_manage = 2131558937;
    public static int fragment_manage = 2131558944;
    public static int fragment_open_instalment = 2131558948;
    public static int fragment_pass_code = 2131558949;
    public static int fragment_passcode_modify = 2131558950;
    public static int fragment_pay_offline = 2131558951;
    public static int fragment_restricted = 2131558954;
    public static int fragment_settings = 2131558955;
    public static int fragment_stored_value = 2131558956;
    public static int fragment_verify = 2131558957;
    public static int fragment_web = 2131558958;
    public static int fragment_welcome = 2131558959;
    public static int toolbar_simple = 2131560409;
}
