/*
 * Receives a currency-rate update from the web page and stores it in the language settings.
 * CurrencyRateBridge is the registered JsiHandler and forwards every call to the nested
 * CurrencyRateHandler, which takes its event name and method from the JsiEvent annotation on
 * UpdateCurrencyRateEvent. Handling turns each rate entry of the parsed event into a
 * CurrencyExchangeRate, builds a map from them through LocaleCurrencyHelper and assigns it to
 * LanguageSettings.currencyRateMap.
 */
package app.cart.bridge

import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import app.webview.event.UpdateCurrencyRateEvent
import app.webview.js.JsBridge as JsExecutor
import brivanor.setting.GsonHelper
import app.jsbridge.JsTargetMethod
import app.localization.LocaleCurrencyHelper
import app.image.CrashLogger
import app.settings.LanguageSettings

class CurrencyRateBridge(localeConfig: LanguageSettings) : JsiHandler<Any> {
    // Event name and method come from the @JsiEvent annotation on the event class.
    private val handler = CurrencyRateHandler(
        UpdateCurrencyRateEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        localeConfig
    )

    /**
     * Read from the inner handler on every access, and null when UpdateCurrencyRateEvent carries
     * no JsiEvent annotation.
     */
    override val eventName: String?
        get() = handler.eventName
    override val method: JsTargetMethod?
        get() = handler.method

    override fun parse(json: String): Any? = handler.parse(json) as UpdateCurrencyRateEvent?

    override fun handleParsed(
        scope: ControllerScope,
        parsed: Any?,
        callbackId: String?
    ): String? {
        val data = parsed as UpdateCurrencyRateEvent?
        return handler.handleParsed(scope, data, callbackId)
    }

    /**
     * CurrencyRateHandler does not override handle, so this reaches the JsiHandler implementation
     * it inherits.
     */
    override fun handle(scope: ControllerScope, json: String?, callbackId: String?): String? {
        return handler.handle(scope, json, callbackId)
    }

    override fun bindExecutor(executor: JsExecutor) {
        handler.bindExecutor(executor)
    }

    class CurrencyRateHandler(
        event: JsiEvent?,
        private val localeConfig: LanguageSettings
    ) : JsiHandler<Any> {
        override val eventName: String? = event?.eventName
        override val method: JsTargetMethod? = event?.method

        override fun parse(json: String): Any? {
            return GsonHelper.fromJson2(json, "json", json, UpdateCurrencyRateEvent::class.java)
        }

        override fun handleParsed(
            scope: ControllerScope,
            parsed: Any?,
            callbackId: String?
        ): String? {
            val data = parsed as UpdateCurrencyRateEvent?
            if (data != null) {
                // An exception anywhere in the conversion is printed and recorded. Because the
                // assignment is the last step, the map stored before stays in place.
                try {
                    val currencyExchangeRate = data.currencyRates.map {
                            currencyRates ->
                        CurrencyExchangeRate(
                            currencyRates.baseCurrency, currencyRates.date, currencyRates.rates
                        )
                    }
                    val map = LocaleCurrencyHelper.buildCurrencyRateMap(currencyExchangeRate)
                    localeConfig.currencyRateMap = map
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashLogger.instance.recordException(e)
                }
            }
            // Always null, whether or not the update succeeded, so nothing is returned to the
            // page's callback.
            return null
        }

        // Nothing is sent back to the page, so no executor is kept (as the other receivers'
        // inner handlers do).
        override fun bindExecutor(executor: JsExecutor) {
        }
    }
}
