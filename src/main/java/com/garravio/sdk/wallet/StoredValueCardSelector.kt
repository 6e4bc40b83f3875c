/*
 * Changes the selected stored-value card by replacing errorData with a copy that keeps the same
 * cards; while errorData is null it stays null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StoredValueCardsData

class StoredValueCardSelector(private val viewModel: ManageViewModel) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        viewModel.errorData.value =
            viewModel.errorData.value?.let {
                StoredValueCardsData(it.cards, selected)
            }
    }
}
