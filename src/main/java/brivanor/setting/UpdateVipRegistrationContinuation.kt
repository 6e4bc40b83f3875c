/*
 * Decides the next step after a VIP registration update. Registrations and members update the
 * security state at once; otherwise the repository's non-VIP present status decides between
 * posting the must-fill event and updating the security state.
 */
package brivanor.setting

import brivanor.BrivaNorEvent

internal class UpdateVipRegistrationContinuation(
    private val isRegistration: Boolean,
    private val isMember: Boolean,
    private val viewModel: MemberPresentViewModel,
) {
  suspend operator fun invoke() {


    if (isRegistration || isMember) {
        viewModel.updateSecurityState(isMember)
        return
    }

    val presentSettings = viewModel.repository.getNonVIPOpenCardPresentStatus()
    // 是否開啟贈品按鈕
    val hasPhoneVerification = presentSettings.Data?.EnablePresentBtn ?: false

    if (hasPhoneVerification) {
        viewModel.presentResult.value = BrivaNorEvent.ShowRegisterMustFillEvent
    } else {
        viewModel.updateSecurityState(isMember)
    }
  }
}
