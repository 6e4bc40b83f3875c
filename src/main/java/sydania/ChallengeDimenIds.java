/*
 * Maps dimension names to int identifiers in mutable public static fields read directly by
 * callers. The values run contiguously from 2131166095 to 2131166106, one per field in declaration
 * order, so the twelve fields hold twelve distinct values.
 */
package sydania;

public final class ChallengeDimenIds {
    public static int stripe_3ds2_brand_zone_horizontal_margin = 2131166095;
    public static int stripe_3ds2_brand_zone_max_height = 2131166096;
    public static int stripe_3ds2_challenge_activity_padding = 2131166097;
    public static int stripe_3ds2_challenge_zone_select_button_label_padding = 2131166098;
    public static int stripe_3ds2_challenge_zone_select_button_min_height = 2131166099;
    public static int stripe_3ds2_challenge_zone_select_button_offset_margin = 2131166100;
    public static int stripe_3ds2_challenge_zone_select_button_vertical_margin = 2131166101;
    public static int stripe_3ds2_challenge_zone_text_indicator_padding = 2131166102;
    public static int stripe_3ds2_challenge_zone_vertical_padding = 2131166103;
    /**
     * The divider sits between the challenge_zone and information_zone groups in both name order
     * and value order.
     */
    public static int stripe_3ds2_divider = 2131166104;
    public static int stripe_3ds2_information_zone_label_padding = 2131166105;
    public static int stripe_3ds2_information_zone_vertical_padding = 2131166106;
}
