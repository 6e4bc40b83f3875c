/*
 * Pairs a verify code outcome with the forgotten cards it found; the list is nullable.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import quanelor.ForgottenMemberCardItem
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VerifyCodeResult

internal data class ForgottenMemberCardsResult(
    val resultType: VerifyCodeResult,
    val list: List<ForgottenMemberCardItem>?
)
