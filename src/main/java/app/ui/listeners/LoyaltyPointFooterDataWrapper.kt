package app.ui.listeners

import java.math.BigDecimal

/**
 * @param displayType 顯示類型
 * @param convertRatioPoint 轉換比率：點數
 * @param convertRatioDollar 轉換比率：元
 * @param isUsing 是否使用折抵點數
 * @param maxDiscountPrice 最多折抵金额
 * @param totalPoints 累計點數
 * @param usedPoints 已使用
 * @param promptDescription 【使用提示】
 * @param ruleDescription 折抵比例說明
 * @param customDescription 【點數使用規範】
 * @param editableDiscountPrice 可編輯折抵金額
 * @param editablePointsToBeUsed 可編輯點數
 */
data class LoyaltyPointFooterDataWrapper(
    val displayType: LoyaltyPointDisplayType,
    val convertRatioPoint: BigDecimal,
    val convertRatioDollar: BigDecimal,
    val isUsing: Boolean,
    val maxDiscountPrice: BigDecimal,
    val totalPoints: BigDecimal,
    val usedPoints: BigDecimal,
    val promptDescription: String,
    val ruleDescription: String,
    val customDescription: String,
    val editableDiscountPrice: BigDecimal,
    val editablePointsToBeUsed: BigDecimal
)
