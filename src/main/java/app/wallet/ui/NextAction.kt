package app.wallet.ui

/**
 * Result of a biometric step for the passcode screens. BiometricDecryptResultHandler switches on the
 * ordinal: 3 (Current) offers a retry, 1, 2, 4 and 5 show the failure dialog, the rest do nothing.
 */
enum class NextAction {
    Success,
    Permanent,
    Lockout,
    Current,
    UserSettings,
    ResetBiometrics,
    Cancel;

    companion object {
        /** The action for a prompt error, of the same name. */
        fun from(details: TransactionDetails): NextAction = when (details) {
            TransactionDetails.Permanent -> Permanent
            TransactionDetails.Current -> Current
            TransactionDetails.Lockout -> Lockout
            TransactionDetails.Cancel -> Cancel
            TransactionDetails.UserSettings -> UserSettings
        }

        fun fromTransaction(details: TransactionDetails): NextAction = from(details)
    }
}
