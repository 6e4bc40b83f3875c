/*
 * Handles clicks for two target kinds chosen by type: 0 means an activity detail screen, and any
 * other value means a coupon detail view.
 */
package ui.clicks

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.image.Checkable
import app.image.LinkTextClickHandler
import app.coupon5.CouponDetailView
import app.wallet.ui.IdResources
import com.torlanix.activity.ActivityDetailActivity

// Shared click listener; [type] selects how [target] is handled.
internal class ActionClickListener(
    private val target: KeyEvent.Callback,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as ActivityDetailActivity
                val fragment = activity.supportFragmentManager.findFragmentById(IdResources.content_frame)
                val checkable = fragment as? Checkable
                // Goes back when the content-frame fragment is missing, is not Checkable, or
                // reports it is unavailable; otherwise the click does nothing.
                if (checkable == null || !checkable.isAvailable()) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                val couponView = target as CouponDetailView
                // The clicked view must be an AppCompatTextView, and its text is run as a link.
                LinkTextClickHandler((v as AppCompatTextView).text).execute(couponView.context)
            }
        }
    }
}
