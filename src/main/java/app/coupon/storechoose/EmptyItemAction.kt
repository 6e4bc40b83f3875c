package app.coupon.storechoose

// Default selection handler that does nothing
internal object EmptyItemAction : (CouponStoreInfo) -> Unit {
    /**
     * Used as the default onSelect so callers may omit it. Selecting does nothing.
     */
    override fun invoke(storeInfo: CouponStoreInfo) {}
}
