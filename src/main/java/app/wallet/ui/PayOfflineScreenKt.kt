/*
 * Renders the offline payment screen: a carrier-code panel, a coupon entry row and, when a state
 * is supplied, a pay-code card with its barcode image, refresh countdown, type-specific card
 * footer and pay-type selector. PayOfflineScreen copies the current Material colors with primary,
 * secondary and surface replaced by the wallet theme, so every nested composable that reads
 * MaterialTheme.colors picks up those theme colors. User actions leave through callbacks: the
 * screen forwards onRefresh and onPayTypeSelect into PayCode, and the footers call onSelect,
 * onEntryClick, onAddCardClick and onInstalmentClick on their own state objects. Apart from the
 * scroll position and the expanded flag in CarrierCode, nothing is remembered here, so a selection
 * shows only after the caller recomposes with new state.
 */
package app.wallet.ui

import app.compose.common.dpToSp
import app.resource.ids.ColorRes
import app.startup3.DrawableResources
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import image.BrandImage
import app.navigation.withBorder
import com.garravio.sdk.wallet.data.paytype.PayType
import com.garravio.sdk.wallet.formatAmount

/**
 * One tab of the pay-type selector. The indicator drawable is drawn at the top centre only when
 * the tab is selected, and the icon-and-label column is faded to 70% opacity when it is not. The
 * caller supplies the modifier carrying weight and click handling, and fillMaxHeight is appended
 * to it so the tab spans the selector's full 72 dp height.
 */
@Composable
fun PayTypeSelectorItem(
    @DrawableRes icon: Int,
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier.fillMaxHeight(),
    contentAlignment = Alignment.TopCenter,
) {
    // Drawn first inside the Box, so the icon and label column below is painted on top of the
    // indicator rather than under it.
    if (selected) {
        Image(
            painter = painterResource(DrawableResources.pay_type_indicator),
            contentDescription = "",
        )
    }

    // Centred in the full height, so the icon and label sit in the middle of the tab while the
    // indicator stays pinned to the top edge by the Box alignment.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .alpha(if (selected) 1f else 0.7f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The tint replaces the drawable's own colors with black_100, so both tab icons match the
        // label color regardless of how the drawables are colored.
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier
                .height(28.dp)
                .width(28.dp),
            colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_100)),
        )

        // Text sizes in this file are given in dp and passed through dpToSp; the 18 dp line height
        // against 12 dp text leaves room for labels that wrap onto two centred lines.
        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(id = ColorRes.black_100),
            fontSize = 12.dp.dpToSp(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.dpToSp(),
        )
    }
}

/**
 * Placeholder for a pay code that came back empty: an alert icon and a per-type message laid over
 * the empty-QR drawable, which is sized to the same 180 dp square that PayCode uses for the real
 * code image, so the layout does not jump when one replaces the other.
 */
@Composable
fun EmptyPayCode(type: PayType) = Box(contentAlignment = Alignment.Center) {
    Image(
        painter = painterResource(DrawableResources.empty_qrcode),
        contentDescription = "",
        modifier = Modifier
            .width(180.dp)
            .height(180.dp),
        contentScale = ContentScale.FillBounds,
    )

    // Top arrangement keeps the icon directly above the message, and the pair is centred over the
    // placeholder by the enclosing Box's alignment.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(DrawableResources.icon_alert),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_900)),
        )

        Text(
            text = stringResource(
                id = when (type) {
                    // Used as an expression, this when must cover every PayType, so adding a pay
                    // type will not compile until it is given its own empty-code message here.
                    PayType.StoredValue -> StringResources.empty_stored_value_code
                    PayType.CreditCard -> StringResources.empty_credit_card_code
                }
            ),
            color = colorResource(id = ColorRes.black_900),
            fontSize = 12.dp.dpToSp(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.dpToSp(),
        )
    }
}

