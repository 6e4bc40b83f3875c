/*
 * Enum whose two constants Gson reads and writes under their own names.
 */
package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

enum class SalePageImageType {
    @SerializedName("SalePage")
    SalePage,
    @SerializedName("SaleProductSKU")
    SaleProductSKU,
}
