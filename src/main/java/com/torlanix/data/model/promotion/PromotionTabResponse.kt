/*
 * Gson envelope for the tab request, pairing a PromotionTabData payload with a nullable message
 * and return code.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

data class PromotionTabResponse(

    /**
     * ResponseData
     */
    @SerializedName("Data")
    val data: PromotionTabData?,

    /**
     * 回傳訊息，主要用在錯誤訪息
     */
    @SerializedName("Message")
    val message: String?,

    /**
     * 錯誤代碼
     */
    @SerializedName("ReturnCode")
    val returnCode: String?,
)
