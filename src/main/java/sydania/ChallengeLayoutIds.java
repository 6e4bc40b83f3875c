/*
 * Maps layout names for the brand, challenge and information zone screens to int identifiers in
 * mutable public static fields. Values rise in declaration order; the challenge entries run
 * contiguously from 2131560362 to 2131560369, while the brand zone, information zone and progress
 * layouts sit apart from them.
 */
package sydania;

public final class ChallengeLayoutIds {
    public static int stripe_brand_zone_view = 2131560354;
    public static int stripe_challenge_activity = 2131560362;
    public static int stripe_challenge_fragment = 2131560363;
    public static int stripe_challenge_submit_dialog = 2131560364;
    public static int stripe_challenge_zone_multi_select_view = 2131560365;
    public static int stripe_challenge_zone_single_select_view = 2131560366;
    public static int stripe_challenge_zone_text_view = 2131560367;
    public static int stripe_challenge_zone_view = 2131560368;
    public static int stripe_challenge_zone_web_view = 2131560369;
    public static int stripe_information_zone_view = 2131560377;
    public static int stripe_progress_view_layout = 2131560384;
}
