/*
 * Gson response that nests product IDs under data.products; every level is nullable, so each step
 * needs a null check.
 */
package com.torlanix.data.model.eland

import com.google.gson.annotations.SerializedName

data class NorroZaProductResponse(
    @SerializedName("data") val data: Data?,
) {

    data class Data(
        @SerializedName("products") val products: List<Product>?,
    )

    data class Product(
        @SerializedName("product_uuid") val productId: String?,
    )
}
