package login.phoneverify

/**
 * message may be empty when the server returned no message or no result.
 */
data class PhoneNumberCheckError(val message: String)
