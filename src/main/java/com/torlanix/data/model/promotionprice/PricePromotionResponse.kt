/*
 * Holds one promotion price entry that can be passed between Android components as a Parcelable.
 * The companion builds lists of these entries from two sources: a JSON array string read with the
 * shared Gson instance, or GraphQL promotion price fragments copied over field by field.
 */
package com.torlanix.data.model.promotionprice

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.fragment.PromotionPrice
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import app.metafield.TimestampDate.DateConverter
import api2.GsonHolder

@Parcelize
data class PricePromotionResponse(
    @SerializedName(value = "PromotionEngineId")
    val promotionEngineId: Long?,
    @SerializedName(value = "Label")
    val label: String?,
    @SerializedName(value = "Price")
    val price: BigDecimal?,
    @SerializedName(value = "MemberCollectionId")
    val memberCollectionId: String?,
    @SerializedName(value = "StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName(value = "EndDateTime")
    val endDateTime: TorlanixDate?
) : Parcelable {
    companion object {
        @JvmStatic
        fun from(json: String?): List<PricePromotionResponse> {
            // A null or empty string returns an empty list without calling Gson.
            if (json.isNullOrEmpty()) {
                return listOf()
            }

            // Any exception from parsing, or from the !! when Gson returns null, is caught and
            // turned into an empty list.
            return runCatching {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // PricePromotionResponse items instead of maps.
                GsonHolder.gson.fromJson<List<PricePromotionResponse>>(
                    json,
                    object : TypeToken<List<PricePromotionResponse>>() {
                    }.type
                )!!
            }.getOrDefault(listOf())
        }

        @JvmStatic
        fun fromBff(bffPromotionPriceList: List<Android_smartTagDataQuery.PromotionPrice?>?): List<PricePromotionResponse> {
            // A null input list gives an empty result through orEmpty. Each null entry or missing
            // fragment still maps to one item, so the output has the same size as the input.
            return bffPromotionPriceList?.map {
                val promotionPrice: PromotionPrice? = it?.fragments?.promotionPrice
                // The price becomes a BigDecimal by parsing its string form.
                PricePromotionResponse(
                    promotionEngineId = promotionPrice?.promotionEngineId?.toLong(),
                    label = promotionPrice?.label,
                    price = promotionPrice?.price?.toString()?.let { BigDecimal(it) },
                    memberCollectionId = promotionPrice?.memberCollectionId,
                    startDateTime = DateConverter.toTorlanixDate(promotionPrice?.startDateTime),
                    endDateTime = DateConverter.toTorlanixDate(promotionPrice?.endDateTime)
                )
            }.orEmpty()
        }
    }
}
