/*
 * Fills a coupon detail view with its ticket rows, then sets up its one action button. The
 * button's state depends on the login session, the coupon's stock and end date, and the member's
 * points. refresh reads everything through target, so target must hold a CouponDetailView when it
 * runs. The rows are added in a fixed order before the buttons are set up, and showOnlyChild is
 * called last with the view passed in.
 */
package app.coupon.detail;

import android.view.View;

import app.location.AccountGate;

import app.coupon5.CouponDetailView;
import app.coupon5.ViewAction;

import java.util.Date;
import java.util.regex.Pattern;

public final class CouponRedeemClickListener implements ViewAction {
  // Matches http and https links, including CJK characters
  public CouponRedeemClickListener() {
    // The no-argument constructor stores this compiled Pattern in target, but refresh casts target
    // to CouponDetailView, so target has to be reassigned to the view before refresh runs.
    this.target = Pattern.compile("\\b(https?|http)://[-a-zA-Z0-9一-龥+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9一-龥+&@#/%=~_|]");
  }

  @Override
  public final void refresh(View object) {
    CouponDetailView couponDetailView = (CouponDetailView) this.target;
    couponDetailView.addContentView(couponDetailView.getCouponTicketView());
    couponDetailView.getClass();
    couponDetailView.addTicketInfo(false);
    couponDetailView.addExchangePoint();
    couponDetailView.addQtyLimit();
    // Cleared between the quantity-limit row and the period rows, so addTimePeriod and every call
    // after it run with isTakeMode false.
    couponDetailView.isTakeMode = false;
    couponDetailView.addTimePeriod();
    couponDetailView.addUsePeriod();
    couponDetailView.addMinPrice();
    couponDetailView.addUsablePlace(false);
    couponDetailView.addBranchStore();
    couponDetailView.addName();
    couponDetailView.addDescription();
    couponDetailView.addNotice();
    couponDetailView.addUseRules();
    // Both side buttons and the empty wording are hidden and the button bar is shown, which leaves
    // only actionButton for the branches below to set up.
    couponDetailView.rightButton.setVisibility(View.GONE);
    couponDetailView.leftButton.setVisibility(View.GONE);
    couponDetailView.emptyWording.setVisibility(View.GONE);
    couponDetailView.buttonLayout.setVisibility(View.VISIBLE);
    // There are three outcomes: no session shows a login prompt, a session with stock left and an
    // unexpired end date shows the point cost, and any other case shows a disabled all-redeemed
    // button.
    if (AccountGate.hasLoginSession()) {
      // An end date equal to the current millisecond still counts as valid, and a stock of 0 or
      // less goes to the redeemed branch.
      if (couponDetailView.coupon.stock > 0 && couponDetailView.coupon.endDate.getTimeLong() >= new Date().getTime()) {
        // With ratio 300.0 and 250 points the button is disabled, while 300 points passes because
        // the test is strictly greater.
        if (couponDetailView.coupon.ratio > couponDetailView.presenter.getPoints().doubleValue()) {
          // The cost is cast to int before formatting, so a ratio of 12.7 shows as 12.
          couponDetailView.actionButton.setText((CharSequence)couponDetailView.getContext().getString(app.coupon4.CouponStrings.coupon_point_exchange_list_point_exchange, new Object[]{Integer.toString((int)couponDetailView.coupon.ratio)}));
          couponDetailView.actionButton.setTextColor(couponDetailView.getContext().getResources().getColor(app.resource.ids.ColorRes2.cms_color_white));
          couponDetailView.actionButton.setBackgroundResource(app.coupon4.CouponButtonDrawables.coupon_invalid_btn_bg);
          couponDetailView.actionButton.setEnabled(false);
        } else {
          couponDetailView.actionButton.setText((CharSequence)couponDetailView.getContext().getString(app.coupon4.CouponStrings.coupon_point_exchange_list_point_exchange, new Object[]{Integer.toString((int)couponDetailView.coupon.ratio)}));
          couponDetailView.actionButton.setBackgroundResource(app.coupon4.CouponButtonDrawables.coupon_common_button_bg);
          app.salepage3.ThemeColorManager.getInstance().applyPrimaryButtonStyle(couponDetailView.actionButton);
          couponDetailView.actionButton.setEnabled(true);
          // Only this branch attaches a click handler; the other two point branches rely on
          // setEnabled(false).
          couponDetailView.actionButton.setOnClickListener(new app.backinstock.helper.ViewClickHandler(couponDetailView, 1));
        }
      } else {
        couponDetailView.actionButton.setText((CharSequence)couponDetailView.getContext().getString(app.coupon4.CouponStrings.all_coupon_redeemed));
        couponDetailView.actionButton.setTextColor(couponDetailView.getContext().getResources().getColor(app.resource.ids.ColorRes2.cms_color_white));
        couponDetailView.actionButton.setBackgroundResource(app.coupon4.CouponButtonDrawables.coupon_invalid_btn_bg);
        couponDetailView.actionButton.setEnabled(false);
      }
    } else {
      // The login branch never calls setEnabled, so the button keeps whatever enabled state it
      // already had.
      couponDetailView.actionButton.setText((CharSequence)couponDetailView.getContext().getString(app.coupon4.CouponStrings.login_to_view_details));
      app.salepage3.ThemeColorManager.getInstance().applyPrimaryButtonStyle(couponDetailView.actionButton);
      couponDetailView.actionButton.setOnClickListener(new app.coupon5.MixedActionClickListener((CouponDetailView) this.target, 0));
    }
    ((CouponDetailView) this.target).showOnlyChild(object);
  }
  public Object target;

  public CouponRedeemClickListener(int i) {}
}
