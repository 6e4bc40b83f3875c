/*
 * Process-wide singleton holding an enabled flag and page-tracking state; reset restores the page
 * fields to their initial values but leaves enabled as it is.
 */
package sidebar2

object SidebarStateHolder : SidebarStatus {
    private var enabled = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    @JvmField
    var pageIds: MutableList<Int> = ArrayList()

    /**
     * -1 is the initial value, which reset restores.
     */
    @JvmField
    var lastPage = -1

    @JvmField
    var currentPage = -1

    @JvmField
    @Suppress("MemberVisibilityCanBePrivate")
    var pendingCount = 0

    /**
     * Resets the page state to its initial values
     */
    override fun reset() {
        pageIds = ArrayList()
        lastPage = -1
        currentPage = -1
        pendingCount = 0
    }
}
