/*
 * List row of type 5 with an untyped, nullable value slot.
 */
package app.shoppingcart.item

class LoadingItem : TypedItem<Any> {
    var value: Any? = null

    override val type: Int
        get() = 5
}
