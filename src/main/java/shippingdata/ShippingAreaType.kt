package shippingdata

import shipping.area.ShippingRegionType

/**
 * Which list the shipping footer shows: the oversea (country) list or the region list.
 */
typealias ShippingAreaType = ShippingRegionType
