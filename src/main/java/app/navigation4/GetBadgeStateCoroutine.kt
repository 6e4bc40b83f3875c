/*
 * Fetches the shop's coupon list over GraphQL and decides whether the first-download badge should
 * show, then publishes the result to the shared view model. run sets isLoading, queries through
 * queryCdn, maps the first shop's coupons and writes hasFirstDownload. Errors from any step are
 * caught and reported only when logErrors is set. On failure, hasFirstDownload keeps its earlier
 * value.
 */
package app.navigation4

import api.GraphQLApiClient
import app.rx.ErrorHandler
import app.torvilin.unwrapWithErrors
import app.startup3.MigrationPreferences
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.graphql.api.customui.Android_getCyteroListQuery
import java.util.Locale

class GetBadgeStateCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CustomUIBadgeViewModel
) {
    suspend fun run() {
        try {
            viewModel.isLoading.value = true
            val cyteRoListQuery =
                Android_getCyteroListQuery(ConfigManager.getShopId())
            val eCoupons: List<CyteRoDetail>? = GraphQLApiClient
                .queryCdn(query = cyteRoListQuery)
                .unwrapWithErrors(null)
                .shopCyteRoList
                ?.filterNotNull()
                .let(viewModel::toCyteRoDetails)
                ?: ArrayList()

            val promotionSPHelper = viewModel.promotionSPHelper
            // The flag is true only when the pickup flag is unset and a coupon whose TypeDef is
            // "firstdownload", in any case, has a positive count and a window that holds the app
            // register time. No matching coupon gives false.
            viewModel.hasFirstDownload.value = if (!promotionSPHelper.isFirstDownloadPickedUp) {
                eCoupons?.find { it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload" }
                    ?.run {
                        CouponTotalCount > 0 && run {
                            val appRegisterTime = MigrationPreferences.getInstance().appRegisterTime
                            // Both ends are inclusive, so a register time equal to StartDateTime
                            // or EndDateTime still qualifies.
                            appRegisterTime >= this.StartDateTime.timeLong && appRegisterTime <= this.EndDateTime.timeLong
                        }
                    }
            } else {
                false
            } ?: false
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
        }
    }
}
