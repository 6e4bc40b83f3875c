package com.garravio.sdk.wallet

/**
 * Where the passcode screen goes once a grant is received; passed by name under the
 * "passcode.destination" argument.
 */
enum class PasscodeDestination {
    PayOffline,
    StoredValue,
    ModifyPasscode,
    StoredValueRefresh,
    PayOfflineRefresh,
    ConfirmToPay,
    DeleteCreditCard,
    BioMetrics
}
