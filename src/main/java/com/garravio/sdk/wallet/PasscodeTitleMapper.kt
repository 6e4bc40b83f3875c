/*
 * Supplies the passcode screen title as a function of a Boolean: the re-enter title when true,
 * otherwise the setting title, resolved through the fragment's context.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StringResources

class PasscodeTitleMapper(
    private val fragment: PasscodeSettingFragment,
) : (Boolean) -> String {
    override fun invoke(requireRePin: Boolean): String {
        val titleRes = if (requireRePin) {
            StringResources.reenter_passcode_title
        } else {
            StringResources.setting_your_passcode_title
        }

        return fragment.requireContext().getString(titleRes)
    }
}
