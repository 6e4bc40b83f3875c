/*
 * Referral details, defaulting to no referee and empty strings.
 */
package app.referral

data class EmployeeReferralInfoWrapper(
    val hasReferee: Boolean = false,

    val refereeName: String = "",

    /** ex: 123456 **/
    val refereeCode: String = "",

    val scanCodeUrl: String = "",
)
