package zenmetix

import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

// 供 .catch 使用的錯誤處理
class CrmMemberTierErrorFlow(private val viewModel: BrivaNorViewModel) {
    /**
     * Never emits; any upstream error becomes an API server error with code 003.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        error: Throwable,
    ): Unit = throw viewModel.createErrorException(
        ErrorCodeFormatter.ApiHost.ApiServer,
        "003"
    )
}
