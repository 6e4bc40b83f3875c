package app.startup3

import app.router3.RouteInfo
import app.routeargs.RouteArgsLazy
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs

internal class FragmentRouteRedirector(private val argsProvider: RouteArgsLazy<ContentRedirectActivityArgs>, private val activity: ContentFragmentHolderActivity) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        // Stored target arguments replace the route's args when present; a fragment route opened
        // through this parent hands its args in the holder's own extras (RouteInfoBundleLambda).
        if (argsProvider.value.targetArguments != null) {
            routeInfo.routeArgs = argsProvider.value.targetArguments!!
        } else {
            activity.intent.extras?.let { routeInfo.routeArgs = it }
        }
        // The login interceptor is added after the args are set, so a redirect after login uses
        // the final args.
        routeInfo.addInterceptor(LoginInterceptor::class, InterceptInfoConfigurer(activity))
    }
}
