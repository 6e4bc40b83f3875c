/*
 * Dispatches a click by kind to a result popup, a DismissController or an order-info popup,
 * casting ownerRef in the chosen branch.
 */
package app.evlalin

import android.view.View
import app.dismiss.DismissController
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

/**
 * 點擊處理：
 * - kind 0：[LineBindingResultPopup] → onNegativeClick?.invoke()
 * - kind 1：已有國家資料且已選取時確認，否則停用按鈕並重新載入
 * - 其他：關閉 [MelnoLorOrderInfoPopup]
 */
class ActionListener(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with(ownerRef as LineBindingResultPopup) { onNegativeClick?.invoke() }
            }
            1 -> {
                with(ownerRef as DismissController) {
                    // A null profile list makes the safe call yield null, which is not true, so it
                    // reloads. An empty list, or no selected country, also reloads.
                    if (viewModel.getCountryProfiles()?.isNotEmpty() == true && viewModel.getSelectedCountry() != null) {
                        onConfirm()
                    } else {
                        // Made unclickable before reloading; nothing in this listener makes it
                        // clickable again.
                        button.isClickable = false
                        viewModel.loadCountryProfiles()
                    }
                }
            }
            else -> {
                with(ownerRef as MelnoLorOrderInfoPopup) {
                    dismiss()
                }
            }
        }
    }
}
