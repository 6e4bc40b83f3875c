/*
 * Contract the input view calls into: it loads and caches country profiles, tracks the selected
 * one, formats its code for the view and, on confirm, reports the selection with the typed phone
 * number.
 */
package app.dismiss

import com.torlanix.data.model.login.CountryProfile

interface CountryPhonePresenter {
    fun attachView(view: CountryPhoneView)
    fun loadCountryProfiles()
    fun selectCountry(countryProfile: CountryProfile)
    fun getSelectedCountry(): CountryProfile?
    fun getSelectedCountryId(): Int
    fun getCountryCode(): String?
    fun getCountryAliasCode(): String?
    fun getCountryProfiles(): List<CountryProfile>?
    fun getPhoneNumber(): String
    fun setOnCountrySelectedListener(listener: CountryPhonePresenterImpl.CountryProfileSelectListener)
    fun onConfirm()
    fun showErrorMessage(message: String)
    fun markLoadFinished()
}
