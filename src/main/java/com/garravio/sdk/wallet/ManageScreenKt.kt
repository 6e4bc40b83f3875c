/*
 * Draws the wallet manage screen as a scrolling column of three bordered sections: stored-value
 * cards, credit cards and a grid of tools. ManageScreen holds no state of its own. It passes the
 * data and callbacks down to each section. Every navigation tap goes out through one ManageAction
 * callback. Changing the stored-value card and pressing its action button report through their own
 * callbacks, as an index and a card uuid. The caller owns the selection and must recompose with
 * new data before the highlight moves. Theme colours are set once in ManageScreen and read back by
 * the stored-value composables through MaterialTheme.colors.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation.ModifierBorderHelper
import app.resource.ids.ColorRes
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.DrawableRes
import app.wallet.ui.ManageAction
import app.wallet.ui.StoredValueCard
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.StringResources
import app.wallet.ui.ToolDataItem
import app.wallet.ui.WalletThemeColor
import app.compose.common.dpToSp
import app.wallet.ui.noIndicationClickable
import image.BrandImage

/**
 * The three sections are stacked top to bottom, and the second and third get 12dp top padding to
 * separate them. A tap on a stored-value card only reports its index through
 * onStoredValueIndexSelect, so the highlight and the details move only when the caller supplies a
 * new storedValueCards.selectedIndex.
 */
@Composable
fun ManageScreen(
    themeColor: WalletThemeColor,
    storedValueCards: StoredValueCardsData?,
    onStoredValueIndexSelect: ((Int) -> Unit),
    creditCardList: List<CreditCardDataItem>,
    onNavigateItemClick: ((ManageAction) -> Unit),
    onStoredValueClicked: ((String?) -> Unit),
) {
    // Only primary, secondary and surface are replaced in the current palette.
    // SingleStoredValueCard and StoredValueCardInfo read them back for the amount text, the action
    // button border and the action label, so those parts follow the wallet theme only while drawn
    // inside this block.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.highlight),
            surface = Color(themeColor.minor),
        )
    ) {
        // verticalScroll measures its content with unbounded height, which is why the tool grid
        // further down has to be given a fixed height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            StoredValueSection(
                storedValueCards = storedValueCards,
                onIndexSelect = onStoredValueIndexSelect,
                onNavigate = onNavigateItemClick,
                onStoredValueClicked = onStoredValueClicked
            )
            CreditCardSection(
                creditCards = creditCardList,
                onNavigate = onNavigateItemClick,
                modifier = Modifier.padding(top = 12.dp)
            )
            ToolsSection(
                modifier = Modifier.padding(top = 12.dp),
                onToolClick = onNavigateItemClick
            )
        }
    }
}

/**
 * Works out which card to show in detail from the list and the selected index, then passes the
 * same list and index to the switcher, so the two agree.
 */
@Composable
fun StoredValueSection(
    storedValueCards: StoredValueCardsData?,
    onIndexSelect: ((Int) -> Unit),
    onNavigate: ((ManageAction) -> Unit),
    onStoredValueClicked: ((String?) -> Unit),
    modifier: Modifier = Modifier
) {
    Column(
        modifier = ModifierBorderHelper.borderHelper(4, modifier.fillMaxWidth(), colorResource(ColorRes.black_100))
    ) {
        ManageSectionHeader(
            title = stringResource(id = StringResources.manage_stored_value_section_title),
            rightTitle = stringResource(id = StringResources.manage_member_cards_entry),
            onClick = { onNavigate(ManageAction.MemberCards) }
        )
        // orEmpty turns both a null data object and a null card list into an empty list, so every
        // no-card case takes the same path below.
        val cards = storedValueCards?.cards.orEmpty()
        // info is null only when there are no cards. Otherwise it is the card at selectedIndex:
        // with three cards and selectedIndex 2 it is the third card, and with a null index it is
        // the first. The index is used without a range check, so the caller must keep it inside
        // the list.
        val info = if (cards.isNotEmpty()) {
            val selectedIndex = storedValueCards?.selectedIndex ?: 0
            cards[selectedIndex]
        } else {
            null
        }
        // A null selectedIndex falls back to the first card here too, so the switcher highlights
        // the same card whose info is shown below.
        StoredValueCards(
            cards = cards,
            selectedIndex = storedValueCards?.selectedIndex ?: 0,
            onIndexSelect = onIndexSelect
        )
        // hasSwitch is true only with two or more cards. With one card or none,
        // SingleStoredValueCard already shows the number and amount, so StoredValueCardInfo adds
        // just the action button.
        StoredValueCardInfo(
            hasSwitch = cards.size > 1,
            info = info,
            onClick = onStoredValueClicked
        )
    }
}

