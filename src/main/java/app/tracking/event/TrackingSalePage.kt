/*
 * Describes one line item in full detail and is the element type of the telreMex list in
 * EcommercePurchaseEvent. All fourteen properties are nullable and are read by Gson from
 * same-named JSON keys.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName

/**
 * Stock appears twice, as the flag hasStock and the count stockQty; money fields are Doubles,
 * while counts are Long or Int.
 */
data class TrackingSalePage(

    @SerializedName("title")
    val title: String?,

    @SerializedName("salePageId")
    val salePageId: String?,

    @SerializedName("quantity")
    val quantity: Long?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("averagePayment")
    val averagePayment: Double?,

    @SerializedName("totalPayment")
    val totalPayment: Double?,

    @SerializedName("skuId")
    val skuId: String?,

    @SerializedName("skuName")
    val skuName: String?,

    @SerializedName("skuOuterId")
    val skuOuterId: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("categoryId")
    val categoryId: String?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("hasStock")
    val hasStock: Boolean?,

    @SerializedName("stockQty")
    val stockQty: Int?
)
