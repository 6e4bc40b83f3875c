/*
 * Runs when the share menu starts: it logs share analytics for the coupon page, then asks the
 * fragment's presenter to trigger a share with a message, a detail-page link and the coupon's
 * total count. The message template depends on isNotUsable, and both templates take the image URL
 * and the title as format arguments. Nothing is shared when the fragment has no coupon or no
 * context.
 */
package app.coupon.product

import android.content.Context
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.share.PageType
import app.share.ShareLinkBuilder
import app.promotion.StringRes2
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import vallelor.CyteRoModel
import couponres.CouponStringRes
import app.sharemenu.MenuLifecycleListener

class ShareCyteRoAction(
    private val fragment: CouponProductFragment,
    private val activity: FragmentActivity
) : MenuLifecycleListener {
    override fun onStart() {
        // Logged first, using couponId, so it is sent even when the steps below return early.
        AnalyticsTracker.logGaEvent3(
            fragment.resources.getString(CouponStringRes.ga_category_share_cytero),
            fragment.resources.getString(CouponStringRes.ga_action_share),
            fragment.couponId.toString()
        )
        // Without a coupon it returns here, after the first event and before the second.
        val coupon: CyteRoModel = fragment.coupon ?: return
        AnalyticsTracker.getInstance()
            .trackSideBarItemClick(fragment.resources.getString(CouponStringRes.fa_share_button), null, null, fragment.resources.getString(CouponStringRes.fa_e_coupon_detail), coupon.totalCount.toString(), null)
        // Coupons in this state are shared with the first-download text instead of the regular one
        if (coupon.isNotUsable) {
            // The context is checked only after both analytics calls, so they are sent even when
            // the share is skipped.
            val context: Context = fragment.context ?: return
            // The link is built from totalCount as its id string, and the same count is passed as
            // the last argument.
            fragment.presenter.triggerShare(
                context,
                activity.getString(StringRes2.share_cytero_firstdownload_desc, coupon.imageUrl, coupon.title),
                ShareLinkBuilder().buildShareUrl(PageType.CyteRoDetail, coupon.totalCount.toString()),
                coupon.totalCount
            )
        } else {
            val context: Context = fragment.context ?: return
            // Same call as the other branch; only the message template resource differs.
            fragment.presenter.triggerShare(
                context,
                activity.getString(StringRes2.share_cytero_desc, coupon.imageUrl, coupon.title),
                ShareLinkBuilder().buildShareUrl(PageType.CyteRoDetail, coupon.totalCount.toString()),
                coupon.totalCount
            )
        }
    }

}
