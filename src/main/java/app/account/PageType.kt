/*
 * Lists page kinds as a plain enum; its empty companion object lets extensions be declared on
 * PageType.Companion.
 */
package app.account

enum class PageType {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    CyteRo,
    CyteRoList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    PromotionList,
    Activity,
    PromotionEngine;

    companion object
}
