package web.urlhandler

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogHelper
import app.image.AppInstallChecker
import app.login2.MultiDialogListener
import app.resource.ids.StringRes
import app.webview5.WebViewHandler
import com.torlanix.base.config.ConfigManager
import zenmetix.NoOpClickListener

class FacebookAppInstallHandler : WebViewHandler {

    /**
     * Shows a prompt only when the Facebook app is missing and the prompt is not disabled by
     * config; otherwise the URL is ignored.
     */
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        if (!AppInstallChecker.isInstalled(view.context, "com.facebook.katana") && !ConfigManager.isFacebookPromptDisabled()) {
            val title = view.context.getString(StringRes.install_facebook_app)
            val message = view.context.getString(StringRes.go_to_play_store_for_download)
            // The confirm action comes from MultiDialogListener built with the value 2; cancel
            // does nothing.
            val goToInstallListener = MultiDialogListener(activity, 2)
            val cancelTitle = activity.getString(StringRes.cancel)
            val cancelListener = NoOpClickListener()
            // The title slot is null; the install string is passed in the following argument
            // position.
            DialogHelper.showConfirmDialog(activity, null, title, goToInstallListener, message, cancelListener, cancelTitle)
        }
    }
}
