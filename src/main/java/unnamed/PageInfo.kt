/*
 * Describes one page entry: a force flag, plus an optional path and Rule.
 */
package unnamed

data class PageInfo(
    val forceEnable: Boolean,
    val path: String?,
    val rule: Rule?,
)
