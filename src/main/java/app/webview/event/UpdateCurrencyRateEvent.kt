/*
 * Declares the UpdateCurrencyRate bridge event payload, whose list of CurrencyRate entries Gson
 * reads from the JSON key currencyRates.
 */
package app.webview.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import currency.CurrencyRate

@JsiEvent(
    eventName = "UpdateCurrencyRate",
    method = JsTargetMethod.TriggerApp,
)
data class UpdateCurrencyRateEvent(
    @SerializedName("currencyRates")
    val currencyRates: List<CurrencyRate>,
)
