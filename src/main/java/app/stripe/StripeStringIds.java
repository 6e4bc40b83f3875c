/*
 * Holds Android string resource ids as mutable public static int fields, one per text name. An id
 * stays the same in every locale. The text is chosen when the id is resolved with getString or
 * passed to a setter that takes a resource id, so it follows the configuration at that moment.
 * Values rise with the names' alphabetical order but have gaps, so each field must be used by
 * name.
 */
package app.stripe;

/**
 * String resource identifiers.
 */
public final class StripeStringIds {
    /**
     * These ints are ids, not text: appending one to a String inserts its digits, so resolve it
     * with getString first.
     */
    public static int stripe_add_new_payment_method = 2131955517;
    public static int stripe_bank_account_ending_in = 2131955597;
    public static int stripe_blik_confirm_payment = 2131955614;
    public static int stripe_confirm_close_form_body = 2131955625;
    public static int stripe_confirm_close_form_title = 2131955626;
    public static int stripe_network_error_message = 2131955685;
    public static int stripe_paymentsheet_ach_continue_mandate = 2131955691;
    public static int stripe_paymentsheet_ach_save_mandate = 2131955692;
    /**
     * A distinct id from stripe_something_went_wrong below; the two resources can hold different
     * text, so pick the one the screen needs.
     */
    public static int stripe_paymentsheet_ach_something_went_wrong = 2131955693;
    public static int stripe_paymentsheet_add_payment_method_button_label = 2131955695;
    public static int stripe_paymentsheet_add_payment_method_title = 2131955697;
    public static int stripe_paymentsheet_address_element_primary_button = 2131955699;
    public static int stripe_paymentsheet_address_element_shipping_address = 2131955700;
    public static int stripe_paymentsheet_bacs_email_mandate = 2131955701;
    public static int stripe_paymentsheet_bacs_guarantee = 2131955702;
    public static int stripe_paymentsheet_bacs_guarantee_format = 2131955703;
    public static int stripe_paymentsheet_bacs_guarantee_url = 2131955704;
    public static int stripe_paymentsheet_bacs_mandate_title = 2131955705;
    public static int stripe_paymentsheet_bacs_modify_details_button_label = 2131955706;
    public static int stripe_paymentsheet_bacs_notice_default_payer = 2131955707;
    public static int stripe_paymentsheet_bacs_notice_mandate = 2131955708;
    public static int stripe_paymentsheet_bacs_protection_mandate = 2131955709;
    public static int stripe_paymentsheet_bacs_support_address_format = 2131955710;
    public static int stripe_paymentsheet_bacs_support_default_address_line_one = 2131955711;
    public static int stripe_paymentsheet_bacs_support_default_address_line_two = 2131955712;
    public static int stripe_paymentsheet_bacs_support_default_email = 2131955713;
    public static int stripe_paymentsheet_choose_payment_method = 2131955715;
    /**
     * This entry is text; the close icon is a separate drawable id in StripeDrawableIds.
     */
    public static int stripe_paymentsheet_close = 2131955716;
    public static int stripe_paymentsheet_confirm = 2131955717;
    public static int stripe_paymentsheet_confirm_your_cvc = 2131955718;
    public static int stripe_paymentsheet_enter_address_manually = 2131955719;
    public static int stripe_paymentsheet_manage_payment_methods = 2131955720;
    public static int stripe_paymentsheet_manage_your_payment_methods = 2131955721;
    public static int stripe_paymentsheet_microdeposit = 2131955722;
    public static int stripe_paymentsheet_modify_pm = 2131955723;
    public static int stripe_paymentsheet_new_pm = 2131955724;
    public static int stripe_paymentsheet_or_pay_using = 2131955725;
    public static int stripe_paymentsheet_or_pay_with_card = 2131955726;
    public static int stripe_paymentsheet_or_use = 2131955727;
    public static int stripe_paymentsheet_or_use_a_card = 2131955728;
    public static int stripe_paymentsheet_pay_button_label = 2131955729;
    public static int stripe_paymentsheet_pay_using = 2131955730;
    public static int stripe_paymentsheet_pay_with_bank_title = 2131955731;
    /**
     * This id sits 21 above stripe_paymentsheet_pay_with_bank_title, one of the gaps that rule out
     * computing ids by position.
     */
    public static int stripe_paymentsheet_payment_method_item_card_number = 2131955752;
    public static int stripe_paymentsheet_primary_button_processing = 2131955771;
    public static int stripe_paymentsheet_remove_bank_account_title = 2131955772;
    public static int stripe_paymentsheet_remove_card = 2131955773;
    /**
     * stripe_paymentsheet_remove_pm and the _title entry after it are separate ids; swapping them
     * still compiles, so only the shown text reveals the mistake.
     */
    public static int stripe_paymentsheet_remove_pm = 2131955774;
    public static int stripe_paymentsheet_remove_pm_title = 2131955775;
    public static int stripe_paymentsheet_save = 2131955776;
    public static int stripe_paymentsheet_save_a_new_payment_method = 2131955777;
    public static int stripe_paymentsheet_save_bank_title = 2131955778;
    public static int stripe_paymentsheet_save_for_future_payments = 2131955779;
    public static int stripe_paymentsheet_save_this_card_with_merchant_name = 2131955780;
    /**
     * Not the same id as stripe_paymentsheet_save just above it; the two names differ only by a
     * final letter.
     */
    public static int stripe_paymentsheet_saved = 2131955781;
    public static int stripe_paymentsheet_select_payment_method = 2131955782;
    public static int stripe_paymentsheet_test_mode_indicator = 2131955783;
    public static int stripe_paymentsheet_total_amount = 2131955784;
    public static int stripe_something_went_wrong = 2131955805;
    /**
     * The upi_polling entries form one group by name, with ids 2131955814 to 2131955818 running
     * without gaps.
     */
    public static int stripe_upi_polling_cancel = 2131955814;
    public static int stripe_upi_polling_header = 2131955815;
    public static int stripe_upi_polling_message = 2131955816;
    public static int stripe_upi_polling_payment_failed_message = 2131955817;
    public static int stripe_upi_polling_payment_failed_title = 2131955818;
    public static int stripe_view_more = 2131955828;
}
