/*
 * Opens the coupon transfer dialog only when the current coupon is downloadable, has a normal
 * coupon, and the view has an activity. The dialog is built from the ticket view info given at
 * construction and two values taken from the coupon. It is shown under a fixed fragment tag.
 */
package app.coupon5;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment;

import coupon.display.CouponTicketViewInfo;

import vallelor.CyteRoModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ShowTransferDialogAction implements Function0 {
    public final CouponDetailView couponView;
    public final CouponTicketViewInfo owner;

    public ShowTransferDialogAction(CouponDetailView couponDetailView, CouponTicketViewInfo couponTicketViewInfo) {
        this.couponView = couponDetailView;
        this.owner = couponTicketViewInfo;
    }

    public final Object invoke() {
        CouponDetailView couponDetailView = this.couponView;
        CyteRoModel coupon = couponDetailView.coupon;
        if (coupon.isDownloadable && coupon.isHasNormalCoupon) {
            FragmentActivity activity = couponDetailView.activity;
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                CyteRoModel currentCoupon = couponDetailView.coupon;
                // The coupon's createdAt field is passed as the member coupon id, and its
                // pointCost as the next argument.
                long memberCouponId = currentCoupon.createdAt;
                long pointCost = currentCoupon.pointCost;
                CouponTransferFragment.Companion.newInstance(this.owner, memberCouponId, pointCost)
                        .show(fragmentManager, "CouponTransferFragment");
            }
        }
        return Unit.INSTANCE;
    }
}
