/*
 * Catch handler for the present-status flow that ignores the caught error and always throws the
 * view model's API-server error exception with code "004".
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

// 供 .catch 使用的錯誤處理
class NonVipPresentErrorFlow(private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<PresentStatus?>,
        error: Throwable,
    ): Unit = throw viewModel.createErrorException(
        ErrorCodeFormatter.ApiHost.ApiServer,
        "004"
    )
}
