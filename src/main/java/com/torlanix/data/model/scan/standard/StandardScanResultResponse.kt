package com.torlanix.data.model.scan.standard

import com.google.gson.annotations.SerializedName

/**
 * @property returnCode 狀態碼(String)
 * @property message    狀態訊息
 * @property data       商品相關資訊
 */
data class StandardScanResultResponse(
    @SerializedName("Data") val data: ScanResultData?,
    @SerializedName("Message") val message: String,
    @SerializedName("ReturnCode") val returnCode: String
)
