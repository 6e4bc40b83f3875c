package com.garravio.sdk.wallet

/**
 * What a wallet web page asks for through getAppInfo, named by the payload's "eventType": the SDK
 * settings, the signed-in wallet user, or the state of the card form page.
 */
enum class NavTarget {
    Wallet,
    User,
    CreditCardPage,
}