/**
 * Shows the title on the left and a clickable label with a chevron on the right. Only the
 * right-hand group takes the click; the title does not.
 */
@Composable
fun ManageSectionHeader(
    title: String,
    rightTitle: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            fontSize = dpToSp(dp = 16.dp),
            lineHeight = dpToSp(dp = 24.dp),
            color = colorResource(ColorRes.black_900),
            modifier = Modifier.padding(end = 10.dp)
        )
        // The label's weight(1f) lets it shrink and ellipsize to one line before the 18dp icon
        // would be pushed out of the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
            modifier = Modifier
                .noIndicationClickable(onClick = onClick)
        ) {
            Text(
                text = rightTitle,
                fontSize = dpToSp(dp = 12.dp),
                lineHeight = dpToSp(dp = 28.dp),
                color = colorResource(ColorRes.black_700),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
            )
            Image(
                painter = painterResource(id = DrawableRes.icon_common_right_tiny),
                contentDescription = rightTitle,
                modifier = Modifier
                    .height(18.dp)
                    .width(18.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_700))
            )
        }
    }
}

/**
 * Chooses by list size between a static single-card layout and a horizontal switcher of card
 * images.
 */
@Composable
fun StoredValueCards(
    cards: List<StoredValueCard>,
    selectedIndex: Int?,
    onIndexSelect: ((Int) -> Unit),
) {
    when {
        // Both zero cards and one card take this branch. firstOrNull gives null for an empty list,
        // and SingleStoredValueCard then shows the default image and dash placeholders.
        cards.size <= 1 -> {
            SingleStoredValueCard(
                card = cards.firstOrNull()
            )
        }
        else -> {
            LazyRow(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 20.dp
                )
            ) {
                // An item counts as selected when its position equals selectedIndex, so a null or
                // out-of-range index highlights nothing. A tap reports the item's position, not
                // the card itself.
                itemsIndexed(cards) { index, card ->
                    StoredValueCardItem(
                        card = card,
                        selected = index == selectedIndex,
                        onClick = { onIndexSelect(index) }
                    )
                }
            }
        }
    }
}

/**
 * Places the card image on the left and the number and amount rows on the right. Each row label
 * has a fixed 78dp width, so the values in both rows start at the same horizontal position.
 */
