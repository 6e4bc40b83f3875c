package app.bundle

import android.view.View
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

/**
 * Click listener that runs the cancel callback of UnbindAndTransferPointMemberCardPopup, if one is set.
 */
class UnbindCancelClickListener(private val popup: UnbindAndTransferPointMemberCardPopup) : View.OnClickListener {
    /**
     * Nothing happens when no cancel callback is set.
     */
    override fun onClick(v: View) {
        popup.onCancelCallback?.invoke()
    }
}
