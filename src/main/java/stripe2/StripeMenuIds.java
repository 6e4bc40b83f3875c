/*
 * Two public, non-final int fields with adjacent values.
 */
package stripe2;

public final class StripeMenuIds {
    public static int stripe_add_payment_method = 2131689489;

    public static int stripe_payment_auth_web_view_menu = 2131689490;
}
