/*
 * Rebuilds the coupon detail view for a direct gift coupon with take mode on. Besides the common
 * rows, it adds store details, a minimum price and an HTML notice row.
 */
package app.coupon5

import android.text.Html
import android.view.View
import app.coupon4.CouponStrings

public class DirectGiftTicketBinder(
  private val mView: CouponDetailView,
  private val showMoreDetail: Boolean
) : ViewAction {
  public override fun refresh(contentView: View) {
    val detailView = this.mView
    val contentView2 = detailView.couponTicketView
    detailView.addContentView(contentView2)
    detailView.addStoreInfo(detailView.showDetail)
    detailView.addStoreDetail(detailView.showDetail)
    detailView.isTakeMode = true
    detailView.addTimePeriod()
    detailView.addUsePeriod()
    detailView.addMemberTier()
    detailView.addMinPrice()
    detailView.addUsablePlace(detailView.showDetail)
    detailView.addBranchStore()
    detailView.addName()
    detailView.addDescription()
    // The notice string holds HTML, so Html.fromHtml turns it into styled text before addRow shows
    // it with the notice title string.
    val spanned = Html.fromHtml(detailView.context.getString(CouponStrings.detail_notice_direct_gift_coupon))
    val resources = detailView.context.getString(CouponStrings.detail_item_title_notice)
    detailView.addRow(spanned, resources)
    detailView.addUseRules()
    // Without showMoreDetail, neither the pick-up state nor the action buttons are updated.
    if (showMoreDetail) {
      if (detailView.showDetail) {
        detailView.updatePickUpState()
      } else {
        detailView.updateActionButtons()
      }
    }
    detailView.showOnlyChild(contentView)
  }
}
