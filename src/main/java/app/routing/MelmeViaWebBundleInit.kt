package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.MelmeViaWebActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class MelmeViaWebBundleInit(val args: MelmeViaWebActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        // Only "url" is put in the bundle; any other MelmeViaWebActivityArgs fields are not passed.
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, args.url, "url")
        routeInfo.routeArgs = bundle
    }
}
