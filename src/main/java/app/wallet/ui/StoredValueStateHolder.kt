/*
 * Holds observable state for stored-value screens as a WalletViewModel built from a repository,
 * access token and user. Each field is a MutableLiveData that the UI observes and other code
 * writes to. The fields carry a WalletThemeColor, the loading flag, add-card results, payment
 * method entries and messages.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.AddCardError
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletErrorCode
import com.garravio.sdk.wallet.WalletViewModel

class StoredValueStateHolder(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : WalletViewModel() {

    val payCodeLiveData = MutableLiveData<WalletThemeColor>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData2 = MutableLiveData<WalletErrorInfo<AddCardError>?>()
    val paymentMethodsLiveData = MutableLiveData<List<AddCardEntry>>()
    val messageLiveData2 = MutableLiveData<String>()
    /** The wallet error code of a request that failed without a server answer. */
    val errorLiveData = MutableLiveData<WalletErrorCode?>()
}
