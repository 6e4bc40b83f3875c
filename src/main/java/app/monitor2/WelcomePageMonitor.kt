/*
 * Times the welcome page launch using remote configuration. The enable flag and both thresholds
 * come from AppConfig.remoteConfig when the monitor is constructed. start() does nothing when
 * monitoring is disabled. Each report goes out under a fixed page name with the device network
 * status.
 */
package app.monitor2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.monitor.TimeoutData
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.AppConfig
import device.status.NetworkStatusProvider

class WelcomePageMonitor @JvmOverloads constructor(
    private val context: Context,
    lifecycleScope: LifecycleCoroutineScope,
) : ThresholdMonitor(
    lifecycleScope,
    warningThreshold(),
    criticalThreshold(),
) {

    private val pageName = "WelcomePageActivity"
    /**
     * Read once at construction, so later remote config changes do not affect this instance.
     */
    private val enabled = isEnabled()

    /**
     * When disabled, no job is launched, job stays null, and report is never called.
     */
    override fun start() {
        if (enabled) {
            super.start()
        }
    }

    override fun report(time: Int, warningThreshold: Int, criticalThreshold: Int, isExceededCriticalThreshold: Boolean) {
        val result = AgathaLogApi.getInstance(context)

        val data = TimeoutData(
            time = time,
            warningThreshold = warningThreshold,
            criticalThreshold = criticalThreshold,
            isExceededCriticalThreshold = isExceededCriticalThreshold,
        )

        result.sendLog(
            pageName,
            data,
            NetworkStatusProvider.getDeviceStatus(context),
        )
    }

    /**
     * These helpers are evaluated in the superclass constructor arguments, before any instance
     * state exists, which is why they live in the companion object rather than on the instance.
     */
    companion object {
        private fun isEnabled(): Boolean {
            return AppConfig.remoteConfig.monitorLaunchTimeIsEnable
        }

        private fun warningThreshold(): Int {
            return AppConfig.remoteConfig.monitorLaunchTimeWarningThreshold
        }

        private fun criticalThreshold(): Int {
            return AppConfig.remoteConfig.monitorLaunchTimeCriticalThreshold
        }
    }
}
