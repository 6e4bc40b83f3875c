package login.phoneverify

/**
 * Error from a phone check; message defaults to empty and is shown in a dialog.
 */
data class PhoneNumberCheckError(
    val message: String = ""
)
