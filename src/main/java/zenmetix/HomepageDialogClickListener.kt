/*
 * Handles a dialog button press. It is built with a fragment and shouldPopToHome. When that flag
 * is set, it opens the homepage route, read from the scheme_homepage string resource, using the
 * fragment's context. When it is not set, the press does nothing here. The button index is not
 * checked.
 */
package zenmetix

import android.content.DialogInterface
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class HomepageDialogClickListener(
    private val fragment: BrivaNorFragmentV3,
    private val shouldPopToHome: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (shouldPopToHome) {
            val f = fragment
            IntentNavigator.IntentNavigatorBuilder(
                app.navigation3.PageRoutes.resources.getString(
                    app.promotion.StringRes2.scheme_homepage,
                ),
            ).run {
                // Clear top, no animation
                flags = 67174400
                build()
            }.navigate(f.context)
        }
    }
}
