/*
 * Holds one result of RootDetector's security check, as passed to its callbacks.
 */
package app.security

data class SecureState(
    val isSecure: Boolean,
    val isRooted: Boolean,
    val isAdbEnable: Boolean,
    val shouldIgnoreSecuritySetting: Boolean,
)
