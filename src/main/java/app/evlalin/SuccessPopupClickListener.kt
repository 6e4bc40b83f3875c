package app.evlalin

import android.view.View
import app.dismiss.DismissController
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup

/**
 * 點擊處理：
 * - kind 0：關閉 [LineBindingSuccessPopup]
 * - kind 1：關閉 [DismissController] 的 dialog
 * - 其他：將點擊的 View 交給傳入的 function
 */
class SuccessPopupDismiss(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    /**
     * For the default kind, ownerRef must be a function taking View?; it gets the clicked view,
     * which may be null.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { with((ownerRef as LineBindingSuccessPopup)) { dismiss() } }
            // The dialog may be null, and in that case the click does nothing.
            1 -> { (ownerRef as DismissController).dialog?.dismiss() }
            else -> { (ownerRef as Function1<View?, Any?>)(v) }
        }
    }
}
