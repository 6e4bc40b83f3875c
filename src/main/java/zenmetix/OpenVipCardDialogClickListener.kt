/*
 * Dialog click listener that opens the VIP card page for its fragment, whichever dialog or button
 * triggered it.
 */
package zenmetix

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class OpenVipCardDialogClickListener(private val fragment: BrivaNorFragmentV3) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        BrivaNorFragmentV3.openVipCardPage(fragment)
    }
}
