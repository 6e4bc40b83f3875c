/*
 * Shortens sourceUrl through ShortLinkCreator and publishes the result as the view model's title;
 * an exception from the creator reaches the caller.
 */
package app.sidebar

import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator

class ShortLinkFetcher(
    private val sourceUrl: String,
    private val viewModel: MultiLayerNavigationViewModel,
) {
    suspend fun fetch() {
        val dynamicLinkParameters = DynamicLinkParameters(
            targetUrl = sourceUrl,
        )
        val s = ShortLinkCreator.createShortLink(dynamicLinkParameters)
        viewModel.titleLiveData.value = s
    }
}
