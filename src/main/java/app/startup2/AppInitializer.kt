/*
 * Startup module contract: initialize with the Application, expose region and key.
 */
package app.startup2

import android.app.Application
import app.modules.ModuleProvider

interface AppInitializer : ModuleProvider {

    fun initialize(application: Application)

    val region: String

    val appKey: String
}
