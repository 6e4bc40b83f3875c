package app.wallet.ui;

/**
 * View ids forwarded from R.id, so they follow the current build's resource table rather than
 * fixed numbers.
 */
public final class IdRes2 {
    /**
     * Fields are mutable statics with no final modifier. Any code that assigns one changes the id
     * seen by every later findViewById call using it.
     */
    public static int activate_success_description = R.id.activate_success_description;
    public static int activate_success_exit = R.id.activate_success_exit;
    public static int activate_success_page = R.id.activate_success_page;
    public static int activate_success_title = R.id.activate_success_title;
    public static int activate_success_toolbar = R.id.activate_success_toolbar;
    public static int add_credit_card_toolbar = R.id.add_credit_card_toolbar;
    public static int biometrics_entry = R.id.biometrics_entry;
    public static int biometrics_entry_switch = R.id.biometrics_entry_switch;
    public static int biometrics_entry_title = R.id.biometrics_entry_title;
    public static int bottom_sheet_compose = R.id.bottom_sheet_compose;
    public static int bottom_sheet_progressbar = R.id.bottom_sheet_progressbar;
    public static int check_icon = R.id.check_icon;
    public static int confirm_desc = R.id.confirm_desc;
    public static int confirm_image = R.id.confirm_image;
    public static int confirm_title = R.id.confirm_title;
    public static int confirm_to_pay_compose = R.id.confirm_to_pay_compose;
    public static int confirm_to_pay_progressbar = R.id.confirm_to_pay_progressbar;
    public static int confirm_to_pay_progressbar_layer = R.id.confirm_to_pay_progressbar_layer;
    public static int confirm_to_pay_toolbar = R.id.confirm_to_pay_toolbar;
    /**
     * Several names here, such as title, toolbar and description, are generic and can be shared by
     * more than one layout. findViewById only searches the inflated view it is called on, so it
     * finds the right view only within the matching layout.
     */
    public static int content_fragment = R.id.content_fragment;
    public static int credit_card_entry = R.id.credit_card_entry;
    public static int credit_card_entry_arrow = R.id.credit_card_entry_arrow;
    public static int credit_card_entry_description = R.id.credit_card_entry_description;
    public static int credit_card_entry_title = R.id.credit_card_entry_title;
    public static int credit_card_manage_compose = R.id.credit_card_manage_compose;
    public static int credit_card_manage_progressbar = R.id.credit_card_manage_progressbar;
    public static int credit_card_manage_toolbar = R.id.credit_card_manage_toolbar;
    public static int description = R.id.description;
    public static int dialog_negative_btn = R.id.dialog_negative_btn;
    public static int dialog_positive_btn = R.id.dialog_positive_btn;
    public static int dialog_verify_sms_progressbar = R.id.dialog_verify_sms_progressbar;
    public static int end_entry = R.id.end_entry;
    public static int end_icon = R.id.end_icon;
    public static int forget_passcode_entry = R.id.forget_passcode_entry;
    public static int icon_jcb = R.id.icon_jcb;
    public static int icon_master = R.id.icon_master;
    public static int icon_visa = R.id.icon_visa;
    public static int manage_compose = R.id.manage_compose;
    public static int manage_progressbar = R.id.manage_progressbar;
    public static int manage_toolbar = R.id.manage_toolbar;
    public static int modify_passcode_entry = R.id.modify_passcode_entry;
    public static int next_step = R.id.next_step;
    public static int open_installment_banks = R.id.open_installment_banks;
    public static int open_installment_description_spacer = R.id.open_installment_description_spacer;
    public static int open_installment_title = R.id.open_installment_title;
    public static int open_instalment_confirm_btn = R.id.open_instalment_confirm_btn;
    public static int open_instalment_description = R.id.open_instalment_description;
    public static int open_instalment_negative_btn = R.id.open_instalment_negative_btn;
    public static int open_instalment_positive_btn = R.id.open_instalment_positive_btn;
    public static int open_instalment_toolbar = R.id.open_instalment_toolbar;
    public static int panel_separator = R.id.panel_separator;
    public static int pass_code_page = R.id.pass_code_page;
    public static int pass_code_progressbar = R.id.pass_code_progressbar;
    public static int pass_code_toolbar = R.id.pass_code_toolbar;
    public static int passcode_compose = R.id.passcode_compose;
    public static int passcode_progressbar_layer = R.id.passcode_progressbar_layer;
    public static int pay_fail_description = R.id.pay_fail_description;
    public static int pay_fail_image = R.id.pay_fail_image;
    public static int pay_fail_title_text = R.id.pay_fail_title_text;
    public static int pay_offline_compose = R.id.pay_offline_compose;
    public static int pay_offline_page = R.id.pay_offline_page;
    public static int pay_offline_progressbar = R.id.pay_offline_progressbar;
    public static int pay_offline_toolbar = R.id.pay_offline_toolbar;
    public static int pay_success_amount = R.id.pay_success_amount;
    public static int pay_success_amount_title = R.id.pay_success_amount_title;
    public static int pay_success_divider = R.id.pay_success_divider;
    public static int pay_success_divider2 = R.id.pay_success_divider2;
    public static int pay_success_image = R.id.pay_success_image;
    public static int pay_success_layout = R.id.pay_success_layout;
    public static int pay_success_note = R.id.pay_success_note;
    public static int pay_success_time_text = R.id.pay_success_time_text;
    public static int pay_success_title_text = R.id.pay_success_title_text;
    public static int pay_success_total_amount = R.id.pay_success_total_amount;
    public static int pay_success_total_amount_title = R.id.pay_success_total_amount_title;
    public static int pay_success_type = R.id.pay_success_type;
    public static int pay_success_type_title = R.id.pay_success_type_title;
    public static int progressbar = R.id.progressbar;
    public static int restricted_description = R.id.restricted_description;
    public static int restricted_image = R.id.restricted_image;
    public static int restricted_title = R.id.restricted_title;
    public static int restricted_toolbar = R.id.restricted_toolbar;
    public static int settings_panel = R.id.settings_panel;
    public static int settings_toolbar = R.id.settings_toolbar;
    public static int start_icon = R.id.start_icon;
    public static int stored_success_amount = R.id.stored_success_amount;
    public static int stored_success_amount_title = R.id.stored_success_amount_title;
    public static int stored_success_balance = R.id.stored_success_balance;
    public static int stored_success_balance_title = R.id.stored_success_balance_title;
    public static int stored_success_divider = R.id.stored_success_divider;
    public static int stored_success_divider2 = R.id.stored_success_divider2;
    public static int stored_success_image = R.id.stored_success_image;
    public static int stored_success_layout = R.id.stored_success_layout;
    public static int stored_success_note = R.id.stored_success_note;
    public static int stored_success_time_text = R.id.stored_success_time_text;
    public static int stored_success_title_text = R.id.stored_success_title_text;
    public static int stored_success_type = R.id.stored_success_type;
    public static int stored_success_type_title = R.id.stored_success_type_title;
    public static int stored_value_compose = R.id.stored_value_compose;
    public static int stored_value_entry = R.id.stored_value_entry;
    public static int stored_value_entry_arrow = R.id.stored_value_entry_arrow;
    public static int stored_value_entry_description = R.id.stored_value_entry_description;
    public static int stored_value_entry_title = R.id.stored_value_entry_title;
    public static int stored_value_page = R.id.stored_value_page;
    public static int stored_value_progressbar = R.id.stored_value_progressbar;
    public static int stored_value_toolbar = R.id.stored_value_toolbar;
    public static int title = R.id.title;
    public static int title_text = R.id.title_text;
    public static int toolbar = R.id.toolbar;
    public static int verify_compose = R.id.verify_compose;
    public static int verify_progressbar = R.id.verify_progressbar;
    public static int verify_toolbar = R.id.verify_toolbar;
    public static int wallet_desc = R.id.wallet_desc;
    public static int wallet_title = R.id.wallet_title;
    public static int wallet_welcome = R.id.wallet_welcome;
    public static int webview = R.id.webview;
    public static int welcome_page = R.id.welcome_page;
}
