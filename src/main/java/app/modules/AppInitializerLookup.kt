/*
 * Returns the first loaded module that is an AppInitializer, and throws when no loaded module
 * matches.
 */
package app.modules

import app.startup2.AppInitializer

object AppInitializerLookup : () -> AppInitializer {
    override fun invoke(): AppInitializer =
        ModuleRegistry.modules
            .filterIsInstance<AppInitializer>()
            .firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${AppInitializer::class.simpleName}")
}
