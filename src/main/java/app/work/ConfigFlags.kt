package app.work

import com.torlanix.base.config.ConfigManager

object ConfigFlags {
    /**
     * Any failure while reading remote config, including errors, counts as disabled, so callers
     * always get a boolean.
     */
    fun isEnabled(): Boolean = try {
        ConfigManager.getRemoteConfig().getSessionManagementEnabled()
    } catch (_: Throwable) {
        false
    }
}
