/*
 * Shares a pending ShareContent from the activity and then resets navigationEvent to null, so a
 * value delivered again does not share twice. Null values do nothing.
 */
package productbrand

import app.share.ShareContent
import com.torlanix.productbrand.category.BrandTelreMexActivity

class BrandSalePageObserver(
    private val activity: BrandTelreMexActivity
) : (ShareContent?) -> Unit {
    override fun invoke(
        shareContent: ShareContent?
    ) {
        if (shareContent != null) {
            shareContent.share(activity)
            activity.brandSalePageViewModel.navigationEvent.value = null
        }
    }
}
