/*
 * Holds int string resource identifiers for payment text as public, static, non-final fields set
 * from integer literals. By name, the entries fall into groups: mandate texts, bank and account
 * field labels, input validation messages, payment sheet display names for each payment method,
 * and button labels. Since the fields are not final, they can be reassigned at runtime and are not
 * compile-time constants.
 */
package stripe;

public final class StringResources {
    /**
     * Fields are ordered by name, and their literal values increase in that same order. Nothing in
     * this class depends on either order.
     */
    public static int stripe_afterpay_clearpay_message = 2131955585;
    public static int stripe_amazon_pay_mandate = 2131955586;
    public static int stripe_back = 2131955590;
    /**
     * The bacs group pairs each field label with its incomplete-input message, for account number
     * and sort code, and adds a title and a mandate confirmation label.
     */
    public static int stripe_bacs_account_number = 2131955591;
    public static int stripe_bacs_account_number_incomplete = 2131955592;
    public static int stripe_bacs_bank_account_title = 2131955593;
    public static int stripe_bacs_confirm_mandate_label = 2131955594;
    public static int stripe_bacs_sort_code = 2131955595;
    public static int stripe_bacs_sort_code_incomplete = 2131955596;
    public static int stripe_billing_details = 2131955610;
    public static int stripe_blik_code = 2131955613;
    public static int stripe_boleto_tax_id_label = 2131955615;
    public static int stripe_cash_app_pay_mandate = 2131955622;
    public static int stripe_contact_information = 2131955627;
    public static int stripe_continue_button_label = 2131955628;
    /**
     * Bank selector labels exist for eps, fpx, ideal and p24, each under its own name. The generic
     * bank text is stripe_payment_method_bank further down.
     */
    public static int stripe_eps_bank = 2131955639;
    public static int stripe_fpx_bank = 2131955650;
    /**
     * IBAN validation has three separate messages, for incomplete input, an invalid country and an
     * invalid start, so each failed check can show its own text.
     */
    public static int stripe_iban = 2131955656;
    public static int stripe_iban_incomplete = 2131955657;
    public static int stripe_iban_invalid_country = 2131955658;
    public static int stripe_iban_invalid_start = 2131955659;
    public static int stripe_ideal_bank = 2131955660;
    /**
     * The BLIK code has a label, an incomplete message and an invalid message. The two messages
     * sit apart from stripe_blik_code only because fields are sorted by name.
     */
    public static int stripe_incomplete_blik_code = 2131955661;
    public static int stripe_invalid_blik_code = 2131955667;
    /**
     * Invalid email and invalid UPI ID messages live here, while the UPI label is
     * stripe_upi_id_label at the end of the class.
     */
    public static int stripe_invalid_email_address = 2131955670;
    public static int stripe_invalid_upi_id = 2131955675;
    public static int stripe_klarna_buy_now_pay_later = 2131955677;
    public static int stripe_klarna_mandate = 2131955678;
    public static int stripe_klarna_pay_later = 2131955679;
    public static int stripe_konbini_confirmation_number_label = 2131955680;
    public static int stripe_name_on_card = 2131955684;
    public static int stripe_p24_bank = 2131955686;
    public static int stripe_pay_button_amount = 2131955687;
    public static int stripe_payment_method_bank = 2131955690;
    /**
     * Payment sheet entries start with actions for adding a card, card details, a US bank account
     * and paying with a UPI ID, before the display names that follow.
     */
    public static int stripe_paymentsheet_add_new_card = 2131955694;
    public static int stripe_paymentsheet_add_payment_method_card_information = 2131955696;
    public static int stripe_paymentsheet_add_us_bank_account = 2131955698;
    public static int stripe_paymentsheet_buy_using_upi_id = 2131955714;
    /**
     * Display names do not map one-to-one onto the paymentsheet_pm icons in DrawableIds.
     * au_becs_debit, bacs_debit, instant_debits, sofort and us_bank_account have no icon of the
     * same name there. Afterpay and clearpay have separate names but one shared icon. cashapp and
     * wechat are named cash_app_pay and wechat_pay on the icon side.
     */
    public static int stripe_paymentsheet_payment_method_affirm = 2131955732;
    public static int stripe_paymentsheet_payment_method_afterpay = 2131955733;
    public static int stripe_paymentsheet_payment_method_alipay = 2131955734;
    public static int stripe_paymentsheet_payment_method_alma = 2131955735;
    public static int stripe_paymentsheet_payment_method_amazon_pay = 2131955736;
    public static int stripe_paymentsheet_payment_method_au_becs_debit = 2131955737;
    public static int stripe_paymentsheet_payment_method_bacs_debit = 2131955738;
    public static int stripe_paymentsheet_payment_method_bancontact = 2131955739;
    public static int stripe_paymentsheet_payment_method_billie = 2131955740;
    public static int stripe_paymentsheet_payment_method_blik = 2131955741;
    public static int stripe_paymentsheet_payment_method_boleto = 2131955742;
    public static int stripe_paymentsheet_payment_method_card = 2131955743;
    public static int stripe_paymentsheet_payment_method_cashapp = 2131955744;
    public static int stripe_paymentsheet_payment_method_clearpay = 2131955745;
    public static int stripe_paymentsheet_payment_method_eps = 2131955746;
    public static int stripe_paymentsheet_payment_method_fpx = 2131955747;
    public static int stripe_paymentsheet_payment_method_giropay = 2131955748;
    public static int stripe_paymentsheet_payment_method_grabpay = 2131955749;
    public static int stripe_paymentsheet_payment_method_ideal = 2131955750;
    public static int stripe_paymentsheet_payment_method_instant_debits = 2131955751;
    public static int stripe_paymentsheet_payment_method_klarna = 2131955753;
    public static int stripe_paymentsheet_payment_method_konbini = 2131955754;
    public static int stripe_paymentsheet_payment_method_mobile_pay = 2131955755;
    public static int stripe_paymentsheet_payment_method_multibanco = 2131955756;
    public static int stripe_paymentsheet_payment_method_oxxo = 2131955757;
    public static int stripe_paymentsheet_payment_method_p24 = 2131955758;
    public static int stripe_paymentsheet_payment_method_paypal = 2131955759;
    public static int stripe_paymentsheet_payment_method_revolut_pay = 2131955760;
    public static int stripe_paymentsheet_payment_method_satispay = 2131955761;
    public static int stripe_paymentsheet_payment_method_sepa_debit = 2131955762;
    public static int stripe_paymentsheet_payment_method_sofort = 2131955763;
    public static int stripe_paymentsheet_payment_method_sunbit = 2131955764;
    public static int stripe_paymentsheet_payment_method_swish = 2131955765;
    public static int stripe_paymentsheet_payment_method_twint = 2131955766;
    public static int stripe_paymentsheet_payment_method_upi = 2131955767;
    public static int stripe_paymentsheet_payment_method_us_bank_account = 2131955768;
    public static int stripe_paymentsheet_payment_method_wechat = 2131955769;
    public static int stripe_paymentsheet_payment_method_zip = 2131955770;
    /**
     * Mandate texts exist separately for amazon pay, cash app pay, klarna, paypal, revolut, sepa
     * and the bacs confirmation, with no shared entry between them.
     */
    public static int stripe_paypal_mandate = 2131955785;
    public static int stripe_revolut_mandate = 2131955792;
    public static int stripe_save_for_future_payments_with_merchant_name = 2131955793;
    public static int stripe_scan_card = 2131955794;
    public static int stripe_sepa_mandate = 2131955796;
    /**
     * The setup button label is a separate entry from stripe_continue_button_label and
     * stripe_pay_button_amount, so each button text is looked up on its own.
     */
    public static int stripe_setup_button_label = 2131955797;
    public static int stripe_upi_id_label = 2131955813;
}
