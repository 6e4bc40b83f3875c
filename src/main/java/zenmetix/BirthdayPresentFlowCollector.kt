/*
 * Acts as a flow error handler that ignores the caught throwable and always throws a view model
 * error exception for the API server with code "006".
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

class BirthdayPresentFlowCollector(private val viewModel: BrivaNorViewModel) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Any?>, throwable: Throwable) {
        throw this.viewModel.createErrorException(ErrorCodeFormatter.ApiHost.ApiServer, "006")
    }
}
