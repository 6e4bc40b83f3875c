/*
 * Holds a pay type, a current index and a list of Validatable entries.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

data class CardSwitchDialogData(val type: PayType, val currentIndex: Int, val list: List<Validatable<*>>)
