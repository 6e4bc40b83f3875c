/*
 * Gson payload wrapping one optional Prompt; a missing "Prompt" key leaves it null.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

data class PromotionAdditionalInfo(

    /**
     * 限定回饋內容
     */
    @SerializedName("Prompt")
    val prompt: Prompt?
)
