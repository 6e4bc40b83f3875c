/*
 * Dispatches a dialog button click by kind: 0 opens the bind-card fragment on the card manager
 * activity, and any other value forwards the click to the helper's listener; the clicked button
 * index is ignored.
 */
package brivanor.cardmanager.handlers

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import app.login5.AfterLoginHelper

class DialogClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as MemberCardManagerActivity
                activity.showBindCardFragment()
            }
            else -> {
                val helper = target as AfterLoginHelper
                helper.listener.onClick()
            }
        }
    }
}
