/*
 * Picks the passcode title: re-enter when passed true, otherwise set-your-passcode, read through
 * the fragment's context, which must be attached.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StringResources

class PasscodeTitleProvider(private val fragment: ForgetPasscodeSettingFragment) :
    (Boolean) -> String? {
    override fun invoke(it: Boolean): String {
        return fragment.requireContext()
            .getString(if (it) StringResources.reenter_passcode_title else StringResources.setting_your_passcode_title)

    }
}
