/*
 * Routes a URL that the module registry resolves to an IntentNavigator into the app's own screens.
 * The navigator's intent is retargeted at LoginMainActivity when
 * AccountGate.isAdultCensorRequired() is true, and at MainActivity otherwise, then started from
 * the given activity. Any other resolved target, and any unresolved URL, is ignored.
 */
package web.urlhandler

import android.content.Intent
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.DeviceMemory
import app.modules.ModuleHolder
import app.modules.ModuleRegistry
import app.location.AccountGate
import app.navigation3.IntentNavigator
import app.resource.ids.StringRes
import app.webview5.WebViewHandler
import com.torlanix.MainActivity
import com.torlanix.module.login.LoginMainActivity

class MainActivityRouteHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        val registry = ModuleHolder.registry
        // Without a registry no route can be resolved, so the URL is left unhandled.
        if (registry == null) {
            return
        }
        // The login module's state is touched before resolving so the route sees the current session.
        run { ModuleRegistry.couponService.getEnabledState().isLoggedIn() }
        val deepLinkTarget = registry.resolveUrlRoute(url)
        // The is-check also rules out null, and a resolved target of any other type does nothing.
        if (deepLinkTarget != null && deepLinkTarget is IntentNavigator) {
            val intentAction = deepLinkTarget
            if (AccountGate.isAdultCensorRequired()) {
                // On low memory a toast is shown and the home intent is started, but execution
                // continues and the redirected route intent below is started as well.
                if (DeviceMemory.isLowMemory()) {
                    val homeIntent = IntentNavigator.createHomeIntent(activity)
                    val message = activity!!.getString(StringRes.low_memory)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    activity.startActivity(homeIntent)
                }
                try {
                    val loginClass = Class.forName(LoginMainActivity::class.java.name)
                    val loginTarget = intentAction.intent
                    // setClass swaps only the component and keeps the navigator's action, data and
                    // extras. The activity must be non-null here, or `!!` throws.
                    loginTarget.setClass(activity!!, loginClass)
                    // The assignment replaces every existing flag, so the login screen starts as
                    // the root of a fresh task and the old task is cleared.
                    loginTarget.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    // If the class cannot be loaded, the navigator's intent is replaced by the
                    // home intent, and that is what gets started.
                    intentAction.intent = IntentNavigator.createHomeIntent(activity)
                }

                activity!!.startActivity(intentAction.intent)
            }
            else {
                if (DeviceMemory.isLowMemory()) {
                    val homeIntent = IntentNavigator.createHomeIntent(activity)
                    val message = activity!!.getString(StringRes.low_memory)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    activity.startActivity(homeIntent)
                }
                try {
                    val shopClass = Class.forName(MainActivity::class.java.name)
                    val shopTarget = intentAction.intent
                    shopTarget.setClass(activity!!, shopClass)
                    // Here the flags become CLEAR_TOP alone, so an existing MainActivity in the
                    // task is brought forward and the activities above it are closed.
                    shopTarget.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    intentAction.intent = IntentNavigator.createHomeIntent(activity)
                }

                activity!!.startActivity(intentAction.intent)
            }
        }
    }
}
