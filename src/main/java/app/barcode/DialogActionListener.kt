/*
 * A dialog button listener whose behaviour is set by the action code given at construction. Action
 * 0 dismisses the dialog, then runs target as an optional no-argument callback. Any other code
 * treats target as a GlobalPayReadyFragment and starts MainActivity from it.
 */
package app.barcode

import android.content.DialogInterface
import android.content.Intent
import com.torlanix.MainActivity
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment

class DialogActionListener(private val target: Any?, private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                dialog.dismiss()
                @Suppress("UNCHECKED_CAST")
                (target as (() -> Unit)?)?.invoke()
            }

            else -> {
                // With a nonzero action, a target of any other type throws ClassCastException
                // here.
                val fragment = target as GlobalPayReadyFragment
                val intent = Intent(fragment.activity, MainActivity::class.java).apply {
                    // CLEAR_TOP removes activities above an existing MainActivity in the task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                fragment.startActivity(intent)
            }
        }
    }
}
