/*
 * Shows a closable line-binding hint row. The reward banner text is drawn in black, followed by a
 * bind link whose tap reaches the hint's own listener through ActionLinkSpan. Closing reports the
 * row's adapter position to onCloseListener.
 */
package member.viewholder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import app.binding2.IconTextBinding
import app.evlalin.LineRewardBanner
import app.member.data.MemberLineBindingHint
import app.membercard.MemberCardContract
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.text.SpanTextUtils
import zenmetix.BrivaNorViewHolder

class LineJoiningRewardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding = IconTextBinding.bind(itemView)

    var onCloseListener: ((Int) -> Unit)? = null

    override fun bind2(data: MemberCardContract) {
        if (data is MemberLineBindingHint) {
            binding.iconView.setOnClickListener {
                // The position is read at click time, not at bind time, so it stays current after
                // rows move. It can be RecyclerView.NO_POSITION if the row is being removed.
                onCloseListener?.invoke(bindingAdapterPosition)
            }
            val lineRewardText = LineRewardBanner(itemView.context, data.lineRewardData).getBannerText()
            val hintText = SpannableStringBuilder().apply {
                SpanTextUtils.appendWithSpans(this, "$lineRewardText ",
                    ForegroundColorSpan(itemView.context.getColor(ColorRes2.cms_color_black)))
                SpanTextUtils.appendWithSpans(this, itemView.context.getString(StringRes2.member_zone_line_binding_hint_bind),
                    ActionLinkSpan(data))
            }
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            binding.titleText.text = hintText
        }
    }
}
