/*
 * Turns the intent's URI into navigation. NyRouter is tried first; an unknown route falls back to
 * a NotifyMessage whose TargetType and CustomField1 are parsed per scheme and passed to
 * handleNotify. Without an activity nothing happens.
 */
package app.startup3

import android.content.Intent
import app.modules.ModuleHolder
import app.order2.NotifyTargetType
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter

class RouteUriAction(private val intent: Intent?, private val owner: NotifyMessageHandler) : () -> Any {
    override fun invoke(): Any {

        val uri = intent?.data
        val uriScheme = uri?.scheme
        val notifyMessage = NotifyMessage()
        // A missing URI becomes an empty path, still passed to NyRouter.
        val uriString = uri?.toString() ?: ""
        val routeInfo = NyRouter.findRouteByPath(uriString)
        val activity = owner.activity

        if (uri != null && uriScheme != null) {
            when {
                // Web links: path a/b/Product/123 gives TargetType Product and CustomField1 123.
                uriScheme == "http" || uriScheme == "https" -> {
                    val data = uri.pathSegments
                    if (data.size > 2) {
                        notifyMessage.TargetType = data[2]
                        if (data.size > 3) {
                            notifyMessage.CustomField1 = data[3]
                        }
                    }
                }
                // App schemes: host is the target type; path segments joined by the list form,
                // brackets stripped, become the field, so host Product with path 12/34 gives "12,
                // 34".
                owner.activity?.getString(StringRes2.ref_scheme) == uriScheme ||
                        ConfigManager.getScheme() == uriScheme -> {
                    val pathSegments = uri.pathSegments.toString()
                    val data = pathSegments.replace("[", "")
                        .replace("]", "")
                        .let {
                            listOf(uri.host, it)
                        }

                    // The list always holds host and joined path, so both size checks pass.
                    if (data.size > 0) {
                        notifyMessage.TargetType = data[0]

                        // The !! throws when from returns null for the host.
                        val notifyTargetType = NotifyTargetType.from(notifyMessage.TargetType)!!
                        when(notifyTargetType) {
                            // Payment return targets read their field from the url query parameter
                            // instead.
                            NotifyTargetType.LinePayCancel, NotifyTargetType.LinePayConfirm,
                            NotifyTargetType.PayChannelReturn, NotifyTargetType.ICashPay,
                            NotifyTargetType.ThirdPartyPayConfirm, NotifyTargetType.ThirdPartyPayCancel -> {
                                notifyMessage.CustomField1 = uri.getQueryParameter("url")
                            }
                            else -> {
                                if (data.size > 1) {
                                    notifyMessage.CustomField1 = data[1]
                                }

                            }
                        }


                    }
                }
                // Same host and joined path split, without the payment special case.
                owner.activity?.getString(StringRes2.face_book_ref_scheme) == uriScheme ||
                        uriScheme.endsWith(".scheme.module") -> {
                    val pathSegments = uri.pathSegments.toString()
                    val data = pathSegments.replace("[", "")
                        .replace("]", "")
                        .let {
                            listOf(uri.host, it)
                        }

                    if (data.size > 0) {
                        notifyMessage.TargetType = data[0]
                        if (data.size > 1) {
                            notifyMessage.CustomField1 = data[1]
                        }
                    }
                }
            }
        }

        if (routeInfo.isUnknownType()) {
            val module = ModuleHolder.registry
            activity?.let {
                NotifyMessageHandler.handleNotify(module, notifyMessage, it)
            }
        } else {
            activity?.let { routeInfo.navigateWithCallback(it, null) }
        }

        return true

    }
}
