/*
 * Picks the passcode screen title from the host fragment's strings: the re-enter title when
 * reenter is true, otherwise the new-passcode title.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StringResources

internal class PasscodeTitleLambda(private val host: PasscodeModifyFragment) : (Boolean) -> String {
    override fun invoke(reenter: Boolean): String {
        return host.getString(if (reenter) {
            StringResources.reenter_passcode_title
        } else {
            StringResources.setting_new_passcode_title
        })
    }
}
