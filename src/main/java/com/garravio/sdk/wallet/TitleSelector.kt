/*
 * A function object that maps a WalletConfig to its title text.
 */
package com.garravio.sdk.wallet

internal object TitleSelector: ((WalletConfig) -> String) {
    override fun invoke(config: WalletConfig): String = config.title.text
}
