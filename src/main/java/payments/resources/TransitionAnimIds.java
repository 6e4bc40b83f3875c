/*
 * Holds two integer identifiers named for fade transitions in mutable static fields.
 */
package payments.resources;

public final class TransitionAnimIds {
    public static int stripe_transition_fade_in = 2130772052;

    public static int stripe_transition_fade_out = 2130772053;
}
