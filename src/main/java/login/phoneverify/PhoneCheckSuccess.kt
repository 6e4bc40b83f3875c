package login.phoneverify

/**
 * Result of a passed phone check; its fields fill the verification-code route.
 * isSmsOutOfLimit is true only for result code API3034; countryProfileId is 0 when no country was
 * selected.
 */
data class PhoneCheckSuccess(
    val phone: String,
    val countryProfileId: Int,
    val countryCode: String,
    val aliasCode: String,
    val isSmsOutOfLimit: Boolean
)
