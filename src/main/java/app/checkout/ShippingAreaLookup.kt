package app.checkout

class ShippingAreaLookup(
    val owner: ShoppingCartPresenter,
) : (Long, Int) -> Unit {
    /**
     * p1 is the area id, p2 the delivery type id.
     */
    override fun invoke(p1: Long, p2: Int) {
        val cart = owner.repo.cart
        // Falls back to the sub shipping areas, which are matched by id only
        val area =
            cart?.shoppingCartData?.shippingAreaList?.firstOrNull { it.id == p1 && it.deliveryTypeId == p2 }
                ?: cart?.shoppingCartData?.subShippingAreaList?.firstOrNull { it.id == p1 }
        // With no matching area, or no cart, nothing is updated or reloaded.
        if (area != null) {
            // Marked before the reload starts.
            owner.pendingReload = true
            owner.shoppingCartDataManager.updateShippingArea(area)
            owner.view.showProgress()
            owner.reloadShoppingCart()
        }
    }
}
