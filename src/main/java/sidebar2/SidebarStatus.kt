/*
 * Contract for a sidebar enabled flag that can be reset. Factory.create picks SidebarStatusStore
 * when the app settings enable multi-layer categories, and SidebarStateHolder otherwise.
 */
package sidebar2

import com.torlanix.base.config.ConfigManager
import kotlin.jvm.JvmStatic

interface SidebarStatus {
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun reset()

    companion object Factory {
        @JvmStatic
        fun create(): SidebarStatus =
            ConfigManager.appSettingConfig.run {
                if (isEnabledMultiLayerCategory) SidebarStatusStore else SidebarStateHolder
            }
    }
}
