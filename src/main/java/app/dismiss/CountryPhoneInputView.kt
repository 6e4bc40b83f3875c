/*
 * Binds a phone-number field and a country-code label to a CountryPhonePresenter, and implements
 * the CountryPhoneView calls that the presenter makes back. User input goes one way: IME Done goes
 * to presenter.onConfirm, and a tap on the label goes to presenter.loadCountryProfiles. The
 * presenter answers through showCountryCode, setCountrySelectable and, after a fetch,
 * showCountryListDialog, which builds a dialog from the presenter's cached list and selection.
 * Picking a country restyles the field, passes the profile to presenter.selectCountry and closes
 * the dialog held in alertDialog.
 */
package app.dismiss

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import countryselect.CountrySelectViewBinder
import countryselect.OnCountrySelectedListener
import app.image.ToastHelper
import app.promotion.ViewIds
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.startup3.LayoutIds
import app.ui.DialogUtils
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.data.model.login.CountryProfile

/**
 * Only the root view's context is kept; the root must contain both the phone field and the
 * country-code label looked up in init.
 */
class CountryPhoneInputView(private val presenter: CountryPhonePresenter, view: View) : CountryPhoneView {
    private val context: Context = view.context
    private val phoneEditText: CustomInputTextLayout
    @JvmField
    val countryCodeText: TextView
    @JvmField
    var alertDialog: AlertDialog? = null

    init {
        phoneEditText = view.findViewById(ViewIds.id_et_phone)
        countryCodeText = view.findViewById(ViewIds.id_tv_country_code)
        countryCodeText.setBackgroundResource(DrawableRes2.bg_login_input_phone_et)
        countryCodeText.setTextColor(
            ContextCompat.getColor(context, ColorRes2.phone_number_input_text_place_holder)
        )
        countryCodeText.setClickable(false)
        phoneEditText.setOnEditListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action confirms and consumes the event; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.onConfirm()
                    return true
                }
                return false
            }
        })
        phoneEditText.setNumericInput()
        // Each tap starts a new fetch; the dialog opens only once that response arrives, from the
        // presenter's success handler.
        countryCodeText.setOnClickListener {
            presenter.loadCountryProfiles()
        }
    }

    /**
     * Returns the raw field text without checks; presenter.getPhoneNumber delegates here, and
     * onConfirm passes the result to the listener.
     */
    override fun getPhoneNumber(): String {
        return phoneEditText.text
    }

    /** Fills the phone field, e.g. with the number the social account already has. */
    fun setPhoneNumber(phone: String) {
        phoneEditText.setText(phone)
    }

    /**
     * Puts the phone field back to its normal look (drops an error style left from an earlier
     * message); the selected country code stays as shown.
     */
    fun refresh() {
        phoneEditText.applyNormalStyle()
    }

    /**
     * Besides showing the dialog, this switches the phone field to its error style, which stays
     * until refresh() is called.
     */
    override fun showErrorMessage(message: String) {
        val dismissListener = DismissDialogListener()
        DialogUtils.showLoginConfirm(context, "", message, dismissListener, null)
        phoneEditText.applyErrorStyle()
    }

    override fun showCountryCode(countryCode: String) {
        countryCodeText.text = countryCode
    }

    override fun showCountryListDialog() {
        val countryProfiles = presenter.getCountryProfiles()
        val selectedCountry = presenter.getSelectedCountry()
        // Returns without a dialog while the presenter holds no accepted profile response, since
        // the list or selection is then still null.
        if (countryProfiles == null || countryProfiles.isEmpty() || selectedCountry == null) {
            // profile list is empty or not yet init.
            return
        }

        val dialogList = LayoutInflater.from(context).inflate(LayoutIds.login_dialog_select_country, null)

        val oncountrySelectedEvent: OnCountrySelectedListener = object : OnCountrySelectedListener {
            override fun onCountrySelected(countryProfile: CountryProfile) {
                // reset the phone input style once a country is picked
                phoneEditText.editText.setBackgroundResource(DrawableRes2.bg_login_input_phone_et)
                phoneEditText.editText.setTextColor(Color.BLACK)
                phoneEditText.editText.setTypeface(Typeface.DEFAULT)
                // The presenter stores the choice, recomputes label selectability and writes the
                // new code back through showCountryCode.
                presenter.selectCountry(countryProfile)
                alertDialog?.dismiss()
            }
        }
        // The binder fills dialogList; its close callback only dismisses the dialog and leaves the
        // selection unchanged. Both lambdas read alertDialog when invoked, so they reach the
        // dialog created below.
        CountrySelectViewBinder(
            dialogList,
            countryProfiles,
            selectedCountry,
            { alertDialog?.dismiss() },
            oncountrySelectedEvent
        )

        // Any earlier dialog is dismissed first, so only the latest one stays open and stored.
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(context)
            .setView(dialogList)
            .show()
    }

    /**
     * When selectable, the label shows black text with a dropdown icon at the end; otherwise it
     * gets the disabled color and no icon.
     */
    override fun setCountrySelectable(selectable: Boolean) {
        countryCodeText.setClickable(selectable)
        if (selectable) {
            countryCodeText.setTextColor(Color.BLACK)
            countryCodeText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(DrawableRes2.ic_icon_dropdown),
                null
            )
        } else {
            countryCodeText.setTextColor(
                ContextCompat.getColor(context, ColorRes2.phone_number_input_text_disable_color)
            )
            countryCodeText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    override fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(phoneEditText, InputMethodManager.SHOW_FORCED)
    }

    override fun hideKeyboard() {
        ToastHelper.hideKeyboard(context, phoneEditText)
    }

    /**
     * Called by presenter.onConfirm when no country is selected; marks the label with the error
     * background and red text.
     */
    override fun showCountryError() {
        countryCodeText.setBackgroundResource(DrawableRes2.bg_login_input_phone_error_et)
        countryCodeText.setTextColor(Color.RED)
    }
}
