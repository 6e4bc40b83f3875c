/*
 * Drives the welcome page's startup loading and reports outcomes through two observables: state
 * carries Result values and refresh carries Unit signals. fetchDataAsync launches fetchData in the
 * view model scope and keeps the Job so that a fatal failure can cancel the whole load. Parallel
 * loads are awaited through one of two helpers. awaitAllOrFail treats a failed deferred as fatal
 * and posts a NetworkFailure, while hintWhenFail logs failures and queues the first one in errors
 * without stopping. updateAppSetting copies the fetched app profile into global and per-context
 * configuration holders.
 */
package welcomepage

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.AdultCensorSettings
import app.startup3.DialogPresenter
import com.quasatra.app.morpheus.QuasaTraApp
import dynamiclink.DynamicLinkParser
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import talvirel.CartPreviewPrefs
import apiinit.ApiClientInitializer
import apiinit.CdnApiInitializer
import app.actions.QuasaTraAppHolder
import app.errorcode2.ErrorCodeMappers
import app.errorcode2.Result
import app.image.CrashLogger
import app.livedata2.ObservableValue
import app.order2.InlineStyle
import com.torlanix.base.config.AppSettingConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ConfigValue
import com.torlanix.base.config.FbFanPageWebViewConfig
import com.torlanix.base.config.LoadPromosTask
import com.torlanix.base.config.MemberConfig
import com.torlanix.base.config.StoreInfoConfig
import com.torlanix.base.config.StripePaymentConfig
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.retrofit.DisplayCodeException
import currency.sync.CurrencyRateWorkScheduler
import app.navigation4.CustomUIUseCase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import productcard2.ProductCardConfig

