package app.startup3

import android.app.AlertDialog
import com.torlanix.MainActivity

internal class ShopClosedDialogHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val shopClosedDialog = activity.sessionLazy.value
        // Built on the main screen held by sessionLazy. Not cancelable, so OK, which closes the
        // main screen, is the only exit.
        val builder = AlertDialog.Builder(shopClosedDialog)
        builder.setPositiveButton(R.string.ok, InvokeClickListener(shopClosedDialog, 0))
        builder.setMessage(R.string.shop_closed)
        builder.setTitle(R.string.notice).setCancelable(false).show()
    }
}
