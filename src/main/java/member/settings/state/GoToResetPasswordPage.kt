/*
 * Event data carrying the country code and phone number for a reset-password page.
 */
package member.settings.state

data class GoToResetPasswordPage(
    val countryCode: String,
    val phoneNumber: String
)
