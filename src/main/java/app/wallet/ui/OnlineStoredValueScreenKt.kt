/*
 * Renders an online stored-value deposit screen as a numeric keypad, an amount display with limit
 * warnings and preset amount chips, a payment card bar and a confirm button.
 * OnlineStoredValueScreen receives a nullable StoredValueOnlineState and passes its fields and
 * callbacks down to the smaller composables below it. Taps on digits, backspace, chips, card links
 * and confirm all go back out through state callbacks, so the amount itself is never held here;
 * these functions only remember values derived from their inputs. When state is null, each section
 * falls back to empty or default values, every callback becomes a no-op and the confirm area is
 * not drawn.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import androidx.compose.ui.composed
import androidx.compose.ui.unit.times
import app.compose.common.dpToSp
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.formatAmount

/**
 * Draws the keypad as rows of cells that split the available space evenly, and maps each keypad
 * entry to a callback: a Digit passes its value to onDigitClick, Backspace calls onBackspaceClick,
 * and any other entry (Clear included) gets no action. Digits and the backspace icon are tinted
 * with the given color.
 */
@Composable
fun StoredValueKeyboard(
    modifier: Modifier = Modifier,
    color: Color,
    onDigitClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        // Splits keypadItems() into rows of three. For example, twelve items give four full rows;
        // if the count were not a multiple of three, the last row would hold fewer cells, and each
        // of those cells would be wider because every cell takes weight 1.
        val lines = keypadItems().chunked(3)
        lines.forEach {
            // Each row takes weight 1 inside the column, so all rows share the keyboard height
            // equally and the cells inside a row share its width equally.
            Row(
                modifier = modifier.fillMaxSize().weight(1f),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                it.forEach {
                    // Picks the click action once per cell. The else branch covers Clear and any
                    // other entry, leaving the action null so a tap on that cell does nothing.
                    val onClick = when (it) {
                        is KeypadInput.Digit -> ({
                            onDigitClick(it.value)
                        })
                        is KeypadInput.Backspace -> ({
                            onBackspaceClick()
                        })
                        else -> null
                    }
                    // Every cell is clickable, even when onClick is null, because the lambda only
                    // invokes onClick when it is set. BoxWithConstraints exposes the cell's
                    // maxHeight, so the digit size follows the cell: a 30.dp-tall cell gives
                    // 24.dp, while a 50.dp cell would give 40.dp, which is capped to 28.dp.
                    BoxWithConstraints(
                        modifier = Modifier
                            .weight(1f)
                            .noIndicationClickable(enabled = true, onClick = {
                                onClick?.invoke()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        //The smaller value between 28.dp and 8/10 of maxHeight.
                        val fontSizeDp = remember(maxHeight) {
                            (8f * maxHeight / 10).coerceAtMost(28.dp)
                        }
                        // Clear renders an empty Spacer, so its slot keeps its share of the row
                        // width but shows nothing.
                        when (it) {
                            is KeypadInput.Digit -> Text(
                                text = "${it.value}",
                                color = color,
                                fontSize = fontSizeDp.dpToSp(),
                                textAlign = TextAlign.Center
                            )
                            is KeypadInput.Clear -> Spacer(Modifier)
                            is KeypadInput.Backspace -> Image(
                                painter = painterResource(R.drawable.icon_backspace),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(color)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the entered amount with the currency symbol, an out-of-limits warning, tappable preset
 * amounts, the limits description and a divider. Every limit value arrives as display text that
 * has already been formatted. A null depositAmount is shown as a grey zero placeholder and hides
 * the warning.
 */
@Composable
fun StoredValueDepositSection(
    currency: Currency?,
    depositAmount: Int?,
    lowerLimit: String?,
    upperLimit: String?,
    totalLimit: String?,
    isOutOfLimits: Boolean,
    isUpperLimitLessThanTotal: Boolean,
    options: List<StoredValueDisplay>,
    onOptionClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on depositAmount, so the color is recomputed only when the amount changes. A null
        // amount uses the lighter placeholder color, and any entered value, zero included, uses
        // the dark color.
        val textColorId by remember(depositAmount) {
            derivedStateOf { if (depositAmount == null) R.color.black_500 else R.color.black_900 }
        }
        // Without a currency the amount line is not drawn at all, but the chips, limits text and
        // divider below still render.
        if (currency != null) {
            // Formats the amount (or 0 when nothing is entered) with the currency, then strips the
            // leading symbol so the symbol can be drawn in its own span with a fixed color.
            val text = remember(depositAmount, currency) {
                (depositAmount ?: 0).formatAmount(currency).removePrefix(currency.symbol)
            }
            // Built as two spans: the symbol always uses black_900, while the digits use
            // textColorId, so only the number turns grey while it is a placeholder.
            val depositText = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(id = R.color.black_900))) {
                    append(currency.symbol)
                }
                withStyle(style = SpanStyle(color = colorResource(id = textColorId))) {
                    append(text)
                }
            }
            val drawColor = colorResource(id = R.color.black_700)
            // The cursor is drawn by CursorModifier, which receives the draw color, the same
            // annotated text and the raw float of 2.dp. maxLines = 1 with ellipsis keeps a long
            // amount on one line.
            Text(
                text = depositText,
                modifier = Modifier.composed(factory = CursorModifier(drawColor, true, depositText, 2.dp.value)),
                color = colorResource(id = R.color.black_900),
                fontSize = 36.dp.dpToSp(),
                lineHeight = 52.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The empty first branch hides the warning whenever the amount or any limit is missing.
        // The warning appears only when all four values are present and isOutOfLimits is set.
        if (depositAmount == null || lowerLimit == null || upperLimit == null || totalLimit == null) {
        } else if (isOutOfLimits) {
            // When the upper limit is below the total, the message names all three values (lower,
            // upper, total); otherwise it names only the lower and total limits.
            val warningString = if (isUpperLimitLessThanTotal) {
                stringResource(
                    id = R.string.stored_value_online_full_warning,
                    lowerLimit,
                    upperLimit,
                    totalLimit
                )
            } else {
                stringResource(id = R.string.stored_value_online_warning, lowerLimit, totalLimit)
            }
            Text(
                text = warningString,
                color = colorResource(id = R.color.red_500),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis
            )
        }
        // Each chip shows option.displayString but reports option.amount to onOptionClick, so the
        // caller receives the number rather than the text. With an empty list the row is just
        // empty space plus its vertical padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(options) { option ->
                StoredValueOptionItem(text = option.displayString, onClick = { onOptionClick(option.amount) })
            }
        }
        // The description depends only on lowerLimit and totalLimit, so it can appear even when no
        // amount is entered or the warning is hidden.
        if (lowerLimit == null || totalLimit == null) {
        } else {
            Text(
                text = stringResource(
                    id = R.string.stored_value_online_desc,
                    lowerLimit,
                    totalLimit
                ),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.black_600),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp()
            )
        }
        // The 12.dp top padding is applied before the height and background, so the gray 1.dp line
        // sits below a transparent gap.
        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.black_300))
        )
    }
}

/**
 * Shows the current payment card, or an alert with an add-card link when there is none. It also
 * shows a switch or add entry when more than one card exists, and an expired label under an
 * expired card.
 */
@Composable
fun StoredValueCreditCards(state: StoredValueOnlineState?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(colorResource(id = R.color.black_200))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // currentCard is null when state, currentCardIndex or cards is null, or when the index is
        // out of range. For example, an index of 2 with only two cards gives null from getOrNull,
        // so the alert row is shown rather than a card.
        val currentCard = state?.currentCardIndex?.let { state.cards?.getOrNull(it) }
        val cards = state?.cards
        if (currentCard == null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.icon_alert),
                    contentDescription = "",
                    modifier = Modifier
                        .height(13.dp)
                        .width(13.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.red_500))
                )
                Text(
                    text = stringResource(R.string.pay_offline_no_credit_card),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(id = R.color.red_500),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = stringResource(R.string.pay_offline_add_credit_card),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noIndicationClickable(enabled = true) {
                            // state can be null here, in which case the link is drawn but the tap
                            // does nothing.
                            state?.onAddCardClick?.invoke()
                        },
                    color = colorResource(id = R.color.blue_500),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            // An expired card is still shown and stays the current card, but its icon and text are
            // drawn at half opacity.
            val alpha = if (currentCard.isExpired) 0.5f else 1f
            // weight(1f, false) lets the column take at most the remaining width without being
            // forced to fill it.
            Column(
                modifier = Modifier.weight(1f, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.stored_value_online_method),
                    color = colorResource(id = R.color.black_600),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = creditCardPainter(currentCard.cardType),
                        contentDescription = "",
                        modifier = Modifier
                            .height(30.dp)
                            .width(30.dp)
                            .alpha(alpha)
                    )
                    Row(
                        modifier = Modifier
                            .alpha(alpha)
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The bank name is capped at 126.dp and ellipsized, so a long name cannot
                        // push the card number and switch entry off the row.
                        Text(
                            text = currentCard.bank,
                            modifier = Modifier.widthIn(max = 126.dp),
                            color = colorResource(id = R.color.black_900),
                            fontSize = 14.dp.dpToSp(),
                            lineHeight = 21.dp.dpToSp(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = currentCard.secondHalf,
                            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                            color = colorResource(id = R.color.black_900),
                            fontSize = 14.dp.dpToSp(),
                            lineHeight = 21.dp.dpToSp(),
                            maxLines = 1
                        )
                    }
                    // The switch entry needs at least two cards; with zero or one card nothing is
                    // drawn in its place.
                    if (cards.isNullOrEmpty() || cards.size <= 1) {
                    } else {
                        // When at least one card is not expired, the entry reads as a switch and
                        // calls onCreditCardSwitchClick. When every card is expired it offers to
                        // add a card and calls onAddCardClick instead. For example, three expired
                        // cards give the add-card entry.
                        val existAvailableCards = cards.any { !it.isExpired }
                        val cardSwitchStringResId = if (existAvailableCards) {
                            stringResource(R.string.switch_card_entry)
                        } else {
                            stringResource(R.string.pay_offline_add_credit_card)
                        }
                        val cardSwitchClick = if (existAvailableCards) {
                            state?.onCreditCardSwitchClick
                        } else {
                            state?.onAddCardClick
                        }
                        // The whole right-hand row, both text and chevron, is the tap target. A
                        // null callback leaves it inert.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .noIndicationClickable(enabled = true) { cardSwitchClick?.invoke() },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End
                        ) {
                            Text(
                                text = cardSwitchStringResId,
                                modifier = Modifier.weight(1f),
                                color = colorResource(id = R.color.black_700),
                                fontSize = 12.dp.dpToSp(),
                                lineHeight = 18.dp.dpToSp(),
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Image(
                                painter = painterResource(id = R.drawable.icon_common_right_tiny),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(16.dp)
                                    .width(16.dp),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.black_700))
                            )
                        }
                    }
                }
                // The expired notice is added as a separate line under the card row, inside the
                // same column, only for an expired card.
                if (!currentCard.isExpired) {
                } else {
                    Text(
                        text = stringResource(id = R.string.credit_card_expired),
                        color = colorResource(id = R.color.red_500),
                        fontSize = 12.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * A pill-shaped chip: the 100.dp corner radius is larger than half the chip height, so both ends
 * are fully rounded. The click handler is attached to the Text after its padding.
 */
@Composable
fun StoredValueOptionItem(text: String, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(100.dp),
        color = colorResource(id = R.color.black_200)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .noIndicationClickable(enabled = true, onClick = onClick),
                color = colorResource(id = R.color.black_800),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 21.dp.dpToSp()
            )
        }
    }
}

