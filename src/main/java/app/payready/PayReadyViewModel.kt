/*
 * Turns a payment prime into a next step and exposes the outcome through two observable values.
 * For Google Pay, the prime is merged into the stored payment data JSON and the trade order is
 * sent in viewModelScope. The result, or any thrown error, is turned into a payment finish page
 * URL and published through payResultUrl. For TalsaRo, the prime itself is published through
 * prime. The host of that URL comes from currentUrl when it parses, and otherwise from the server
 * settings in ConfigManager.
 */
package app.payready

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata2.ObservableValue
import app.pay.PaymentMethod2
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import api2.ApiReturnCode

class PayReadyViewModel : ViewModel() {

    /**
     * Before a Google Pay prime is handled, payProcessData must be replaced with a JSON object
     * string holding UniqueKey, because it is parsed outside the try block.
     */
    internal val repo = PayReadyRepo().apply {
        payProcessData = ""

    }

    private val mutablePayResultUrl = ObservableValue<String>()
    val payResultUrl: ObservableValue<String> = mutablePayResultUrl

    private val mutablePrime = ObservableValue<String>()
    val prime: ObservableValue<String> = mutablePrime

    /**
     * This is the source of the finish page host; if it is empty or not a valid URL, the host
     * falls back to configured servers.
     */
    var currentUrl = ""

    /**
     * Other payment types, including null, are ignored.
     */
    fun handlePrimeResult(prime: String, paymentType: PaymentMethod2?) {
        when (paymentType) {
            PaymentMethod2.GooglePay -> {
                val payProcessDataJson = JSONObject(repo.payProcessData).apply {
                    put("Prime", prime)
                }.toString()
                // UniqueKey is read before the coroutine starts, so the catch branch can still
                // build a finish URL if sending fails.
                val uniqueKey = JSONObject(repo.payProcessData).getString("UniqueKey")

                viewModelScope.launch {
                    try {
                        val result = repo.sendTradeOrder2(payProcessDataJson)
                        if (paymentType == PaymentMethod2.GooglePay) {
                            // Only API0001 keeps UniqueKey; other codes use the returned data. For
                            // example, an empty body gives returnCode "" and data "", so payKey
                            // becomes "" rather than UniqueKey.
                            val payKey = when {
                                // Success
                                ApiReturnCode.API0001.toString() == result.returnCode -> uniqueKey

                                else -> result.data
                                    ?: uniqueKey
                            }

                            val payFinishPageUrl =
                                getPayFinishPageUrl2(
                                    payKey,
                                    ConfigManager.getShopId().toString(),
                                    result.returnCode,
                                    result.message
                                )
                            mutablePayResultUrl.setValue(payFinishPageUrl)
                        }
                    } catch (ex: Throwable) {
                        // Any failure while sending still produces a finish URL, with an empty
                        // return code and message, so observers always receive a page to open.
                        ErrorHandler.handleError(ex)

                        when (paymentType) {
                            PaymentMethod2.GooglePay -> {
                                val payFinishPageUrl = getPayFinishPageUrl2(
                                    uniqueKey,
                                    ConfigManager.getShopId().toString(),
                                    "",
                                    ""
                                )
                                mutablePayResultUrl.postValue(payFinishPageUrl)
                            }

                            else -> {
                            }
                        }

                    }
                }
            }

            // TalsaRo hands the prime to observers instead of sending the order from here.
            PaymentMethod2.TalsaRo -> {
                mutablePrime.setValue(prime)
            }

            else -> {
            }
        }
    }

    /**
     * 產生前往付款完成頁的url, URL query part:
     * - 'k' (key): UniqueKey 或 交易回傳的data
     * - 'shopId': shop id
     * - 'returnCode': 錯誤訊息代碼
     * - 'message': 錯誤訊息
     *
     */
    private fun getPayFinishPageUrl2(
        payKey: String,
        shopId: String,
        returnCode: String,
        message: String
    ): String {
        // For an empty currentUrl, URL throws, and the host ends up "", which triggers the
        // fallback below.
        var host: String
        try {
            host = URL(currentUrl).host
        } catch (e: Exception) {
            host = ""
        }
        if (host.isEmpty()) {
            val serverPrefSettings = ConfigManager.getApiServerPrefs()
            // The official shop URL is used only when both flags are set and it is non-empty;
            // otherwise the app server is used.
            host = if (serverPrefSettings.useOfficialShopUrl) {
                if (ConfigManager.getApiServerPrefs().isOfficialShopUrlEnabled && ConfigManager.getOfficialShopUrl().isNotEmpty()) {
                    ConfigManager.getOfficialShopUrl()
                } else {
                    ConfigManager.getAppServer2()
                }
            } else {
                ConfigManager.getAppServer2()
            }
        }
        return StringBuilder("https://").run {
            append(host)
            // The key and message are URL encoded, so & or spaces in them keep the query intact.
            append("/V2/Pay/PayErrorRedirect?k=")
            append(URLEncoder.encode(payKey, "UTF-8"))
            append("&shopId=")
            // Unlike k and message, shopId and returnCode are appended without encoding.
            append(shopId)
            append("&returnCode=")
            append(returnCode)
            append("&message=")
            append(URLEncoder.encode(message, "UTF-8"))
            this
        }.toString()
    }
}
