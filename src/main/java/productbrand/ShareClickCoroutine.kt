/*
 * Builds a brand-sale share link and emits it as a share navigation event. The target carries the
 * brand id, display name, sort order type and selected category id. Its URL is shortened, and the
 * short link becomes the share body, with the brand name as the subject. Any failure is reported
 * only when reportErrors is true.
 */
package productbrand

import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import app.rx.ErrorHandler
import app.share.NavTarget
import app.share.ShareContent

internal class ShareClickCoroutine(
    private val viewModel: BrandTelreMexViewModel,
    private val reportErrors: Boolean,
) {
    suspend operator fun invoke() {
        runCatching {
            val target = createShareTarget()
            val shortLink = ShortLinkCreator.createShortLink(DynamicLinkParameters(targetUrl = target.buildUrl()))
            viewModel.navigationEvent.value = ShareContent.ShareContentBuilder().apply {
                subject = target.brandName
                body = shortLink
            }.build()
        }.onFailure {
            if (reportErrors) {
                ErrorHandler.handleError(it)
            }
        }
    }

    private fun createShareTarget(): NavTarget.BrandSaleTarget {
        return NavTarget.BrandSaleTarget().apply {
            brandId = viewModel.brandId
            // A null sort order gives an empty sort string.
            sort = viewModel.sortOrder.value?.orderType ?: ""
            brandName = viewModel.searchParams.value.brandDisplayName
            // The selected category id is stored as the target's sortType.
            sortType = viewModel.selectedCategoryId.value
        }
    }
}
