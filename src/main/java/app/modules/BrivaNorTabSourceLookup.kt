package app.modules

import app.brivanor.tab.BrivaNorTabSource

object BrivaNorTabSourceLookup : () -> BrivaNorTabSource {
    /**
     * Takes the first BrivaNorTabSource in the list; a missing provider fails on first access.
     */
    override fun invoke(): BrivaNorTabSource =
        ModuleRegistry.modules
            .filterIsInstance<BrivaNorTabSource>()
            .firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${BrivaNorTabSource::class.simpleName}")
}
