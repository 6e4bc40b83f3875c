/*
 * Returns the first loaded module that is an AppStartupHook; it throws when no module matches.
 */
package app.modules

import app.startup.AppStartupHook

internal object AppStartupHookLookup : () -> AppStartupHook {

    override fun invoke(): AppStartupHook =
        ModuleRegistry.modules
            .filterIsInstance<AppStartupHook>()
            .firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${AppStartupHook::class.simpleName}")
}
