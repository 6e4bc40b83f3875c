package app.wallet.ui

/**
 * Whether biometric login can be used on this device: it can; the sensor is unavailable for now;
 * the user has to enrol a biometric (or update security) in the settings first; or the device has
 * no usable sensor.
 */
enum class BiometricStatus {
    Success,
    TemporaryError,
    NeedUserSetting,
    DeviceNotSupported
}
