package app.shoppingcart

/**
 * A callback with no arguments, signalled once an action completes.
 */
interface ActionCallback2 {
    fun onComplete()
}
