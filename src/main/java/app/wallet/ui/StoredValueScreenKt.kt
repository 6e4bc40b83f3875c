/*
 * Renders an offline stored-value payment screen in Jetpack Compose: a pay-code image area, a
 * refresh row with a countdown, a centered row of stored cards, and details of the selected card.
 * Data flows down from OfflineStoredValueScreen through parameters. Selection and refresh are
 * handled by callbacks on the passed state objects (onSelect, onRefresh), which the leaf
 * composables call on taps or drags, so the caller owns selection and refresh. The only state the
 * composables here remember themselves is the outer scroll state.
 */
package app.wallet.ui

import app.resource.ids.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import image.BrandImage
import app.compose.common.dpToSp

/**
 * Lays out the whole screen. A null offlineState hides the card row and replaces the refresh row
 * with a 24dp spacer. The selected-card details depend only on storedCards and selectedCardIndex,
 * so they can show even when offlineState is null.
 */
@Composable
public fun OfflineStoredValueScreen(
    storedCards: List<StoredCardCode>?,
    selectedCardIndex: Int?,
    offlineState: StoredValueOfflineState?,
) {
    // The outer column scrolls vertically, so its content may be taller than the viewport. Padding
    // comes before border in the chain, so the 4dp border is drawn inside the 12dp inset rather
    // than at the outer edge.
    Column(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(12.dp)
            .border(4.dp, colorResource(ColorRes.black_100)),
        verticalArrangement = Arrangement.Top,
    ) {
        // This fixed 310dp block vertically centers the 180dp pay-code box together with the
        // refresh row or spacer below it.
        Column(
            modifier = Modifier.fillMaxWidth()
                .height(310.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().height(180.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Copying the property into a local val lets the null check smart-cast it for
                // BitmapPainter.
                val payImage = offlineState?.payImage
                // A pay image takes precedence over the placeholder. The placeholder appears only
                // when payCode is non-null and empty. For example, payImage null with payCode ""
                // shows EmptyPayCode, while payImage null with payCode null leaves the box blank.
                if (payImage != null) {
                    Image(
                        painter = BitmapPainter(payImage),
                        contentDescription = "",
                        modifier = Modifier.width(180.dp).height(180.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                } else if (offlineState?.payCode?.isEmpty() == true) {
                    EmptyPayCode()
                }
            }
            if (offlineState == null) {
                Spacer(Modifier.height(24.dp))
            } else {
                PayCodeRefresh(offlineState)
            }
        }
        if (offlineState != null) {
            Box(
                modifier = Modifier.fillMaxWidth().height(98.dp),
                contentAlignment = Alignment.Center,
            ) {
                StoredValueCards(
                    storedCards = storedCards,
                    selectedCardIndex = selectedCardIndex,
                    state = offlineState.cardsState,
                )
            }
        }
        // getOrNull guards against an index outside the list: index 3 with two cards yields null,
        // and the details are skipped instead of throwing.
        val storedCard = selectedCardIndex?.let { storedCards?.getOrNull(it) }
        if (storedCard != null) {
            StoredValueCurrentCard(
                card = storedCard,
                bgColor = colorResource(ColorRes.black_200),
            )
        }
    }
}

@Composable
public fun StoredValueCards(
    storedCards: List<StoredCardCode>?,
    selectedCardIndex: Int?,
    state: StoredValueCardsState?,
) {
    // If any of the three inputs is missing, nothing is drawn, so the row appears only once cards,
    // state and selection are all known.
    if (storedCards == null || state == null || selectedCardIndex == null) {
        return
    }
    // Dragging and tapping both go through state.onSelect. This function only reads the selected
    // index, so the highlight moves only after the caller recomposes with a new selectedCardIndex.
    CenteredLazyRow(
        list = storedCards,
        state = state.listState,
        index = selectedCardIndex,
        onDragSwitch = { state.onSelect(it) },
    ) { index, storedValueCard ->
        val selected = index == selectedCardIndex
        StoredValueCardItem(storedValueCard, selected) {
            state.onSelect(index)
        }
    }
}

@Composable
public fun StoredValueCardItem(
    card: StoredCardCode,
    selected: Boolean,
    onSelect: () -> Unit,
) {
    // A selected card is 10dp taller (66dp vs 56dp), fully opaque, has rounder corners and a
    // primary-colored border. Unselected cards are drawn at half opacity.
    val height = if (selected) 66.dp else 56.dp
    val alpha = if (selected) 1f else 0.5f
    val cornerRadius = if (selected) 5.dp else 3.dp
    val color = if (selected) MaterialTheme.colors.primary else colorResource(ColorRes.black_300)
    Surface(
        modifier = Modifier.alpha(alpha),
        shape = RoundedCornerShape(cornerRadius),
        border = BorderStroke(1.dp, color),
    ) {
        BrandImage(
            imageUrl = card.imageUrl,
            contentDescription = "",
            modifier = Modifier.height(height).noIndicationClickable(!selected, onSelect),
            loadingIcon = painterResource(R.drawable.member_card_default),
            failureIcon = painterResource(R.drawable.member_card_default),
            contentScale = ContentScale.FillHeight,
        )
    }
}

@Composable
public fun PayCodeRefresh(state: StoredValueOfflineState) {
    // The whole row is the tap target. canRegeneratePayCode is passed to noIndicationClickable
    // together with the onRefresh call.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).noIndicationClickable(state.canRegeneratePayCode) {
            state.onRefresh()
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null countdown leaves a 16dp spacer, the same as the icon height and text line height.
        // This keeps the row the same height whether or not the countdown shows.
        val code = state.countdown
        if (code == null) {
            Spacer(Modifier.height(16.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.icon_reload),
                contentDescription = "",
                modifier = Modifier.padding(end = 6.dp).height(16.dp).width(16.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(ColorRes.black_500)),
            )
            Text(
                text = stringResource(R.string.pay_offline_refresh_code, code),
                color = colorResource(ColorRes.black_600),
                fontSize = 11.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 16.dp.dpToSp(),
            )
        }
    }
}

@Composable
public fun EmptyPayCode() {
    // The Box stacks the alert icon and message on top of the 180dp empty-code image, with both
    // centered.
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.empty_qrcode),
            contentDescription = "",
            modifier = Modifier.width(180.dp).height(180.dp),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.icon_alert),
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(24.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(ColorRes.black_900)),
            )
            Text(
                text = stringResource(R.string.empty_stored_value_code),
                color = colorResource(ColorRes.black_900),
                fontSize = 12.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp(),
            )
        }
    }
}