/**
 * Bar of two equal-weight tabs at the bottom of the pay-code card. It paints two backgrounds with
 * the same shape, the theme primary color and then black_800 at 40% alpha on top, giving a
 * darkened primary shade; only the bottom corners are rounded so the bar joins the card above it
 * without a gap.
 */
@Composable
fun PayTypeSelector(
    type: PayType,
    onSelect: (PayType) -> Unit,
) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(72.dp)
        .background(
            color = MaterialTheme.colors.primary,
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 4.dp,
                bottomStart = 4.dp,
            ),
        ),
) {
    // The inner Row repeats the 72 dp height and bottom-rounded shape so its translucent overlay
    // covers exactly the area of the primary background beneath it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = colorResource(id = ColorRes.black_800).copy(alpha = 0.4f),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 4.dp,
                    bottomStart = 4.dp,
                ),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each tab reports whether it is selected by comparing with the current type, so exactly
        // one of the two shows the indicator and full opacity.
        PayTypeSelectorItem(
            icon = DrawableResources.icon_stored_value,
            text = stringResource(StringResources.pay_offline_type_stored_value),
            selected = type == PayType.StoredValue,
            modifier = Modifier
                .weight(1f)
                .noIndicationClickable {
                    // Taps on the tab that is already selected are ignored, so onSelect is called
                    // only when the pay type actually changes; the same guard appears on the
                    // credit card tab.
                    if (type != PayType.StoredValue) {
                        onSelect(PayType.StoredValue)
                    }
                },
        )

        PayTypeSelectorItem(
            icon = DrawableResources.icon_credit_card,
            text = stringResource(StringResources.pay_offline_type_credit_card),
            selected = type == PayType.CreditCard,
            modifier = Modifier
                .weight(1f)
                .noIndicationClickable {
                    if (type != PayType.CreditCard) {
                        onSelect(PayType.CreditCard)
                    }
                },
        )
    }
}

/**
 * Entry composable for the screen. The carrier panel and coupon row are shown in every case, while
 * the pay-code card needs a non-null state; with a null state, for example before data has loaded,
 * only the first two rows appear. The carrier bitmap and all callbacks are optional and default to
 * null or to no-ops.
 */
@Composable
fun PayOfflineScreen(
    themeColor: WalletThemeColor,
    state: PayOfflineState?,
    carrierCode: String,
    carrierCodeCard: ImageBitmap? = null,
    onRefresh: () -> Unit = {},
    onPaymentMethodSelect: (PaymentMethod) -> Unit = {},
    onPayTypeSelect: (PayType) -> Unit = {},
) = MaterialTheme(
    colors = MaterialTheme.colors.copy(
        primary = Color(themeColor.primary),
        secondary = Color(themeColor.minor),
        surface = Color(themeColor.highlight),
    ),
) {
    // Padding is applied after verticalScroll, so it pads the scrolled content and moves with it
    // instead of staying fixed around the viewport; the 12 dp spacing separates the three blocks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 15.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Whether a tap here reaches onPaymentMethodSelect with ECarrier is decided inside
        // CarrierCode: it fires on panel taps only while no carrier is set, and from the edit icon
        // once one is.
        CarrierCode(
            carrier = carrierCode,
            card = carrierCodeCard,
            onClick = { onPaymentMethodSelect(PaymentMethod.ECarrier) },
        )

        // The coupon row has no state of its own; any tap on it is reported as the Coupon payment
        // method.
        CouponEntry(onClick = { onPaymentMethodSelect(PaymentMethod.Coupon) })

        // The pay-type callback is handed to PayCode, which passes it on to PayTypeSelector.
        state?.let { PayCode(it, onRefresh, onPayTypeSelect) }
    }
}

/**
 * Footer under the pay code for the credit card type. All of it sits inside the let on
 * state.cards, so a null card list renders nothing at all, not even the no-card warning. A
 * non-null list, even an empty one, gets the info row, which either shows the current card or a
 * red no-card message, plus an optional instalment banner for the current card.
 */
