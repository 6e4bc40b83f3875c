package app.shippingarea

import shipping.area.ShippingAreaListViewDataWrapper

/**
 * The shipping areas of the cart as the cart screen hands them to the shipping footer.
 */
typealias ShippingAreaListViewData = ShippingAreaListViewDataWrapper
