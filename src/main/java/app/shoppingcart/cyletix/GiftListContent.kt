package app.shoppingcart.cyletix

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import drarivo.DrariVoInfo

/**
 * Renders one step of the promotion as a header item followed by one read-only row per gift in
 * that step.
 */
class GiftListContent(
    private val groupIndex: Int,
    private val context: Context,
    private val groups: DrariVoInfo
) :
    (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) = p1.run {
        item {
            // The header shows the step's gift count message.
            with(GiftCountHeader(groupIndex, context, groups)) { Content() }
        }
        // Indexes steps with no bounds check, so groupIndex must be a valid step index or this
        // throws, same as the header above.
        val gifts = groups.steps[groupIndex].gifts
        items(gifts) { gift ->
            NoInteractionGiftItem(gift = gift)
        }
    }
}
