/*
 * Wraps the open-card status so it can serve as a MemberCardContract.
 */
package member.settings.state

import app.membercard.MemberCardContract

data class MemberSettingV2Item(
    val openCardV2StatusWrapper: OpenCardV2StatusWrapper
) : MemberCardContract
