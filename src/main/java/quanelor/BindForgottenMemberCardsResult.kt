/*
 * Counts how many card binds succeeded and how many failed.
 */
package quanelor

data class BindForgottenMemberCardsResult(
    val successCount: Int,
    val failCount: Int
)
