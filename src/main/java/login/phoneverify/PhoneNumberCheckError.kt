package login.phoneverify

/**
 * Error from a phone check; message defaults to empty and is shown in a dialog.
 * message may be empty when the server returned no message or no result.
 */
data class PhoneNumberCheckError(
    val message: String = ""
)
