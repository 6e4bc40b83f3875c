/*
 * Handles any dialog button, ignoring which, by resetting the fragment view model's alarm to
 * DrariVoMessage.Idle.
 */
package app.cyletix

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment
import drarivo.DrariVoMessage

class CyleTixDialogClickListener(private val fragment: CyleTixFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val clear = fragment.viewModel
        clear.mutableAlarm.value = DrariVoMessage.Idle
    }
}
