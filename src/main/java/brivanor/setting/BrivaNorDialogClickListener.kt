/*
 * Dialog button listener that picks one of two actions from a fixed kind code. Kind 0 finishes the
 * settings fragment's host activity. Any other kind opens a web-content route with trade-order
 * arguments from the given activity.
 */
package brivanor.setting

import android.app.Activity
import android.content.DialogInterface
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import router.applyStartWithMain
import com.torlanix.base.router.args.MyTradesOrderArgs

/**
 * The dialog and the button index are ignored, so the result depends only on kind.
 */
internal class BrivaNorDialogClickListener(
    private val __fragment: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // Kind 0 needs a BrivaNorSettingFragment and any other kind needs an Activity; a
                // mismatched receiver fails the cast.
                val thiz = __fragment as BrivaNorSettingFragment
                thiz.activity?.finish()
            }

            else -> {
                val activity = __fragment as Activity
                val meta = RouteMetaFactory.webViewContentActivityRoute(
                    WebActivityArgs(
                        "com.torlanix.base.router.args.MyTradesOrder",
                        MyTradesOrderArgs(null).toBundle(),
                    )
                )
                // applyStartWithMain is run on the route meta before navigateWithCallback, so it
                // must stay ahead of that call to take effect for this launch.
                meta.applyStartWithMain()
                meta.navigateWithCallback(activity, null)
            }
        }
    }
}
