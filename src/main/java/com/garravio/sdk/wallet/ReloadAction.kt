/*
 * No-argument callback that makes the passcode setting fragment push its passcode screen.
 */
package com.garravio.sdk.wallet

class ReloadAction(private val owner: PasscodeSettingFragment) : () -> Unit {
    override fun invoke() {
        owner.pushPasscodeScreen()
    }
}
