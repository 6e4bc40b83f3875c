/*
 * Binds an integer level to an optional MemberCardLevelCmsState and an optional module map; either
 * may be null.
 */
package app.cms2

data class MemberCardLevelData(
    val level: Int,
    val cmsState: MemberCardLevelCmsState?,
    val homePageMemberCardModule: Map<String, Any>?
)
