/*
 * Resolves a Firebase dynamic link URL in the background and opens the link it points to in the
 * calling Activity. navigate asks FirebaseDynamicLinks to resolve the stored URL. On success it
 * first tries the registry's route resolver, and otherwise opens ref URLs through AppUtils or
 * anything else as a web page. Failures are ignored, and login is never required.
 */
package firebase

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import app.navigation.ActivityAction
import app.ui.AppUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser

class DynamicLinkOpener(private val dynamiclinkUrl: String) : ActivityAction {

    override fun navigate(context: Context?) {
        // Resolution is asynchronous, so navigate returns at once and the listener later uses the
        // captured context; nothing opens if that context is not an Activity.
        FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(dynamiclinkUrl))
                .addOnSuccessListener(SuccessListenerAdapter<PendingDynamicLinkData?> { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        pendingDynamicLinkData.link?.let {
                            val url = it.toString()
                            // only an Activity can open the resolved link
                            (context as? Activity)?.let { activity ->
                                ModuleHolder.registry?.let { classifier ->
                                    (classifier as NyNaviInfoClassifier).resolveUrlRoute(url)?.navigate(activity) ?: run {
                                        // Reached when the resolve-and-navigate chain gives null,
                                        // for example when resolveUrlRoute finds no route for the
                                        // URL.
                                        if (NotifyMessageParser.isRefUrl(url)) {
                                            AppUtils.openUrl(activity, url)
                                        } else {
                                            AppNavigator.openWebUrl(activity, url, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener { }
    }

    override fun isLoginRequired(): Boolean = false
}
