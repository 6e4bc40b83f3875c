/*
 * Maps each text name to an int identifier held in a public static field; the names group them as
 * card field labels, address labels and validation messages, bank-debit widget text, failure
 * reasons and screen titles. Callers read the fields directly, with no lookup method or map, so
 * finding the name for a value means comparing against every field. Values rise in declaration
 * order and none repeats, and none equals a value in ChallengeStringIds, whose values all lie just
 * below the first one here.
 */
package stripe2;

/**
 * The class holds only static fields; its implicit constructor creates instances that carry no
 * state of their own.
 */
public final class PaymentStringIds {
    /**
     * The fields are not final, so Java does not treat them as compile-time constants: other
     * classes read the current value at run time, any code can reassign it, and none of them can
     * serve as a switch case label.
     */
    public static int stripe_acc_label_card_number = 2131955509;
    /**
     * The _node variant has its own value, one above the plain label, so the two names are not
     * interchangeable when comparing identifiers.
     */
    public static int stripe_acc_label_card_number_node = 2131955510;
    public static int stripe_acc_label_cvc_node = 2131955511;
    public static int stripe_acc_label_expiry_date = 2131955512;
    public static int stripe_acc_label_expiry_date_node = 2131955513;
    public static int stripe_acc_label_zip = 2131955514;
    public static int stripe_acc_label_zip_short = 2131955515;
    /**
     * Values are not contiguous: here the sequence skips from 2131955515 to 2131955519, so a new
     * entry cannot be given a number by counting fields.
     */
    public static int stripe_added = 2131955519;
    /**
     * Required and invalid messages are separate identifiers from the matching labels below, e.g.
     * city_required is 2131955520 while city_optional is 2131955535.
     */
    public static int stripe_address_city_required = 2131955520;
    public static int stripe_address_country_invalid = 2131955521;
    public static int stripe_address_county_required = 2131955522;
    /**
     * Each optional label that has a plain twin keeps a distinct value, e.g. postcode is
     * 2131955558 and postcode_optional is 2131955559.
     */
    public static int stripe_address_label_address_line1_optional = 2131955525;
    public static int stripe_address_label_address_line2_optional = 2131955527;
    public static int stripe_address_label_address_optional = 2131955528;
    public static int stripe_address_label_apt_optional = 2131955530;
    public static int stripe_address_label_city_optional = 2131955535;
    public static int stripe_address_label_county_optional = 2131955539;
    public static int stripe_address_label_phone_number_optional = 2131955554;
    public static int stripe_address_label_postal_code_optional = 2131955557;
    public static int stripe_address_label_postcode = 2131955558;
    public static int stripe_address_label_postcode_optional = 2131955559;
    public static int stripe_address_label_province_optional = 2131955561;
    public static int stripe_address_label_region_generic = 2131955562;
    public static int stripe_address_label_region_generic_optional = 2131955563;
    public static int stripe_address_label_state_optional = 2131955565;
    public static int stripe_address_label_zip_code_optional = 2131955569;
    public static int stripe_address_label_zip_postal_code = 2131955570;
    public static int stripe_address_label_zip_postal_code_optional = 2131955571;
    public static int stripe_address_name_required = 2131955572;
    public static int stripe_address_phone_number_required = 2131955573;
    public static int stripe_address_postal_code_invalid = 2131955574;
    public static int stripe_address_postcode_invalid = 2131955575;
    public static int stripe_address_province_required = 2131955576;
    public static int stripe_address_region_generic_required = 2131955577;
    public static int stripe_address_required = 2131955578;
    public static int stripe_address_state_required = 2131955580;
    /**
     * The plaintext variant is a separate identifier, one above its twin, not a flag on the same
     * value.
     */
    public static int stripe_affirm_buy_now_pay_later = 2131955583;
    public static int stripe_affirm_buy_now_pay_later_plaintext = 2131955584;
    public static int stripe_au_becs_account_name = 2131955587;
    public static int stripe_au_becs_bsb_number = 2131955588;
    public static int stripe_au_becs_mandate = 2131955589;
    /**
     * The becs_widget entries that follow run contiguously from 2131955599 to 2131955609, one per
     * field label and its incomplete, invalid or required message.
     */
    public static int stripe_becs_mandate_acceptance = 2131955598;
    public static int stripe_becs_widget_account_number = 2131955599;
    public static int stripe_becs_widget_account_number_incomplete = 2131955600;
    public static int stripe_becs_widget_account_number_required = 2131955601;
    public static int stripe_becs_widget_bsb = 2131955602;
    public static int stripe_becs_widget_bsb_incomplete = 2131955603;
    public static int stripe_becs_widget_bsb_invalid = 2131955604;
    public static int stripe_becs_widget_email = 2131955605;
    public static int stripe_becs_widget_email_invalid = 2131955606;
    public static int stripe_becs_widget_email_required = 2131955607;
    public static int stripe_becs_widget_name = 2131955608;
    public static int stripe_becs_widget_name_required = 2131955609;
    public static int stripe_cancel = 2131955616;
    public static int stripe_card_brand_choice_no_selection = 2131955617;
    public static int stripe_card_brand_choice_selection_header = 2131955618;
    public static int stripe_card_declined = 2131955619;
    public static int stripe_card_ending_in = 2131955620;
    public static int stripe_card_number_hint = 2131955621;
    public static int stripe_close = 2131955624;
    /**
     * CVC hints come in a default and an amex form, each with its own value, so code choosing
     * between them must pick the field itself.
     */
    public static int stripe_cvc_amex_hint = 2131955629;
    public static int stripe_cvc_multiline_helper = 2131955630;
    public static int stripe_cvc_multiline_helper_amex = 2131955631;
    public static int stripe_cvc_number_hint = 2131955632;
    public static int stripe_delete_payment_method = 2131955633;
    public static int stripe_delete_payment_method_prompt_title = 2131955634;
    public static int stripe_done = 2131955635;
    public static int stripe_edit = 2131955636;
    public static int stripe_expiration_date_allowlist = 2131955640;
    public static int stripe_expired_card = 2131955642;
    public static int stripe_expiry_date_hint = 2131955643;
    public static int stripe_expiry_label_short = 2131955644;
    /**
     * Failure and decline messages are distinct values; nothing here links an error to its text,
     * so callers choose the field.
     */
    public static int stripe_failure_connection_error = 2131955645;
    public static int stripe_failure_reason_authentication = 2131955646;
    public static int stripe_failure_reason_timed_out = 2131955647;
    public static int stripe_fpx_bank_offline = 2131955651;
    public static int stripe_generic_decline = 2131955652;
    public static int stripe_google_pay = 2131955653;
    public static int stripe_internal_error = 2131955665;
    public static int stripe_invalid_bank_account_iban = 2131955666;
    public static int stripe_invalid_card_number = 2131955668;
    public static int stripe_invalid_cvc = 2131955669;
    public static int stripe_invalid_owner_name = 2131955673;
    public static int stripe_invalid_shipping_information = 2131955674;
    public static int stripe_invalid_zip = 2131955676;
    public static int stripe_link = 2131955681;
    public static int stripe_link_simple_secure_payments = 2131955682;
    public static int stripe_payment_method_add_new_card = 2131955688;
    public static int stripe_payment_method_add_new_fpx = 2131955689;
    /**
     * The largest jump in the class occurs here, from 2131955689 to 2131955787.
     */
    public static int stripe_postalcode_placeholder = 2131955787;
    public static int stripe_price_free = 2131955788;
    public static int stripe_processing_error = 2131955789;
    public static int stripe_remove = 2131955790;
    public static int stripe_removed = 2131955791;
    public static int stripe_secure_checkout = 2131955795;
    public static int stripe_title_add_a_card = 2131955806;
    public static int stripe_title_add_an_address = 2131955807;
    public static int stripe_title_bank_account = 2131955808;
    public static int stripe_title_payment_method = 2131955809;
    public static int stripe_title_select_shipping_method = 2131955810;
    public static int stripe_title_update_card = 2131955811;
    public static int stripe_update = 2131955812;
    /**
     * This is the last and highest value in the class.
     */
    public static int stripe_verify_your_payment = 2131955827;
}
