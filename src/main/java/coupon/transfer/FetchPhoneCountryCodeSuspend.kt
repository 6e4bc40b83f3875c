/*
 * Loads the country profiles from the repository and publishes them as country codes on the view
 * model's countries state. A profile is marked selected when its alias code matches the sales
 * market country code, ignoring case.
 */
package coupon.transfer

import app.rx.ErrorHandler
import app.settings.LanguageSettings
import transfer.CountryCode

internal suspend fun CouponTransferViewModel.fetchPhoneCountryCode(throwError: Boolean) {
    try {
        val languageSymbol = LanguageSettings(repo.context).salesMarketCountryCode2
        // The display value joins the alias and the number with a plus sign, so alias "XX" and
        // code "99" give "XX+99", and missing parts become empty strings, as in "+99".
        val countryProfiles = repo.getCountryProfileList().map { countryProfile ->
            // id, value, aliasCode, englishName, name, countryCode, isSelected
            CountryCode(
                countryProfile.id,
                "${countryProfile.aliasCode ?: ""}+${countryProfile.countryCode ?: ""}",
                countryProfile.aliasCode ?: "",
                countryProfile.englishName ?: "",
                countryProfile.name ?: "",
                countryProfile.countryCode ?: "",
                countryProfile.aliasCode?.equals(languageSymbol, true) ?: false
            )
        }
        _countries.value = countryProfiles
    } catch (t: Throwable) {
        // On failure the previous countries list stays as it was, and the error goes to the shared
        // handler only when throwError is set.
        if (throwError) {
            ErrorHandler.handleError(t)
        }
    }
}
