/*
 * Binds one promotion row whose gift condition is met. Title, description and image come straight
 * from the MatchedDrariVoWrapper, while the rule line and the action button depend on the gift
 * state. An out-of-stock promotion shows a no-gift notice and a link-style button. Otherwise, a
 * selected count of zero shows the total with a highlighted 0 and a styled choose button, and a
 * nonzero count shows both counts with a change button. A click on the row goes through
 * GiftItemClickListener to the listener given here.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.startup3.DrawableResources
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.text.SpanTextUtils
import app.salepage3.ThemeColorManager
import app.util.DimensionUtils
import shoppingcart.salepage.SalePageSpec
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter

class MatchedDrariVoViewHolder(itemView: View, val listener: DaldeNexAdapter.DaldeNexListener) : DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(itemView) {

    private val context: Context = itemView.context
    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    private val titleView = itemView.findViewById<TextView>(IdResources.promotionTitle)
    private val imageView = itemView.findViewById<ImageView>(IdResources.promotionImage)
    private val descView = itemView.findViewById<TextView>(IdResources.promotionDesc)
    private val ruleView = itemView.findViewById<TextView>(IdResources.promotionRule)
    private val buttonView = itemView.findViewById<TextView>(IdResources.promotionButton)

    @SuppressLint("SetTextI18n")
    override fun bind(item: SalePageSpec) {
        // The adapter must only bind MatchedDrariVoWrapper items here; any other spec throws
        // ClassCastException.
        val matchedDrariVoWrapper = item as MatchedDrariVoWrapper
        val context = this.context

        titleView.text = matchedDrariVoWrapper.promotionTitle

        descView.text = matchedDrariVoWrapper.promotionDesc

        matchedDrariVoWrapper.promotionImage.also {
            // An empty image string skips loading and shows icon_gift at once.
            if (it.isEmpty()) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.icon_gift))
            } else {
                // A URL without the https: prefix gets one added, so a protocol-relative value
                // starting with // becomes a full https URL.
                ImageLoader.getInstance(context).loadImageWithError(
                    if (it.startsWith("https:")) it else "https:$it",
                    imageView,
                    DrawableRes2.bg_default,
                    DrawableResources.icon_gift
                )
            }
        }
        // Stock state comes first: when isGiftNoStock is true, the selected and total counts are
        // not shown.
        if (matchedDrariVoWrapper.isGiftNoStock) {
            val highlightChooseGift = context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_no_gift)
            val chooseSentence = context.getString(StringResourceIds.shoppingcart_gift_promotion_check_gift)
            ruleView.text =  highlightChooseGift
            buttonView.text = chooseSentence
            // Each branch sets the button's padding, gravity and text itself, so binding the
            // holder again in another state replaces what an earlier bind left.
            buttonView.apply {
                setPadding(0,0,0,0)
                gravity = Gravity.END
                setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_regularBlue))
                background = null
            }
        } else {
            val totalGiftCount = matchedDrariVoWrapper.totalGiftCount
            val selectedGiftCount = matchedDrariVoWrapper.selectedGiftCount
            // With nothing selected, the reward string takes the total as its first argument and a
            // coloured "0" as its second.
            if (selectedGiftCount == 0) {
                val sentence = context.getString(StringResourceIds.shoppingcart_gift_promotion_reward)
                val highlightBuilder = SpannableStringBuilder()
                // The 0 gets the color from getMoneyColor, which is passed cms_color_regularRed.
                SpanTextUtils.appendWithSpans(
                    highlightBuilder,
                    "0",
                    ForegroundColorSpan(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(context, ColorRes2.cms_color_regularRed)))
                )
                // formatSpanned fills the format and keeps the span on the 0; for example, a
                // totalGiftCount of 3 yields the reward text with a plain 3 and a coloured 0.
                val spanned = SpanTextUtils.formatSpanned(
                    sentence,
                    totalGiftCount.toString(),
                    highlightBuilder
                )
                ruleView.text = spanned
                val buttonSentence = context.getString(StringResourceIds.shoppingcart_gift_promotion_choose_gift)
                buttonView.apply {
                    text = buttonSentence
                    gravity = Gravity.CENTER
                    ThemeColorManager.getInstance().applySecondaryButtonStyle(this)
                    // This padding is set after applySecondaryButtonStyle, so any padding the
                    // style applied is overwritten with 8dp horizontal and 4dp vertical.
                    setPadding(dpToPx(8),dpToPx(4),dpToPx(8),dpToPx(4))
                }
            } else {
                // This is the same reward string as the zero case, but filled by plain getString
                // arguments, so neither count is coloured; a total of 3 with 1 selected fills in 3
                // and 1.
                val changeRuleSentence = context.getString(StringResourceIds.shoppingcart_gift_promotion_reward, totalGiftCount.toString(), selectedGiftCount.toString())
                with (ruleView) {
                    text = changeRuleSentence
                }
                val changeSentence = context.getString(StringResourceIds.shoppingcart_gift_promotion_change_gift)
                with (buttonView) {
                    text = changeSentence
                    setPadding(0,0,0,0)
                    gravity = Gravity.END
                    setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_regularBlue))
                    background = null
                }
            }
        }

        // A new listener is attached on every bind, so a click always reports the promotion id of
        // the wrapper bound last.
        itemView.setOnClickListener(GiftItemClickListener(this, matchedDrariVoWrapper))
    }

    /**
     * Converts whole dp to pixels with the item view's context.
     */
    private fun dpToPx(dp: Int): Int {
        return DimensionUtils.dpToPx(itemView.context, dp.toFloat())
    }
}
