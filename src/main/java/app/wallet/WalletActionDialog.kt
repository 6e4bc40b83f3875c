/*
 * Builds an AlertDialog of wallet actions under a custom title holding a URL field and verify and
 * welcome check boxes. WalletDialogClickListener turns a tap into onItemClickListener calls; the
 * caller must show builder itself.
 */
package app.wallet

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.image.ToastHelper
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

class WalletActionDialog(
    context: Context,
    val onItemClickListener: (WalletAction, Boolean, Boolean) -> Unit,
) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * The click listener reads the label at the tapped index and matches these exact strings, so a
     * renamed label must change there too.
     */
    val menuItems: List<String> = listOf(
        "管理",
        "儲值",
        "支付",
        "支付條碼",
        "檢查",
        "設定",
        "開啟網址"
    )

    init {
        val viewInflated = ToastHelper.inflater(context).inflate(LayoutIds.hidden_custom_wallet_title, null)
        val welcomeCheckBox = viewInflated.findViewById<CheckBox>(IdResources.welcome_check)
        val verifyCheckBox = viewInflated.findViewById<CheckBox>(IdResources.verify_check)
        val editText = viewInflated.findViewById<EditText>(IdResources.wallet_url)
        val dialogClickListener = WalletDialogClickListener(this, editText, verifyCheckBox, welcomeCheckBox)

        builder.setCustomTitle(viewInflated)
        builder.setItems(menuItems.toTypedArray(), dialogClickListener)
    }
}