@Composable
fun CreditCardPayCodeFooter(
    state: PayOfflineCreditCardState,
) {
    state.cards?.let { cards ->
        state.currentCardIndex?.let { current ->
            if (cards.isNotEmpty()) {
                // The carousel needs both a current index and at least one card. Dragging it and
                // tapping an item both report an index through state.onSelect, so the caller
                // decides which card becomes current.
                CenteredLazyRow(
                    list = cards,
                    state = state.listState,
                    index = current,
                    onDragSwitch = { state.onSelect(it) },
                    content = { index, item ->
                        CreditCardItem(
                            card = item,
                            selected = index == state.currentCardIndex,
                            onClick = { state.onSelect(index) },
                        )
                    },
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(color = colorResource(id = ColorRes.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // getOrNull turns an index outside the list into null instead of an exception; for
            // example index 3 on a two-card list, or any index on an empty list, takes the no-card
            // branch below.
            val card = state.currentCardIndex?.let { cards.getOrNull(it) }
            if (card == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = DrawableResources.icon_alert),
                        contentDescription = "",
                        modifier = Modifier
                            .height(13.dp)
                            .width(13.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = ColorRes.red_500)),
                    )

                    Text(
                        text = stringResource(id = StringResources.pay_offline_no_credit_card),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(id = ColorRes.red_500),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } else {
                // Weight with fill = false lets this block shrink when space runs out, so the
                // add-card link at the end of the row keeps its width.
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Expired cards are drawn at half opacity on the brand icon and the
                    // bank-and-number row, while the expired label below stays fully opaque.
                    val alpha = if (card.isExpired) 0.5f else 1f

                    Image(
                        painter = creditCardPainter(card.cardType),
                        contentDescription = "",
                        modifier = Modifier
                            .height(30.dp)
                            .width(30.dp)
                            .alpha(alpha),
                    )

                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Row(
                            modifier = Modifier.alpha(alpha),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only the bank name is weighted, so on a narrow row it is the part
                            // that ellipsizes, and the card number text after it stays whole.
                            Text(
                                text = card.bank,
                                modifier = Modifier.weight(1f, fill = false),
                                color = colorResource(id = ColorRes.black_900),
                                fontSize = 14.dp.dpToSp(),
                                lineHeight = 21.dp.dpToSp(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )

                            Text(
                                text = card.secondHalf,
                                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                                color = colorResource(id = ColorRes.black_900),
                                fontSize = 14.dp.dpToSp(),
                                lineHeight = 21.dp.dpToSp(),
                                maxLines = 1,
                            )
                        }

                        if (card.isExpired) {
                            Text(
                                text = stringResource(id = StringResources.credit_card_expired),
                                color = colorResource(id = ColorRes.red_500),
                                fontSize = 12.dp.dpToSp(),
                                lineHeight = 18.dp.dpToSp(),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // all returns true for an empty list, so the add-card link appears both when every
            // card is expired and when there are no cards.
            if (cards.all { it.isExpired }) {
                Row(
                    modifier = Modifier.noIndicationClickable { state.onAddCardClick() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = StringResources.pay_offline_add_credit_card),
                        color = colorResource(id = ColorRes.black_700),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                    )

                    Image(
                        painter = painterResource(id = DrawableResources.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier
                            .height(16.dp)
                            .width(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_700)),
                    )
                }
            }
        }

        // Computed again because the card found inside the Row lambda above is scoped to that
        // lambda.
        val card = state.currentCardIndex?.let { cards.getOrNull(it) }
        // Comparing with true also covers a null card, so the banner appears only for an existing
        // current card whose hasInstalmentEntry is set; its uuid is passed to onInstalmentClick.
        if (card?.hasInstalmentEntry == true) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = ColorRes.orange_500))
                    .noIndicationClickable { state.onInstalmentClick(card.uuid) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Two spans joined by a space: the description in black_900 and the entry label in
                // blue_400. The whole text is then drawn bold by the Text below.
                val text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = colorResource(id = ColorRes.black_900))) {
                        append(stringResource(id = StringResources.pay_offline_instalment_desc))
                    }

                    append(" ")

                    withStyle(style = SpanStyle(color = colorResource(id = ColorRes.blue_400))) {
                        append(stringResource(id = StringResources.pay_offline_instalment_entry))
                    }
                }

                Text(
                    text = text,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                )
            }
        }
    }
}

