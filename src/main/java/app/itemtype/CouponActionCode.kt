package app.itemtype

/**
 * Item whose action code is always 9; the constructor value is only carried along.
 */
class CouponActionCode(@JvmField val actionCode: Int) : AccountBindingOptions {

    /**
     * Returns a fixed 9 regardless of the actionCode passed in.
     */
    override fun getActionCode(): Int {
        return 9
    }
}
