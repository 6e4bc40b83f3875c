package app.shopmain

import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * Shows the brand block with [data] and [outerPoint], then starts the page's slide-in unless it
 * already ran. Does nothing once the fragment has no view.
 */
internal fun ShopMainFragmentV2.showBrandData(data: CustomizeBrandData, outerPoint: OuterPoint?) {
    if (view == null) return
    o2oBannerFamily?.run {
        bindData(activity, data, outerPoint)
        show()
    }
    if (!introAnimationDone) {
        slideInRootView()
    }
}