@Composable
fun SingleStoredValueCard(card: StoredValueCard?) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(all = 16.dp)
    ) {
        Surface(
            border = BorderStroke(
                width = 1.dp,
                color = colorResource(id = ColorRes.black_300)
            ),
            shape = RoundedCornerShape(5.dp)
        ) {
            // The same default drawable is used while loading and on failure, and it also appears
            // when card is null and no imageUrl is passed.
            BrandImage(
                imageUrl = card?.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .height(54.dp)
                    .width(82.dp),
                loadingIcon = painterResource(id = DrawableRes.member_card_default),
                failureIcon = painterResource(id = DrawableRes.member_card_default),
                contentScale = ContentScale.FillHeight
            )
        }
        Column(
            modifier = Modifier.padding(start = 10.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = StringResources.stored_value_card_number),
                    fontSize = dpToSp(dp = 11.dp),
                    lineHeight = dpToSp(dp = 16.dp),
                    color = colorResource(id = ColorRes.black_700),
                    modifier = Modifier
                        .width(78.dp)
                )
                Text(
                    text = card?.cardNumber ?: "-",
                    fontSize = dpToSp(dp = 16.dp),
                    lineHeight = dpToSp(dp = 24.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = colorResource(id = ColorRes.black_800)
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(id = StringResources.stored_value_amount),
                    fontSize = dpToSp(dp = 11.dp),
                    lineHeight = dpToSp(dp = 16.dp),
                    color = colorResource(id = ColorRes.black_700),
                    modifier = Modifier
                        .width(78.dp)
                )
                // With no card, the amount reads as the Currency.TWD label and a dash joined by
                // one space. A present card's moneyText is shown unchanged, in the theme surface
                // colour set by ManageScreen.
                Text(
                    text = card?.moneyText
                        ?: listOf(
                            Currency.TWD.label,
                            "-"
                        ).joinToString(separator = " "),
                    fontSize = dpToSp(dp = 16.dp),
                    lineHeight = dpToSp(dp = 24.dp),
                    color = MaterialTheme.colors.surface
                )
            }
        }
    }
}

/**
 * Every visual property depends on selected: 54dp or 40dp height, full or half opacity, 5dp or 3dp
 * corners, and 5dp or 0dp elevation. The chosen card therefore shows larger, raised and opaque
 * next to the faded others.
 */
@Composable
fun StoredValueCardItem(
    card: StoredValueCard?,
    selected: Boolean,
    onClick: (() -> Unit)
) {
    val heightDp = if (selected) 54.dp else 40.dp
    val alpha = if (selected) 1.0f else 0.5f
    val radius = if (selected) 5.dp else 3.dp
    val elevation = if (selected) 5.dp else 0.dp
    Surface(
        shape = RoundedCornerShape(radius),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(id = ColorRes.black_300)
        ),
        elevation = elevation,
        modifier = Modifier.alpha(alpha)
    ) {
        // The click handler is attached to the image's modifier, so the tap area is the image's
        // bounds inside the Surface.
        BrandImage(
            imageUrl = card?.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(heightDp)
                .noIndicationClickable(onClick = onClick),
            loadingIcon = painterResource(id = DrawableRes.member_card_default),
            failureIcon = painterResource(id = DrawableRes.member_card_default),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Shows the detail rows for the selected card and an action button. The divider and the rows
 * appear only when hasSwitch is true; the button is always shown.
 */
@Composable
fun StoredValueCardInfo(
    hasSwitch: Boolean,
    info: StoredValueCard?,
    onClick: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    if (hasSwitch) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorRes.black_300),
        )
    }
    // The colours are read once here, so the amount text, the button border and the button label
    // all use the palette installed by ManageScreen.
    val type = MaterialTheme.colors
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {
        if (hasSwitch) {
            // When hasSwitch is true, info must be non-null, or this throws
            // IllegalArgumentException. StoredValueSection keeps that rule, because hasSwitch
            // needs more than one card and then info is always one of the list's elements. The
            // check also smart-casts info to non-null for the rows below.
            requireNotNull(info)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = StringResources.stored_value_card_number),
                    fontSize = dpToSp(dp = 11.dp),
                    lineHeight = dpToSp(dp = 16.dp),
                    color = colorResource(id = ColorRes.black_700),
                    modifier = Modifier.width(78.dp)
                )
                Text(
                    text = info.cardNumber,
                    fontSize = dpToSp(dp = 16.dp),
                    lineHeight = dpToSp(dp = 24.dp),
                    color = colorResource(id = ColorRes.black_800)
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 8.dp)
            ) {
                Text(
                    text = stringResource(id = StringResources.stored_value_amount),
                    fontSize = dpToSp(dp = 11.dp),
                    lineHeight = dpToSp(dp = 16.dp),
                    color = colorResource(id = ColorRes.black_700),
                    modifier = Modifier
                        .width(78.dp)
                )
                Text(
                    text = info.moneyText,
                    fontSize = dpToSp(dp = 16.dp),
                    lineHeight = dpToSp(dp = 24.dp),
                    color = type.surface
                )
            }
        }
        // The action button is drawn even when there are no cards at all, in which case info is
        // null.
        Box(
            contentAlignment = Alignment.Center,
            modifier = ModifierBorderHelper
                .borderHelper(5, Modifier.fillMaxWidth().height(30.dp), type.primary)
                .noIndicationClickable {
                    // Passes null when info is null, for example with an empty card list, so the
                    // onClick receiver must accept a missing uuid.
                    onClick(info?.uuid)
                }
        ) {
            Text(
                text = stringResource(id = StringResources.stored_value_action),
                fontSize = dpToSp(dp = 14.dp),
                lineHeight = dpToSp(dp = 18.dp),
                color = type.secondary
            )
        }
    }
}

