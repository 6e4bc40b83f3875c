/*
 * Rebuilds the coupon detail view in its compact form. It adds the time and use periods, member
 * tier, limitation, a fixed use-range row, name, description, an optional notice and the use
 * rules. Then it hides the button area and leaves only the given scroll view visible among the
 * container's children.
 */
package app.coupon5;

import android.text.Html;
import android.view.View;

import app.coupon4.CouponStrings;

import vallelor.CyteRoModel;

public final class DetailRefreshAction implements ViewAction {

    public final CouponDetailView couponView;

    public DetailRefreshAction(CouponDetailView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void refresh(View scrollView) {
        this.couponView.isTakeMode = false;
        this.couponView.addTimePeriod();
        this.couponView.addUsePeriod();
        this.couponView.addMemberTier();
        this.couponView.addLimitation();
        this.couponView.addUsablePlace(false);

        String title = this.couponView.getContext().getString(CouponStrings.detail_item_title_use_range);
        String content = this.couponView.getContext().getString(CouponStrings.detail_item_content_use_range);
        // addRow takes the content first and the title second.
        this.couponView.addRow(content, title);

        this.couponView.addName();
        this.couponView.addDescription();

        CyteRoModel coupon = this.couponView.coupon;
        // The notice row is added only when the coupon has no normal coupon. Unusable coupons get
        // the first-download notice and all others the general notice; both texts are rendered
        // from HTML.
        if (!coupon.isHasNormalCoupon) {
            CharSequence text;
            if (coupon.isNotUsable()) {
                text = Html.fromHtml(this.couponView.getContext().getString(CouponStrings.detail_notice_firstdownload));
            } else {
                text = Html.fromHtml(this.couponView.getContext().getString(CouponStrings.detail_notice));
            }
            this.couponView.addRow(text, this.couponView.getContext().getString(CouponStrings.detail_item_title_notice));
        }
        this.couponView.addUseRules();
        this.couponView.buttonLayout.setVisibility(View.GONE);
        this.couponView.showOnlyChild(scrollView);
    }
}
