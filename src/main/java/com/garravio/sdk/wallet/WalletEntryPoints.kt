/*
 * Exposes a factory that builds a BiometricAuth for an activity and user uuid; @JvmStatic lets
 * Java call create as a static method on Launcher.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BiometricAuth

interface WalletEntryPoints {
    object Launcher {
        @JvmStatic
        fun create(
            activity: FragmentActivity,
            uuid: String,
        ): BiometricAuth =
            BiometricAuth(
                activity,
                uuid,
            )
    }
}
