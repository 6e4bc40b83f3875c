package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.ui.BaseRequest
import app.wallet.ui.DeleteExpiredPaymentUrlCoroutine
import app.wallet.ui.DomainConfig
import app.wallet.ui.ErrorKind
import app.wallet.ui.GetThemeCoroutine2
import app.wallet.ui.PayOfflineRequest
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletInitialData
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletSettingsLoader
import app.wallet.ui.WalletStatusBarTheme
import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter
import kotlinx.coroutines.launch
import payments.repo.PaymentUrlHistoryRepo
import ps.b0_2
import ps.s_2
import rs.b_2

/**
 * The suppression covers init, which hands this to addSource and the coroutines before
 * construction finishes.
 */
@Suppress("LeakingThis")
class CreditCardViewModel(
    initialData: PayOfflineRequest?,
    private val repo: WalletRepo,
    private val paymentUrlHistoryRepo: PaymentUrlHistoryRepo
) :
    ViewModel() {
    val initialParams: PayOfflineRequest
    val successData: MutableLiveData<WalletErrorInfo<ErrorCode>> = MutableLiveData()
    val errorData: MutableLiveData<WalletErrorInfo<ErrorKind>> = MutableLiveData()
    val configData = MutableLiveData<ThemeData>()
    val accountData: MutableLiveData<WalletConfig> = MutableLiveData()
    val walletStateData: MutableLiveData<UserStatus> = MutableLiveData()
    val flagData: MutableLiveData<Boolean> = MutableLiveData()
    val checkStatusData: MutableLiveData<DialogErrorType> = MutableLiveData()
    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    val stateData: MutableLiveData<WalletStatusBarTheme> = MutableLiveData()
    val progressData: MutableLiveData<Float> = MutableLiveData()
    private var currentWallet: User? = null
    val mergedData: MediatorLiveData<WalletInitialData> = MediatorLiveData<WalletInitialData>()
    @JvmField
    var token: String? = null

    /** Keeps a token refreshed by a wallet screen for the later requests of this activity. */
    fun updateToken(token: String) {
        this.token = token
    }

    init {

        // Each source re-runs checkReady, so mergedData is updated only once status, theme and
        // config are all non-null, whatever order they arrive in.
        mergedData.addSource(this.configData) {
            checkReady(
                this,
                StateUpdater(
                    this.mergedData,
                    this,
                    it
                )
            )
        }
        mergedData.addSource(this.walletStateData) {
            checkReady(
                this,
                WalletStateUpdater(
                    this.mergedData,
                    it,
                    this
                )
            )
        }
        mergedData.addSource(this.accountData) {
            checkReady(
                this,
                CombinedStateUpdater(this.mergedData, this)
            )
        }


        // Sources are registered before these loaders start, so any value they post reaches the
        // mediator.
        viewModelScope.launch {
            GetThemeCoroutine2(this@CreditCardViewModel)
        }
        viewModelScope.launch {
            WalletSettingsLoader(this@CreditCardViewModel)
        }
        viewModelScope.launch {
            DeleteExpiredPaymentUrlCoroutine(this@CreditCardViewModel)
        }

        // With no request, the model falls back to a Check request with an empty string and
        // reports an init failure at once. initialParams is a val and is assigned on both
        // branches.
        if (initialData == null) {
            this.initialParams =
                PayOfflineRequest("", PayOfflineMethod.Check, true, false)
            this.errorData.value =
                WalletErrorInfo(ErrorKind.SystemError, WalletErrorCode.ConfirmError.WalletInitFailed)
        } else {
            this.initialParams = initialData
        }
    }

    /**
     * Every outcome ends with loadingData set to false. On success onSuccess runs before the token
     * update, so it still sees the old token. Shared failures are posted to successData, not
     * errorData.
     */
    fun <T : BaseRequest> handleResult(
        result: WalletResult<T>,
        errorType: (String) -> ErrorKind,
        onSuccess: (T) -> Unit
    ) {
        when (result) {
            is WalletResult.SuccessResult -> {
                onSuccess(result.data)
                // A null code keeps the previous token.
                result.data.code?.let {
                    this.token = it
                }
            }
            is WalletResult.FailResult -> {
                this.errorData.value =
                    WalletErrorInfo(
                        errorType(result.errorData.info.code),
                        result.errorData.walletErrorCode
                    )
            }
            is WalletResult.SharedFailResult -> {
                this.successData.value = result.sharedErrorCode
            }
            is WalletResult.ErrorResult -> {
                this.errorData.value =
                    WalletErrorInfo(
                        ErrorKind.SystemError,
                        result.exception.walletErrorCode
                    )
            }
        }
        this.loadingData.value = false
    }

    /**
     * A null user still sets walletStateData, with a status derived from null.
     */
    fun applyMultipass(multipass: MultipassData) {
        currentWallet = multipass.user
        token = multipass.accessToken
        walletStateData.value = UserStatus.from(multipass.user?.status)
    }

    /**
     * Returns an empty string when no token is held.
     */
    fun getToken(): String = this.token.orEmpty()
    fun getCreditCardUrl(): String {
        return DomainConfig(repo.baseUrl).buildCreditCardUrl
    }

    /**
     * Returns a User holding null when no wallet is set, never null.
     */
    fun getWallet(): User = currentWallet ?: User(null)

    companion object {

        // Waits until status, theme and config are all loaded; in Check mode only the user status is reported.
        fun checkReady(vm: CreditCardViewModel, function: () -> Unit) {
            if (vm.walletStateData.value != null && vm.configData.value != null && vm.accountData.value != null) {
                // In Check mode the updater never runs, so mergedData is never set and only
                // checkStatusData reports.
                if (vm.initialParams.method == PayOfflineMethod.Check) {
                    vm.checkStatusData.value = if (vm.walletStateData.value == UserStatus.Active) DialogErrorType.UserActive else DialogErrorType.UserNotActive
                } else {
                    function()
                }
            }
        }

        fun buildAdapter(): s_2<User> {

            // UserBundlesAdapter is registered before the User adapter is built, so bundle
            // fields can decode.
            val adapters = b0_2.a_2()
            adapters.a(UserBundlesAdapter())
            adapters.b(b_2())
            val adapterRegistry = b0_2(adapters)
            return adapterRegistry.a(User::class.java)

        }
    }

}
