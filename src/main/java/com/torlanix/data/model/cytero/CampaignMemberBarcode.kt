/*
 * Holds a response envelope whose payload stays a raw JsonElement and is parsed into
 * CampaignMemberBarcodeData on each read of barcodeData.
 */
package com.torlanix.data.model.cytero

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import api2.GsonHolder

data class CampaignMemberBarcode(
    @SerializedName("ReturnCode") val returnCode: String,
    @SerializedName("Message") val message: String,
    @SerializedName("Data") private val data: JsonElement
) {
    val barcodeData: CampaignMemberBarcodeData?
        get() {
            var barcodeData: CampaignMemberBarcodeData? = null
            // A payload that is not a JSON object, such as an array or JsonNull, returns null
            // without parsing; a parse exception is printed and also returns null.
            if (data.isJsonObject) {
                try {
                    barcodeData =
                        GsonHolder.gson.fromJson(data.toString(), CampaignMemberBarcodeData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return barcodeData
        }
}
