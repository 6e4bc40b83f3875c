package web.urlhandler

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogHelper
import app.image.AppInstallChecker
import app.resource.ids.StringRes
import app.webview5.WebViewHandler
import com.torlanix.base.config.ConfigManager
import zenmetix.NoOpClickListener

class FacebookAppInstallHandler : WebViewHandler {

    /**
     * Shows a prompt only when the Facebook app is missing and the build is a Google Play one (a
     * non-Google-Play build sends no one to the store); otherwise the URL is ignored.
     */
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        if (!AppInstallChecker.isInstalled(view.context, "com.facebook.katana") && !ConfigManager.nonGooglePlayLazy.value) {
            val title = view.context.getString(StringRes.install_facebook_app)
            val message = view.context.getString(StringRes.go_to_play_store_for_download)
            // The confirm action opens the Facebook app's store page; cancel does nothing.
            val goToInstallListener = DialogInterface.OnClickListener { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")))
            }
            val cancelTitle = activity.getString(StringRes.cancel)
            val cancelListener = NoOpClickListener()
            // The title slot is null; the install string is passed in the following argument
            // position.
            DialogHelper.showConfirmDialog(activity, null, title, goToInstallListener, message, cancelListener, cancelTitle)
        }
    }
}
