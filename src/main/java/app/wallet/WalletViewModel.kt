/*
 * Prepares the data needed to start the wallet and publishes it through launchInfo, while
 * loadingState and launching track progress. With a login session it first fetches a multipass
 * token using the shop id and the stored guid. Without a session it publishes right away with a
 * null token.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.AccountGate
import app.rx.ErrorHandler
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.launch

internal class WalletViewModel : ViewModel() {
    private val walletApi = MultipassTokenFetcher()
    private val sessionStore = AppPreferences()
    val launchInfo = MutableLiveData<WalletLaunchInfo>()
    val loadingState = MutableLiveData<Boolean>()

    // 錢包啟動中
    var launching = false

    fun prepareLaunchInfo(type: WalletAction, shouldVerify: Boolean, shouldWelcome: Boolean) {
        // Set synchronously, so a caller checking it right after this call already sees true.
        launching = true
        viewModelScope.launch {
            runCatching {
                loadingState.value = true
                if (AccountGate.hasLoginSession()) {
                    // The token request runs in its own child coroutine, so the outer runCatching
                    // never sees its errors; the inner one handles them.
                    viewModelScope.launch {
                        runCatching {
                            val response = walletApi.fetchMultiPassToken(
                                shopId = ConfigManager.getShopId(),
                                guid = sessionStore.getStringPreference("com.torlanix.app.guid"),
                            )
                            // 錯誤後使用 ErrorHandler.handleError 處理
                            if (response.returnCode != "API0001") {
                                // Any code other than API0001 becomes an exception carrying that
                                // code, so it goes to ErrorHandler and launchInfo is left
                                // unchanged.
                                throw Exception(response.returnCode)
                            }
                            launchInfo.value = WalletLaunchInfo(
                                response.multipassToken, type, shouldVerify, shouldWelcome
                            )
                        }.onFailure { raw ->
                            raw.let(ErrorHandler::handleError)
                        }.also {
                            // Runs after success or failure alike, so both flags reset either way.
                            loadingState.value = false
                            launching = false
                        }
                    }
                } else {
                    // No session means no token request, so everything resets here at once.
                    launchInfo.value = WalletLaunchInfo(null, type, shouldVerify, shouldWelcome)
                    loadingState.value = false
                    launching = false
                }
            }.onFailure {
                throwable ->  throwable.let(ErrorHandler::handleError)
            }
        }
    }
}
