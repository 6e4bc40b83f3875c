/*
 * Renders the stored-value wallet screen: a themed tab header that switches between in-store and
 * online modes, followed by that mode's own content. StoredValueScreen builds a color scheme from
 * the wallet theme, then passes the selected type and switch callback to StoredValueTabs, which
 * lays out one TabItem per TransactionType entry. Each TabItem reports its laid-out text width
 * through a remembered callback tied to the shared posList state, and the tab indicator reads
 * posList at the selected ordinal. StoredValueCurrentCard is a separate row showing a card number,
 * its formatted balance and an optional switch-card entry.
 */
package app.wallet.ui

import app.resource.ids.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.composed
import app.compose.common.dpToSp
import com.garravio.sdk.wallet.data.paytype.TransactionType
import com.garravio.sdk.wallet.formatAmount

/**
 * Draws one tab label and passes !selectState to noIndicationClickable, so the selected and
 * unselected tabs get opposite flags on their click handler. Every text layout pass reports the
 * label width in pixels to updateWidth, which is how the parent learns the width for its
 * indicator.
 */
@Composable
fun TabItem(
    mode: TransactionType,
    text: String,
    selectState: Boolean,
    onTypeSwitch: (TransactionType) -> Unit = {},
    updateWidth: (width: Int) -> Unit
) {
    // The selected tab uses the theme primary, which StoredValueScreen replaces with the wallet
    // theme's primary color. Other tabs use a fixed color resource.
    val color = if (selectState) {
        MaterialTheme.colors.primary
    } else {
        colorResource(id = ColorRes.black_500)
    }
    Box(
        modifier = Modifier.noIndicationClickable(!selectState) {
            onTypeSwitch(mode)
        },
        contentAlignment = Alignment.Center
    ) {
        // onTextLayout runs after each layout pass, so updateWidth can receive the same width many
        // times. The value is a pixel size, not dp.
        Text(
            text = text,
            color = color,
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.dp.dpToSp(),
            onTextLayout = { updateWidth(it.size.width) })
    }
}

/**
 * posList is remembered across recompositions, so widths stored there survive. Because the
 * indicator lambda reads it as state, a change to it redraws the indicator.
 */
@Composable
fun StoredValueTabs(selectType: TransactionType, onTypeSwitch: (TransactionType) -> Unit) {
    // Measured text width of each tab, used to size the indicator
    val posList = remember { mutableStateOf(listOf(0.dp, 0.dp)) }
    // The selected tab index is the enum ordinal, so TransactionType.entries order must match the tab
    // order and the two-slot posList. Adding a mode without growing posList makes the indicator
    // lookup go out of bounds.
    TabRow(selectedTabIndex = selectType.ordinal,
        modifier = Modifier.height(48.dp),
        contentColor = colorResource(id = ColorRes.black_500),
        backgroundColor = colorResource(id = ColorRes.black_100),
        indicator = { tabPositions ->
            val width = tabPositions[selectType.ordinal]
            val left = posList.value[selectType.ordinal]
            Box(
                modifier = Modifier
                    .composed(factory = TabIndicatorOffsetModifier(left, width))
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(MaterialTheme.colors.primary)
            )
        }) {
        // Density is read once for the row and used as a key of each remembered updater, so a
        // density change rebuilds the callbacks that take it.
        val density = LocalDensity.current
        TransactionType.entries.forEach { pType ->
            val text = when (pType) {
                // The when covers both enum values without an else, so each TransactionType needs
                // a label here.
                TransactionType.Instore -> stringResource(id = StringResources.stored_value_instore)
                TransactionType.Online -> stringResource(id = StringResources.stored_value_online)
            }
            tabItemCall@ Unit
            // The updater is remembered per posList, type and density. Recompositions therefore
            // reuse one callback per tab instead of creating a new one on every pass.
            TabItem(
                pType, text,
                selectType == pType,
                onTypeSwitch,
                remember(posList, pType, density) { DpSpacingUpdater(posList, pType, density) }
            )
        }
    }
}

@Composable
fun StoredValueScreen(themeColor: WalletThemeColor, storedValueState: StoredValueState?) {
    // Copies the current Material colors and swaps in three wallet theme colors. Surface carries
    // the highlight color, which StoredValueCurrentCard uses for the balance text.
    val colors = MaterialTheme.colors.copy(
        primary = Color(themeColor.primary),
        secondary = Color(themeColor.minor),
        surface = Color(themeColor.highlight),
    )
    MaterialTheme(colors = colors) {
        // When storedValueState or its type is null, nothing is drawn inside the theme. The screen
        // stays empty instead of falling back to a default mode.
        storedValueState?.type?.let { type ->
            storedValueState.also {
                // The tabs sit at the top and the mode screen goes below them. Both modes receive
                // the same cards and currentCardIndex and differ only in their offline or online
                // state object.
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                    StoredValueTabs(type, it.onTypeSwitch)
                    // The when has no else branch, so adding a TransactionType value fails to compile
                    // here until that mode gets its own screen.
                    when (type) {
                        TransactionType.Instore -> {
                            OfflineStoredValueScreen(
                                it.cards,
                                it.currentCardIndex,
                                it.offlineState
                            )
                        }
                        TransactionType.Online -> {
                            OnlineStoredValueScreen(
                                it.cards,
                                it.currentCardIndex,
                                it.onlineState
                            )
                        }
                    }
                }
            }
        }

    }
}

/**
 * Draws a 62 dp bar for one card: the card number sits above a line with the balance label and the
 * amount formatted with the card's currency. When showSwitch is true, the line also holds a
 * tappable switch-card entry.
 */
@Composable
fun StoredValueCurrentCard(
    card: StoredCardCode,
    bgColor: Color,
    showSwitch: Boolean = false,
    onSwitchClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(bgColor)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = card.cardNumber,
                modifier = Modifier,
                color = colorResource(id = ColorRes.black_600),
                fontSize = 11.dp.dpToSp(),
                lineHeight = 16.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = StringResources.pay_offline_stored_value_amount),
                    color = colorResource(id = ColorRes.black_900),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                // weight(1f) lets the amount take the remaining row width, which pushes the switch
                // entry to the end of the line.
                Text(
                    text = card.amount.formatAmount(
                        card.currency
                    ), modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = MaterialTheme.colors.surface,
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )

                // If showSwitch is true but onSwitchClick is null, the entry still appears, and
                // tapping it does nothing because of the safe call.
                if (showSwitch) {
                    Row(
                        modifier = Modifier
                            .noIndicationClickable(true) { onSwitchClick?.invoke() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(StringResources.switch_card_entry),
                            color = colorResource(id = ColorRes.black_700),
                            fontSize = 12.dp.dpToSp(),
                            lineHeight = 18.dp.dpToSp()
                        )
                        // The arrow is tinted with the same color resource as the switch label
                        // beside it, so the icon and text match.
                        Image(
                            painter = painterResource(DrawableRes.icon_common_right_tiny),
                            contentDescription = "",
                            modifier = Modifier
                                .height(16.dp)
                                .width(16.dp),
                            colorFilter = ColorFilter.tint(
                                colorResource(
                                    id = ColorRes.black_700
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
