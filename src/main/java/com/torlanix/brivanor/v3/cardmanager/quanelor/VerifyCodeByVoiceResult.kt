/*
 * Wraps the outcome of a voice verify code request in one value.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VoiceVerifyResult

internal data class VerifyCodeByVoiceResult(
    val result: VoiceVerifyResult
)
