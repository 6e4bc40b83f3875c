/*
 * Fetches the coupon center switch for the current shop, stores it in CouponCenterConfig, then
 * fails the task unless the return code is API0001.
 */
package welcomepage

import api.GetNewCouponCenterSwitchCoroutine
import app.errorcode.tryThrowError
import app.image.AsyncCollector
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.CouponCenterConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewCouponCenterCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Unit>) -> Unit {
    override fun invoke(collector: AsyncCollector<Unit>) {
        collector.async {
            // tryThrowError wraps failures of the call with apiErrorMapper013.
            val nccs = tryThrowError(factory = viewModel.progressState.apiErrorMapper013) {
                    val id = ConfigManager.getShopId()
                    // The network call runs on the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        GetNewCouponCenterSwitchCoroutine(id).invoke()
                    }
            }

            // The flag is written before the return code is checked, so an error response still
            // stores it, as false when data is null.
            CouponCenterConfig(viewModel.repo.context).apply { isNewCouponCenterEnable = nccs.data ?: false }

            // API0009 goes through its own mapper and any other non-success code through
            // apiErrorMapper013, with the code in the exception message.
            when (nccs.returnCode) {
                "API0001" -> {}
                "API0009" -> throw viewModel.progressState.apiErrorMapper013Code09(Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}"))
                else -> throw viewModel.progressState.apiErrorMapper013(Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}"))
            }
        }
    }
}
