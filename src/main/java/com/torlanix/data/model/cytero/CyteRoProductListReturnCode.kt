package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the CyteRo/GetCyteRoProductList response; data is used only when returnCode is
 * API0001.
 */
data class CyteRoProductListReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: CyteRoProductList?,
)
