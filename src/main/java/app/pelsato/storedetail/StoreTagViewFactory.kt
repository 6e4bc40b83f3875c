/*
 * Turns a store's location data into styled tag TextViews. buildTagText collects labels in a fixed
 * order: at most one business-type tag (dealer or direct), then pickup, credit card, wifi, parking
 * and travel card. The business-type and pickup tags are marked for emphasis, and null data yields
 * no tags. buildTagViews gives each label a 12sp TextView with 4dp padding and applies
 * ThemeColorManager's emphasis or general style. Labels come from StoreTextRepo, whose context
 * also creates the views.
 */
package app.pelsato.storedetail

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import com.torlanix.data.model.newo2o.BusinessType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout

class StoreTagViewFactory(
    context: Context
) {

    data class O2OTag(val isEmphasisTag: Boolean, val text: String)

    private val textRepo = StoreTextRepo(context)

    /**
     * For example, a Direct store with creditCard 1, wifi 0 and parking 1 yields Direct
     * (emphasis), then credit card and parking (general).
     */
    private fun buildTagText(data: LocationListDataList?): List<O2OTag> {
        val tags: MutableList<O2OTag> = mutableListOf()
        if (data != null) {
            when (data.businessType) {
                BusinessType.Dealer -> {
                    tags.add(O2OTag(true, textRepo.Tag_Dealer))
                }
                BusinessType.Direct -> {
                    tags.add(O2OTag(true, textRepo.Tag_Direct))
                }
                else -> {}
            }
            if (data.isAvailableLocationPickup) {
                tags.add(O2OTag(true, textRepo.Tag_LocationPickup))
            }
            // These flags are integers, and only exactly 1 adds a tag, so 0 or any other value
            // leaves it out.
            if (data.creditCard == 1) {
                tags.add(O2OTag(false, textRepo.Tag_Creditcard))
            }
            if (data.wifi == 1) {
                tags.add(O2OTag(false, textRepo.Tag_Wifi))
            }
            if (data.parking == 1) {
                tags.add(O2OTag(false, textRepo.Tag_Parking))
            }
            if (data.isAcceptTravelCard) {
                tags.add(O2OTag(false, textRepo.Tag_Travelcard))
            }
        }
        return tags
    }

    fun buildTagViews(data: LocationListDataList?): ArrayList<TextView> {
        val tags = buildTagText(data)
        // One layout params instance is shared by all tag views
        val layoutParams = StackLayout.StackLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // mapTo keeps the list order, so views match buildTagText's order, and an empty tag list
        // gives an empty ArrayList.
        return tags
            .mapTo(ArrayList<TextView>()) { tag ->
                TextView(textRepo.context).apply {
                    text = tag.text
                    textSize = 12f
                    this.layoutParams = layoutParams
                    val padding =
                        DimenUtils.dpToPx(4f, this.context.resources.displayMetrics)
                    setPadding(padding, padding, padding, padding)
                    if (tag.isEmphasisTag) {
                        ThemeColorManager.getInstance().applyEmphasisTagStyle(this)
                    } else {
                        ThemeColorManager.getInstance().applyGeneralTagStyle(this)
                    }
                }
            }
    }

}
