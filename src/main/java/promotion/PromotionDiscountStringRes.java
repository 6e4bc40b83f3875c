package promotion;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class PromotionDiscountStringRes {

    public static int exclusive_promotion_discount_actionbar_title = R.string.exclusive_promotion_discount_actionbar_title;
    public static int promotion_discount_actionbar_title = R.string.promotion_discount_actionbar_title;
    public static int promotion_discount_header_coming_to_end = R.string.promotion_discount_header_coming_to_end;
    public static int promotion_discount_header_newest = R.string.promotion_discount_header_newest;

}