/**
 * Assembles the screen from the card bar, the deposit section, an optional stored card and the
 * keypad, with a confirm area at the bottom when state exists. The stored card comes from the
 * separate cards and selectedIndex arguments, while the card bar reads state.cards, so the two
 * lists are independent.
 */
@Composable
fun OnlineStoredValueScreen(
    cards: List<StoredCardCode>?,
    selectedIndex: Int?,
    state: StoredValueOnlineState?
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The top block gets its 12.dp margin before its rounded background, so the background
            // is inset from the screen edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .background(colorResource(R.color.black_100), RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StoredValueCreditCards(state)
                // Recomputed only when cards or selectedIndex changes. It is null when either is
                // null or the index is out of range; for example, index 1 in a one-item list gives
                // null and hides the stored card.
                val currentCard = remember(cards, selectedIndex) {
                    if (selectedIndex == null || cards == null) {
                        null
                    } else {
                        cards.getOrNull(selectedIndex)
                    }
                }
                // Limits are passed as their displayString text, and each missing flag defaults to
                // false, so without state no warning can be shown. Chip clicks are forwarded
                // through state.onOptionClick.
                StoredValueDepositSection(
                    currency = state?.currency,
                    depositAmount = state?.depositAmount,
                    lowerLimit = state?.lowerLimit?.displayString,
                    upperLimit = state?.upperLimit?.displayString,
                    totalLimit = state?.totalLimit?.displayString,
                    isOutOfLimits = state?.isOutOfLimits ?: false,
                    isUpperLimitLessThanTotal = state?.isUpperLimitLessThanTotal ?: false,
                    options = state?.options ?: emptyList(),
                    onOptionClick = { state?.onOptionClick?.invoke(it) })
                if (currentCard == null) {
                } else {
                    // The switch control is offered only when there are at least two stored cards;
                    // its click goes to state.onStoredCardSwitchClick, which may be null.
                    StoredValueCurrentCard(
                        card = currentCard,
                        bgColor = colorResource(id = R.color.black_100),
                        showSwitch = cards != null && cards.size > 1,
                        onSwitchClick = state?.onStoredCardSwitchClick
                    )
                }
            }
            // The keyboard takes weight 1 in the inner column, so it fills whatever height the top
            // block leaves. Digits and backspace are forwarded to state.appendDigit and
            // state.backDigit, and nothing happens when those are null.
            StoredValueKeyboard(
                modifier = Modifier
                    .weight(1f),
                color = colorResource(id = R.color.black_800),
                onDigitClick = {
                    state?.appendDigit?.invoke(it)
                },
                onBackspaceClick = {
                    state?.backDigit?.invoke()
                }
            )
        }
        // Without state, the whole confirm area, including the empty-card hint, is omitted.
        if (state != null) {
            // The button is drawn in the theme's primary color only while state.isValid holds;
            // otherwise it is drawn in a grey color.
            val backColor =
                if (state.isValid) {
                    MaterialTheme.colors.primary
                } else {
                    colorResource(id = R.color.black_400)
                }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.black_100))
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The hint above the button appears only when state.cards is null or empty, and it
                // is independent of the card bar's own alert.
                if (!state.cards.isNullOrEmpty()) {
                } else {
                    Text(
                        text = stringResource(id = R.string.stored_online_empty_credit_card),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }
                // The click is enabled only while state.isValid is true, so onConfirmClick cannot
                // fire for an invalid amount even though the button is always drawn.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(backColor, RoundedCornerShape(4.dp))
                        .noIndicationClickable(enabled = state.isValid, onClick = { state.onConfirmClick() }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.dialog_confirm),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
