/*
 * Builds a horizontally paging carousel from a list of composable items and hands it to the slot
 * system. DCCarousel wraps a CarouselContent call in a one-entry SlotItemsMeta content list,
 * passes it to SlotContentProvider, and renders itemContainer inside that provider.
 * CarouselContent drives a HorizontalPager through an infinite pager state holder, which the
 * indicator, the auto-scroll and the previous/next buttons all share. Each button press calls
 * stopAutoScrollWhenForceScrolling before it animates the pager.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.SlotContentProvider
import com.quasatra.app.androiduicore.presentation.context.SlotItemsMeta
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.IndicatorType
import com.quasatra.app.morpheus.model.valueobject.PreNextType

import kotlinx.coroutines.launch

@Composable
private fun CarouselContent(
    model: CarouselElementModel?,
    items: List<@Composable () -> Unit>,
    prevItems: @Composable () -> Unit,
    nextItems: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val scope = rememberCoroutineScope()

    // Remembered once per composition, so the same auto-scroll state is reached by both button
    // handlers across recompositions.
    val autoScrollState = remember{
        InfiniteAutoScrollState()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // The lambda is rebuilt only when the items list changes, so the pager holder reads the
        // current size each time it needs a page count.
        val count=remember(items){
            {items.size}
        }
        // Looping is off when the model or its infiniteLoop flag is null, and the carousel always
        // opens on page 0.
        val pagerState = rememberInfinitePagerStateHolder(isInfinite = model?.infiniteLoop?:false, initialPage = 0, pageCount = count)
        // Setting beyondViewportPageCount to items.size keeps up to that many neighbouring pages
        // composed off screen on each side.
        HorizontalPager(
            state = pagerState.pagerState,
            modifier = Modifier.animateContentSize(),
            beyondViewportPageCount = items.size
        ) {page ->
            // Map the pager's virtual page onto an index in items
            val realPage = pagerState.transformToExactPage(page)
            // An index outside items, for example with an empty list, leaves the page blank
            // instead of throwing.
            if (realPage >= 0 && realPage < items.size)
                items[realPage]()
        }

        // A null model, or any indicator type other than line, falls back to the dot indicator.
        when (model?.indicatorType) {
            IndicatorType.dot -> {
                InfiniteDotIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    pagerStateHolder = pagerState
                )
            }

            IndicatorType.line -> {
                InfiniteLineIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    pagerStateHolder = pagerState
                )
            }

            else -> {
                InfiniteDotIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    pagerStateHolder = pagerState
                )
            }
        }

        // Auto-play is on when the model or its flag is null. The delay is in seconds:
        // autoPlayDelay 3 gives 3000 ms, and a null delay gives 1000 ms.
        infiniteAutoScroll(isEnable = model?.autoPlay?:true,
            autoScrollInterval = ((model?.autoPlayDelay?:1)*1000).toLong(),
            pagerState = pagerState)

        // A null model makes this comparison true, so the buttons are shown when no model is
        // given.
        if (model?.preNextType != PreNextType.none) {
            val onPrev: () -> Unit = {
                scope.launch {
                    // Without looping, a press on the first page does nothing. Otherwise
                    // auto-scroll is paused first, so it does not compete with the manual
                    // animation.
                    if (pagerState.isInfinite || pagerState.exactCurrentPage() > 0) {
                        autoScrollState.stopAutoScrollWhenForceScrolling()
                        pagerState.animateScrollToLastPage()
                    }
                }
            }
            val onNext: () -> Unit = {
                scope.launch {
                    // Without looping, with three items a press on page 2 (lastIndex) is ignored.
                    if (pagerState.isInfinite || pagerState.exactCurrentPage() < items.lastIndex) {
                        autoScrollState.stopAutoScrollWhenForceScrolling()
                        pagerState.animateScrollToNextPage()
                    }
                }
            }
            // A fixed 48 dp tap target at the left centre, with prevItems drawn inside it.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onPrev),
                contentAlignment = Alignment.TopStart,
            ) {
                prevItems()
            }

            // The matching 48 dp target at the right centre for nextItems.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onNext),
                contentAlignment = Alignment.TopStart,
            ) {
                nextItems()
            }
        }
    }
}

@Composable
fun DCCarousel(
    model: CarouselElementModel? = null,
    prevItems: @Composable () -> Unit,
    nextItems: @Composable () -> Unit,
    items: List<@Composable () -> Unit> = emptyList(),
    itemContainer: @Composable () -> Unit = {}
) {
    // The slot content list holds exactly one entry, the whole carousel. The elementType is null
    // when no model is passed.
    SlotContentProvider(slotItemsMeta = SlotItemsMeta(content = listOf<@Composable () -> Unit>({
        CarouselContent(model,items,prevItems, nextItems)
    }), elementType = model?.elementType
    )){
        itemContainer()
    }
}

/**
 * With no model, the preview shows a dot indicator, non-looping pages, auto-play every 1000 ms,
 * and both arrow buttons.
 */
@Composable
@Preview
fun DCCarouselPreview(){
    DCCarousel(
        prevItems={
            DCImage(model = DCImageModel(name = "path", height = KeyValuePair(80f), width = KeyValuePair(80f)))
        },
        nextItems = {
            DCImage(model = DCImageModel(name = "left_arrow", height = KeyValuePair(80f), width = KeyValuePair(80f)))
        },
        items = listOf(
            {
                DCImage(model = DCImageModel(name = "bikini0", height = KeyValuePair(160f), width = KeyValuePair(160f)))
            },
            {
                DCImage(model = DCImageModel(name = "bikini1", height = KeyValuePair(160f), width = KeyValuePair(160f)))
            },
            {
                DCImage(model = DCImageModel(name = "bikini2", height = KeyValuePair(160f), width = KeyValuePair(160f)))
            }
        )
    )
}
