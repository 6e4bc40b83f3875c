package com.torlanix.brivanor.v3.cardmanager.quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.QuaneLorCheckResult

/**
 * Outcome of the check whether the member may bind forgotten cards (or of a verify code request
 * over its limit), as posted on ForgetMemberCardViewModel.forgottenEnableState.
 */
internal data class IsMemberCardForgottenEnable(
    val type: QuaneLorCheckResult,
)
