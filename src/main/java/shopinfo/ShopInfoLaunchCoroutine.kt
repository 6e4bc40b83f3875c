/*
 * Loads a shop's multi-language summary and emits it, paired with the shop info, to an Rx emitter.
 * If anything throws, it falls back to an empty summary.
 */
package shopinfo

import app.rx.ErrorHandler
import util.StringUtils
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.shopintroduction.ShopInformation
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shopInfoLaunchCoroutine(
    enableErrorHandler: Boolean,
    shopInfo: ShopInformation,
    s: FlowableEmitter<in MultiLangShopInfo>,
    e: FlowableEmitter<in MultiLangShopInfo>,
    shopInfo2: ShopInformation,
) {

    try {
        // A null anywhere in the chain or a blank URL gives an empty summary, and the trailing
        // elvis also turns a null download result into one.
        val multiLangShopSummary =
            shopInfo.data?.shopIntroduceData?.shopSummaryMulHtmlUrl?.let { shopSummaryMulHtmlUrl ->
                if (StringUtils.isBlank(shopSummaryMulHtmlUrl)) {
                    ""
                } else {
                    AwsS3ApiClient.getStoreDetailIntroductionMulHtml(shopSummaryMulHtmlUrl)
                } ?: ""
            } ?: ""

        // Emission switches to the main dispatcher, so downstream subscribers receive the value
        // there.
        withContext(Dispatchers.Main) {
            s.onNext(MultiLangShopInfo(shopInfo, multiLangShopSummary))
            s.onComplete()
        }
    } catch (t: Throwable) {
        // Reporting to ErrorHandler is optional, but the fallback emission below happens either
        // way.
        if (enableErrorHandler) {
            ErrorHandler.handleError(t)
        }
        // On failure the shop info is still emitted, without a summary.
        e.onNext(MultiLangShopInfo(shopInfo2, ""))
    }
}
