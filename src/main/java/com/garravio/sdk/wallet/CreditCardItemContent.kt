/*
 * Renders one credit card entry in a wallet list as a Compose column. The column holds a header
 * with the bank name, an optional tag and a default-card selector, then a row of card number
 * groups, then a footer with an expired notice and the network logo, and finally an optional
 * instalment link. Every value shown comes from the CreditCardManageItemData passed in. Taps call
 * back to the caller with that same card object. The object keeps no state of its own, so it draws
 * the same UI each time it is invoked for the same card.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.ModifierBorderHelper
import app.resource.ids.ColorRes2
import app.wallet.ui.CreditCardManageItemData
import app.resource.ids.DrawableRes2
import app.wallet.ui.StringResources
import app.compose.common.dpToSp
import app.wallet.ui.noIndicationClickable

/**
 * Implements a composable function type, so callers can pass an instance wherever composable
 * content is expected. The color argument is a packed ARGB Int that becomes a Color only when
 * tinting the selector of the default card.
 */
class CreditCardItemContent(
    val card: CreditCardManageItemData,
    val color: Int,
    val onCardClick: (CreditCardManageItemData) -> Unit,
    val onInstallmentClick: (CreditCardManageItemData) -> Unit
) : @Composable () -> Unit {

    /**
     * Recomposes from the card fields alone. Text sizes are given in dp and converted with dpToSp,
     * so 14.dp with a 21.dp line height keeps a 1.5 ratio.
     */
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = card.bank,
                    color = colorResource(id = ColorRes2.black_900),
                    fontSize = 14.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.dp.dpToSp(),
                )
                // The tag only appears when it is non-null and non-empty. orEmpty still supplies a
                // non-null String for Text.
                if (card.tag.isNullOrEmpty().not()) {
                    // The 4.dp start padding is built into the modifier handed to
                    // ModifierBorderHelper.border, and a further 4.dp horizontal padding is
                    // chained onto the modifier it returns.
                    Text(
                        text = card.tag.orEmpty(),
                        modifier = ModifierBorderHelper.border(
                            4f,
                            Modifier
                                .padding(start = 4.dp),
                            colorResource(id = ColorRes2.black_300),
                        )
                            .padding(horizontal = 4.dp),
                        color = colorResource(id = ColorRes2.black_700),
                        fontSize = 11.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.dp.dpToSp(),
                    )
                }
                // The selector is hidden only for an expired card that is not the default. A
                // default card shows it even when expired.
                if (!card.isExpired || card.isDefault) {
                    // A default card gets the caller's color on the icon and black_900 on the
                    // label. Any other card shown here gets black_400 and black_700.
                    val (selectIconColor, defaultTextColor) = if (card.isDefault) {
                        Pair(Color(color), colorResource(id = ColorRes2.black_900))
                    } else {
                        Pair(colorResource(id = ColorRes2.black_400), colorResource(id = ColorRes2.black_700))
                    }
                    // The icon and the label below both use !card.isDefault as the clickable flag
                    // and call onCardClick with this card, so the two behave alike.
                    Image(
                        painter = painterResource(id = DrawableRes2.icon_common_fill_select),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .height(15.dp)
                            .width(15.dp)
                            .noIndicationClickable(!card.isDefault) { onCardClick(card) },
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(selectIconColor)
                    )
                    Text(
                        text = stringResource(id = StringResources.default_credit_card),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .noIndicationClickable(!card.isDefault) { onCardClick(card) },
                        color = defaultTextColor,
                        fontSize = 12.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                    )
                }
            }
            // Each element of cardNumber becomes its own Text spaced 12.dp apart. Four groups give
            // four texts with three gaps, and an empty list leaves the row empty.
            Row(
                modifier = Modifier
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (number in card.cardNumber) {
                    Text(
                        text = number,
                        color = colorResource(id = ColorRes2.black_900),
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.dp.dpToSp(),
                    )
                }
            }
            // SpaceBetween puts the expired notice at the start and the network logo at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This inner row is composed even when it has no content. It keeps the start slot
                // filled, so the logo stays at the trailing edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (card.isExpired) {
                        Text(
                            text = stringResource(id = StringResources.credit_card_expired),
                            color = colorResource(id = ColorRes2.red_500),
                            fontSize = 14.dp.dpToSp(),
                            lineHeight = 21.dp.dpToSp(),
                        )
                    }
                }
                // Network logo; unknown brands show no icon
                val networkIcon = when (CardNetwork.from(card.cardBrand)) {
                    CardNetwork.UnionPay -> DrawableRes2.icon_unionpay
                    CardNetwork.Visa -> DrawableRes2.icon_visa
                    CardNetwork.JCB -> DrawableRes2.icon_jcb
                    CardNetwork.MasterCard -> DrawableRes2.icon_master
                    null -> null
                }
                // The logo is drawn only when the brand maps to a drawable, at a fixed 30.dp
                // width.
                networkIcon?.let { icon ->
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "",
                        modifier = Modifier.width(30.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // The instalment link appears only when hasInstalmentEntry is set. Unlike the
            // selector, its whole row is clickable with a constant true flag.
            if (card.hasInstalmentEntry) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .noIndicationClickable(true) {
                            onInstallmentClick(card)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = StringResources.credit_card_installment_entry),
                        color = colorResource(id = ColorRes2.black_700),
                        fontSize = 12.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                    )
                    // The trailing arrow is tinted black_700 to match the link text beside it.
                    Image(
                        painter = painterResource(id = DrawableRes2.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier
                            .height(16.dp)
                            .width(16.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(colorResource(id = ColorRes2.black_700))
                    )
                }
            }
        }
    }
}
