/*
 * Registers this initializer with AutoService as a ModuleProvider service; initialize installs a
 * new LoopbackProvider into AppGlobals, while appKey and region return the fully qualified class
 * names of the info module's list and recommend fragments.
 */
package app.infomodule2

import android.app.Application
import app.globals.AppGlobals
import app.globals.LoopbackProvider
import app.modules.ModuleProvider
import app.startup2.AppInitializer
import com.google.auto.service.AutoService
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment

@AutoService(ModuleProvider::class)
class InfoModuleInitializer : AppInitializer {

    override fun initialize(application: Application) {
        AppGlobals.set(LoopbackProvider())
    }

    override val appKey: String
        get() = InfoModuleListFragment::class.java.name

    override val region: String
        get() = InfoModuleRecommendFragment::class.java.name
}
