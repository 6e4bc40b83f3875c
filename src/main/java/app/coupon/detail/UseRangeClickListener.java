/*
 * Fills a coupon detail view with the rows for a point-exchange coupon, including a fixed
 * use-range row and an HTML notice row, then hides the button bar and shows only the given child.
 */
package app.coupon.detail;

import android.text.Html;
import android.view.View;

import app.coupon4.CouponStrings;

import app.coupon5.CouponDetailView;
import app.coupon5.ViewAction;

public final class UseRangeClickListener implements ViewAction {
  public UseRangeClickListener() {}

  @Override
  public final void refresh(View object) {
    ((CouponDetailView)this.target).addExchangePoint();
    ((CouponDetailView)this.target).addQtyLimit();
    ((CouponDetailView)this.target).isTakeMode = false;
    ((CouponDetailView)this.target).addTimePeriod();
    ((CouponDetailView)this.target).addUsePeriod();
    ((CouponDetailView)this.target).addLimitation();
    ((CouponDetailView)this.target).addUsablePlace(false);
    CouponDetailView rangeView = (CouponDetailView)this.target;
    String useRangeTitle = rangeView.getContext().getString(CouponStrings.detail_item_title_use_range);
    // addRow takes the content first and the title second.
    rangeView.addRow(rangeView.getContext().getString(CouponStrings.detail_item_content_use_range), useRangeTitle);
    ((CouponDetailView)this.target).addName();
    ((CouponDetailView)this.target).addDescription();
    CouponDetailView noticeView = (CouponDetailView)this.target;
    // The notice string goes through Html.fromHtml, so markup in it renders as styled text instead
    // of showing literally.
    noticeView.addRow(Html.fromHtml(noticeView.getContext().getString(CouponStrings.detail_notice_pointexchagne)),
        noticeView.getContext().getString(CouponStrings.detail_item_title_notice));
    ((CouponDetailView)this.target).addUseRules();
    ((CouponDetailView)this.target).buttonLayout.setVisibility(View.GONE);
    ((CouponDetailView)this.target).showOnlyChild(object);
  }
  /**
   * Each step in refresh casts this to CouponDetailView, so it must hold one before refresh runs.
   */
  public Object target;
}
