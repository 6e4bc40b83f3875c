/*
 * Initializes the QG SDK from the configuration entry stored under SdkProvider.Minevel, parsed as
 * MinevelSdkOptionInfo, when that entry is enabled. getSettings exposes the lazily parsed options,
 * which are null when the entry or its options are missing.
 */
package app.sdkinit

import android.app.Application
import app.image.SafeInvoker
import com.torlanix.base.config.ConfigManager
import com.quantumgraph.sdk.QG
import api2.GsonHolder
import sdk.options.MinevelSdkOptionInfo
import sdk.options.SdkProvider

internal object QuantumGraphSdkManager : SafeInvoker() {

    private val toggle = lazy {
        ConfigManager.getThirdPartySdkInfo(SdkProvider.Minevel.value)
    }

    private val settings = lazy {
        toggle.value?.option?.let {
            GsonHolder.gson.fromJson(it, MinevelSdkOptionInfo::class.java)
        }
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = toggle.value?.isEnable ?: false

    fun getSettings() = settings.value

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled) {
            val qgAppKey = getSettings()?.appId ?: ""
            val senderId = getSettings()?.senderId ?: ""

            // The sender id selects the overload: with a non-empty senderId the three-argument
            // call is used; when it is missing, the app key alone is passed, as
            // QG.initializeSdk(application, qgAppKey).
            if (senderId.isNotEmpty()) {
                QG.initializeSdk(application, qgAppKey, senderId)
            } else {
                QG.initializeSdk(application, qgAppKey)
            }
        }
    }
}
