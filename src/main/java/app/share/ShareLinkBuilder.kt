package app.share

import android.content.Context
import app.promotion.StringRes2
import app.startup3.AppContextHolder
import com.torlanix.base.config.ConfigManager

internal class ShareLinkBuilder {

    private val context: Context by lazy { AppContextHolder.application as Context }

    private fun buildDetailPath(blogType: String, contentId: String): String {
        return "$blogType/Detail/$contentId"
    }

    /**
     * 建立可分享的網址
     *
     * @param pageType  分享的頁面類別
     * @param contentId    分享的頁面之內容 ID（例如商品頁面之商品 ID）
     */
    fun buildShareUrl(pageType: PageType, contentId: String): String =
        buildShareUrlWithSort(pageType, contentId, "", 0)

    /**
     * The share link of a page, as the share and calendar flows build it: the share URL with no
     * sort.
     */
    fun createLink(pageType: PageType, contentId: String): String =
        buildShareUrl(pageType, contentId)

    /**
     * 建立可分享的網址（附帶排序方式）
     *
     * @param pageType          分享的頁面類別
     * @param contentId            分享的頁面之內容 ID（例如商品頁面之商品 ID）
     * @param sortMode          分享的商品列表頁面之排序方式
     * @param shopCategoryId    分享的商品列表頁面之分類 ID
     */
    @JvmOverloads
    fun buildShareUrlWithSort(
        pageType: PageType,
        contentId: String,
        sortMode: String,
        shopCategoryId: Int,
    ): String {
        // An official shop domain, when set, takes the place of the app server as the host.
        val shareLink: String = if (ConfigManager.officialShopUrl.isNotEmpty()) {
            "https://${ConfigManager.officialShopUrl}/"
        } else {
            "https://${ConfigManager.getAppServer2()}/"
        }
        // The result is appended after the trailing slash, so each path here starts without a
        // slash.
        val latter: String = when (pageType) {
            PageType.Home -> { // https:// + 網址 + /v2/official
                "v2/official"
            }
            // For example, content 123 with shop 7 gives "SalePage/Index/123?shopId=7".
            PageType.SalePage -> { // 商品 A 的分享連結：https:// + 網址 + /SalePage/Index/商品 ID+"?shopId="+ 店家編號
                "SalePage/Index/$contentId?shopId=${ConfigManager.getShopId()}"
            }
            // The campaign name is a localized string followed by "[-id]", so it varies with the
            // device language.
            PageType.SalePageShare -> { // (https:// + 網址） + /SalePage/Index/商品 ID+"?shopId="+店家編號 + utm 參數 + “[-” + 商品id + “]”
                "SalePage/Index/$contentId?shopId=${
                    ConfigManager.getShopId()
                }&utm_source=app_sharing&utm_medium=cpc&utm_campaign=${
                    context.getString(StringRes2.fa_sale_page)
                }[-$contentId]"
            }
            PageType.SalePageShareFb -> { // (https:// + 網址） + /SalePage/Index/商品 ID+"?shopId=" +店家編號 + utm 參數 + “[-” + 商品id + “]”(FB 分享）
                "SalePage/Index/$contentId?shopId=${
                    ConfigManager.getShopId()
                }&utm_source=app_sharing&utm_medium=fb_sharing&utm_campaign=${
                    context.getString(StringRes2.fa_sale_page)
                }[-$contentId]"
            }
            PageType.TelreMex -> { // (https:// + 網址） + /v2/official + /SalePageCategory/內容 ID+“?shopId=”+店家編號
                "v2/official/SalePageCategory/$contentId?shopId=${ConfigManager.getShopId()}"
            }
            // contentId is ignored, and only the campaign name is appended.
            PageType.BoardList -> { // (https:// + 網址） + /catalog/collectionList+“?utm_source=app_sharing&utm_medium=cpc&utm_campaign=”+ 日誌列表
                "catalog/collectionList?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    context.getString(StringRes2.fa_staff_board_list)
            }
            PageType.BoardDetail -> { // https:// + 網址 + /catalog/collectionDetail/ 內容 ID +“?utm_source=app_sharing&utm_medium=cpc&utm_campaign=”+ 日誌內頁 + “[-” + 內容 ID + “]”
                "catalog/collectionDetail/$contentId?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    "${context.getString(StringRes2.fa_staff_board_detail)}[-$contentId]"
            }
            PageType.CyteRoDetail -> { // https:// + 網址 + /V2/CyteRo/Detail/ + 內容 ID +“?utm_source=app_sharing&utm_medium=cpc&utm_campaign=”+ 電子票券 + “[-” + 內容 ID + “]”
                "V2/CyteRo/Detail/$contentId?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    "${context.getString(StringRes2.fa_e_coupon_detail)}[-$contentId]"
            }
            PageType.CouponDetail -> { // https:// + 網址 + /Coupon/Detail/ + 內容 ID +“?utm_source=app_sharing&utm_medium=cpc&utm_campaign=”+ 優惠券 + “[-” + 內容 ID + “]”
                "Coupon/Detail/$contentId?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    "${context.getString(StringRes2.fa_coupon_detail)}[-$contentId]"
            }
            PageType.ActivityDetail -> { // https:// + 網址 + /v2/activity/ + 內容 ID +“?utm_source=app_sharing&utm_medium=cpc&utm_campaign=”+ 活動資訊 + “[-” + 內容 ID + “]”
                "v2/activity/$contentId?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    "${context.getString(StringRes2.fa_activity)}[-$contentId]"
            }
            // The video, album and article paths carry no query string and no tracking parameters;
            // for example, "Video/Detail/42".
            PageType.VideoInfoDetail -> {
                buildDetailPath("Video", contentId)
            }
            PageType.AlbumInfoDetail -> {
                buildDetailPath("Album", contentId)
            }
            PageType.ArticleInfoDetail -> {
                buildDetailPath("Article", contentId)
            }
            // Each comma-separated tag is URL-encoded on its own and the commas are kept; for
            // example, "a b,c" gives "a+b,c".
            PageType.TagCategoryList -> {
                // 每個標籤各自做 URL 編碼
                "tagCategory/${contentId.split(",").joinToString(separator = ",", transform = QueryEncoder)}" +
                    "?pages=1&sortMode=Newest" +
                    "&utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    context.getString(StringRes2.fa_tag_category)
            }
            PageType.CmsCustomPage -> {
                "page/$contentId?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${
                    context.getString(StringRes2.fa_custom_page)}"
            }
            // An empty sortMode is left out, and a shopCategoryId of 0 or more is added;
            // buildShareUrl passes 0, so it always adds "&shopCategoryId=0".
            PageType.BrandTelreMex -> {
                "v2/Brand/$contentId?shopId=${ConfigManager.getShopId()}${
                    if (sortMode.isEmpty()) {
                        ""
                    } else {
                        "&sortMode=$sortMode"
                    }
                }${
                    if (shopCategoryId >= 0) {
                        "&shopCategoryId=$shopCategoryId"
                    } else {
                        ""
                    }
                }"
            }
            PageType.BrandList -> {
                "v2/Brand?shopId=${ConfigManager.getShopId()}"
            }
        }
        // contentId is inserted unencoded everywhere except in the tag list.
        return shareLink + latter
    }
}
