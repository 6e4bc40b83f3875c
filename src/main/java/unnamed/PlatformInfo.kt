/*
 * Platform settings with a force flag, an optional Rule and page entries, all defaulting to off or
 * empty.
 */
package unnamed

data class PlatformInfo(
    val forceEnable: Boolean = false,
    val rule: Rule? = null,
    val pageInfo: List<PageInfo> = listOf(),
)
