/*
 * Optional settings sent with a cart insert: an option code, a delivery period and a maximum
 * delivery count.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class InsertItemOption(
    @SerializedName("OptionEnum")
    val optionEnum: Int,
    @SerializedName("DeliverPeriod")
    val deliverPeriod: Int,
    @SerializedName("MaxDeliverCount")
    val maxDeliverCount: Int
)
