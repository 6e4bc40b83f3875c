/*
 * View model that keeps the repository, access token and user, and exposes five LiveData holders
 * for observers; each holder stays null until something posts a value.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor

class ManageViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User
) : WalletViewModel() {
    val balanceData = MutableLiveData<WalletThemeColor>()

    val isLoading = MutableLiveData<Boolean>()

    val resultData = MutableLiveData<WalletErrorInfo<ResultCode?>>()

    val cardsData = MutableLiveData<List<CreditCardDataItem>>()

    val errorData = MutableLiveData<StoredValueCardsData>()
}
