package app.shopmain

import app.rx.ErrorHandler
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the brand identity settings once for the shop main page, then the member's points from
 * the settings' point link, and shows both. The point link is kept as the fragment's
 * pendingSearchKey so later resumes only refresh the points. Without settings nothing is shown
 * and the slide-in starts at once.
 */
class FetchO2OBrandDataCoroutine(
    private val logErrors: Boolean,
    private val fragment: ShopMainFragmentV2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = ShopMainRepo()
        val data = try {
            repo.getCustomizeBrandData()
        } catch (throwable: Throwable) {
            if (logErrors) ErrorHandler.handleError(throwable)
            null
        }
        if (data == null) {
            if (fragment.view != null && !fragment.introAnimationDone) fragment.slideInRootView()
            return
        }
        fragment.customizeBrandData = data
        val pointUrl = data.OuterUserPoint?.Url
        fragment.pendingSearchKey = pointUrl
        // The brand links are still shown when the point request fails; only the points are missing.
        val outerPoint = if (pointUrl.isNullOrEmpty()) null else try {
            repo.getOuterPoint(pointUrl)
        } catch (throwable: Throwable) {
            if (logErrors) ErrorHandler.handleError(throwable)
            null
        }
        fragment.showBrandData(data, outerPoint)
    }
}
