package com.torlanix.brivanor.v3.cardmanager.quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.QuaneLorCheckResult

/**
 * Wraps one check result so it can be posted through an ObservableValue.
 */
internal data class IsMemberCardForgottenEnable(
    val type: QuaneLorCheckResult
)
