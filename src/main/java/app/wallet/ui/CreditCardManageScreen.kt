/*
 * Renders a wallet's card management screen in Compose: either an empty-state placeholder or a
 * scrolling list of saved cards, followed by buttons for adding a card through each provider
 * entry. ManageScreenContent chooses what to show, then hands each card to CardItem and the
 * add-card entries to CardEntries. None of the clicks wired here changes state itself; selecting,
 * removing, opening installments or adding a card each goes back to the caller through the
 * callbacks it passes in. Theme colors arrive as Int values from WalletThemeColor and are wrapped
 * in Color where they are drawn.
 */
package app.wallet.ui

import app.compose.common.dpToSp

import app.resource.ids.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.ModifierBorderHelper
import com.garravio.sdk.wallet.CreditCardItemContent

// Sample card data
private val sampleCard = CreditCardManageItemData(
    "", "", null, false, false, listOf("1234", "56**", "****", "1234"), "visa", false
)

/**
 * Top-level screen body; the caller owns the card list and all actions, and this composable only
 * maps them onto the layout.
 */
@Composable
fun ManageScreenContent(
    cards: List<CreditCardManageItemData>?,
    addCardEntries: List<AddCardEntry>,
    walletThemeColor: WalletThemeColor,
    addCard: (providerId: String) -> Unit,
    setDefaultCard: (card: CreditCardManageItemData) -> Unit,
    deleteCard: (card: CreditCardManageItemData) -> Unit,
    onInstallmentEntryClick: (card: CreditCardManageItemData) -> Unit,
) {
    // A null list draws nothing at all, not even the add-card entries, while an empty list still
    // shows the placeholder and the entries.
    if (cards == null) {
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Both branches take weight(1f), so the placeholder or the list fills the leftover height
        // and the add-card block stays at the bottom of the column.
        if (cards.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = DrawableRes.empty_credit_card),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(id = StringResources.credit_card_manage_empty),
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = dpToSp(15.dp),
                    lineHeight = dpToSp(21.dp),
                    color = colorResource(id = ColorRes.black_700),
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                contentPadding = PaddingValues(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp), // item間のスペーシング
            ) {
                // Tapping a card is routed to setDefaultCard with that card object, so making it
                // the default is decided by the caller.
                items(cards) { card ->
                    CardItem(
                        card = card,
                        color = walletThemeColor.primary,
                        onCardClick = setDefaultCard,
                        onRemove = deleteCard,
                        onInstallmentClick = onInstallmentEntryClick
                    )
                }
            }
        }
        // With no entries the bottom block is left out, and the list or placeholder then takes the
        // whole height.
        if (addCardEntries.isNotEmpty()) {
            CardEntries(
                walletThemeColor = walletThemeColor, entries = addCardEntries,
                addCard = addCard,
            )
        }
    }
}

/**
 * Stacks one 44 dp button per entry on a grey panel; only the first entry is styled as the
 * highlighted choice.
 */
@Composable
private fun CardEntries(
    walletThemeColor: WalletThemeColor,
    entries: List<AddCardEntry>,
    addCard: (String) -> Unit,
) {
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = ColorRes.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ){
        // The index picks the style: with three entries, index 0 gets the selectedBorder frame and
        // minor-colored text, while indexes 1 and 2 get a 1 dp primary outline and primary-colored
        // text.
        entries.forEachIndexed { idx, cardEntry ->
            val entryModifier = Modifier.fillMaxWidth().height(44.dp)
            Box(
                modifier = (
                        if (idx == 0) {
                            ModifierBorderHelper.selectedBorder(4, entryModifier, Color(walletThemeColor.primary))
                        } else {
                            entryModifier.border(1.dp, color = Color(walletThemeColor.primary), shape = RoundedCornerShape(4.dp))
                        }
                        )
                    .noIndicationClickable(true) { addCard(cardEntry.provider) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = cardEntry.title,
                    color = if (idx == 0) Color(walletThemeColor.minor) else Color(walletThemeColor.primary),
                    fontSize = dpToSp(13.dp),
                    lineHeight = dpToSp(18.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws one card on a raised surface with a remove icon in its top-end corner.
 */
@Composable
internal fun CardItem(
    card: CreditCardManageItemData,
    color: Int,
    onCardClick: (CreditCardManageItemData) -> Unit,
    onRemove: (CreditCardManageItemData) -> Unit,
    onInstallmentClick: (card: CreditCardManageItemData) -> Unit,
) {
    Box (
        contentAlignment = Alignment.TopEnd
    ) {
        // Keyed on isExpired, so the color resource is only chosen again when expiry changes:
        // expired cards sit on black_200, others on black_100.
        val colorFromTheme = remember(card.isExpired) {
            if (card.isExpired) ColorRes.black_200 else ColorRes.black_100
        }
        // The 11 dp top padding moves the card down, leaving room at the top of the Box for the
        // remove icon, which is drawn later and so appears above the card.
        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp) // x16 の余白
            .padding(top = 11.dp),
            shape = RoundedCornerShape(8.dp),
            color = colorResource(id = colorFromTheme),
            elevation = 6.dp
        ) {
            // The result of CreditCardItemContent is invoked to draw the card body, and card taps
            // and installment taps are handed on to it.
            CreditCardItemContent(card =card, color = color, onCardClick = onCardClick, onInstallmentClick = onInstallmentClick).invoke()
        }
        // The outer 4 dp end padding keeps the icon off the edge; the inner start and bottom
        // padding of 8 dp leave 22 by 22 dp of the 30 dp box for the icon.
        Image(
            painter = painterResource(id = DrawableRes.icon_notyet),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp)
                .height(30.dp)
                .width(30.dp)
                .padding(start = 8.dp, bottom = 8.dp)
                .noIndicationClickable(true) {
                    // Removal passes the whole card back at once, with no confirmation step here.
                    onRemove(card)
                },
            contentScale = ContentScale.Fit,
            alpha = 0.4f,
            colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_700))
        )
    }
}
