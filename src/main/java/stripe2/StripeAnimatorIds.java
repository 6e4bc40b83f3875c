/*
 * Holds two public, non-final int fields whose values differ by one.
 */
package stripe2;

public final class StripeAnimatorIds {
    public static int stripe_card_widget_progress_fade_in = 2130772048;

    public static int stripe_card_widget_progress_fade_out = 2130772049;
}
