/*
 * Builds the whole page from its parameters and keeps no state of its own except the scroll
 * position. Every click only calls back through selectMethod, selectInstalment, addCard, topUp or
 * pay. The page changes when the caller recomposes it with new data. Content is laid out top to
 * bottom: the amount block, one row per payment method with its extra rows, the add-card entry,
 * then the pay button.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.CardNetwork
import app.compose.common.dpToSp

/**
 * Confirm-to-pay page: the amount and deadline of the pending payment, the payment methods to
 * choose from (with the instalments of the chosen credit card), entries to add a card and to top
 * up stored value, and the pay button, enabled only when enablePay is true.
 */
@Composable
fun ConfirmToPayScreen(
    color: WalletThemeColor,
    pendingData: PendingPaymentData?,
    recommendations: TransactionPaymentMethod?,
    enablePay: Boolean,
    selectMethod: (PayTypeItem) -> Unit,
    selectInstalment: (AllowInstalmentInfo) -> Unit,
    addCard: () -> Unit,
    topUp: () -> Unit,
    pay: () -> Unit,
) {
    // verticalScroll comes before padding in the chain, so the padding belongs to the scrolled
    // content. A long method list pushes the add-card entry and pay button further down instead of
    // pinning them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Without a pending payment the amount block is skipped. The top-up entry further down
        // then cannot appear either, since it also needs pendingData.
        pendingData?.let {
            Text(
                text = stringResource(StringResources.pay_success_amount_title),
                color = colorResource(id = R.color.black_800),
                fontSize = dpToSp(14.dp),
            )
            Text(
                text = it.amountText,
                color = colorResource(id = R.color.black_900),
                fontSize = dpToSp(28.dp),
                fontWeight = FontWeight.Bold,
            )
            // The label and date are joined with one space, so the label always comes first,
            // whatever the locale.
            Text(
                text = stringResource(StringResources.confirm_to_pay_expiry_date) + " " + it.expiryDisplayDate,
                color = colorResource(id = R.color.black_800),
                fontSize = dpToSp(12.dp),
            )
        }

        val methods = recommendations?.methods
        // A null recommendation and an empty method list both end here. The add-card entry and pay
        // button are still drawn below, so the button's state depends on enablePay alone.
        if (methods.isNullOrEmpty()) {
            Text(
                text = stringResource(StringResources.no_valid_transaction_method),
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(id = R.color.black_800),
                fontSize = dpToSp(14.dp),
            )
        } else {
            // Read once outside the loop. Every stored value row shows this same title and puts
            // its card number in info.
            val storedValueTitle = stringResource(StringResources.pay_offline_type_stored_value)
            // A method of any other type gets no row (item stays null). The two checks below need
            // a specific type too, so such a method draws nothing.
            methods.forEach { method ->
                val item: Validatable<*>? = when (method) {
                    is StoredValueTransaction -> StoredValueSwitchData(
                        iconSource = method.imageUrl.orEmpty(),
                        title = storedValueTitle,
                        info = method.cardNumber,
                    )

                    is CreditCardTransaction -> CreditCardSwitchData(
                        iconSource = creditCardIcon(CardNetwork.from(method.cardBrand)),
                        title = method.bank,
                        info = method.cardNumber,
                        isEnabled = method.isAvailable(),
                    )

                    else -> null
                }
                // The row's selected look comes from method.isSelected(). Tapping only reports the
                // method, so the highlight moves only after the caller passes updated
                // recommendations.
                item?.let { CardSwitchItem(it, method.isSelected()) { selectMethod(method) } }

                // The instalments of the chosen credit card are listed under it.
                if (method is CreditCardTransaction && method.isSelected()) {
                    // A null instalment list adds nothing. Each instalment row is indented 36dp,
                    // under its card.
                    method.instalments?.forEach { info ->
                        Row(
                            modifier = Modifier.padding(start = 36.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Selection is decided by equality with the card's selectInstalment.
                            // If no entry equals it, no radio button is marked.
                            RadioButton(
                                selected = info == method.selectInstalment,
                                onClick = { selectInstalment(info) },
                                colors = RadioButtonDefaults.colors(selectedColor = Color(color.primary)),
                            )
                            Text(
                                text = info.displayText,
                                color = colorResource(id = R.color.black_800),
                                fontSize = dpToSp(14.dp),
                            )
                        }
                    }
                }

                // A chosen stored value card whose balance does not cover the payment offers a
                // top-up.
                if (method is StoredValueTransaction && method.isSelected() &&
                    pendingData != null && method.amount < pendingData.amount
                ) {
                    // Example: a balance of 300 against a payment of 500 gives 300 < 500, so the
                    // link shows. A balance of exactly 500 does not show it.
                    Text(
                        text = stringResource(StringResources.stored_value_action),
                        modifier = Modifier
                            .padding(start = 36.dp, bottom = 8.dp)
                            .noIndicationClickable { topUp() },
                        color = Color(color.highlight),
                        fontSize = dpToSp(14.dp),
                    )
                }
            }
        }

        // Drawn whatever the method list holds, so the user can add a card even when no method is
        // valid.
        Text(
            text = stringResource(StringResources.add_credit_card_entry),
            modifier = Modifier
                .padding(vertical = 12.dp)
                .noIndicationClickable { addCard() },
            color = Color(color.primary),
            fontSize = dpToSp(14.dp),
        )

        // The disabled state blocks the click, so pay runs only while enablePay is true.
        Button(
            onClick = pay,
            enabled = enablePay,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(44.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(color.primary),
                contentColor = Color(color.minor),
            ),
        ) {
            Text(text = stringResource(StringResources.confirm_to_pay), fontSize = dpToSp(16.dp))
        }
    }
}

/**
 * Logo of a card network; an unknown network gets the generic card icon.
 */
private fun creditCardIcon(cardNetwork: CardNetwork?): Int = when (cardNetwork) {
    // The caller maps the card brand through CardNetwork.from. Any result not listed here, null
    // included, falls to the generic icon.
    CardNetwork.JCB -> R.drawable.icon_jcb
    CardNetwork.Visa -> R.drawable.icon_visa
    CardNetwork.MasterCard -> R.drawable.icon_master
    CardNetwork.UnionPay -> R.drawable.icon_unionpay
    else -> R.drawable.icon_credit_card
}
