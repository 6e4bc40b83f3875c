package login.phoneverify

/**
 * Result of a passed phone check; its fields fill the verification-code route.
 */
internal data class PhoneCheckSuccess(
    val phone: String,
    val countryCode: String,
    val aliasCode: String,
    val countryProfileId: Int,
    val isSmsOutOfLimit: Boolean
)
