/*
 * Holds three Android layout resource ids as mutable public static ints, used where a layout is
 * inflated by id.
 */
package app.stripe;

/**
 * Layout resource identifiers.
 */
public final class StripeLayoutIds {
    public static int stripe_fragment_primary_button_container = 2131560372;
    public static int stripe_google_pay_button = 2131560373;
    public static int stripe_primary_button = 2131560383;
}
