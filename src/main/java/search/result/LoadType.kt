/*
 * Tells a fresh first-page search apart from appending the next page.
 */
package search.result

enum class LoadType {
    NORMAL, LOAD_MORE
}
