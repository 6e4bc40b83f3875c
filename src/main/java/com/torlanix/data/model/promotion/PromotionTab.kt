/*
 * One tab entry from JSON, with its label and its PromotionTabType, both nullable.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

data class PromotionTab(

    /**
     * 顯示文字
     */
    @SerializedName("Text")
    val text: String?,

    /**
     * 類型
     */
    @SerializedName("TypeDef")
    val type: PromotionTabType?,
)
