package app.wallet.ui

/**
 * State of the "didn't receive the SMS" section. A null initCountdown hides the section, an empty
 * one makes its link tappable; resending is possible once resendCountdown is null or empty and the
 * user is not restricted. Defaults give a hidden section with no-op callbacks.
 */
data class NoReceiveSmsSectionState(
    val isNoReceiveSmsClicked: Boolean = false,
    val restricted: Boolean = false,
    val resendCountdown: String? = null,
    val initCountdown: String? = null,
    val resendVerification: () -> Unit = {},
    val onNoReceiveSmsClick: () -> Unit = {},
)
