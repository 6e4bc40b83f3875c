package app.startup3

import android.app.AlertDialog
import com.torlanix.MainActivity

internal class ShopClosedDialogHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val shopClosedDialog = activity.sessionLazy.value
        // Built on the shop-closed session's context, not the activity. Not cancelable, so OK is
        // the only exit.
        val builder = AlertDialog.Builder(shopClosedDialog.context)
        builder.setPositiveButton(R.string.ok, ShopClosedOkListener(shopClosedDialog))
        builder.setMessage(R.string.shop_closed)
        builder.setTitle(R.string.notice).setCancelable(false).show()
    }
}
