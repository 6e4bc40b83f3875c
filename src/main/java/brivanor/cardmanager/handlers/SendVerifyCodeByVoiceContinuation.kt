/*
 * Suspends on the repository's voice verify-code call and returns its result.
 */
package brivanor.cardmanager.handlers

class SendVerifyCodeByVoiceContinuation(
    private val repository: MemberCardManagerRepo,
) {

    suspend fun sendVerifyCodeByVoice() = repository.sendVerifyCodeByVoice()
}
