/*
 * Personal info for a member: avatar URL, an optional default card, and nullable point, dollar and
 * stamp figures.
 */
package app.member.data

import java.math.BigDecimal

data class MemberPersonalInfoWrapper(
    val avatarUrl: String = "",
    val memberDefaultCard: MemberCard? = null,
    val point: BigDecimal? = null,
    val pointToDollars: BigDecimal? = null,
    val stamps: Int? = null
) {
    data class MemberCard(
        val id: String,
        val code: String,
        val imageUrl: String
    )
}
