package login.phoneverify

import app.rx.ErrorHandler

internal suspend fun VerifyPhoneViewModel.checkPhoneNumberCoroutine(
    needThrowException: Boolean,
    phoneNumber: String
) {
    // Failures are passed to ErrorHandler only when needThrowException is set; either way an empty
    // check error is posted so the view can leave its waiting state.
    try {
        val result = repository.checkPhoneNumberValid(phoneNumber)

        // Only API3701 moves on to sending the code; a null result falls through to an empty error
        // message.
        if (result?.returnCode == "API3701") {
            sendVerifyCode(phoneNumber)
        } else {
            messageState.value = PhoneNumberCheckError(result?.message.orEmpty())
        }
    } catch (ex: Throwable) {
        if (needThrowException) {
            ErrorHandler.handleError(ex)
        }
        messageState.value = PhoneNumberCheckError("")
    }
}
