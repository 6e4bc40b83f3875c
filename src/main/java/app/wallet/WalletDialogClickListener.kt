/*
 * Turns a tap in WalletActionDialog into a WalletAction, filling the URL-bearing actions from the
 * text field, and forwards it with both check-box states.
 */
package app.wallet

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import com.garravio.sdk.wallet.WalletCardType

class WalletDialogClickListener(
    val dialog: WalletActionDialog,
    private val urlInput: EditText,
    private val verifyCheck: CheckBox,
    private val welcomeCheck: CheckBox
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Dismissed first, even when the label then matches nothing.
        di.dismiss()

        val type = dialog.menuItems[which]
        val url = urlInput.text.toString()

        // Example: index 1, "儲值", gives StoredValue with the typed text as id and MembershipCard
        // type. An unmatched label gives null, so no callback runs.
        when (type) {
            "管理" -> WalletAction.ManageAction
            "儲值" -> WalletAction.StoredValue(
                idType = WalletCardType.MembershipCard,
                id = url
            )

            "支付" -> WalletAction.PayWithUrl(url)
            "開啟網址" -> WalletAction.OpenUrl(url)
            "支付條碼" -> WalletAction.PayCodeAction
            "檢查" -> WalletAction.CheckAction
            "設定" -> WalletAction.SettingsAction
            else -> null
        }?.let {
            dialog.onItemClickListener(it, verifyCheck.isChecked, welcomeCheck.isChecked)
        }
    }
}
