package app.globals

/**
 * Holds one shared PriceLine; it starts null, so every reader must handle the unset case.
 */
object AppGlobals {

    /**
     * Declare global variables
     */
    @JvmField
    var instance: PriceLine? = null
}
