/*
 * Holds the tab list read from the JSON key "TabSettings"; it is null if the key is absent.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

data class PromotionTabData(
    @SerializedName("TabSettings")
    val tabList: List<PromotionTab>?
)
