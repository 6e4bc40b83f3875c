/*
 * Maps view names in the challenge screens to int identifiers in mutable public static fields that
 * callers read directly. Values rise strictly in declaration order, which follows alphabetical
 * name order, and no two fields share a value. Related views cluster: the ca_ zone containers, the
 * czv_ controls and the expand_ and why_ groups each hold consecutive values.
 */
package sydania;

public final class ChallengeViewIds {
    public static int brand_logo = 2131362121;
    public static int ca_brand_zone = 2131362162;
    public static int ca_challenge_zone = 2131362163;
    public static int ca_information_zone = 2131362164;
    public static int czv_entry_view = 2131362687;
    public static int czv_header = 2131362688;
    public static int czv_info = 2131362689;
    public static int czv_resend_button = 2131362690;
    public static int czv_submit_button = 2131362691;
    public static int czv_whitelist_no_button = 2131362692;
    public static int czv_whitelist_radio_group = 2131362693;
    public static int czv_whitelist_yes_button = 2131362694;
    public static int czv_whitelisting_label = 2131362695;
    public static int expand_arrow = 2131362929;
    public static int expand_container = 2131362930;
    public static int expand_label = 2131362931;
    public static int expand_text = 2131362932;
    public static int fragment_container = 2131363021;
    public static int issuer_image = 2131363299;
    /**
     * The bare name label is distinct from expand_label and why_label and has its own value.
     */
    public static int label = 2131363335;
    public static int payment_system_image = 2131363859;
    public static int progress_bar = 2131364038;
    public static int select_group = 2131364474;
    /**
     * This is the only name here with the stripe_3ds2 prefix; it is an ordinary field like the
     * others, not a default applied by this class.
     */
    public static int stripe_3ds2_default_challenge_zone_select_view_id = 2131364842;
    public static int text_entry = 2131364908;
    public static int web_view = 2131365160;
    public static int why_arrow = 2131365176;
    public static int why_container = 2131365177;
    public static int why_label = 2131365178;
    public static int why_text = 2131365179;
}
