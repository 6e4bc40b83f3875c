/*
 * Routes a dialog button press to one action picked by kind, casting target to the type that
 * action needs. 0 cancels a month-year picker's dialog, 1 stops the coupon list's loading, and 2
 * opens the trades order web page from an activity. Any other value saves settings through a
 * settings fragment.
 */
package member.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.settings.SettingsFragment
import router.applyStartWithMain

class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A target of the wrong type for its kind throws ClassCastException; the dialog and which
        // arguments are never read.
        when (kind) {
            1 -> (target as CouponListView).presenter.setLoading(false)
            2 -> {
                val activity = target as FragmentActivity
                val meta: RouteMeta = RouteMetaFactory.toRouteMeta(
                    WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle())
                )
                meta.applyStartWithMain()
                meta.navigateWithCallback(activity, null)
            }
            0 -> (target as MonthYearPickerDialog).dialog?.cancel()
            else -> (target as SettingsFragment).presenter!!.saveSettings()
        }
    }
}
