/*
 * Shared click listener where the flag chooses the action and the type mCaller is cast to: 0 opens
 * the login route from MainActivity, 1 reloads loyalty points, and any other value finishes the
 * fragment's activity.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import app.route.login.AppRoutes
import loyaltypoint2.MemberLoyaltyPointView

/**
 * 功能：這個點選listener共用
 */
class DialogClickListener2(
    private val mCaller: Any,
    private val mDialogFlag: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A caller that does not match the type its flag expects throws ClassCastException.
        when (mDialogFlag) {
            0 -> {
                val activity = mCaller as MainActivity
                AppRoutes.loginMainRoute().navigate(activity)
            }
            1 -> (mCaller as MemberLoyaltyPointView).presenter.loadLoyaltyPoints(false)
            else -> {
                (mCaller as PromoteDetailFragment).activity?.finish()
            }
        }
    }
}
