/*
 * Turns a category into a shortened share link, wraps it with the category subject as share
 * content, and shows it on the presenter's view; loading is hidden whatever happens.
 */
package app.telremex.recommend

import app.rx.ErrorHandler
import app.share.NavTarget
import app.share.PageType
import app.share.ShareContent
import app.share.ShareLinkBuilder
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator

class ShareLinkLaunch(
    private val reportErrors: Boolean,
    private val categoryTarget: NavTarget.CategoryTarget,
    private val presenter: TelreMexPresenter
) {
    suspend fun run() {
        try {
            // The category's page URL becomes dynamic link parameters, then a short link that
            // serves as the share body.
            val r = ShareLinkBuilder().createLink(
                PageType.TelreMex,
                categoryTarget.categoryId.toString()
            )
                .let { url ->
                    DynamicLinkParameters(url)
                }
                .let { param ->
                    ShortLinkCreator.createShortLink(
                        param
                    )
                }
                .let { shortLink ->
                    ShareContent.ShareContentBuilder()
                        .apply {
                            subject = categoryTarget.subject
                            body = shortLink
                        }
                        .build()!!
                }
            presenter.view.showPromotion(r)
        } catch (throwable: Throwable) {
            // Every throwable, cancellation included, stops here; shareCategory passes false, so
            // nothing is reported.
            if (reportErrors) ErrorHandler.handleError(throwable)
        } finally {
            presenter.view.hideLoading()
        }
    }
}
