/*
 * Dialog listener that dismisses the forget-card screen's card operation wrapper, whatever button
 * was pressed.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment

class ForgetMemberCardRetryClickListener(private val fragment: ForgetMemberCardFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.cardOperationWrapper.dismiss()
    }
}
