/*
 * Normal-coupon dialog behavior whose two list actions do nothing.
 */
package app.coupon.ui

import coupon.dialog.CouponDialogHelper

/**
 * Empty object for CouponDialog
 */
class EmptyDialogCallback : CouponDialogHelper.NormalCouponBehavior {
    override fun goToList() {}
    override fun goToMyList() {}
}