/**
 * Stored-value card tile for the footer carousel. A selected tile is 66 dp tall with a 5 dp
 * radius, a primary-colored border and full opacity; others are 56 dp, 3 dp, black_300 and 50%
 * opacity. Clicks are turned off while the tile is selected, and the default member-card drawable
 * is shown both while the image loads and when loading fails.
 */
@Composable
fun PayOfflineStoredValueCardItem(card: StoredCardCode, selected: Boolean, onClick: () -> Unit) {
    val height = if (selected) 66.dp else 56.dp
    val radius = if (selected) 5.dp else 3.dp
    val borderColor = if (selected) MaterialTheme.colors.primary else colorResource(id = ColorRes.black_300)
    Surface(
        modifier = Modifier.alpha(if (selected) 1f else 0.5f),
        shape = RoundedCornerShape(radius),
        border = BorderStroke(1.dp, color = borderColor)
    ) {
        // FillHeight scales the image to the chosen height and lets its width follow, so tiles can
        // differ in width with the image's aspect ratio.
        BrandImage(
            imageUrl = card.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(height)
                .noIndicationClickable(enabled = !selected) { onClick() },
            failureIcon = painterResource(id = DrawableResources.member_card_default),
            loadingIcon = painterResource(id = DrawableResources.member_card_default),
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Pay-code card, stacked top to bottom: a 180 dp code area, the refresh row, the footer for the
 * current pay type, and the pay-type selector. Which footer appears and which tab is highlighted
 * both come from state.type.
 */
@Composable
fun PayCode(
    state: PayOfflineState,
    onRefresh: () -> Unit,
    onSelect: (PayType) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .withBorder(borderWidth = 4, borderColor = colorResource(id = ColorRes.black_100)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .height(180.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Copied into a local so the null check carries over to the BitmapPainter call below.
        val payImage = state.payImage
        if (payImage != null) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(id = StringResources.stop_before_transaction_completed),
                    color = colorResource(id = ColorRes.black_900),
                    fontSize = 12.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Image(
                    painter = BitmapPainter(payImage),
                    contentDescription = "",
                    modifier = Modifier
                        .width(180.dp)
                        .height(180.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }
        } else if (state.payCode?.isEmpty() == true) {
            // Reached only when there is no image and payCode is non-null and empty; a null
            // payCode with no image leaves the 180 dp area blank.
            EmptyPayCode(type = state.type)
        }
    }

    // The whole row is the refresh target, enabled only while canRegeneratePayCode is true. When
    // countdown is null the row has no children but still adds its 8 dp top and 20 dp bottom
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 20.dp)
            .noIndicationClickable(enabled = state.canRegeneratePayCode) { onRefresh() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The countdown value is passed as the format argument of the refresh string, and the
        // reload icon appears only together with it.
        state.countdown?.let {
            Image(
                painter = painterResource(id = DrawableResources.icon_reload),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 6.dp)
                    .height(16.dp)
                    .width(16.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_500)),
            )

            Text(
                text = stringResource(id = StringResources.pay_offline_refresh_code, it),
                color = colorResource(id = ColorRes.black_600),
                fontSize = 11.dp.dpToSp(),
                lineHeight = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }
    }

    // The footer follows state.type; if the matching sub-state is null no footer is drawn, and the
    // sub-state of the other type is ignored even when present.
    when (state.type) {
        PayType.StoredValue -> state.storedValue?.let { StoredValuePayCodeFooter(it) }
        PayType.CreditCard -> state.creditCard?.let { CreditCardPayCodeFooter(it) }
    }

    // The selector comes last, so it sits at the bottom edge of the card beneath whichever footer
    // is shown.
    PayTypeSelector(type = state.type, onSelect = onSelect)
}

/**
 * Credit card tile for the footer carousel. Selection switches every dimension: 106 by 66 dp, a 5
 * dp radius, a 4 dp gap, full opacity and a primary border, against 94 by 56 dp, 3 dp, 2 dp, 30%
 * opacity and a black_600 border. Expired cards get a black_300 background and a red expired
 * label.
 */
@Composable
fun CreditCardItem(
    card: PayOfflineCreditCard,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val height = if (selected) 66.dp else 56.dp
    val width = if (selected) 106.dp else 94.dp
    val alpha = if (selected) 1f else 0.3f
    val radius = if (selected) 5.dp else 3.dp
    val gap = if (selected) 4.dp else 2.dp
    // Holds a color resource id rather than a color; it is resolved by colorResource when the
    // Surface is built.
    val background = if (card.isExpired) ColorRes.black_300 else ColorRes.black_100
    val borderColor = if (selected) MaterialTheme.colors.primary else colorResource(id = ColorRes.black_600)

    Surface(
        modifier = Modifier.alpha(alpha),
        shape = RoundedCornerShape(radius),
        color = colorResource(id = background),
        border = BorderStroke(width = 1.dp, color = borderColor),
    ) {
        // Clicks are disabled on the selected tile, so tapping the current card does not call
        // onClick again.
        Box(
            modifier = Modifier
                .height(height)
                .width(width)
                .noIndicationClickable(enabled = !selected) { onClick() },
        ) {
            Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                Text(
                    text = card.secondHalf,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(id = ColorRes.black_900),
                    fontSize = 12.dp.dpToSp(),
                    lineHeight = 18.dp.dpToSp(),
                )
                if (card.isExpired) {
                    Text(
                        text = stringResource(id = StringResources.credit_card_expired),
                        modifier = Modifier.padding(top = 4.dp),
                        color = colorResource(id = ColorRes.red_500),
                        fontSize = 11.dp.dpToSp(),
                        lineHeight = 16.dp.dpToSp(),
                    )
                }
            }
            // A second layer filling the tile so the brand icon is placed at the bottom-end corner
            // regardless of the text column. The end padding is 4 dp plus the gap, which gives 8
            // dp and 4 dp from the corner when selected and 6 dp and 2 dp otherwise.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 4.dp + gap, bottom = gap),
                contentAlignment = Alignment.BottomEnd,
            ) {
                Image(
                    painter = creditCardPainter(card.cardType),
                    contentDescription = "",
                    modifier = Modifier.width(20.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Footer for the stored-value type. Unlike the credit card footer, the carousel is shown whenever
 * the list and index are non-null, even for an empty list, and no message replaces the info row
 * when the index finds no card; the row is simply left out.
 */
@Composable
fun StoredValuePayCodeFooter(state: PayOfflineStoredValueState) {
    val cards = state.cards
    val current = state.currentCardIndex
    if (cards != null && current != null) {
        CenteredLazyRow(
            list = cards,
            state = state.listState,
            index = current,
            onDragSwitch = { state.onSelect(it) },
            content = { index, item ->
                PayOfflineStoredValueCardItem(
                    card = item,
                    selected = index == state.currentCardIndex,
                    onClick = { state.onSelect(index) },
                )
            }
        )
    }
    // getOrNull returns null for an index outside the list, so the info row below is skipped
    // instead of failing.
    val card = current?.let { state.cards?.getOrNull(it) }
    card?.let {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(color = colorResource(id = ColorRes.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    text = card.cardNumber,
                    modifier = Modifier,
                    color = colorResource(id = ColorRes.black_600),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = StringResources.pay_offline_stored_value_amount),
                        color = colorResource(id = ColorRes.black_900),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                    )
                    // The amount is formatted with the card's own currency and drawn in the theme
                    // surface color, which PayOfflineScreen sets to the wallet highlight color.
                    Text(
                        text = card.amount.formatAmount(card.currency),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                    )
                }
            }

            // The entry link passes the whole card object, not an index, to onEntryClick.
            Row(
                modifier = Modifier.noIndicationClickable { state.onEntryClick(card) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = StringResources.pay_offline_stored_value_entry),
                    color = colorResource(id = ColorRes.black_700),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                )

                Image(
                    painter = painterResource(id = DrawableResources.icon_common_right_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_700)),
                )
            }
        }
    }
}

/**
 * Collapsible carrier-code panel. With no carrier set, tapping the panel calls onClick and the
 * panel never expands; with a carrier, panel taps toggle the expanded view, and the edit icon is
 * the separate control that calls onClick. The chevron turns 180 degrees while expanded.
 */
@Composable
fun CarrierCode(carrier: String, card: ImageBitmap?, onClick: () -> Unit) {
    // Local to this composable, so it survives recomposition but is reset to collapsed whenever
    // the panel leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .withBorder(borderWidth = 4, borderColor = colorResource(id = ColorRes.black_100))
            .noIndicationClickable {
                // An empty carrier has nothing to reveal, so the tap becomes a request to set one
                // instead of a toggle.
                if (carrier.isEmpty()) {
                    onClick()
                } else {
                    expanded = !expanded
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = StringResources.pay_offline_carrier_title),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(id = ColorRes.black_900),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                )

                // ifEmpty shows the not-set label in place of an empty carrier string.
                Text(
                    text = carrier.ifEmpty { stringResource(id = StringResources.pay_offline_carrier_not_set) },
                    modifier = Modifier.padding(start = 6.dp),
                    color = colorResource(id = ColorRes.black_700),
                    fontSize = 13.dp.dpToSp(),
                    lineHeight = 19.dp.dpToSp(),
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The edit icon needs a carrier, because with no carrier the panel tap itself
                // already calls onClick.
                if (carrier.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = DrawableResources.icon_common_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .height(24.dp)
                            .width(24.dp)
                            .noIndicationClickable { onClick() },
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_500)),
                    )
                }

                Image(
                    painter = painterResource(id = DrawableResources.icon_common_down_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(24.dp)
                        .width(24.dp)
                        .rotate(if (expanded) 180f else 0f),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_500)),
                )
            }
        }

        // Checking carrier as well as expanded hides the section if the carrier becomes empty
        // while expanded is still true.
        AnimatedVisibility(visible = expanded && carrier.isNotEmpty()) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = colorResource(id = ColorRes.black_300))
                )

                // The barcode bitmap is optional; without it the expanded section shows only the
                // divider and the carrier text. FillBounds stretches the image to the full width
                // at a fixed 64 dp height.
                card?.let {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Image(
                            painter = BitmapPainter(image = it),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .height(64.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                }

                Text(
                    text = carrier,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, bottom = 16.dp),
                    color = colorResource(id = ColorRes.black_800),
                    fontSize = 13.dp.dpToSp(),
                    lineHeight = 19.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Single-row entry for coupons with a trailing chevron; the whole 48 dp row is the click target
 * and carries no state.
 */
@Composable
fun CouponEntry(onClick: () -> Unit = {}) = Row(
    modifier = Modifier
        .height(48.dp)
        .fillMaxWidth()
        .withBorder(borderWidth = 4, borderColor = colorResource(id = ColorRes.black_100))
        .noIndicationClickable { onClick() },
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = stringResource(id = StringResources.pay_offline_coupon_entry),
        modifier = Modifier.padding(start = 16.dp),
        color = colorResource(id = ColorRes.black_900),
        fontSize = 14.dp.dpToSp(),
        lineHeight = 21.dp.dpToSp(),
    )

    Image(
        painter = painterResource(id = DrawableResources.icon_common_right_tiny),
        contentDescription = "",
        modifier = Modifier
            .padding(end = 14.dp)
            .height(24.dp)
            .width(24.dp),
        contentScale = ContentScale.FillHeight,
        colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_500)),
    )
}
