package core;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CoreStrings {

    public static int promotion_products = R.string.promotion_products;

}
