/*
 * Lists promotion engine types, each tied to a string value equal to its constant name, and maps
 * incoming type strings back to constants.
 */
package com.torlanix.data.model.promotion.v3

enum class PromotionEngineTypeEnum(val value: String) {
    DiscountNthPieceWithRate("DiscountNthPieceWithRate"),
    DiscountNthPieceWithPrice("DiscountNthPieceWithPrice"),
    DiscountNthPieceWithAmount("DiscountNthPieceWithAmount"),
    DiscountReachPieceWithPrice("DiscountReachPieceWithPrice"),
    DiscountReachPieceWithRate("DiscountReachPieceWithRate"),
    DiscountReachPieceWithFreeGift("DiscountReachPieceWithFreeGift"),
    DiscountReachPieceWithAmount("DiscountReachPieceWithAmount"),
    DiscountReachPriceWithRate("DiscountReachPriceWithRate"),
    DiscountReachPriceWithAmount("DiscountReachPriceWithAmount"),
    DiscountReachPriceWithFreeGift("DiscountReachPriceWithFreeGift"),
    DiscountReachGroupsPiece("DiscountReachGroupsPiece"),
    RewardReachPriceWithPoint("RewardReachPriceWithPoint"),
    RewardReachPriceWithRatePoint("RewardReachPriceWithRatePoint"),
    PromoCodeKOLReachPriceAmount("PromoCodeKOLReachPriceAmount"),
    PromoCodeKOLReachPriceRate("PromoCodeKOLReachPriceRate"),
    PromoCodeKOLNoDiscount("PromoCodeKOLNoDiscount"),

    FreeGiftReachPriceWithAmount("FreeGiftReachPriceWithAmount"),
    PayTypeReachPriceWithAmount("PayTypeReachPriceWithAmount"),

    PromoCodeMGOReachPriceAmount("PromoCodeMGOReachPriceAmount"),
    PromoCodeMGOReachPriceRate("PromoCodeMGOReachPriceRate"),

    RegisterReachPrice("RegisterReachPrice"),
    RegisterReachPiece("RegisterReachPiece");

    companion object {
        /**
         * Checks each constant's value in declaration order with a case-sensitive match, so
         * from("DiscountNthPieceWithRate") gives DiscountNthPieceWithRate, while
         * from("discountNthPieceWithRate"), null or any unknown string gives null.
         */
        fun from(type: String?): PromotionEngineTypeEnum? {
            return values().find {
                it.value == type
            }
        }

        /**
         * Extension on a nullable constant, declared inside the companion so callers must import
         * it; true only for the two FreeGift discount types, so FreeGiftReachPriceWithAmount and
         * null both give false.
         */
        fun PromotionEngineTypeEnum?.isPromotionEnginFreeGift() =
            this == DiscountReachPriceWithFreeGift
                || this == DiscountReachPieceWithFreeGift
    }
}
