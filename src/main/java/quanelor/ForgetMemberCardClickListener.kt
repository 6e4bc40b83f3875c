/*
 * Dialog button listener that ignores which button was pressed and dismisses the forget-card
 * screen's card operation wrapper.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment

class ForgetMemberCardClickListener(private val fragment: ForgetMemberCardFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.cardOperationWrapper.dismiss()
    }
}
