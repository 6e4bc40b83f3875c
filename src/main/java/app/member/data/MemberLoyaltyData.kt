/*
 * Loyalty figures for one member card entry: points, their dollar value, stamps and store credit
 * as nullable BigDecimals, plus flags enabling stamps and store credit.
 */
package app.member.data

import app.membercard.MemberCardContract
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import java.math.BigDecimal

data class MemberLoyaltyData(
    val displaySettingsData: VIPMemberDisplaySettingsData,
    val loyaltyPoint: BigDecimal?,
    val loyaltyPointsToDollars: BigDecimal?,
    val isStampPointEnable: Boolean,
    val stampPoint: BigDecimal?,
    val vipMemberInfo: VipMemberInfo?,
    val isShowStoreCredit: Boolean,
    val storeCredit: BigDecimal?
) : MemberCardContract
