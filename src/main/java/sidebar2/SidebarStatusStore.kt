/*
 * Process-wide singleton state for the multi-layer sidebar: an enabled flag, a cached first-layer
 * config, per-category custom nav lists and two scroll positions.
 */
package sidebar2

import app.navigation5.SidebarFirstLayerData
import sidebar3.SidebarCustomNavItem

object SidebarStatusStore : SidebarStatus {
    // 單一欄位與快取容器
    private var enabled: Boolean = false
    var cachedConfig: SidebarFirstLayerData? = null
    /**
     * Keyed by category id as a string and filled by SidebarRepo.fetchCategoryCustomList.
     */
    val customListCache = mutableMapOf<String, ArrayList<SidebarCustomNavItem>>()

    // 滾動狀態
    var firstVisibleStatus: FirstVisibleSidebarStatus = FirstVisibleSidebarStatus(-1, -1)
        private set
    var secondVisibleStatus: FirstVisibleSidebarStatus = FirstVisibleSidebarStatus(-1, -1)
        private set

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    /**
     * Clears the caches and scroll positions but leaves the enabled flag unchanged.
     */
    override fun reset() {
        cachedConfig = null
        customListCache.clear()
        firstVisibleStatus = FirstVisibleSidebarStatus(-1, -1)
        secondVisibleStatus = FirstVisibleSidebarStatus(-1, -1)
    }
}
