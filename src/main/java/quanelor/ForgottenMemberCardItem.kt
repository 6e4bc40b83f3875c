/*
 * One forgotten card in the list. Each card starts selected unless told otherwise.
 */
package quanelor

data class ForgottenMemberCardItem(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true
)
