/*
 * One binding entry; cellphone fields default to empty strings, profile ID 0 and false.
 */
package brivanor.accountbinding

data class AccountBindingStatusWrapper(
    val type: AccountBindingType,
    val isBound: Boolean,
    val userName: String = "",
    val countryCode: String = "",
    val cellphone: String = "",
    val countryProfileId: Int = 0,
    val isSetPassword: Boolean = false,
)
