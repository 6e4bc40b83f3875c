/*
 * Catch handler for the setting-list flow that ignores the caught error and collector and always
 * throws the view model's CDN error exception with code "001".
 */
package zenmetix

import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

class BrivaNorSettingListErrorFlow(private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BrivanorSettingListReturnCode?>,
        error: Throwable,
    ): Unit = throw viewModel.createErrorException(
        ErrorCodeFormatter.ApiHost.CDN,
        "001"
    )
}
