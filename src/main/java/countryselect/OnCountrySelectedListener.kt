package countryselect

import com.torlanix.data.model.login.CountryProfile

/** Told which country the member picked in the country select dialog. */
interface OnCountrySelectedListener {
    fun onCountrySelected(countryProfile: CountryProfile)
}
