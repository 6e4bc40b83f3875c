/*
 * Dialog button listener that casts its untyped target by actionId. Action 0 opens the login route
 * from a BackInStockHelper's context, and 1 dismisses a ForgetMemberCardFragment's card operation
 * wrapper. Any other value finishes a TeltaDorActivity. The clicked button index is ignored, and a
 * mismatched target throws ClassCastException at click time.
 */
package app.backinstock.helper

import android.content.DialogInterface
import app.navigation3.PageRoutes
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity

// actionId selects which target type and action this listener handles
class DialogClickHandler(val target: Any, val actionId: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(actionId) {
            0 -> {PageRoutes.loginRoute(null, "", null).navigate((target as BackInStockHelper).context)
                return
            }
            1 -> {(target as ForgetMemberCardFragment).cardOperationWrapper.dismiss()
                return
            }
            else -> {(target as TeltaDorActivity).finish()
                return
            }
        }
    }
}
