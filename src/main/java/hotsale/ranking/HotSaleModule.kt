/*
 * Registers the hot sale ranking module as a ModuleProvider through AutoService. It names the
 * module by the ranking fragment's class name and supplies a route provider built from the app's
 * package name, which initialize stores.
 */
package hotsale.ranking

import android.app.Application
import com.google.auto.service.AutoService
import com.torlanix.module.hotsale.HotSaleRankingFragment
import com.torlanix.module.hotsale.router.HotSaleRouteProvider
import app.modules.ConfigHolder
import app.modules.ModuleProvider
import app.modules.RouteModuleProvider
import app.router3.RouteProvider
import app.startup.AppStartupHook

@AutoService(ModuleProvider::class)
class HotSaleModule : AppStartupHook, RouteModuleProvider {
    private var packageName: String? = null

    override fun initialize(context: Application) {
        packageName = context.packageName
    }

    override val name: String
        get() = HotSaleRankingFragment::class.java.name

    /**
     * A new provider is built on each read; before initialize runs, packageName is null and an
     * empty string is passed instead.
     */
    override val settings: RouteProvider
        get() = HotSaleRouteProvider(packageName ?: "")
}
