/*
 * Lists the page kinds that ShareLinkBuilder.buildShareUrlWithSort maps to share URLs, one branch
 * each.
 */
package app.share

/**
 * 提供外部使用的分享頁面類別
 */
enum class PageType {
    Home,
    SalePage,
    SalePageShare,
    SalePageShareFb,
    TelreMex,
    BoardList,
    BoardDetail,
    CyteRoDetail,
    CouponDetail,
    ActivityDetail,
    VideoInfoDetail,
    AlbumInfoDetail,
    ArticleInfoDetail,
    TagCategoryList,
    CmsCustomPage,
    BrandTelreMex,
    BrandList,
}
