/*
 * List row of type 4 with an untyped, nullable value slot.
 */
package app.shoppingcart.item

class TypeFourItem : TypedItem<Any> {
    var value: Any? = null

    override val type: Int
        get() = 4
}
