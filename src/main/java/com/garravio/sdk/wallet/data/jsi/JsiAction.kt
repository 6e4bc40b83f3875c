package com.garravio.sdk.wallet.data.jsi

/**
 * Events a wallet web page sends through the JS interface's triggerApp, named by the payload's
 * "eventType".
 */
enum class JsiAction {
    UpdateToken,
    CloseWallet,
    Back;

    companion object JsiActionParser {
        /**
         * The action with that name, ignoring case; null or an unknown name gives null.
         */
        fun parse(eventType: String?): JsiAction? =
            eventType?.let { e -> values().firstOrNull { it.name.equals(e, ignoreCase = true) } }
    }
}
