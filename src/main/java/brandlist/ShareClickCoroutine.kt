/*
 * Builds a brand-list share link, shortens it, and posts it with a subject to the view model's
 * shareLinkLiveData. selectedBrand reaches only the subject, through the nav target's url. On any
 * exception nothing is posted, and the error goes to ErrorHandler when logErrors is set.
 */
package brandlist

import app.rx.ErrorHandler
import app.share.NavTarget
import app.share.PageType
import app.share.ShareContent
import app.share.ShareLinkBuilder
import com.torlanix.base.config.ConfigManager
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import kotlinx.coroutines.CoroutineScope

// Body of the coroutine that builds the share content for the brand list.
internal class ShareClickCoroutine(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val selectedBrand: String,
    private val viewModel: BrandListViewModel
) {
    suspend operator fun invoke() {
        try {
            val navTarget = NavTarget.UrlTarget()
            navTarget.url = selectedBrand
            // The link depends only on the page type and an empty argument, not on the selected
            // brand.
            val url = ShareLinkBuilder().createLink(PageType.BrandList, "")
            val shortLink = ShortLinkCreator.createShortLink(DynamicLinkParameters(url))
            viewModel.shareLinkLiveData.value = ShareContent.ShareContentBuilder().apply {
                // The subject is the configured photo folder name followed directly by the brand,
                // with no separator.
                subject = ConfigManager.photoFolderName.value + navTarget.url
                body = shortLink
            }.build()
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
        }
    }
}
