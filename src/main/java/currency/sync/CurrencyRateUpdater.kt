/*
 * Downloads currency exchange rates for the configured shop and stores them as a map in the
 * language settings. fetchCurrencyExchangeRate makes the call and turns any non-success response
 * into an HttpException. updateCurrencyExchangeRate builds the rate map from the response data and
 * assigns it. On failure, HTTP errors are logged with an error code built from the page type,
 * every error is recorded with the crash logger, and the error is rethrown to the caller.
 */
package currency.sync

import android.content.Context
import app.errorcode.ErrorCodeFormatter
import app.image.CrashLogger
import app.image.HttpErrorMapper
import app.localization.LocaleCurrencyHelper
import app.settings.LanguageSettings
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import retrofit2.HttpException
import api.WebApiClient

class CurrencyRateUpdater(context: Context) {
    private val localeConfig = LanguageSettings(context)
    private val appProxyLogger =
        AgathaLogApi.getInstance(context)

    suspend fun fetchCurrencyExchangeRate(): CurrencyExchangeRateResponse {
        val response = WebApiClient.webApiService
            .getCurrencyExchangeRate(ConfigManager.shopId)
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()!!

    }

    /**
     * Update currency exchange rate in LanguageSettings class
     */
    suspend fun updateCurrencyExchangeRate(pageType: ErrorCodeFormatter.PageType) {
        try {
            val response = fetchCurrencyExchangeRate()
            val data = response.data

            val currencyRateMap = LocaleCurrencyHelper.buildCurrencyRateMap(data)

            // Assigned only after the fetch and the map building succeed, so any failure leaves
            // the previous map in place.
            localeConfig.currencyRateMap = currencyRateMap
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                // The API and error serials are fixed, so only pageType changes the resulting code
                // between callers.
                val errorCode = ErrorCodeFormatter.buildErrorCode(
                    host = ErrorCodeFormatter.ApiHost.ApiServer,
                    apiSerial = "104",
                    errorSerial = "99",
                    pageType = pageType,
                )
                val apiError = HttpErrorMapper.toApiError(
                    exception = throwable,
                    errorMessage = errorCode,
                )
                appProxyLogger.logEvent(
                    apiError.responseStatus,
                    apiError.url,
                    apiError.method,
                    apiError.responseBody,
                    apiError.errorCode
                )
            }
            CrashLogger.getInstance().recordException(throwable)
            // Rethrown so the caller still sees the failure after it has been logged and recorded.
            throw throwable
        }
    }
}
