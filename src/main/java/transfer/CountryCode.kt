/*
 * Immutable country entry: several code and name forms, plus a selected flag.
 */
package transfer

data class CountryCode(
    val id: Int,
    val displayCountryCode: String,
    val aliasCode: String,
    val englishName: String,
    val name: String,
    val countryCode: String,
    val isSelected: Boolean,
)
