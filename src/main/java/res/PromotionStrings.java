/*
 * Exposes string resource ids from this package's generated R as public static ints. Each field
 * copies its R entry once, when the class is first initialized, and keeps that entry's name.
 */
package res;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class PromotionStrings {

    public static int add_to_shopping_cart_fail = R.string.add_to_shopping_cart_fail;
    /**
     * Each field holds only an integer id, not text. The string itself is read through a Context's
     * resources when it is used.
     */
    public static int strings_promote_one_dollar_discount_rate = R.string.strings_promote_one_dollar_discount_rate;
    public static int strings_promote_total_price_discount_price = R.string.strings_promote_total_price_discount_price;
    public static int strings_promote_total_price_discount_rate = R.string.strings_promote_total_price_discount_rate;
    public static int strings_promote_total_qty_discount_price = R.string.strings_promote_total_qty_discount_price;
    public static int strings_promote_total_qty_discount_rate = R.string.strings_promote_total_qty_discount_rate;

}
