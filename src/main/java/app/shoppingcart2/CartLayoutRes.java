package app.shoppingcart2;

/**
 * Resource ids (layout) read from the generated R of this package.
 */
public final class CartLayoutRes {

    public static int shoppingcart_main_activity = R.layout.shoppingcart_main_activity;

}
