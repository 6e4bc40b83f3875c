package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * How a store is run: by the brand itself (Direct) or by a dealer. Gson maps an unlisted value
 * to null.
 */
enum class BusinessType {
    @SerializedName("Direct")
    Direct,

    @SerializedName("Dealer")
    Dealer,
}
