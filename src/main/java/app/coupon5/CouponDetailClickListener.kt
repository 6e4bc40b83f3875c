/*
 * Handles clicks on two screens by id: 0 sends the coupon detail activity back, and any other id
 * moves the activation success fragment on.
 */
package app.coupon5

import android.view.View
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.garravio.sdk.wallet.ActivateSuccessFragment

public class CouponDetailClickListener(
  private val target: Any,
  private val id: Int
) : View.OnClickListener {
  public override fun onClick(v: View) {
    if (id != 0) {
      (target as ActivateSuccessFragment).navigateNext()
      return
    }
    val activity = target as CouponDetailActivity
    // Goes through the dispatcher, so any registered back callbacks run before the default back
    // handling.
    activity.onBackPressedDispatcher.onBackPressed()
  }
}
