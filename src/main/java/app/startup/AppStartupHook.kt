package app.startup

import android.app.Application
import app.modules.ModuleProvider

/**
 * Startup hook that is initialized with the [Application].
 */
interface AppStartupHook : ModuleProvider{

    /**
     * Name of this hook.
     */
    val name: String

    /**
     * Run the needed initialization.
     */
    fun initialize(application: Application)
}
