/*
 * A data class holding the unbound card; equality compares that card.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

data class ShowMemberCardUnbindSuccessPopup(
    val unboundCard: MemberCardItemWrapper
)
