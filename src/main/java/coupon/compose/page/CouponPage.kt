package coupon.compose.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.CouponPointExchangeEntrance
import app.compose.common.ComposeCmsColor
import app.compose.common.tapToHideKeyboard
import app.coupon.keyin.CouponKeyIn
import app.coupon.keyin.CouponScreenHandler
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import coupon.ticket.ClockState
import coupon.ticket.runClockTicker as ClockTickerCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lays out an optional sort and filter row over a lazy coupon list, and adds a spinner while
 * controller.items is true; every branch below re-reads controller state values on each
 * recomposition.
 */
@Composable
fun CouponPage(
    modifier: Modifier = Modifier,
    controller: CouponPageState,
    showDivider: Boolean = false,
    screenHandler: CouponScreenHandler = CouponScreenHandler.Default,
    content: @Composable () -> Unit = {},
) {
    // A single ClockState is remembered across recompositions and shared by every ticket item and
    // by the ticker effect below.
    val clockState = remember { ClockState() }
    Column(modifier = modifier.tapToHideKeyboard(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // Row
        if (controller.error.value) {
    // The filter row shows only while controller.error.value is true; it has a fixed height of
    // 48dp.
    Row(Modifier.height(48.dp).background(colorResource(ColorRes2.cms_color_white)).fillMaxWidth(),horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f lets the sort options take the leftover width, so the filter
                    // entrance keeps its natural width at the end of the row.
                    LazyRow(Modifier.weight(1f).fillMaxHeight(), contentPadding = PaddingValues(8.dp),verticalAlignment = Alignment.CenterVertically) {
                        val sortOptions = controller.sortOption.value
                        // One item per sort option, built from the snapshot list read just above.
                        items(sortOptions.size, itemContent = CouponItemContent(sortOptions, controller).content)
                    }
            Surface(modifier = Modifier.fillMaxHeight(),color = colorResource(ColorRes2.cms_color_white),elevation = 5.dp){
                Box(contentAlignment = Alignment.Center){
                    // Tapping calls controller.refresh(); the alert color is used when
                    // totalCount.value is true, otherwise black at 20.
                    Text(text = stringResource(CouponStrings.coupon_center_page_filter_entrance),modifier = Modifier.padding(horizontal = 13.dp).clickable { controller.refresh() }, color = if(controller.totalCount.value) ComposeCmsColor.current.alertColor else colorResource(ColorRes2.cms_color_black_20))
                }
            }
        }
        }
        LazyColumn(Modifier.background(colorResource(ColorRes2.cms_color_black_94)).fillMaxSize()) {
            val coupons = controller.selectedCoupon.value
            // The first item always holds the key-in field, preceded by the point exchange
            // entrance only when showDivider is true.
            item {
                if(showDivider){
                    CouponPointExchangeEntrance(modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 8.dp))
                }
                CouponKeyIn(
                    modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 6.dp),
                    handler = screenHandler,
                )
            }
            // The spacer item appears only when coupons are already listed and loading is true, so
            // an empty list never shows it.
            if(coupons.isNotEmpty() && controller.loading.value) {  item(content = ComposableSingletons.SpacerItemLambda)  }
            // Each ticket item gets the shared clockState, so all rows read the same ticking
            // clock.
            items(coupons.size, itemContent = CouponTicketItemContent(coupons, clockState, controller).content)
            // The caller's content slot fills an empty list only while items.value is false, so it
            // never shows at the same time as the spinner.
            if (coupons.isEmpty() && !controller.items.value) {
                item(content = ItemSlotContent(content = content).slot)
            }
        }
    }
    // The spinner box is emitted after the column and fills the full size, so it is drawn over the
    // list.
    if (controller.items.value) {
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {}, contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(64.dp), color = MaterialTheme.colors.secondaryVariant, strokeWidth = 6.dp)
        }
    }
    // Keyed on the remembered clockState, this effect runs again only if that state object
    // changes.
    DisposableEffect(clockState) {
        val tickerJob = clockState.tickerJob
        // A ticker is launched only when there is no job or the old one was cancelled, which
        // prevents two tickers on one clock; a job that finished without cancellation is not
        // restarted.
        if (tickerJob == null || tickerJob.isCancelled) {
            // This scope is separate from the composition, so the ticker keeps running until its
            // job is cancelled.
            clockState.tickerJob = CoroutineScope(Dispatchers.Default).launch { ClockTickerCoroutine(clockState) }
        }
        // The effect's dispose result is built by JobCancelEffect from the same clockState.
        JobCancelEffect(clockState)
    }
}
