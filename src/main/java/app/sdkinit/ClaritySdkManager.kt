/*
 * Exposes the Clarity configuration entry and its options parsed into ClaritySdkOptionInfo, both
 * lazy and public; either is null when the entry or its options are absent.
 */
package app.sdkinit

import app.image.SafeInvoker
import com.torlanix.base.config.ConfigManager
import api2.GsonHolder
import sdk.options.ClaritySdkOptionInfo
import sdk.options.SdkProvider

internal object ClaritySdkManager : SafeInvoker() {

    val toggle = lazy {
        ConfigManager.getThirdPartySdkInfo(SdkProvider.Clarity.value)
    }

    val settings = lazy {
        toggle.value?.option?.let {
            GsonHolder.gson.fromJson(it, ClaritySdkOptionInfo::class.java)
        }
    }
}
