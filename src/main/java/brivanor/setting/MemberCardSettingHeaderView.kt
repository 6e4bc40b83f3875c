/*
 * Header view for the member card settings screen. It inflates its layout into itself, then sets a
 * white background and 16 dp of padding on the left and right, with none on the top or bottom.
 */
package brivanor.setting

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

class MemberCardSettingHeaderView(
    context: Context
) : RelativeLayout(context, null, 0) {
    /**
     * Each lookup runs on first access, which comes after init has inflated the layout, so the ids
     * resolve against the inflated children.
     */
    val mWrittenInfoAlone: TextView by lazyFindView(IdResources.member_writen_info_alone, this)
    val locationMemberBelowText: TextView by lazyFindView(IdResources.member_has_locationmember_below_text, this)
    val registrationFlowTitle: TextView by lazyFindView(IdResources.registration_flow_text, this)
    val hasLocationMemberText: TextView by lazyFindView(IdResources.member_has_locationmember, this)

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.membercard_settingcard_header, this, true)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
        val paddingParent =
            DimenUtils.dpToPx(16.0f, resources.displayMetrics)

        setPadding(paddingParent, 0, paddingParent, 0)
    }
}
