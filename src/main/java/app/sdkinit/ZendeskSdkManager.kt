/*
 * Starts Zendesk messaging when the Zendesk configuration entry is enabled. It picks the channel
 * key from remote config or from the entry's options, and logs through the callbacks whether
 * initialization succeeded or failed. The toggle and options are lazy and read once.
 */
package app.sdkinit

import android.app.Application
import app.image.SafeInvoker
import android.util.Log
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import api2.GsonHolder
import sdk.options.SdkProvider
import sdk.options.ZendeskOptionInfo
import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

internal object ZendeskSdkManager : SafeInvoker() {

    private const val TAG = "ZendeskSdkManager"

    private val toggle = lazy {
        ConfigManager.getThirdPartySdkInfo(SdkProvider.Zendesk.value)
    }

    private val settings = lazy {
        toggle.value?.option?.let {
            GsonHolder.gson.fromJson(it, ZendeskOptionInfo::class.java)
        }
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = toggle.value?.isEnable ?: false

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled) {
            val key = AppConfig.remoteConfig.zendeskChannelKey
            val channelKey = settings.value?.channelKey
            // The app setting key wins; otherwise fall back to the SDK option channel key
            val zendeskKey = when {
                key.isNotEmpty() -> key
                // Trace: with an empty remote key and a null channelKey, zendeskKey is empty and
                // Zendesk.initialize is still called; with an empty remote key and channelKey
                // "abc", zendeskKey is "abc".
                channelKey.isNullOrEmpty() -> ""
                else -> channelKey
            }

            Zendesk.initialize(
                application,
                zendeskKey,
                SuccessCallback { Log.d(TAG, "Zendesk initialized") },
                FailureCallback { cause -> Log.e(TAG, "Zendesk initialization failed", cause) },
                DefaultMessagingFactory()
            )
        }
    }

}
