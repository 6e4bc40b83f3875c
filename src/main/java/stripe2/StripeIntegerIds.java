/*
 * Four public, non-final int fields with consecutive values from 2131427403 to 2131427406,
 * declared in name order.
 */
package stripe2;

public final class StripeIntegerIds {
    public static int stripe_card_widget_progress_fade_in_duration = 2131427403;

    public static int stripe_card_widget_progress_fade_out_duration = 2131427404;

    public static int stripe_date_digits_length = 2131427405;

    public static int stripe_light_text_alpha_hex = 2131427406;
}
