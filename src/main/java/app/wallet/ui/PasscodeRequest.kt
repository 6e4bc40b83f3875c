package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * Passcode request failures that get their own error dialog (see showPasscodeErrorDialog);
 * [onAction] runs on the host Activity when the dialog is closed.
 */
enum class PasscodeRequest(val onAction: (FragmentActivity) -> Unit) {
    PasscodeIncorrect(EmptyActivityAction),
    PasscodeConfirmedIncorrect(EmptyActivityAction),
    PasscodeInvalid(EmptyActivityAction),
    UserStatusIncorrect(InitialFailAction),
    UncaughtError(EmptyActivityAction)
}
