/*
 * Holds Android view ids as mutable public static ints for use with findViewById; a lookup finds a
 * view only inside a hierarchy that declares that id, and returns null otherwise.
 */
package app.stripe;

/**
 * View resource identifiers.
 */
public final class StripeViewIds {
    public static int confirmed_icon = 2131362459;
    public static int confirming_icon = 2131362460;
    public static int google_pay_button_layout = 2131363059;
    public static int google_pay_payment_button = 2131363060;
    public static int google_pay_primary_button = 2131363061;
    public static int label = 2131363335;
    public static int lock_icon = 2131363416;
    /**
     * A view id, distinct from the stripe_primary_button layout id in StripeLayoutIds; one finds a
     * view, the other inflates a layout.
     */
    public static int primary_button = 2131363906;
    public static int stripe_add_payment_method_footer = 2131364843;
    public static int stripe_add_payment_method_form = 2131364844;
    public static int stripe_default_reader_id = 2131364845;
    public static int stripe_payment_methods_add_card = 2131364846;
    public static int stripe_payment_methods_add_fpx = 2131364847;
    public static int stripe_payment_methods_add_netbanking = 2131364848;
    public static int stripe_payment_methods_footer = 2131364849;
}