class WelcomePageViewModel(
    val repo: WelcomeDataRepository,
    internal val customUIUseCase: CustomUIUseCase,
    internal val currencyRateManager: CurrencyRateWorkScheduler
) : ViewModel() {

    internal val progressState = ErrorCodeMappers()
    /**
     * Observable backing fields; only state and refresh are exposed, and they are exposed
     * read-side as ObservableValue.
     */
    private val _refresh = ObservableValue<Unit>()
    private val _state = ObservableValue<Result>()

    val state: ObservableValue<Result>
        get() = _state

    val refresh: ObservableValue<Unit>
        get() = _refresh

    /**
     * Non-fatal failures queued by hintWhenFail, one entry per call that saw any failure.
     */
    internal val errors = arrayListOf<Result>()

    internal var facebookAppLinkRawUrl: Uri? = null
    internal var rawDeepLinkUrl: String? = null
    internal var appsLinkUrl: String? = null

    /**
     * Kept so awaitAllOrFail can cancel the whole startup load; it stays null until fetchDataAsync
     * runs.
     */
    private var loadJob: Job? = null

    companion object {
        private const val TAG = "welcomepage"
    }

    /**
     * Starts the welcome-page startup loads in the view model scope; outcomes arrive through
     * state and refresh.
     */
    fun fetchDataAsync(
        dialog: DialogPresenter,
        adultCensorSettings: AdultCensorSettings,
        dynamicLinkHandler: DynamicLinkParser,
        intent: Intent,
        quasaTraApp: QuasaTraApp
    ) {
        // Each call replaces the stored job reference; an earlier launch is not cancelled here.
        loadJob = viewModelScope.launch {
            fetchData(this, true, this@WelcomePageViewModel, adultCensorSettings,
                dynamicLinkHandler, intent, quasaTraApp, dialog)
        }
    }

    /**
     * awaitAll throws only when a deferred itself completed exceptionally; a kotlin.Result failure
     * held inside a value does not reach the catch below.
     */
    internal suspend fun <T> awaitAllOrFail(deferreds: List<Deferred<kotlin.Result<T>>>) {
        try {
            deferreds.awaitAll()
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so scope cancellation keeps propagating and is not reported
            // as a network failure.
            throw cancellation
        } catch (throwable: Throwable) {
            // Cancelling the load job before posting stops the remaining startup work; postValue
            // does not suspend, so it still runs even when this coroutine belongs to the cancelled
            // job.
            loadJob?.cancel()
            _state.postValue(Result.NetworkFailure(throwable))
        }
    }

    /**
     * Unlike awaitAllOrFail, wrapped failures are not fatal here, but a deferred that itself
     * throws still propagates out of awaitAll uncaught. For example, results [success, failure A,
     * failure B] log both A and B and append UnknownFailure(A) to errors.
     */
    internal suspend fun <T> hintWhenFail(deferreds: List<Deferred<kotlin.Result<T>>>) {
        deferreds.awaitAll().also { result ->
            // log every failure and keep the first one as the reported error
            val errorList = ArrayList<Throwable>()
            // Used only for its side effect of collecting each failure's exception; the mapped
            // list is discarded.
            result.map { r ->
                r.exceptionOrNull()?.also {
                    errorList.add(it)
                }
                r
            }

            if (errorList.isNotEmpty()) {
                errorList.forEach {
                    Log.e(TAG, it.message, it)
                }
                val error = errorList[0]
                errors.add(
                    Result.UnknownFailure(error)
                )
            }
        }
    }

    /**
     * If fetchAppProfile throws, nothing below runs and every config value keeps its previous
     * setting.
     */
    @Throws(DisplayCodeException::class)
    internal suspend fun updateAppSetting() {
        val profile = repo.fetchAppProfile()
        // The app key is set as the CDN domain and used to initialise the CDN services before any
        // other setting is written.
        ConfigManager.cdnDomain = profile.appKey

        val client = ApiClientInitializer.client
        CdnApiInitializer.initCdnServices(profile.appKey, client)

        LoadPromosTask(repo.context).isOfficialUrlIsAvailable = profile.enabledB
        LoadPromosTask(repo.context).isForcedOfficialDomain = profile.enabledC
        LoadPromosTask(repo.context).officialUrl = profile.url
        LoadPromosTask(repo.context).mobileDomain = profile.domain
        FbFanPageWebViewConfig(repo.context).isFBFanPageWebView = profile.enabled
        ConfigManager.isAntiFraudHintEnabled = profile.debugFlag
        ConfigValue(repo.context).soldOutType = profile.configValue
        StoreInfoConfig.getInstance(repo.context).isEnabledDefaultRetailStorePage = profile.extraFlag
        MemberConfig(repo.context).shouldTrackingOuterMemberCode = profile.memberFlag
        ConfigManager.appSettingConfig.isEnableBackInStockAlert = (profile.backInStockAlert)
        ConfigManager.appSettingConfig.isEnabledMultiLayerCategory = profile.multiLayerCategory
        ConfigManager.appSettingConfig.isAlwaysUpdateBarCode = profile.alwaysUpdateBarCode
        ConfigManager.appSettingConfig.isShowStoreCreditInfo = profile.storeCreditInfo
        ConfigManager.appSettingConfig.isHiddenMemberBarcode = profile.hiddenMemberBarcode
        // Enabled only when the profile's inline style list contains the INLINE style value.
        ConfigManager.appSettingConfig.isEnableCmsInlineModuleType =
            profile.inlineStyles.contains(InlineStyle.INLINE.value)
        StripePaymentConfig(repo.context).let {
            val stripeConfiguration = profile.stripeSettings.stripeConfiguration
            // The Stripe values are written only when a configuration is present, and any missing
            // field becomes an empty string; without a configuration, the previous values are left
            // as they were.
            stripeConfiguration?.let { stripeConfig ->
                it.stripePublishableKey = stripeConfig.publishableKey ?: ""
                it.stripeMerchantName = stripeConfig.merchantName ?: ""
                it.stripeMerchantCountryCode = stripeConfig.merchantCountryCode ?: ""
            }
        }
        ConfigManager.appSettingConfig
            .isVerifyCellphoneBeforeGetOuterId = profile.verifyCellphoneBeforeOuterId
        CartPreviewPrefs.getInstance(repo.context).isPreviewPageEnable =
            profile.previewPageEnabled
        val productCardConfig = ProductCardConfig(repo.context)
        productCardConfig.setSuggestPriceFirstEnable(profile.isSuggestPriceFirstEnable)
        productCardConfig.setEnableComingSoon(profile.isEnableComingSoon)
        productCardConfig.isSuggestPriceShowPrice = profile.isSuggestPriceShowPrice
        profile.salePageGroupSetting.run {
            productCardConfig.isSalePageGroupEnable = isEnableSalePageGroup
            productCardConfig.salePageGroupIconStyle = iconStyle.value
            productCardConfig.salePageGroupShowType = showType.value
        }
        val appSettingConfig = AppSettingConfig(repo.context).apply {
            isEnablePartNumberSearch = profile.partNumberSearch
            partNumberFieldDefinition = profile.partNumberFieldDefinition
        }
        val webShoppingCartConfig = ShoppingCartWebViewConfig(repo.context).apply {
            val isWebShoppingCartEnable = profile.isWebShoppingCartEnable
            // The web cart flag is also recorded as a crash-reporting custom key, so crash reports
            // show which cart mode was active.
            CrashLogger.getInstance().crashlytics().setCustomKey("isWebShoppingCartEnable", isWebShoppingCartEnable)
            isShoppingCartWebViewEnable = isWebShoppingCartEnable
            isEnabledCartP1Guest = profile.cartP1GuestEnabled
        }
        // Updates the global app domain with the profile URL after all other settings are written.
        QuasaTraAppHolder.getApp().appGlobal.updateDomain(profile.url)
    }

}
