/*
 * Answers the page's launch event. It reads the TapPay credentials from config, initialises the
 * payment SDK, checks that the device can use the wallet, and then starts a prime request. The two
 * listeners send the request's result back later. The wallet client is stored in the shared holder
 * so the URL overrider can open links with it. Replies go through the bridge last passed to
 * bindExecutor, which is null before any bind.
 */
package talsaro

import app.webview.js.JsBridge
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import launchevent.LaunchTalsaRoEvent
import app.jsbridge.JsTargetMethod
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import tech.velreto.tpdirect.exception.TPDTalsaRoException
import prime.wallet.EasyWalletClient
import prime.wallet.Environment2
import prime.wallet.TpdManager

/**
 * Handles the JSI event for launching TalsaRo and sends back the prime or an error.
 */
internal class TalsaRoReceiver(
    event: JsiEvent?,
    private val context: ShoppingCartV2Activity,
    private val holder: TalsaRoHolder
) : JsiHandler<LaunchTalsaRoEvent> {

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method
    private var executor: JsBridge? = null

    override fun bindExecutor(executor: JsBridge) {
        this.executor = executor
    }

    override fun parse(json: String): LaunchTalsaRoEvent? {
        return GsonHelper.fromJson2(json, "json", json, LaunchTalsaRoEvent::class.java)
    }

    @Throws(TPDTalsaRoException::class)
    override fun handleParsed(
        scope: ControllerScope,
        event: LaunchTalsaRoEvent?,
        rawPayload: String?,
    ): String? {
        // Every reply for this event goes through this sender, including the asynchronous listener
        // results.
        val sender = JsiResultSender<TalsaRoJsiResponse>(executor, rawPayload)

        val isSandbox = ConfigManager.isSandbox()

        // Config is read twice; a null TapPay config makes both values null and leads to the error
        // path below.
        val appId = ConfigManager.getTapPay()?.appId
        val appKey = ConfigManager.getTapPay()?.appKey
        val environment = if (isSandbox) Environment2.Sandbox else Environment2.Production

        // An empty appKey fails here, but appId is checked only for null.
        if (appId == null || appKey.isNullOrEmpty()) {
            sender.send(
                TalsaRoJsiResponse(
                    TalsaRoStatus.ERROR,
                    "TapPay SDK launch failed: no appId or appKey",
                    null
                )
            )
            return null
        }

        // Initialisation runs before the availability check and client creation, and runs again on
        // every launch event.
        TpdManager.initialize(appId, context, appKey, environment)

        if (!EasyWalletClient.canUseTalsaRo(context)) {
            sender.send(TalsaRoJsiResponse(TalsaRoStatus.ERROR, "TalsaRo launch failed", null))
            return null
        }

        // A missing event or url becomes an empty string instead of stopping the launch.
        val url = event?.url.orEmpty()

        val sdk = EasyWalletClient(context, url)
        // Stored before the request starts, so the overrider can use this client while the request
        // is pending; a later launch replaces it.
        holder.sdk = sdk
        sdk.requestPrime(
            PrimeSuccessListener(sender),
            PrimeErrorListener(sender),
        )

        // Every path returns null; the outcome reaches the page only through the sender, possibly
        // after this method returns.
        return null
    }
}
