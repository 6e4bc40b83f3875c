package app.dismiss

import android.view.View

/**
 * A country-phone form with a confirm button: [onConfirm] runs once the country profiles have
 * loaded and one is selected, otherwise [button] is disabled while [viewModel] reloads them.
 */
interface DismissController {
    val viewModel: CountryPhonePresenter
    val button: View

    /** The dialog that holds the form, if it is shown in one; closed by SuccessPopupDismiss. */
    val dialog: android.app.Dialog?
    fun onConfirm()
}
