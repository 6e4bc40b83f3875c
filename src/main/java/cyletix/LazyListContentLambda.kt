/*
 * Builds lazy list content for one step of a section: a header item, then one row per gift of that
 * step, drawn according to the gift's kind.
 */
package cyletix

import androidx.compose.foundation.lazy.LazyListScope
import drarivo.Gift
import drarivo.DrariVoInfo

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope content lambda is
 * expected.
 */
internal class LazyListContentLambda(
    private val section: DrariVoInfo,
    private val sectionIndex: Int,
    private val callbacks: PromotionCallback
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item {
                CyleTixItemContent(section, sectionIndex)
            }
            // sectionIndex must be a valid index into section.steps, or this read throws.
            val gifts = section.steps[sectionIndex].gifts
            val giftDropFilter = NullResultLambda

            val count = gifts.size
            val key = null
            val mapper = ListItemMapper(giftDropFilter, gifts)
            // Because the arguments are positional, a null key leaves items keyed by position, and
            // mapper fills the contentType parameter.
            items(count, key, mapper) { index ->
                when (val gift =  gifts[index]) {
                    is Gift.GiftItem -> {
                        // Gift items and products use different composables, and each receives the
                        // shared callbacks.
                        GiftItem(
                            gift = gift,
                            callbacks = callbacks
                        )
                    }
                    is Gift.GiftProduct -> {
                        ProductItem(
                            gift = gift,
                            callback = callbacks
                        )
                    }
                }
            }
        }
    }
}
