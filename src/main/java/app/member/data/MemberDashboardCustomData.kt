/*
 * Pairs a VIP member display link with its display settings as one entry of the member card
 * contract.
 */
package app.member.data

import app.membercard.MemberCardContract
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

data class MemberDashboardCustomData(
    val vipMemberDisplayLink: VipMemberDisplayLink,
    val vipMemberDisplaySettings: VIPMemberDisplaySettingsData
) : MemberCardContract
