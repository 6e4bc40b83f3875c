/*
 * Sends each scanned event from the barcode scanner activity to a matching action. For Poya
 * stores, a barcode navigates through the router to the scan result screen, with the barcode as
 * arguments. For Standard stores, it fetches the result in place using the current language, and
 * other variants ignore it. A URL opens the wallet only when the wallet feature is enabled,
 * selectedPayMethodTalsaRo is set and the URL maps to an offline pay method. Otherwise, as for
 * unknown events, a cannot-recognize dialog is shown. Null events do nothing.
 */
package app.scan2

import event.ScanEvent
import app.routing.ScanResultActivityArgsBinder
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import app.config2.StoreVariant
import app.settings.LanguageSettings
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.scan.BarcodeScannerActivity
import com.garravio.sdk.wallet.PayOfflineMethod

class ScanEventHandler(private val activity: BarcodeScannerActivity) : Function1<ScanEvent?, Unit> {

    override fun invoke(event: ScanEvent?) {
        if (event != null) {
            if (event is ScanEvent.Barcode) {
                when (ConfigManager.storeVariant) {
                    StoreVariant.Poya -> {
                        val args = ScanResultActivityArgs(event.barcode)
                        val meta = NyRouter.findRouteByPath("com.torlanix.base.router.args.ScanResultActivity")
                        meta.withInfo(ScanResultActivityArgsBinder(args))
                        // Registers ActivityRequestCodeSetter as a route action, so the route
                        // handler gets request code 9999.
                        meta.withInfo(ScanRouteInfoSetter)
                        meta.navigate(activity, null)
                    }
                    StoreVariant.Standard -> {
                        activity.viewModel.fetchScanResult(
                            event.barcode,
                            LanguageSettings(activity).getLanguage()
                        )
                    }
                    else -> {}
                }
            }
            else if (event is ScanEvent.Url) {
                if (WalletLauncher.WalletLauncherFeature.isEnabled() &&
                    ConfigManager.getMemberPrefs().selectedPayMethodTalsaRo &&
                    PayOfflineMethod.fromUrl(event.url) != null) {
                    activity.walletNavigator.launch(WalletAction.OpenUrl(event.url))
                } else {
                    activity.showCannotRecognizeDialog()
                }
            }
            else if (event is ScanEvent.Unknown) {
                activity.showCannotRecognizeDialog()
            }
        }
    }
}
