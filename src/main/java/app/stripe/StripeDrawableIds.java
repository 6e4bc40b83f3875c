/*
 * Holds Android drawable resource ids as mutable public static int fields, named after the icons
 * and marks they refer to. Values rise in the names' alphabetical order with gaps, so each field
 * must be used by name. Each id resolves to a Drawable through a lookup such as
 * ContextCompat.getDrawable or an ImageView's setImageResource.
 */
package app.stripe;

/**
 * Drawable resource identifiers.
 */
public final class StripeDrawableIds {
    public static int stripe_bacs_direct_debit_mark = 2131231848;
    public static int stripe_google_pay_mark = 2131231851;
    public static int stripe_ic_delete_symbol = 2131231905;
    public static int stripe_ic_edit_symbol = 2131231912;
    /**
     * The dark and light variants are distinct ids; the caller chooses the one that fits the
     * current theme.
     */
    public static int stripe_ic_paymentsheet_add_dark = 2131231923;
    public static int stripe_ic_paymentsheet_add_light = 2131231924;
    public static int stripe_ic_paymentsheet_back = 2131231925;
    public static int stripe_ic_paymentsheet_bank = 2131231926;
    public static int stripe_ic_paymentsheet_card_amex = 2131231927;
    public static int stripe_ic_paymentsheet_card_cartes_bancaires = 2131231928;
    public static int stripe_ic_paymentsheet_card_dinersclub = 2131231929;
    public static int stripe_ic_paymentsheet_card_discover = 2131231930;
    public static int stripe_ic_paymentsheet_card_jcb = 2131231931;
    public static int stripe_ic_paymentsheet_card_mastercard = 2131231932;
    public static int stripe_ic_paymentsheet_card_unionpay = 2131231933;
    public static int stripe_ic_paymentsheet_card_unknown = 2131231934;
    public static int stripe_ic_paymentsheet_card_visa = 2131231935;
    public static int stripe_ic_paymentsheet_close = 2131231936;
    public static int stripe_ic_paymentsheet_ctil_chevron = 2131231937;
    public static int stripe_ic_paymentsheet_ctil_chevron_down = 2131231938;
    public static int stripe_ic_paymentsheet_ctil_chevron_up = 2131231939;
    public static int stripe_ic_paymentsheet_googlepay_primary_button_checkmark = 2131231940;
    public static int stripe_ic_paymentsheet_googlepay_primary_button_lock = 2131231941;
    public static int stripe_ic_paymentsheet_link = 2131231942;
    public static int stripe_ic_paymentsheet_polling_failure = 2131231976;
    public static int stripe_ic_paymentsheet_sepa = 2131231977;
    /**
     * Shares its name with a field in StripeColorIds but has a different value; the two are not
     * interchangeable, and using the color field here would compile yet point to a color resource.
     */
    public static int stripe_paymentsheet_testmode_background = 2131231992;
}
