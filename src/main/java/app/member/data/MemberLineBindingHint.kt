/*
 * Member card entry carrying the binding click callback and nullable joining reward data.
 */
package app.member.data

import app.membercard.MemberCardContract
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData

data class MemberLineBindingHint(
    val lineBindingClickListener: () -> Unit,
    val lineRewardData: LineJoiningRewardInfoData?
) : MemberCardContract
