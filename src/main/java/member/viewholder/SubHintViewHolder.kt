/*
 * Shows a settings row's open-card status hint next to its icon, both in the theme's regular red,
 * and opens the settings page on tap. The colour and click listener are set once at creation
 * because they don't depend on the data. bind only changes visibility and text.
 */
package member.viewholder

import android.view.View
import android.widget.TextView
import member.settings.state.MemberSettingV2Item
import app.membercard.MemberCardContract
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import zenmetix.BrivaNorViewHolder

class SubHintViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val subHintView: TextView = itemView.findViewById(IdResources.brivanor_item_sub_hint)

    private val iconView: TextView = itemView.findViewById(IdResources.brivanor_item_icon)

    init {
        // The resource colour is passed to the theme manager, and its result colours both the hint
        // and the icon.
        val regularRedColor = ThemeColorManager
            .getInstance()
            .getRegularRedColor(itemView.context.getColor(ColorRes2.cms_color_regularRed))
        subHintView.setTextColor(regularRedColor)
        iconView.setTextColor(regularRedColor)

        itemView.setOnClickListener(NavigateClickListener(itemView))
    }

    override fun bind2(data: MemberCardContract) {
        // Other item types return early and leave the views as they were.
        if (data !is MemberSettingV2Item) return
        val wrapper = data.openCardV2StatusWrapper
        val isVisible = wrapper.shouldShowOpenCard
        val statusText = wrapper.openCardPresentName
        // Both views are hidden unless the wrapper allows it and there is a name to show. For
        // example, an empty name hides both even when shouldShowOpenCard is true.
        if (isVisible && statusText.isNotEmpty()) {
            iconView.visibility = View.VISIBLE
            subHintView.visibility = View.VISIBLE
            subHintView.text = statusText
        } else {
            iconView.visibility = View.GONE
            subHintView.visibility = View.GONE
        }
    }
}
