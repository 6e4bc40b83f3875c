package zenmetix

import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

// 供 .catch 使用的錯誤處理
class PromotionListErrorFlow(private val viewModel: BrivaNorViewModel) {
    /**
     * Never emits; any upstream error becomes a CDN error with code 002.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        error: Throwable,
    ): Unit = throw viewModel.createErrorException(
        ErrorCodeFormatter.ApiHost.CDN,
        "002"
    )
}
