/*
 * Observer that turns each non-null verification exception into feedback on the activity: it hides
 * the progress bar, then picks, by error type, either a retry dialog or a message built from
 * string resources.
 */
package app.coupon.offline

import android.app.AlertDialog
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.service.CouponVerifyException.CouponVerifyErrorType as ErrorType
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import app.coupon4.CouponStrings
import app.promotion.StringRes2

class VerifyErrorObserver(private val act: CouponOfflineUseActivity) : (CouponVerifyException?) -> Unit {

    override fun invoke(e: CouponVerifyException?) {
        if (null != e) {
            act.hideProgressBar()
            when (e.errorType) {
                // A data-load failure gets a dialog whose cancel button finishes the activity
                // (handler type 0) and whose positive button reloads through RetryClickListener.
                ErrorType.GET_DATA_ERROR -> {
                    act.hideProgressBar()
                    AlertDialog.Builder(act).setMessage(CouponStrings.coupon_offline_error_data_error_msg)
                            .setNegativeButton(StringRes2.cancel, DialogClickHandler(act, 0)).setPositiveButton(CouponStrings.coupon_common_error_retry, RetryClickListener(act)).show()
                }
                ErrorType.OVER_USE_DATE ->
                    CouponOfflineUseActivity.showMessage(act, act.baseContext.getString(CouponStrings.coupon_offline_error_over_use_date_msg))
                ErrorType.SYSTEM_ERROR,
                ErrorType.UNKNOWN ->
                    CouponOfflineUseActivity.showMessage(act, act.baseContext.getString(CouponStrings.coupon_offline_error_system_error_msg))
                // The exception's display message is appended in parentheses, so message text M
                // and display code C show as "M(C)".
                ErrorType.UNKNOWN_WITH_DISPLAY_CODE ->
                    CouponOfflineUseActivity.showMessage(act, "${act.baseContext.getString(CouponStrings.coupon_offline_error_system_error_msg)}(${e.displayMessage})")
                // This type uses a StringRes2 string instead of CouponStrings; any type not listed
                // falls to the empty branch, where only the progress bar is hidden.
                ErrorType.COUPON_TYPE_UNKNOWN ->
                    CouponOfflineUseActivity.showMessage(act, act.baseContext.getString(StringRes2.coupon_unknown_type_dialog_msg))
                else -> {
                }
            }
        }
    }
}
