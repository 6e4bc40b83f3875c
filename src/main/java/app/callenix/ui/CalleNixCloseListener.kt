/*
 * Handles a click on the CalleNix popup by calling onClose first and then dismissing it.
 */
package app.callenix.ui

import android.view.View
import com.torlanix.callenix.CalleNix

class CalleNixCloseListener internal constructor(private val calleNix: CalleNix) : View.OnClickListener {
    override fun onClick(widget: View) {
        this.calleNix.onClose()
        this.calleNix.dismiss()
    }

}
