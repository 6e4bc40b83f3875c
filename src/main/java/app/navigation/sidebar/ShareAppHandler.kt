/*
 * Builds and sends a share of the given text, whose subject is the share_app_desc string formatted
 * with the app name.
 */
package app.navigation.sidebar

import app.share.NavTarget
import app.share.ShareContent
import app.resource.ids.StringRes
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ShareAppHandler(
    private val fragment: MultiLayerNavigationFragment
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        val target = NavTarget.ContextTarget(fragment.context)
        // Any exception raised while building or sending the share is caught and dropped, so a
        // failed share reports nothing back to the caller.
        try {
            val builder = ShareContent.ShareContentBuilder()
            val context = target.context
            builder.subject = context.getString(
                StringRes.share_app_desc,
                context.getString(app.resource.ids.StringRes.app_name)
            )
            builder.body = it
            builder.build().share(context)
        } catch (ignore: Exception) {
        }
    }
}
