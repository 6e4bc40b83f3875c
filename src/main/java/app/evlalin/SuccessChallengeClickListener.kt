/*
 * Dispatches a click by kind to a success popup, a product card or a ChallengeFragment, casting
 * ownerRef in the chosen branch.
 */
package app.evlalin

import android.view.View
import app.product.addons.ProductCardView
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.stripe.android.stripe3ds2.views.ChallengeFragment

/**
 * 點擊處理：
 * - kind 0：關閉 [LineBindingSuccessPopup]
 * - kind 1：觸發 [ProductCardView] 本身的點擊
 * - 其他：將 [ChallengeFragment] 目前的 challenge action 發送至其 view model
 */
class SuccessChallengeObj(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { with((ownerRef as LineBindingSuccessPopup)) { dismiss() } }
            // Forwards the click to the card's own performClick, so the card's click handling runs
            // as if it were tapped.
            1 -> { with((ownerRef as ProductCardView)) { performClick() } }
            else -> {
                with(ownerRef as ChallengeFragment) {
                    // Z2() is called before V2(), and V2's result is posted through g on Z2's
                    // result.
                    val viewModel = Z2()
                    val action = V2()
                    viewModel.g.postValue(action)
                }
            }
        }
    }
}
