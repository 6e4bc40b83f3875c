package shoppingcart;

/**
 * Resource ids (drawable) read from the generated R of this package.
 */
public final class ShoppingCartDrawables {

    public static int icon_gift = R.drawable.icon_gift;

}
