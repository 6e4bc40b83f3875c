package app.shoppingcart.item

// The Int argument is not used
class EmptyItem(flags: Int) : TypedItem<Any> {
    var value: Any? = null

    /**
     * No-argument constructor passes 0, which is ignored.
     */
    constructor() : this(0)

    /**
     * View type 6.
     */
    override val type: Int
        get() = 6
}
