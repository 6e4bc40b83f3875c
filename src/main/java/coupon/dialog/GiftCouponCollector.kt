/*
 * Shows a dialog that cannot be cancelled once a coupon has been obtained, and opens a coupon page
 * when the positive action runs. showDialog fills a DialogBehavior with the callbacks' message and
 * with button texts chosen by expiry and coupon type. It then wires the positive button through
 * GiftCouponDialogBehaviorClickListener and the negative button through ButtonClickListener with
 * kind 0. doNavigation picks a route from the coupon type's ordinal and passes shopId and couponId
 * to it.
 */
package coupon.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.config.LegacyCouponType
import app.route.login.AppRoutes
import app.coupon4.CouponStrings

/**
 * shopId and couponId are passed to every route in doNavigation, and expiryTime decides which set
 * of buttons showDialog offers.
 */
class GiftCouponCollector(
    val context: Context,
    val shopId: Long,
    val couponId: Long,
    val expiryTime: Long?,
    private val couponDialogBehavior: DialogCallbacks,
    private val couponType: LegacyCouponType,
) {

    /**
     * Supplies the dialog message and the negative action; onDismiss is wired only when showDialog
     * takes the expired branch.
     */
    interface DialogCallbacks {
        val message: String?
        fun onDismiss()
    }

    /**
     * Routes by the ordinal of couponType, so reordering the LegacyCouponType constants changes the
     * route. Ordinal 0 and ordinals above 4 do nothing.
     */
    fun doNavigation() {
        // dispatches on the ordinal of the coupon type
        when (couponType.ordinal) {
            // Ordinals 2 and 4 both open the coupon detail route and differ only in the source
            // argument; ordinals 1 and 3 open the product route.
            2 -> {
                AppRoutes.couponDetailRoute(
                    shopId,
                    couponId,
                    "arg_from_direct_gift_coupon_list"
                ).navigate(context, null)
            }
            1, 3 -> {
                AppRoutes.couponProductRoute(
                    shopId,
                    couponId,
                    "arg_from_my_coupon"
                ).navigate(context, null)
            }
            4 -> {
                AppRoutes.couponDetailRoute(
                    shopId,
                    couponId,
                    "arg_from_cytero_custom"
                ).navigate(context, null)
            }
            else -> {
                // NO-OP
            }
        }
    }

    /**
     * The builder below shows the message, or an empty string when it is null, and adds each
     * button only when its text is non-null. Because setCancelable(false) is used, back and
     * outside touches do not close the dialog.
     */
    fun showDialog() {
        val dialogBehavior = DialogBehavior()
        // A null expiryTime becomes 0, so any current time exceeds it and the coupon counts as
        // expired; for example, expiryTime 1000 with now at 2000 gives true.
        val isExpired = System.currentTimeMillis() > (expiryTime ?: 0L)

        // The expired branch sets two buttons: the positive one runs doNavigation and the negative
        // one calls onDismiss. GIFT_COUPON changes only the two button texts.
        if (isExpired) {
            when (couponType) {
                LegacyCouponType.GIFT_COUPON -> {
                    dialogBehavior.message = this.couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_use_v2)
                    dialogBehavior.positiveBehavior = ::doNavigation
                    dialogBehavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_gift_not_use_v2)
                    dialogBehavior.negativeBehavior = this.couponDialogBehavior::onDismiss
                }
                else -> {
                    dialogBehavior.message = this.couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_coupon_use)
                    dialogBehavior.positiveBehavior = ::doNavigation
                    dialogBehavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_coupon_not_use)
                    dialogBehavior.negativeBehavior = this.couponDialogBehavior::onDismiss
                }
            }
        } else {
            // Only a positive button is set here, so no negative button is added. GIFT_COUPON
            // navigates, while other types leave positiveBehavior null.
            when (couponType) {
                LegacyCouponType.GIFT_COUPON -> {
                    dialogBehavior.message = this.couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_checkdetail)
                    dialogBehavior.positiveBehavior = ::doNavigation
                }
                else -> {
                    dialogBehavior.message = this.couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_online_use_submit_no_use)
                    dialogBehavior.positiveBehavior = null
                }
            }
        }
        // UI
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(dialogBehavior.message ?: "")
            .also { dialogBuilder ->
                // Positive button
                dialogBehavior.positiveButtonText?.let { positiveText ->
                    dialogBuilder.setPositiveButton(positiveText, GiftCouponDialogBehaviorClickListener(dialogBehavior))
                }
            }
            .also { dialogBuilder ->
                dialogBehavior.negativeButtonText?.let { negativeText ->
                    dialogBuilder.setNegativeButton(negativeText, ButtonClickListener(dialogBehavior, 0))
                }
            }
            .show()
    }

    /**
     * Mutable holder that the click listeners keep a reference to; ButtonClickListener reads
     * negativeBehavior at click time, not when the listener is created.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null
    )
}
