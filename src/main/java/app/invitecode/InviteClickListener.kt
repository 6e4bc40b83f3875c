/*
 * One click listener covers two unrelated actions, chosen by clickType, and receives three untyped
 * arguments whose meaning depends on that type. Type 0 expects a View, a String and the fragment.
 * Any other type expects a CountryCode list, a PhoneInputView and a selection callback. A
 * mismatched argument throws ClassCastException on click, not when the listener is built.
 */
package app.invitecode

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import transfer.CountryCode

internal class InviteClickListener(
    private val first: Any,
    private val clickType: Int,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 copies the invite code; any other type opens the country code selection.
        if (clickType == 0) {
            val sourceView = first as View
            val validatedInviteCode = second as String
            val fragment = third as InviteCodeFragment
            val clipboard = ContextCompat.getSystemService(sourceView.context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText(null, validatedInviteCode)
            // getSystemService may return null; in that case nothing is copied, but the toast
            // below still shows.
            clipboard?.setPrimaryClip(clip)
            fragment.copySuccessToast.value.show()
        } else {
            @Suppress("UNCHECKED_CAST")
            val data = first as List<CountryCode>
            val phoneInputView = second as PhoneInputView
            @Suppress("UNCHECKED_CAST")
            val onSelectCountryCode = third as (CountryCode) -> Unit
            PhoneInputView.showCountryCodeDialog(
                data,
                phoneInputView,
                onSelectCountryCode
            )
        }
    }
}
