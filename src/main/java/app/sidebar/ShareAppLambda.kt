/*
 * Shares the given text through the share flow. The subject is a description string formatted with
 * the app name, and the fragment's progress bar is hidden first.
 */
package app.sidebar

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment
import app.wallet.ui.StringResources
import app.share.NavTarget
import app.share.ShareContent
import app.promotion.StringRes2

class ShareAppLambda(private val fragment: NavigationPageFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val r2Context = NavTarget.ContextTarget(fragment.context)
        val progressBar by fragment.progressBar
        try {
            progressBar.visibility = View.GONE
            val context = r2Context.context
            val shareString = context.getString(StringRes2.share_app_desc, context.getString(StringResources.app_name))
            val builder = ShareContent.ShareContentBuilder()
            builder.subject = shareString
            builder.body = text
            builder.build().share(fragment.context)
        } catch (e: Exception) {
            progressBar.visibility = View.GONE
        }
    }
}
