/*
 * Shares the current sale page to Facebook. It builds a share URL, wraps it with analytics and
 * social meta data into dynamic link parameters, turns those into a short link and hands that link
 * to FacebookManager. The loading dialog is dismissed whether sharing succeeds or fails.
 */
package com.torlanix.product

import dynamiclink2.AnalyticsInfo
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import dynamiclink2.SocialMetaTag
import app.rx.ErrorHandler
import facebooksdk.FacebookManager
import app.promotion.StringRes2
import app.share.PageType
import app.share.ShareLinkBuilder

class Share2BuyCoroutine(
    val logErrors: Boolean,
    val activity: ProductPageActivity
) {

    suspend operator fun invoke() {
        try {
            val url = ShareLinkBuilder().buildShareUrlWithSort(
                PageType.SalePageShareFb,
                activity.salePageId.toString(),
                "",
                0
            )
            // The third value is the sale-page label followed by "[-", the id and "]"; for
            // example, id 123 gives label + "[-123]".
            val analyticsInfo = AnalyticsInfo(
                activity.getString(StringRes2.fa_utm_app_sharing),
                activity.getString(StringRes2.fa_utm_fb_sharing),
                activity.getString(StringRes2.fa_sale_page) + "[-" + activity.salePageId + "]",
                null, null
            )
            // The title is null when no salePageWrapper is loaded.
            val socialMetaTag = SocialMetaTag(
                null,
                activity.shareUrl,
                activity.salePageWrapper?.getTitle()
            )
            val parameters = DynamicLinkParameters(url, analyticsInfo, socialMetaTag)
            val result = ShortLinkCreator.createShortLink(parameters)
            FacebookManager.getInstance().shareLink(activity, result)
        } catch (error: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(error)
            }
        } finally {
            activity.loadingDialog.dismiss()
        }
    }
}
