/*
 * Lists the one-shot events the coupon list page reacts to, from status dialogs and navigation to
 * login prompts and error lists, with Idle marking that nothing is pending.
 */
package coupon.list.compose

import com.torlanix.data.model.cytero.v2.CouponType
import valsanex.CollectingCouponStatus

sealed interface CouponListEvent {
  /**
   * These are plain classes, so two events with the same fields are still unequal.
   */
  class StatusChanged(val status: CollectingCouponStatus) : CouponListEvent
  class OpenStoreChoose(val couponId: Long, val couponType: CouponType) : CouponListEvent
  /**
   * When isDirect is false, the page ignores this event for Store coupons.
   */
  class OpenCouponDetail(
    val couponId: Long,
    val storeId: Long,
    val couponType: CouponType,
    val isDirect: Boolean,
  ) : CouponListEvent

  object Idle : CouponListEvent
  class ShowErrors(val errors: List<Throwable>) : CouponListEvent
  object LoginRequired : CouponListEvent
  class LoginRequiredWithId(val couponId: Long) : CouponListEvent
}
