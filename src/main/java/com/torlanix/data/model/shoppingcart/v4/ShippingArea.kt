package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A shipping area the cart can ship to. An area with isDisplayDeliveryType is shown as
 * "name(deliveryTypeName)"; local is false for oversea areas.
 */
data class ShippingArea(
    @SerializedName("Id")
    var id: Long? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("CountryId")
    var countryId: Long? = null,
    @SerializedName("IsLocal")
    var local: Boolean? = null,
    @SerializedName("CountryName")
    var countryName: String? = null,
    @SerializedName("DeliveryTypeId")
    var deliveryTypeId: Int = 0,
    @SerializedName("DeliveryTypeName")
    var deliveryTypeName: String? = null,
    @SerializedName("IsDisplayDeliveryType")
    var isDisplayDeliveryType: Boolean? = null,
)
