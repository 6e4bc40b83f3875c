/*
 * Holds the details of an invite promotion: a date string, rule and reward texts, and the share
 * text with its URL.
 */
package app.invitecode

data class InviteInfoDataWrapper(
    val promotionEngineId: Long,
    val dateTime: String,
    val ruleTitle: String,
    val rules: List<String>,
    val rewardTitle: String,
    val rewards: List<String>,
    val shareDescription: String,
    val shareUrl: String
)
