/*
 * Hides the detail view's progress, then builds a ShareContent with the share source as subject
 * and the link as body, and shares it from the given context.
 */
package coupon.detail

import android.content.Context
import app.share.ShareContent

internal class CouponShareTrackingCoroutine(
    private val presenter: CouponDetailPresenter,
    private val shareSource: String,
    private val link: String,
    private val context: Context,
) {
    suspend operator fun invoke() {
        presenter.view.hideProgress()
        val shareContentBuilder = ShareContent.ShareContentBuilder().apply {
            subject = shareSource
            body = link
        }
        shareContentBuilder.build().share(context)
    }
}
