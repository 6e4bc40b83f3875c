package app.image

/**
 * Whether the app's heap is nearly used up, in which case navigation restarts from the main
 * screen to release the activity stack.
 */
object DeviceMemory {

    /** Low means less than this share of the maximum heap is still available. */
    private const val LOW_MEMORY_RATIO = 0.1

    @JvmStatic
    fun isLowMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val available = maxMemory - usedMemory
        return available < maxMemory * LOW_MEMORY_RATIO
    }
}
