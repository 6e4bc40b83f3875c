/*
 * Suspends on the repository call that sends the forgotten-card SMS and returns its result.
 */
package brivanor.cardmanager.handlers

class SendSmsVerifyCodeContinuation(
    private val repository: MemberCardManagerRepo,
) {

    suspend fun sendSmsVerifyCode() = repository.sendForgottenMembershipCardSms()
}
