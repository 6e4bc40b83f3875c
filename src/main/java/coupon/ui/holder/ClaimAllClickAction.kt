/*
 * Handles the claim-all click by logging an analytics event and then calling the holder's optional
 * claim-all callback.
 */
package coupon.ui.holder

import android.view.View
import analytics.AnalyticsTracker
import app.promotion.StringRes2

class ClaimAllClickAction(private val viewHolder: ClaimAllViewHolder) : (View) -> Unit {

    override fun invoke(p1: View) {
        val tracker = AnalyticsTracker.getInstance()
        // The labels are resolved from the holder's view context rather than from the clicked view
        // p1, which goes unused.
        tracker.trackSideBarItemClick(
            viewHolder.claimAllView.context.getString(StringRes2.fa_claim_all_coupon),
            null,
            viewHolder.claimAllView.context.getString(StringRes2.fa_claim_all_coupon_item),
            viewHolder.claimAllView.context.getString(StringRes2.fa_e_coupon_list),
            null,
            null
        )
        // Tracking has already happened by this point, so a click is logged even when no callback
        // is set.
        viewHolder.onClaimAll?.invoke()
    }
}
