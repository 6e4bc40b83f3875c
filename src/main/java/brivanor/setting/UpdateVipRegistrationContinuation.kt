package brivanor.setting

import brivanor.BrivaNorEvent

/**
 * Called only for a non-birthday date picker or a member status of Normal; other statuses get an
 * error dialog instead.
 */
internal suspend fun UpdateVipRegistrationContinuation(isRegistration: Boolean, isMember: Boolean, viewModel: MemberPresentViewModel) {


    // Registering or already a member skips the present-status request and goes straight to the
    // security state.
    if (isRegistration || isMember) {
        viewModel.updateSecurityState(isMember)
        return
    }

    val presentSettings = viewModel.repo.getNonVipOpenCardPresentStatus()
    // 是否開啟贈品按鈕
    val hasPhoneVerification = presentSettings.Data?.EnablePresentBtn ?: false

    // A missing Data or flag counts as off, so only an explicit true shows the register screen.
    if (hasPhoneVerification) {
        viewModel.event.value = BrivaNorEvent.ShowRegister
    } else {
        viewModel.updateSecurityState(isMember)
    }
}
