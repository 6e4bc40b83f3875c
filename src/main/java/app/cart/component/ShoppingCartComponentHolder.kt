package app.cart.component

/**
 * Holds the globally shared shopping cart component. It has to be set before it is first read.
 */
object ShoppingCartComponentHolder {
    /**
     * Exposed as a static field so Java callers can reach it without the object instance.
     */
    @JvmStatic
    lateinit var shoppingCartComponent: ShoppingCartComponent
}
