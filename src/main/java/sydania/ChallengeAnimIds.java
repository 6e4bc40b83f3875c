/*
 * Holds two consecutive int identifiers, one per slide transition name, in mutable public static
 * fields.
 */
package sydania;

public final class ChallengeAnimIds {
    public static int stripe_3ds2_challenge_transition_slide_in = 2130772046;
    public static int stripe_3ds2_challenge_transition_slide_out = 2130772047;
}
