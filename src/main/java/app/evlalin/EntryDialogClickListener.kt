/*
 * Picks the owner type by kind and casts ownerRef inside that branch; a mismatched pair throws
 * ClassCastException on click.
 */
package app.evlalin

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.views.OptionsCheckGroup

/**
 * 點擊處理：
 * - kind 0：[LineBindingEntryDialogFragment] → onPositiveClick?.invoke()
 * - 其他：[OptionsCheckGroup] 切換勾選狀態並更新畫面
 */
class EntryDialogOuterClickListener(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // A null onPositiveClick makes this click do nothing.
            0 -> { with((ownerRef as LineBindingEntryDialogFragment)) { onPositiveClick?.invoke() } }
            else -> {
                with((ownerRef as OptionsCheckGroup)) {
                    optionsStatus.isTermsPrivacyAgree = !optionsStatus.isTermsPrivacyAgree
                    // Runs after the flip so the icons are drawn from the updated
                    // isTermsPrivacyAgree.
                    refreshIcons()
                }
            }
        }
    }
}
