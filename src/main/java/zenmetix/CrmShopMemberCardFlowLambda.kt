/*
 * Acts as a flow error handler that ignores the caught throwable and always throws the view
 * model's ApiServer error with code "007", so nothing is emitted.
 */
package zenmetix

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector
import app.errorcode.ErrorCodeFormatter.ApiHost

class CrmShopMemberCardFlowLambda(private val viewModel: BrivaNorViewModel) {
    suspend operator fun FlowCollector<CrmShopMemberCard>.invoke(throwable: Throwable): Nothing {
        val brivaNorViewModel = viewModel
        throw brivaNorViewModel.createErrorException(ApiHost.ApiServer, "007")
    }
}
