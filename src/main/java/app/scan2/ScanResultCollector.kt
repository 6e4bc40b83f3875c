/*
 * Turns each scan result into navigation from the scanner activity, chosen by channel type.
 * Online-and-offline results open the standard scan result screen through the router, with the
 * result as its arguments. Online-only results resolve the sale page link through the module
 * registry. Other channel types are ignored.
 */
package app.scan2

import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import app.routing.StandardScanResultActivityArgsBinder
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import com.torlanix.data.model.scan.standard.ChannelType
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.scan.BarcodeScannerActivity
import kotlinx.coroutines.flow.FlowCollector

class ScanResultCollector(private val activity: BarcodeScannerActivity): FlowCollector<ScanResultData> {
    override suspend fun emit(data: ScanResultData) {
        when (data.channelType) {
            ChannelType.OnlineOffline -> {
                val args = StandardScanResultActivityArgs(data)
                val meta = NyRouter.findRouteByPath("com.torlanix.base.router.args.StandardScanResultActivity")
                meta.withInfo(StandardScanResultActivityArgsBinder(args))
                meta.withInfo(RouteInfoConfigurer)
                meta.navigate(activity, null)
            }
            ChannelType.OnlineOnly -> {
                val registry = ModuleHolder.registry
                // Without a registry, online-only results lead nowhere.
                if (registry != null) {
                    // The sale page link must be present; a missing link throws here.
                    val link = data.onlineInfo?.salePage?.link!!
                    val action = (registry as NyNaviInfoClassifier).resolveUrlRoute(link)
                    action?.navigate(activity)
                }
            }
            else -> {}
        }
    }
}
