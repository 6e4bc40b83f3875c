/*
 * Handles Fragment-owned popup clicks by kind, down-casting ownerRef in the chosen branch, so a
 * wrong owner type throws ClassCastException on click.
 */
package app.evlalin

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

/**
 * Popup fragment 的點擊處理：
 * - kind 0：[LineBindingResultPopup] → onPositiveClick?.invoke()
 * - 其他：[MelnoLorOrderInfoPopup] → 更新 view model 的 couponLiveData
 */
class PopupClickListener(val ownerRef: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0, negatives included, posts resolveStatisticsType(null) to the
        // popup view model's couponLiveData.
        when (kind) {
            0 -> { with((ownerRef as Fragment as LineBindingResultPopup)) { onPositiveClick?.invoke() } }
            else -> { with((ownerRef as Fragment as MelnoLorOrderInfoPopup)) { val viewModel = (viewModel); viewModel.couponLiveData.postValue(viewModel.resolveStatisticsType(null)) } }
        }
    }
}
