package bridge

/**
 * Hands an owner's instance to the owner's listeners once the bridge is run (OverlayRunnable
 * with a kind other than 0 does the run).
 */
class ListenerBridge(val owner: Owner) {

    /** Holds an instance and the listeners waiting for it. */
    interface Owner {
        val listeners: List<Listener>
        val instance: Any?
    }

    /** Receives the owner's instance. */
    fun interface Listener {
        fun onInstance(instance: Any?)
    }
}
