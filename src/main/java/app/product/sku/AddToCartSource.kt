/*
 * Enumerates the places an add-to-cart action can start from, and turns each one into a label
 * string for analytics tagging. The label comes from StringRes2 through the Context passed in, so
 * the result follows the app's current resources. Several sources share one label: AddToCart,
 * BuyNow, RecommendProduct, ProductPageRelatedProduct and ProductPageSmartTagProduct all resolve
 * to fa_sale_page.
 */
package app.product.sku

import android.content.Context
import app.promotion.StringRes2

enum class AddToCartSource {
    AddToCart,
    BuyNow,
    ShoppingCartAddToCart,
    PromotionDetail,
    WishListAddToCart,
    SalePageCategory,
    BoardDetailAddToCart,
    TagCategoryAddToCart,
    TelreMexHistory,
    SearchResult,
    ProductPageRelatedProduct,
    ProductPageSmartTagProduct,
    CyteRoDetail,
    ShippingFeeCyteRoDetail,
    InfoModuleAlbum,
    InfoModuleArticle,
    InfoModuleVideo,
    CmsMainPage,
    CmsHiddenPage,
    CmsCustomPage,
    HotSaleRankingList,
    BackInStockAlertList,
    RecommendProduct,
    Unknown,
    /**
     * The semicolon ends the constant list so that the member function below can follow.
     */
    ;

    /**
     * Each constant picks one string resource and resolves it with context.getString.
     * PromotionDetail and Unknown have no branch of their own, so they fall through to else and
     * get an empty string.
     */
    fun getAddToCartTypeForFA(context: Context): String {
        return when (this) {
            AddToCart,
            BuyNow,
            RecommendProduct,
            -> context.getString(StringRes2.fa_sale_page)
            ShoppingCartAddToCart -> context.getString(StringRes2.fa_shopping_cart)
            WishListAddToCart -> context.getString(StringRes2.fa_wish_list)
            SalePageCategory -> context.getString(StringRes2.fa_sale_page_category)
            BoardDetailAddToCart -> context.getString(StringRes2.fa_staff_board_detail)
            TagCategoryAddToCart -> context.getString(StringRes2.fa_tag_category)
            TelreMexHistory -> context.getString(StringRes2.fa_sale_page_history)
            SearchResult -> context.getString(StringRes2.fa_search)
            ProductPageRelatedProduct -> context.getString(StringRes2.fa_sale_page)
            ProductPageSmartTagProduct -> context.getString(StringRes2.fa_sale_page)
            CyteRoDetail -> context.getString(StringRes2.fa_e_coupon_detail)
            ShippingFeeCyteRoDetail -> context.getString(StringRes2.fa_shipping_coupon_detail)
            InfoModuleArticle -> context.getString(StringRes2.fa_article_detail)
            InfoModuleAlbum -> context.getString(StringRes2.fa_album_detail)
            InfoModuleVideo -> context.getString(StringRes2.fa_video_detail)
            CmsMainPage -> context.getString(StringRes2.fa_home)
            CmsHiddenPage -> context.getString(StringRes2.fa_hidden_page)
            CmsCustomPage -> context.getString(StringRes2.fa_custom_page)
            HotSaleRankingList -> context.getString(StringRes2.fa_hot_sale_ranking)
            // Constants reaching else produce "" rather than a resource lookup. Callers receive an
            // empty label, not an exception.
            BackInStockAlertList -> context.getString(StringRes2.fa_back_in_stock_view_type)
            else -> ""
        }
    }
}
