/*
 * Lists the source pages, each paired with its code string, which differs from the constant name
 * for MainPage, PromoteDetail and Default.
 */
package com.torlanix.data.model.promotion.discount

enum class SourcePage(val sourceCode: String) {
    PromotionListPage("PromotionList"),
    MainPage("HomePage"),
    SalePage("SalePage"),
    ShoppingCartPage("ShoppingCart"),
    PromoteDetail("PromotionDetail"),
    CmsModule("CmsModule"),
    VipMember("VipMember"),
    Default("All"),
    ;

    companion object {
        fun from(sourceCode: String): SourcePage? {
            // A code that matches no entry yields null, not Default.
            return SourcePage.entries.firstOrNull {
                it.sourceCode.equals(sourceCode, ignoreCase = true)
            }
        }
    }
}
