package shippingdata

import shipping.area.ShippingAreaListViewDataWrapper

/**
 * The shipping areas of the cart as the shipping footer shows them.
 */
typealias ShippingAreaListViewData = ShippingAreaListViewDataWrapper
