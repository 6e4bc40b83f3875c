/*
 * Plain data for one loyalty row: a title, two texts and a click action.
 */
package member.viewholder

data class BrivaNorLoyaltyInfo(
    val title: String,
    val leftText: String,
    val rightText: String?,
    val onClick: () -> Unit
)
