/*
 * Builds a short share link for the current sale page, hands it to the activity's calendar step,
 * and then dismisses the loading dialog. The page id depends on the activity's sale page kind, and
 * nothing is added when the kind matches neither case. Errors are swallowed unless reportError is
 * set, in which case they go to ErrorHandler.
 */
package com.torlanix.product

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import dynamiclink2.SocialMetaTag
import kotlinx.coroutines.CoroutineScope
import app.rx.ErrorHandler
import app.share.PageType
import app.share.ShareLinkBuilder

class OnSaleCalendarEventCoroutine(
    private val reportError: Boolean,
    private val activity: ProductPageActivity,
    private val wrapper: SalePageWrapper,
    private val wrapperTitle: String,
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        try {
            // ActivityCode pages are identified by their code and ProductId pages by the numeric
            // id as a string; every other kind yields null.
            val salePageId = when (activity.salePageKind) {
                SalePageKindDef.ActivityCode -> activity.salePageCode
                SalePageKindDef.ProductId -> activity.salePageId.toString()
                else -> null
            }

            salePageId?.let {
                val longLink = ShareLinkBuilder().buildShareUrlWithSort(PageType.SalePage, salePageId, "", 0)
                val shortLink = ShortLinkCreator.createShortLink(
                    DynamicLinkParameters(
                        longLink,
                        null,
                        SocialMetaTag(null, activity.shareUrl, activity.salePageWrapper?.title),
                    ),
                )

                activity.addToCalendar(
                    "android.intent.action.EDIT",
                    wrapper,
                    wrapperTitle,
                    shortLink,
                )
            }
        } catch (e: Throwable) {
            if (reportError) {
                try {
                    ErrorHandler.handleError(e)
                } catch (e2: Throwable) {
                    // The handler's own failure would skip the final dismissal, so the dialog is
                    // closed here before rethrowing.
                    activity.loadingDialog.dismiss()
                    throw e2
                }
            }
        }
        activity.loadingDialog.dismiss()
    }
}
