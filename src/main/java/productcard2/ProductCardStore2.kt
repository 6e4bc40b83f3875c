package productcard2

/**
 * Process-wide list, passed to the mapper when a sale page is refreshed.
 */
object ProductCardStore2 {
    val items = ArrayList<CaseType>()
}
