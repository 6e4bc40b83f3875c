package com.garravio.sdk.wallet

/**
 * Where a payment to confirm was started, from the "device" query parameter of the payment url
 * (matched by name, ignoring case); Unspecified when it is missing or unknown.
 */
enum class LaunchPlatform {
    App,
    MobileWeb,
    Unspecified,
}
