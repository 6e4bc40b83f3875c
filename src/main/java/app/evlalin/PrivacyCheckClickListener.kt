/*
 * Dispatches a click by kind to a privacy dialog, an order-count view holder or an order-info
 * popup, casting ownerRef in the chosen branch. The privacy branch keeps the positive button in
 * step with the agree checkbox on each click. The other branches only navigate or dismiss, and
 * they keep no state.
 */
package app.evlalin

import android.view.View
import androidx.core.content.ContextCompat
import app.routing.RouteMetaFactory
import app.salepage3.ThemeColorManager
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import member.viewholder.OrderCountViewHolder

/**
 * 點擊處理：
 * - kind 0：依 agreeCheckBox 勾選狀態切換 positiveBtn 是否可點擊並重設樣式
 * - kind 1：開啟訂單列表網頁
 * - 其他：關閉 [MelnoLorOrderInfoPopup]
 */
class PrivacyCheckClickListener(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with((ownerRef as LineBindingPrivacyDialog)) {
                    // Reads isChecked at click time, so each click sets the button from the box's
                    // current value; checked re-enables clicks and reapplies the theme's primary
                    // style.
                    if (agreeCheckBox.isChecked) {
                        positiveBtn.isClickable = true
                        ThemeColorManager.getInstance().applyPrimaryButtonStyle(positiveBtn)
                    } else {
                        positiveBtn.isClickable = false
                        positiveBtn.background = ContextCompat.getDrawable(
                            positiveBtn.context,
                            DrawableResources.btn_disable_line_bind_positive_btn
                        )
                        // Text is forced to white here. The enabled branch sets no text color
                        // itself and leaves that to applyPrimaryButtonStyle.
                        positiveBtn.setTextColor(ContextCompat.getColor(positiveBtn.context, ColorRes2.white))
                    }
                }
            }
            1 -> {
                with((ownerRef as OrderCountViewHolder)) {
                    // Passes null to MyTradesOrderArgs and fixed arguments to WebActivityArgs,
                    // then navigates using the view holder's context.
                    RouteMetaFactory.create(
                        WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle())
                    ).navigate(context, null)
                }
            }
            else -> { with((ownerRef as MelnoLorOrderInfoPopup)) { dismiss() } }
        }
    }
}
