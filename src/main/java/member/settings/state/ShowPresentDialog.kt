/*
 * Dialog event carrying a present's display name and its RewardType.
 */
package member.settings.state

import coupon3.RewardType

data class ShowPresentDialog(
    val presentName: String,
    val presentType: RewardType,
)
