/*
 * Forwards the fields entered in the multi-factor popup to its callback, if one is set, and then
 * dismisses the popup.
 */
package app.login.password

import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

class MultiFactorAuthListListener(private val popup: ResetPasswordMultiFactorAuthPopup) : (List<MultiFactorAuthField>) -> Unit {
    override fun invoke(fields: List<MultiFactorAuthField>) {
        popup.fieldListCallback?.invoke(fields)
        popup.dismiss()
    }
}
