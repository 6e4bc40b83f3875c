package brivanor.setting

/**
 * The registration flag is passed through as the member flag for the security state.
 */
internal fun UpdateVipRegistrationFinishContinuation(isRegistration: Boolean, viewModel: MemberPresentViewModel) {
    viewModel.updateSecurityState(isRegistration)
}
