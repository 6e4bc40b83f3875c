/*
 * Reads the remote session management flag and returns false if reading it throws.
 */
package app.work

import com.torlanix.base.config.AppConfig

object ConfigFlags {
    fun isEnabled(): Boolean = try {
        AppConfig.remoteConfig.sessionManagementEnabled
    } catch (_: Throwable) {
        false
    }
}
