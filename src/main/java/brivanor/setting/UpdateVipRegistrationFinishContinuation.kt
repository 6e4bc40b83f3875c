/*
 * Finishes the flow by updating the view model's security state with the registration flag.
 */
package brivanor.setting

internal class UpdateVipRegistrationFinishContinuation(
    private val viewModel: MemberPresentViewModel,
    private val isRegistration: Boolean,
) {
    operator fun invoke() {
        viewModel.updateSecurityState(isRegistration)
    }
}
