/*
 * Resolves a Firebase Dynamic Link passed in the route arguments and acts on the deep link it
 * contains. If the router knows the link, it navigates there directly. Otherwise, only
 * referral-style paths are opened, as an external ACTION_VIEW route. A failed lookup, a result
 * without a link, or a non-Activity context leads to no navigation.
 */
package com.torlanix.base.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.image.CrashLogger
import app.route.login.AppRoutes
import app.router3.RouteArgumentsGetter
import app.router3.RouteDestination
import app.routeargs.RouteArgsLazy
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.FDLDestinationArgs
import router.FunctionSuccessListener
import router.NoOpFailureListener
import java.net.URI
import java.util.regex.Pattern

class FDLDestination : RouteDestination() {
    private val args by RouteArgsLazy(FDLDestinationArgs::class, RouteArgumentsGetter(this))

    override fun onEnter(context: Context) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Uri.parse(args.fdl))
            .addOnSuccessListener(FunctionSuccessListener {
                // A result that is not PendingDynamicLinkData, or one without a link, ends the
                // callback silently.
                val deepLink: Uri = (it as? PendingDynamicLinkData)?.link ?: return@FunctionSuccessListener

                val deepLinkString = deepLink.toString()
                // Navigation here needs an Activity; with any other context the resolved link is
                // dropped.
                if (context is Activity) {
                    val routeMeta = NyRouter.findRouteByPath(deepLinkString)
                    // Paths the router recognizes are navigated with no extra arguments; only
                    // unknown paths go on to the referral check.
                    if (!routeMeta.isUnknownType()) {
                        routeMeta.navigate(context, null)
                    } else {
                        var deferredDeepLink: URI? = null

                        // A malformed string makes URI.create throw IllegalArgumentException,
                        // which leaves deferredDeepLink null and is ignored. Other exceptions are
                        // rethrown in debug builds and only recorded otherwise.
                        try {
                            deferredDeepLink = URI.create(deepLinkString)
                        } catch (e: IllegalArgumentException) {
                            // nop
                        } catch (e: Exception) {
                            if (ConfigManager.isDebug()) {
                                throw e
                            }

                            CrashLogger.instance.recordException(e)
                        }

                        if (deferredDeepLink?.path != null) {
                            val path = deferredDeepLink.path
                            // Referral links: /ref/<number> with an optional trailing path
                            val pattern = Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)")
                            val matcher = pattern.matcher(path)
                            // matches() requires the whole path to fit. Example: /ref/123,
                            // /REF/123/ and /Ref/123/item match, while /ref/abc and /ref/123x do
                            // not.
                            if (matcher.matches()) {
                                // The returned route is navigated here.
                                AppRoutes.externalDestinationRoute(deepLinkString, action = Intent.ACTION_VIEW)
                                    .navigate(context, null)
                            }
                        }
                    }
                }
            })
            .addOnFailureListener(NoOpFailureListener())
    }
}
