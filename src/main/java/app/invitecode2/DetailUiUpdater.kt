/*
 * Renders an InviteCodeDetailDataWrapper into five text views. Title and description go through
 * PriceFormatHelper.normalizePriceText, and the date-time string is shown as it is. Each entry of
 * both rule lists is normalized the same way and then built into bulleted text. The class
 * implements the function type, so ObserverFunctionWrapper can hand it each LiveData update.
 */
package app.invitecode2

import android.widget.TextView
import app.image.BulletColorfulText
import app.image.BulletTextBuilder
import app.price.PriceFormatHelper
import app.resource.ids.R
import com.torlanix.invitecode.detail.InviteCodeDetailFragment

// Fills the detail views with the given data
class DetailUiUpdater(
    private val titleView: TextView,
    private val dateTimeView: TextView,
    private val descriptionView: TextView,
    private val rulesView: TextView,
    private val fragment: InviteCodeDetailFragment,
    private val inviterRulesView: TextView
) :
    (InviteCodeDetailDataWrapper) -> Unit {
    override fun invoke(data: InviteCodeDetailDataWrapper) {
        titleView.text = PriceFormatHelper.normalizePriceText(data.title)
        dateTimeView.text = data.dateTime
        descriptionView.text = PriceFormatHelper.normalizePriceText(data.description)

        val colorfulTexts = data.rules.map {
            BulletColorfulText(null, PriceFormatHelper.normalizePriceText(it), true)
        }
        // Both bullet lists use this same cms_color_black_20 colour and the fragment's display
        // metrics. The inviter list below reads the colour again instead of reusing this value.
        val color = fragment.resources.getColor(
            R.color.cms_color_black_20,
            null
        )
        rulesView.text = BulletTextBuilder.buildColorfulText(
            colorfulTexts,
            color,
            fragment.resources.displayMetrics
        )

        val colorTexts = data.inviterRules.map {
            BulletColorfulText(null, PriceFormatHelper.normalizePriceText(it), true)
        }

        inviterRulesView.text = BulletTextBuilder.buildColorfulText(
            colorTexts,
            fragment.resources.getColor(
                R.color.cms_color_black_20,
                null
            ),
            fragment.resources.displayMetrics
        )
    }
}
