package app.itemtype

/**
 * Claim-all row: its view type is always 9; the constructor action code is only carried along.
 */
class CouponActionCode(@JvmField val actionCode: Int) : ItemType {

    /**
     * A fixed 9 regardless of the actionCode passed in.
     */
    override fun getViewType(): Int {
        return 9
    }
}
