/*
 * Immutable state for the section shown when no SMS arrives. By default it is not clicked, has no
 * countdowns, is unrestricted and uses preset callbacks.
 */
package app.wallet.ui

data class NoReceiveSMSSectionState(
    val isNoReceiveSMSClicked: Boolean = false,
    val initCountdown: String? = null,
    val resendCountdown: String? = null,
    val restricted: Boolean = false,
    val resendVerification: () -> Unit = ResendVerificationNoOpAction,
    val onNoReceiveSMSClick: () -> Unit = DismissAction
)
