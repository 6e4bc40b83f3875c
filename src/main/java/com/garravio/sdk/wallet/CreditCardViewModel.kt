/*
 * Keeps the shared state of the credit-card wallet screens in LiveData fields and joins theme,
 * user status and account config into mergedData. In init, three sources feed mergedData and each
 * calls checkReady. checkReady waits until all three are set, then either reports user status in
 * Check mode or runs the updater from that source. init also starts LoadThemeCoroutine,
 * loadWalletSettings and deleteExpiredPaymentUrl in viewModelScope. Repository results pass
 * through handleResult, which routes success, failures and exceptions into the fields and keeps
 * any returned code as the token.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.ui.BaseRequest
import app.wallet.ui.deleteExpiredPaymentUrl
import app.wallet.ui.DomainConfig
import app.wallet.ui.ErrorKind
import app.wallet.ui.LoadThemeCoroutine
import app.wallet.ui.PayOfflineRequest
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletInitialData
import app.wallet.ui.WalletRepo
import app.wallet.ui.loadWalletSettings
import app.wallet.ui.WalletStatusBarTheme
import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter
import kotlinx.coroutines.launch
import payments.repo.PaymentUrlHistoryRepo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A null request is replaced in init and reported through errorData.
 */
@Suppress("LeakingThis")
class CreditCardViewModel(
    initialData: PayOfflineRequest?,
    val repository: WalletRepo,
    val paymentUrlHistoryRepository: PaymentUrlHistoryRepo
) :
    ViewModel() {
    /**
     * Always assigned in init: either the given request or the Check-mode fallback.
     */
    val initialParams: PayOfflineRequest
    /**
     * Set only by handleResult, from SharedFailResult.sharedErrorCode.
     */
    val successData: MutableLiveData<WalletErrorInfo<ErrorCode>> = MutableLiveData()
    val errorData: MutableLiveData<WalletErrorInfo<ErrorKind>> = MutableLiveData()
    val configData = MutableLiveData<ThemeData>()
    val accountData: MutableLiveData<WalletConfig> = MutableLiveData()
    val walletStateData: MutableLiveData<UserStatus> = MutableLiveData()
    val flagData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set only by checkReady in Check mode: UserActive when walletStateData is UserStatus.Active,
     * otherwise UserNotActive.
     */
    val checkStatusData: MutableLiveData<DialogErrorType> = MutableLiveData()
    /**
     * handleResult sets this to false after every result, whatever its kind.
     */
    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    val stateData: MutableLiveData<WalletStatusBarTheme> = MutableLiveData()
    val progressData: MutableLiveData<Float> = MutableLiveData()
    var currentWallet: User? = null
    /**
     * MediatorLiveData forwards its sources only while it has an active observer, so checkReady
     * runs only then.
     */
    val mergedData: MediatorLiveData<WalletInitialData> = MediatorLiveData<WalletInitialData>()
    @JvmField
    var token: String? = null

    /** Keeps a token refreshed by a wallet screen for the later requests of this activity. */
    fun updateToken(token: String) {
        this.token = token
    }

    init {

        // The new theme goes to StateUpdater, but nothing runs until walletStateData and
        // accountData are also set.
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
        // The account value itself is not passed on; CombinedStateUpdater gets only the mediator
        // and this view model.
        mergedData.addSource(this.accountData) {
            checkReady(
                this,
                CombinedStateUpdater(this.mergedData, this)
            )
        }


        // Each task runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            LoadThemeCoroutine(this@CreditCardViewModel).invoke(this)
        }
        viewModelScope.launch {
            loadWalletSettings(this@CreditCardViewModel)
        }
        viewModelScope.launch {
            deleteExpiredPaymentUrl(this@CreditCardViewModel)
        }

        // The fallback uses PayOfflineMethod.Check, so checkReady later only reports user status,
        // and errorData at once holds a system error with WalletInitFailed.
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
     * Must run on the main thread, because it sets LiveData values directly.
     */
    fun <T : BaseRequest> handleResult(
        result: WalletResult<T>,
        errorType: (String) -> ErrorKind,
        onSuccess: (T) -> Unit
    ) {
        when (result) {
            is WalletResult.SuccessResult -> {
                // onSuccess runs before the token is replaced, so it still sees the previous
                // token.
                onSuccess(result.data)
                result.data.code?.let {
                    this.token = it
                }
            }
            is WalletResult.FailResult -> {
                this.errorData.value =
                    WalletErrorInfo(
                        errorType(result.errorData.info.body.errorCode),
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
     * A null user leaves currentWallet null and passes a null status to UserStatus.from; setting
     * walletStateData then triggers checkReady through mergedData.
     */
    fun applyMultipass(multipass: MultipassData) {
        currentWallet = multipass.user
        token = multipass.accessToken
        walletStateData.value = UserStatus.from(multipass.user?.status)
    }

    /**
     * Gives an empty string when no token is held.
     */
    fun getToken(): String = this.token.orEmpty()
    /**
     * The path is appended with no slash, so the base URL from DomainConfig must end in one.
     */
    val creditCardUrl: String
        get() = DomainConfig(repository.baseUrl).baseUrl + "wallet/credit-card"

    /**
     * Returns a User holding null when no wallet is set, never null.
     */
    fun getWallet(): User = currentWallet ?: User()

    /** The same wallet as getWallet(), for callers that read it as a property. */
    val wallet: User
        @JvmName("walletOrEmpty") get() = getWallet()

    companion object {

        // Waits until status, theme and config are all loaded; in Check mode only the user status is reported.
        fun checkReady(vm: CreditCardViewModel, function: () -> Unit) {
            // Example: if status and theme are set but accountData is still null, nothing happens
            // until the account config arrives.
            if (vm.walletStateData.value != null && vm.configData.value != null && vm.accountData.value != null) {
                if (vm.initialParams.method == PayOfflineMethod.Check) {
                    vm.checkStatusData.value = if (vm.walletStateData.value == UserStatus.Active) DialogErrorType.UserActive else DialogErrorType.UserNotActive
                } else {
                    function()
                }
            }
        }

        // Builds a new Moshi instance on every call; addLast makes KotlinJsonAdapterFactory the
        // fallback after UserBundlesAdapter.
        fun buildAdapter(): JsonAdapter<User> {

            // UserBundlesAdapter is registered before the User adapter is built, so bundle
            // fields can decode.
            val adapters = Moshi.Builder()
            adapters.add(UserBundlesAdapter())
            adapters.addLast(KotlinJsonAdapterFactory())
            val adapterRegistry = adapters.build()
            return adapterRegistry.adapter(User::class.java)

        }
    }

}
