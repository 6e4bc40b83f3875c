/*
 * Text for one member row, empty by default, plus an optional click handler that receives a
 * Context.
 */
package app.member.data

import android.content.Context
import app.membercard.MemberCardContract

data class CommonItemData(
    val mainTitle: String = "",
    val iconFontText: String = "",
    val subTitle: String = "",
    val tagString: String = "",
    val onItemClick: ((Context) -> Unit)? = null
) : MemberCardContract, MemberCommonItem
