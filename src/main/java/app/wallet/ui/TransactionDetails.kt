package app.wallet.ui

/**
 * Why a biometric prompt ended with an error, as BiometricHelper sorts the prompt's error codes.
 */
enum class TransactionDetails {
    /** Hardware, vendor, storage or system-cancel errors: biometrics can't be used now. */
    Permanent,
    /** Processing failure or timeout: only this attempt failed. */
    Current,
    /** Too many attempts: temporary or permanent lockout. */
    Lockout,
    /** The user cancelled or pressed the negative button. */
    Cancel,
    /** No enrolled biometrics or device credential: the user must change the device settings. */
    UserSettings
}
