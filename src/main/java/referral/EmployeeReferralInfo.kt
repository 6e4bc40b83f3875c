package referral

/**
 * The member's referring employee as shown in the member zone. The no-arg instance (nothing
 * loaded, or the lookup failed) has needReferralCode false and every string empty.
 */
data class EmployeeReferralInfo(
    /** employee name */
    val name: String = "",

    /** employee code, ex: 123456 */
    val code: String = "",

    /** scan-code url of the referral, shown as a QR code */
    val imageUrl: String = "",

    /** true when the shop has a referee profile for this member, so the referral code can be shown */
    val needReferralCode: Boolean = false,
)
