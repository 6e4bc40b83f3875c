package infomodule.detail

/**
 * Lets an album pager in the info module detail list report the page the user moved to, so a
 * rebound album shows that page again.
 */
interface InfoModuleAdapterCallback {
    fun setCurrentPage(page: Int)
}
