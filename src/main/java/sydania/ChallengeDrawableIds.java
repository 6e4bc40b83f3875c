/*
 * Maps nine image names, mostly card brand icons plus arrow, indicator and unknown, to consecutive
 * int identifiers from 2131231839 to 2131231847 in mutable public static fields.
 */
package sydania;

public final class ChallengeDrawableIds {
    public static int stripe_3ds2_ic_amex = 2131231839;
    public static int stripe_3ds2_ic_arrow = 2131231840;
    public static int stripe_3ds2_ic_cartesbancaires = 2131231841;
    public static int stripe_3ds2_ic_discover = 2131231842;
    public static int stripe_3ds2_ic_indicator = 2131231843;
    public static int stripe_3ds2_ic_mastercard = 2131231844;
    public static int stripe_3ds2_ic_unionpay = 2131231845;
    /**
     * ic_unknown is one value among the others, not a default built into the class; callers must
     * select it themselves.
     */
    public static int stripe_3ds2_ic_unknown = 2131231846;
    public static int stripe_3ds2_ic_visa = 2131231847;
}
