/*
 * Binds a read-only footer row whose title is one styled text built in a SpannableStringBuilder.
 * For RedeemedPoints it hides the icon and shows the used points in black. After that comes the
 * remaining-points text, formatted from totalPoints, in faded black inside full-width parentheses.
 * For Unavailable it shows the icon and the rule description in faded black. Whatever the display
 * type, the icon's click copies promptDescription.
 */
package loyaltypoint

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.NumberFormatUtils
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.text.appendWithSpans
import app.ui.listeners.LoyaltyPointDisplayType
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView.DefaultFooterListener
import kotlin.Lazy

internal class RedeemedViewHolder(itemView: View, listener: DefaultFooterListener) : LoyaltyPointBinder {

    val listener: LoyaltyPointActions = listener
    val context: Context = itemView.context
    val titleView: Lazy<TextView> = lazyFindView(IdResources.shoppingcart_loyalty_point_title, itemView)
    val iconView: Lazy<ImageView> = lazyFindView(IdResources.shoppingcart_loyalty_point_description_icon, itemView)

    override fun bind(data: LoyaltyPointFooterDataWrapper) {
        // Inside this block, this is the builder, so appendWithSpans adds to it and the assignment
        // below sets the title to it.
        with(SpannableStringBuilder()) {
            when (data.displayType) {
                LoyaltyPointDisplayType.RedeemedPoints -> {
                    // A gone view receives no clicks, so in this state the user cannot reach the
                    // copy listener set at the end.
                    iconView.value.visibility = View.GONE
                    val formatText = context.getString(
                        StringResourceIds.shoppingcart_loyalty_point_footer_used_point,
                        NumberFormatUtils.formatInteger(data.usedPoints)
                    )
                    appendWithSpans(
                        formatText,
                        ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.cms_color_black))
                    )
                    val remainFormatText = context.getString(
                        StringResourceIds.shoppingcart_loyalty_point_footer_remaining_point,
                        NumberFormatUtils.formatInteger(data.totalPoints)
                    )
                    appendWithSpans(
                        "（$remainFormatText）",
                        ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.cms_color_black_40))
                    )
                }

                LoyaltyPointDisplayType.Unavailable -> {
                    iconView.value.visibility = View.VISIBLE
                    appendWithSpans(
                        data.ruleDescription,
                        ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.cms_color_black_40))
                    )
                }

                // ignore other types
                else -> {
                }
            }

            titleView.value.text = this
        }

        // Set for every display type after the title, with a listener that holds this data.
        iconView.value.setOnClickListener(CopyPointsClickListener(this, data))
    }
}
