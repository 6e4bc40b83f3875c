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
            GiftCountHeader(empty = groups.empty,
                title = groups.let {
                    val index = groupIndex
                    Formatter(context, it.steps[index])
                        .getTitle()
                },
                count = groups.let {
                    val index = groupIndex
                    // The boolean selects between two count titles for the same step; count gets
                    // false and count2 gets true.
                    GiftCountPrinter(context, false, it.steps[index])
                        .getTitle()
                },
                count2 = groups.let {
                    val index = groupIndex
                    GiftCountPrinter(context, true, it.steps[index])
                        .getTitle()
                })
        }
        // Indexes steps with no bounds check, so groupIndex must be a valid step index or this
        // throws, same as the header lambdas above.
        val gifts = groups.steps[groupIndex].gifts
        items(gifts) { gift ->
            NoInteractionGiftItem(gift = gift)
        }
    }
}
