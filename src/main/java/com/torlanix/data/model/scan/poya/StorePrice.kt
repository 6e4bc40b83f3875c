package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The price rows of one store; a row with neither price nor prefix has nothing to show.
 */
data class StorePrice(
    @SerializedName("Items") val items: List<Item>
) {
    /**
     * One price row: its title, the price and the wording shown before it (e.g. "from").
     */
    data class Item(
        @SerializedName("Title") val title: String,
        @SerializedName("Price") val price: BigDecimal?,
        @SerializedName("PricePrefix") val pricePrefix: String?
    )
}
