package app.wallet.ui

/**
 * Passcode entry state.
 */
data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: () -> Unit = ForgetClickNoOpAction,
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: () -> Unit = EmptyAction,
)
