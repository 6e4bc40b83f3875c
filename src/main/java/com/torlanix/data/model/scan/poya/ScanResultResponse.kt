package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

/**
 * Answer of the product SKU info scan (webapi/gateway/scan/{shopId}/productskuinfo); data is null
 * when nothing matched the barcode.
 */
data class ScanResultResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: ScanResultData?,
    @SerializedName("Message") val message: String?
)
