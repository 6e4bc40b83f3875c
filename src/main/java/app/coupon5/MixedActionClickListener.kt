/*
 * Handles clicks on three screens by id. 0 shows the coupon detail's login dialog, 1 opens the
 * privacy page from the login view, and any other id has the wallet dialog send by SMS.
 */
package app.coupon5

import android.os.Bundle
import android.view.View
import app.coupon4.CouponStrings
import app.dialogs.AlertDialogHelper
import app.login.main.LoginMainView
import com.torlanix.utils.AppNavigator
import com.torlanix.web.PrivacyFragment
import com.garravio.sdk.wallet.WalletDialogFragment

public class MixedActionClickListener(
  private val target: Any,
  private val id: Int
) : View.OnClickListener {
  public override fun onClick(v: View) {
    if (id != 0) {
      if (id != 1) {
        (target as WalletDialogFragment).viewModel.sendViaSms()
        return
      }
      val it = target as LoginMainView
      // The empty Bundle gives the privacy page no arguments.
      val navigator = AppNavigator.buildContentRedirect(PrivacyFragment::class.java, Bundle())
      val activity = it.hostActivity
      navigator.navigate(activity)
      return
    }
    val it = target as CouponDetailView
    val context = it.context
    val context2 = it.context
    val listener = NavigateHomeClickListener(it)
    // This is the same login message CouponActionClickListener shows, but here the listener leads
    // home rather than to the store.
    AlertDialogHelper.showDialog(context, null, context2.getString(CouponStrings.coupon_take_login_dialog_message), null, listener, "", null, true)
  }
}
