package app.globals

/**
 * Holds one shared Loopback provider; it starts null, so every reader must handle the unset case.
 */
object AppGlobals {

    /**
     * Declare global variables
     */
    @JvmField
    var instance: Loopback? = null

    /** Replaces the held provider (InfoModuleInitializer sets a new LoopbackProvider at start). */
    fun set(provider: Loopback) {
        instance = provider
    }
}
