package com.torlanix.data.model.shoppingcart.v4

/**
 * Kind of cart promotion, as sent in PromotionTypeDef.
 */
enum class PromotionTypeDef(val value: String) {
    TotalPrice("TotalPrice"),
    TotalQty("TotalQty"),
    ReachQty("ReachQty"),
    TotalPriceFreeGift("TotalPriceFreeGift"),
    CrmMemberTierTotalPrice("CrmMemberTierTotalPrice"),
    PromotionEngine("PromotionEngine"),
    ;

    companion object {
        /**
         * Returns the entry whose value equals [value]; null for null or an unknown string.
         */
        @JvmStatic
        fun from(value: String?): PromotionTypeDef? = values().firstOrNull { it.value == value }
    }
}
