/*
 * Rebuilds the coupon detail view with take mode off. It adds the ticket, store info, periods,
 * tier, places, branches, name, description and rules. It then updates either the offline-use
 * state or the action buttons, and last shows only the given content view.
 */
package app.coupon5

import android.view.View
import android.widget.LinearLayout
import app.detail.view.ExchangeCodeView

public class CouponTicketBinder(
  private val mView: CouponDetailView
) : ViewAction {
  public override fun refresh(contentView: View) {
    val detailView = this.mView
    val contentView2 = detailView.couponTicketView
    detailView.addContentView(contentView2)
    detailView.addStoreInfo(detailView.showDetail)
    if (detailView.showDetail) {
      val coupon = detailView.coupon
      // The exchange code is read from bannerUrl and shown only in detail mode for an offline
      // custom coupon that has it set.
      val code = coupon.bannerUrl
      if (coupon.isOfflineCustom && code != null) {
        val customCode = ExchangeCodeView(detailView.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the code spans the full width at its own
        // height.
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        customCode.setCode(code)
        detailView.contentLayout.addView(customCode, layoutParams)
      }
    }
    detailView.isTakeMode = false
    detailView.addTimePeriod()
    detailView.addUsePeriod()
    detailView.addMemberTier()
    detailView.addUsablePlace(detailView.showDetail)
    detailView.addBranchStore()
    detailView.addName()
    detailView.addDescription()
    detailView.addUseRules()
    if (detailView.showDetail) {
      detailView.updateOfflineUseState()
    } else {
      detailView.updateActionButtons()
    }
    detailView.showOnlyChild(contentView)
  }
}
