/*
 * Maps text names for brand names, image descriptions, labels and a processing message to int
 * identifiers in mutable public static fields. The thirteen values run contiguously from
 * 2131955496 to 2131955508, ending one below the first value in PaymentStringIds, so no value is
 * shared between the two classes.
 */
package sydania;

public final class ChallengeStringIds {
    public static int stripe_3ds2_brand_amex = 2131955496;
    public static int stripe_3ds2_brand_cartesbancaires = 2131955497;
    public static int stripe_3ds2_brand_discover = 2131955498;
    public static int stripe_3ds2_brand_mastercard = 2131955499;
    public static int stripe_3ds2_brand_unionpay = 2131955500;
    public static int stripe_3ds2_brand_visa = 2131955501;
    public static int stripe_3ds2_bzv_issuer_image_description = 2131955502;
    public static int stripe_3ds2_bzv_payment_system_image_description = 2131955503;
    /**
     * The no and yes labels hold adjacent values, the no label one below the yes label.
     */
    public static int stripe_3ds2_czv_whitelist_no_label = 2131955504;
    public static int stripe_3ds2_czv_whitelist_yes_label = 2131955505;
    public static int stripe_3ds2_hzv_cancel_label = 2131955506;
    public static int stripe_3ds2_hzv_header_label = 2131955507;
    public static int stripe_3ds2_processing = 2131955508;
}
