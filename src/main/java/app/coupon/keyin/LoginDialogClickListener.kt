package app.coupon.keyin

import android.content.DialogInterface
import app.route.login.AppRoutes

class LoginDialogClickListener(
    private val handler: CouponScreenHandlerImpl,
    private val code: String,
) : DialogInterface.OnClickListener {
    /**
     * Stores the code before routing to login, so it survives leaving this screen.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        // Keep the code so it can be taken again after logging in
        handler.viewModel.savePendingCouponCode(code)
        // Resets screen state first so returning from login does not replay the old event.
        handler.resetInitState()
        AppRoutes.loginMainRoute().navigate(handler.context)
    }
}
