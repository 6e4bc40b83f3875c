package app.wallet.ui

import com.garravio.sdk.wallet.NavigationHelper

internal class ErrorMapper(
    private val host: StoredValueStateHolder,
    private val mapping: (String) -> NavigationHelper?,
    private val onAction: () -> Unit
) : (WalletErrorInfo) -> Unit {
    override fun invoke(data: WalletErrorInfo) {
        // Assumes the error info is ErrorResponseData; a code with no mapping sets the result to
        // null. Loading is cleared before onAction runs.
        host.resultLiveData.value =
            mapping((data.info as ErrorResponseData).body.code)?.let { navigation ->
                WalletErrorInfo(info = navigation, walletErrorCode = data.walletErrorCode)
            }
        host.loadingLiveData.value = false
        onAction()
    }
}
