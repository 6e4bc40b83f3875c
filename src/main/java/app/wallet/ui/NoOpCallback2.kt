/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

object NoOpCallback2 : () -> Unit { override fun invoke() = Unit }
