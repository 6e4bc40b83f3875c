/*
 * Maps a campaign member barcode payload from the server's capitalized JSON keys onto Kotlin
 * properties through Gson SerializedName annotations.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The three CampaignCustomVerificationCode fields arrive nullable under the shorter names
 * campaignCode1 to campaignCode3, separate from campaignCode, while BarCodeTypeDef stays a plain
 * String rather than an enum, and vipMemberBarCode and qrCode may be null.
 */
data class CampaignMemberBarcodeData(
    @SerializedName("CampaignId") val campaignId: Long,
    @SerializedName("ShopId") val shopId: Long,
    @SerializedName("CampaignSlaveId") val campaignSlaveId: Long,
    @SerializedName("UsingDateTime") val usingDateTime: TorlanixDate,
    @SerializedName("VipMemberBarCode") val vipMemberBarCode: VipMemberBarCode?,
    @SerializedName("IsUsingCustomVerificationCode") val isUsingCustomVerificationCode: Boolean = false,
    @SerializedName("CampaignCode") val campaignCode: String = "",
    @SerializedName("BarCodeTypeDef") val barcodeType: String,
    @SerializedName("CampaignCustomVerificationCode1") val campaignCode1: String?,
    @SerializedName("CampaignCustomVerificationCode2") val campaignCode2: String?,
    @SerializedName("CampaignCustomVerificationCode3") val campaignCode3: String?,
    @SerializedName("ExchangeLocationId") val exchangeLocationId: Int = 0,
    @SerializedName("UsingStore") val usingStore: String = "",
    @SerializedName("QRCode") val qrCode: String? = null
)
