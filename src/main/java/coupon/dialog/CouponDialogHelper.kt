/*
 * Picks a message, button texts and button actions for the dialog shown after a coupon exchange,
 * then shows a non-cancelable AlertDialog built from them. showResultDialog fills one
 * DialogBehavior using the coupon's discount type, collection end time and online/offline flags.
 * The actions come from the NormalCouponBehavior or GiftCouponBehavior given at construction. A
 * button is added only when its text was set.
 */
package coupon.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.coupon4.CouponStrings
import vallelor.CyteRoModel
import zenmetix.DialogClickListener

/**
 * Holds all state needed to show result dialogs after coupon exchange.
 */
class CouponDialogHelper(
    val context: Context,
    val coupon: CyteRoModel,
    val normalCouponBehavior: NormalCouponBehavior,
    val giftCouponBehavior: GiftCouponBehavior,
) {

    /**
     * Context needed by the normal coupon exchange result dialog.
     */
    interface NormalCouponBehavior {
        fun goToList()
        fun goToMyList()
    }

    /**
     * Context needed by the gift coupon exchange result dialog.
     */
    interface GiftCouponBehavior {
        /**
         * Used as the message in every gift case that shows a dialog.
         */
        val message: String?
        fun goToDetail()
        fun goToMyList()
        fun goToShoppingCart()
    }

    /**
     * Builds and displays the result dialog after coupon exchange,
     * either for a gift coupon or for a normal coupon.
     */
    fun showResultDialog() {
        // All fields start null, and any button text left null drops that button below.
        val behavior = DialogBehavior()

        // The match ignores case, so "GIFT" also takes the gift path, and any other value is
        // treated as a normal coupon.
        if ("gift".equals(coupon.discountTypeDef, ignoreCase = true)) {
            val currentTime = System.currentTimeMillis()
            val timeLong = coupon.collectEnd.timeLong
            // True once the collection end has passed, compared in epoch milliseconds. For
            // example, a collectEnd one minute ago gives two buttons chosen by the flags, while a
            // future one gives a single check-detail button.
            if (currentTime > timeLong) {
                val isOnline = coupon.isOnline
                val isOfflineAvailable = coupon.isOffline
                // Both flags set and offline-only give the same buttons: use opens the detail, and
                // not-use opens my list.
                if (isOnline && isOfflineAvailable) {
                    // Online + offline available
                    behavior.message = giftCouponBehavior.message
                    behavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_use)
                    behavior.positiveBehavior = giftCouponBehavior::goToDetail
                    behavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    behavior.negativeBehavior = giftCouponBehavior::goToMyList
                } else if (isOnline) {
                    // Online only
                    behavior.message = giftCouponBehavior.message
                    behavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_checkout)
                    // Online-only is the one case that sends the positive button to the shopping
                    // cart.
                    behavior.positiveBehavior = giftCouponBehavior::goToShoppingCart
                    behavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    behavior.negativeBehavior = giftCouponBehavior::goToMyList
                } else if (isOfflineAvailable) {
                    // Offline available
                    behavior.message = giftCouponBehavior.message
                    behavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_use)
                    behavior.positiveBehavior = giftCouponBehavior::goToDetail
                    behavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    behavior.negativeBehavior = giftCouponBehavior::goToMyList
                } else {
                    // Neither online nor offline, so no dialog is shown at all.
                    return
                }
            } else {
                // Not yet expired
                behavior.message = giftCouponBehavior.message
                // No negative text is set here, so the dialog has one button.
                behavior.positiveButtonText =
                    context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_checkdetail)
                behavior.positiveBehavior = giftCouponBehavior::goToDetail
            }
        } else {
            // Normal coupon
            behavior.message = context.getString(CouponStrings.coupon_point_exchange_list_exchange_success)
            behavior.positiveButtonText =
                context.getString(CouponStrings.coupon_point_exchange_list_continue)
            behavior.positiveBehavior = normalCouponBehavior::goToList
            behavior.negativeButtonText =
                context.getString(CouponStrings.coupon_point_exchange_list_check)
            behavior.negativeBehavior = normalCouponBehavior::goToMyList
        }

        // The dialog is not cancelable, so back presses and outside touches do not close it and a
        // button must be pressed.
        val builder = AlertDialog.Builder(context).setCancelable(false)
        // A null message shows as empty text.
        builder.setMessage(behavior.message ?: "")

        val positiveButtonText = behavior.positiveButtonText
        if (positiveButtonText != null) {
            // The listener holds the whole behavior and reads positiveBehavior only when clicked.
            builder.setPositiveButton(
                positiveButtonText,
                DialogBehaviorClickListener(behavior)
            )
        }

        val negativeButtonText = behavior.negativeButtonText
        if (negativeButtonText != null) {
            // This listener gets the same behavior object with action code 1.
            builder.setNegativeButton(
                negativeButtonText,
                DialogClickListener(behavior, 1)
            )
        }

        builder.show()
    }

    /**
     * Mutable holder of the result dialog's message, button texts and button actions.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null,
    )
}
