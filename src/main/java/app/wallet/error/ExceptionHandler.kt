package app.wallet.error

/**
 * Listener for exceptions of the wallet's network and dialog code, registered with
 * ErrorListenerRegistry.
 */
interface ExceptionHandler {
    fun reportError(throwable: Exception)
}
