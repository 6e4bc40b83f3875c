package app.bundle

import android.view.View
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

/**
 * Click listener that runs the confirm callback of UnbindAndTransferPointMemberCardPopup, if one is set.
 */
class UnbindConfirmClickListener(private val popup: UnbindAndTransferPointMemberCardPopup) : View.OnClickListener {
    /**
     * Nothing happens when no confirm callback is set.
     */
    override fun onClick(v: View) {
        popup.onUnbindCallback?.invoke()
    }
}
