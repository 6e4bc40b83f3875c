package app.promotion;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class PromotionStringRes {

    public static int promotion_member_loyalty = R.string.promotion_member_loyalty;

}
