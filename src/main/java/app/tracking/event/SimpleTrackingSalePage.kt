/*
 * A trimmed line item that holds only salePageId, quantity and totalPayment; TrackCartEvent uses
 * it as its list element.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName

data class SimpleTrackingSalePage(

    @SerializedName("salePageId")
    val salePageId: String?,

    @SerializedName("quantity")
    val quantity: Long?,

    @SerializedName("totalPayment")
    val totalPayment: Double?
)
