/*
 * Tab kinds that Gson matches from their JSON names; an unlisted name deserializes as null.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * 優惠頁籤類型
 */
enum class PromotionTabType {
    /**
     * 依客戶 VIP 等級，會員累積消費金額
     */
    @SerializedName("CrmMemberTierTotalPrice")
    CrmMemberTierTotalPrice,

    @SerializedName("Region")
    Region,
}
