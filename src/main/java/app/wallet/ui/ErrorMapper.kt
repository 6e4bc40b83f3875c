package app.wallet.ui

import com.garravio.sdk.wallet.AddCardError

internal class ErrorMapper(
    private val host: StoredValueStateHolder,
    private val mapping: (String) -> AddCardError?,
    private val onAction: () -> Unit
) : (WalletErrorInfo<ErrorData>) -> Unit {
    override fun invoke(data: WalletErrorInfo<ErrorData>) {
        // A code with no mapping sets the result to null. Loading is cleared before onAction runs.
        host.resultLiveData2.value =
            mapping(data.info.body.errorCode)?.let { navigation ->
                WalletErrorInfo(info = navigation, walletErrorCode = data.walletErrorCode)
            }
        host.loadingLiveData.value = false
        onAction()
    }
}
