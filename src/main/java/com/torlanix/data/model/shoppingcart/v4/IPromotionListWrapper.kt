package com.torlanix.data.model.shoppingcart.v4

/**
 * What a cart promotion exposes to the list rows that wrap it: PromotionListWrapperBase hands these
 * on to its PromotionList.
 */
interface IPromotionListWrapper {
    val promotionId: Int?
    val title: String?
    val picUrl: String?
    val promotionConditionTypeDef: String?
    val promotionConditionDiscountTypeDef: String?
    val isPromotionMatchCondition: Boolean?
}
