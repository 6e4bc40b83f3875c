package app.wallet.ui

/**
 * Outcome of probing the biometric Keystore key with a trial cipher init.
 */
enum class KeyStatus {
    Valid,
    KeyPermanentlyInvalidated,
    InvalidAlgorithmParameter
}
