/*
 * View click listener that dispatches on actionId across six target types. Action 0 closes a
 * back-in-stock alert dialog, and 1 refreshes a custom page's CMS view. Action 2 requests an SMS
 * verify code for the member card, 3 opens the shopping cart, and 4 navigates to member rights.
 * Any other value dismisses a PeriodDialog. Each branch casts the target at click time, so a
 * mismatched actionId throws ClassCastException.
 */
package app.backinstock.helper

import android.view.View
import app.coupon5.CouponDetailView
import app.login.main.LoginMainView
import shoppingcart.dropdown.PeriodDialog
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.utils.AppNavigator
import router.ShoppingCartNavigator

// actionId selects which target type and action this listener handles
class ViewClickRouter(val target: Any, val actionId: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {(target as BackInStockAlertDialogFragment).onCloseClicked(v)
                return
            }
            1 -> {(target as CustomPageFragment).onClick(v)
                return
            }
            2 -> {(target as ForgetMemberCardFragment).onLabelClicked(v)
                return
            }
            3 -> {(target as CouponDetailView).onClick(v)
                return
            }
            4 -> {(target as LoginMainView).onLearnMoreClicked(v)
                return
            }
            else -> {(target as PeriodDialog).onButtonClick(v)
                return
            }
        }
    }
    private fun BackInStockAlertDialogFragment.onCloseClicked(v: View?) {
        // The listener is told before the dialog is dismissed; a null listener only skips the
        // notification.
        this@onCloseClicked.listener?.onDismiss()
        this@onCloseClicked.dismiss()
    }
    private fun CustomPageFragment.onClick(v: View?) {
        this@onClick.cmsView.refresh()
    }
    private fun ForgetMemberCardFragment.onLabelClicked(v: View?) {
        this@onLabelClicked.cardOperationWrapper.sendSmsVerifyCode()
    }
    private fun CouponDetailView.onClick(v: View?) {
        // A new navigator is built on each click from the view's context.
        ShoppingCartNavigator(context).openShoppingCart()
    }
    private fun LoginMainView.onLearnMoreClicked(v: View?) {
        AppNavigator.navigateToMemberRight(hostActivity, true)
    }
    private fun PeriodDialog.onButtonClick(v: View?) {
        this@onButtonClick.dismiss()
    }
}
