/*
 * Display operations the presenter drives: the code label, the country dialog, the keyboard, error
 * states, and reading the typed number.
 */
package app.dismiss

interface CountryPhoneView {
    fun showCountryListDialog()

    fun showCountryCode(countryCode: String)

    fun showKeyboard()

    fun hideKeyboard()

    fun setCountrySelectable(selectable: Boolean)

    fun getPhoneNumber(): String

    fun showCountryError()

    fun showErrorMessage(message: String)
}
