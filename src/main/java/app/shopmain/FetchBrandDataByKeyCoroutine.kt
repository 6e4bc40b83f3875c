package app.shopmain

import app.rx.ErrorHandler
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the member's points from [pointUrl] for brand settings that are already loaded, and
 * shows them again. A failed request leaves the block as it was.
 */
class FetchBrandDataByKeyCoroutine(
    private val logErrors: Boolean,
    private val fragment: ShopMainFragmentV2,
    private val pointUrl: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = fragment.customizeBrandData ?: return
        try {
            val outerPoint = ShopMainRepo().getOuterPoint(pointUrl)
            fragment.showBrandData(data, outerPoint)
        } catch (throwable: Throwable) {
            if (logErrors) ErrorHandler.handleError(throwable)
        }
    }
}