/**
 * The header leads to credit card management. The body shows a placeholder that leads to adding a
 * card when the list is empty, and otherwise a horizontal row of card tiles. The tiles themselves
 * have no click action.
 */
@Composable
fun CreditCardSection(
    creditCards: List<CreditCardDataItem>,
    onNavigate: ((ManageAction) -> Unit),
    modifier: Modifier = Modifier
) {
    Column(
        modifier = ModifierBorderHelper.borderHelper(4, modifier.fillMaxWidth(), colorResource(ColorRes.black_100))
    ) {
        ManageSectionHeader(
            title = stringResource(id = StringResources.manage_credit_card_section_title),
            rightTitle = stringResource(id = StringResources.manage_credit_card_entry),
            onClick = { onNavigate(ManageAction.CreditCardManage) }
        )
        if (creditCards.isEmpty()) {
            EmptyCreditCard { onNavigate(ManageAction.AddCreditCard) }
        } else {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                )
            ) {
                items(creditCards) { item ->
                    CreditCardItem(item = item)
                }
            }
        }
    }
}

/**
 * Modifier order matters here. The 32dp vertical padding comes before height, so the content and
 * the clickable area are 72dp tall while the whole box takes 136dp vertically. Taps on the padding
 * do nothing.
 */
@Composable
fun EmptyCreditCard(onClick: (() -> Unit)) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp, horizontal = 16.dp)
            .height(72.dp)
            .noIndicationClickable {
                onClick()
            }
    ) {
        // The dashed border drawable is drawn first, so it fills the box behind the centred icon
        // and text.
        Image(
            painter = painterResource(DrawableRes.dashed_rounded_border),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxSize()
        ) {
            Image(
                painter = painterResource(id = DrawableRes.icon_plus),
                contentDescription = "",
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_900)),
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
            )
            Text(
                text = stringResource(id = StringResources.manage_empty_credit_card),
                fontSize = dpToSp(dp = 13.dp),
                lineHeight = dpToSp(dp = 20.dp),
                color = colorResource(ColorRes.black_800),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 15.dp)
            )
        }
    }
}

/**
 * Builds a fixed 124 by 77dp tile. The text column and the network logo overlay share one Box, and
 * the overlay fills the tile, so the logo stays in the bottom-end corner whatever the height of
 * the text.
 */
