/*
 * Reports a successful unbind as a toast that uses the success popup's title string; the marker
 * argument is never read.
 */
package brivanor.cardmanager.handlers

import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class UnbindSuccessHandler(
    private val fragment: MemberCardManagerFragment,
) : (ComposeStabilityMarker) -> Unit {
    override fun invoke(holder: ComposeStabilityMarker) {
        fragment.showToast(StringRes2.member_card_manager_unbind_success_popup_title)
    }
}
