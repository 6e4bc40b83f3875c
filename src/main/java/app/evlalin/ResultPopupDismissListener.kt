/*
 * Dismisses the wrapped LineBindingResultPopup on every click, whichever view v was.
 */
package app.evlalin

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingResultPopup

/**
 * 點擊後關閉 [LineBindingResultPopup]。
 */
class ResultPopupActionListener(val ownerRef: LineBindingResultPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        ownerRef.dismiss()
    }
}
