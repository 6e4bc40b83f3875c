/*
 * Plain values that fetchDetailData fills and DetailUiUpdater displays.
 */
package app.invitecode2

data class InviteCodeDetailDataWrapper(
    val title: String,
    val dateTime: String,
    val description: String,
    val rules: List<String>,
    val inviterRules: List<String>
)
