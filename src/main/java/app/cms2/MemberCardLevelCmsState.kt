/*
 * Holds theme-color and global-style maps, each defaulting to empty, like CmsState but without its
 * flags.
 */
package app.cms2

data class MemberCardLevelCmsState(
    val themeColorInfo: Map<String, Any> = hashMapOf(),
    val globalStyleData: Map<String, Any> = hashMapOf()
)