@Composable
fun CreditCardItem(item: CreditCardDataItem) {
    Box(
        modifier = Modifier
            .height(77.dp)
            .width(124.dp)
            .border(
                width = 1.dp,
                color = colorResource(ColorRes.black_300),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = item.bank,
                    fontSize = dpToSp(dp = 12.dp),
                    lineHeight = dpToSp(dp = 18.dp),
                    color = colorResource(ColorRes.black_900),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold
                )
                // The default marker appears only on the default card. The bank name before it has
                // weight(1f), so it ellipsizes to make room for the marker.
                if (item.isDefault) {
                    Text(
                        text = stringResource(id = StringResources.default_credit_card),
                        fontSize = dpToSp(dp = 11.dp),
                        lineHeight = dpToSp(dp = 18.dp),
                        color = colorResource(id = ColorRes.black_600)
                    )
                }
            }
            // The tag chip appears only when tag is non-null. Its background is applied before the
            // padding, so the 4dp horizontal padding lies inside the coloured chip.
            item.tag?.let { tag ->
                Text(
                    text = tag,
                    fontSize = dpToSp(dp = 11.dp),
                    lineHeight = dpToSp(dp = 18.dp),
                    color = colorResource(id = ColorRes.black_700),
                    modifier = Modifier
                        .background(
                            color = colorResource(id = ColorRes.black_300),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp)
                )
            }
            Text(
                text = item.cardNumber,
                fontSize = dpToSp(dp = 12.dp),
                lineHeight = dpToSp(dp = 18.dp),
                color = colorResource(ColorRes.black_700)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // CardNetwork.from maps cardBrand to a network or to null. The when has one branch for
            // each of the four networks and one for null, so an unrecognised brand shows no logo
            // instead of failing. The when is used as a value and so must be exhaustive, which
            // means any new CardNetwork case needs a branch here.
            val resId = when (CardNetwork.from(item.cardBrand)) {
                CardNetwork.UnionPay -> DrawableRes.icon_unionpay
                CardNetwork.MasterCard -> DrawableRes.icon_master
                CardNetwork.Visa -> DrawableRes.icon_visa
                CardNetwork.JCB -> DrawableRes.icon_jcb
                null -> null
            }
            resId?.let { id ->
                Image(
                    painter = painterResource(id = id),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(30.dp)
                        .padding(end = 8.dp, bottom = 8.dp)
                )
            }
        }
    }
}

/**
 * Lays out one row of three tool tiles from toolEntries. Each tap passes that entry's ManageAction
 * to the shared callback.
 */
@Composable
fun ToolsSection(
    modifier: Modifier = Modifier,
    onToolClick: ((ManageAction) -> Unit),
) {
    // The fixed 110dp height is required because this lazy grid sits inside ManageScreen's
    // verticalScroll column. Without it the grid would get an infinite height constraint, which
    // Compose rejects at measure time. 110dp matches ToolItem's height, so three entries in three
    // columns fill exactly one row; a fourth entry would wrap into a second row that must scroll
    // inside the grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = ModifierBorderHelper.borderHelper(
            4,
            modifier
                .fillMaxWidth()
                .height(110.dp),
            colorResource(id = ColorRes.black_100)
        )
    ) {
        items(toolEntries) { entry ->
            ToolItem(
                icon = entry.drawableInt,
                title = stringResource(id = entry.titleId),
                onClick = { onToolClick(entry.type) }
            )
        }
    }
}

/**
 * List order is the display order, left to right, in the three-column grid. Each entry pairs an
 * icon, a title string id and the ManageAction sent on tap.
 */
val toolEntries = listOf(
    ToolDataItem(DrawableRes.icon_qrcode, StringResources.pay_offline_entry_title, ManageAction.PayOffline),
    ToolDataItem(DrawableRes.icon_record, StringResources.records_entry_title, ManageAction.TradesHistory),
    ToolDataItem(DrawableRes.icon_settings, StringResources.settings_entry_title, ManageAction.Settings),
)

/**
 * The whole 110dp cell is clickable, not just the icon. The tint replaces the drawable's own
 * colours with black_900, and the title also serves as the icon's content description.
 */
@Composable
fun ToolItem(
    icon: Int,
    title: String,
    onClick: (() -> Unit)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .noIndicationClickable {
                onClick()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(colorResource(ColorRes.black_900)),
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
        )
        Text(
            text = title,
            color = colorResource(ColorRes.black_900),
            fontSize = dpToSp(13.dp),
            lineHeight = dpToSp(20.dp),
            textAlign = TextAlign.Center
        )
    }
}
