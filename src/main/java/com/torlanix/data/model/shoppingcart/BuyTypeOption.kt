/*
 * Maps purchase type codes to enum values; from returns Regular for null or any code other than 1
 * or 2.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

enum class BuyTypeOption(val value: Int) {
    @SerializedName("1")
    Regular(1),

    @SerializedName("2")
    OnlyOnce(2);

    companion object {
        fun from(value: Int?): BuyTypeOption =
            values().firstOrNull { it.value == value } ?: Regular
    }
}
