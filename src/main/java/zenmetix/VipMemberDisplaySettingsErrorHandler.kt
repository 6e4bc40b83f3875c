/*
 * Ignores the collector and the cause and always throws the view model's ApiServer error exception
 * with code 002.
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

class VipMemberDisplaySettingsErrorHandler(val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, throwable: Throwable): Unit? {
        throw viewModel.createErrorException(ErrorCodeFormatter.ApiHost.ApiServer, "002")
    }
}
