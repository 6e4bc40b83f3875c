/*
 * Display settings, a carrier-code flag and a wallet-manage callback, bundled as one member card
 * entry.
 */
package app.member.data

import app.membercard.MemberCardContract
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

data class MemberDashboardDataV3(
    val settingData: VIPMemberDisplaySettingsData,
    val hasCarrierCode: Boolean,
    val onWalletManageClick: () -> Unit
) : MemberCardContract
