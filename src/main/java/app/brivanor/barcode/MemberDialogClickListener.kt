package app.brivanor.barcode

import android.view.View
import app.salepage.shipping.PaymentItemBuilder
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.views.OptionsCheckGroup

// type selects which kind of target this listener was created for
class MemberDialogClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    /**
     * Dispatch is by type alone; a target of another class than the one expected for that type
     * fails the cast with ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as MemberBarCodeDialogFragment
                // The dialog is dismissed before onDismissed runs, so the callback sees it already
                // closing.
                fragment.dismiss()
                val callback = fragment.lifecycleCallback
                if (callback != null) {
                    callback.onCancel()
                }
            }

            1 -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                popup.dismiss()
            }

            2 -> {
                (target as PaymentItemBuilder).collapseOthers(view)
            }

            else -> {
                // The fallback branch for any type other than 0, 1 or 2 toggles only the terms-and-privacy agreement,
                // then redraws the icons so they match.
                val optionsCheckGroup = target as OptionsCheckGroup
                val optionsStatus = optionsCheckGroup.optionsStatus
                optionsStatus.isTermsPrivacyAgree = !optionsStatus.isTermsPrivacyAgree
                optionsCheckGroup.refreshIcons()
            }
        }
    }
}
