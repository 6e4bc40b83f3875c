package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor

/**
 * Holds the wallet screen's LiveData streams; the constructor values are kept but are not read by
 * any member of this class.
 */
internal class WalletViewModel2(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: UserProfile2
) : WalletViewModel() {
    val balanceData = MutableLiveData<WalletThemeColor>()

    val isLoading = MutableLiveData<Boolean>()

    val resultData = MutableLiveData<WalletErrorInfo<CouponOfflineUseViewModel>>()

    val cardsData = MutableLiveData<List<CreditCardDataItem>>()

    val errorData = MutableLiveData<StoredValueCardsData>()
}
