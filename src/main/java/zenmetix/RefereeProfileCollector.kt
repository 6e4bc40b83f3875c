/*
 * Fetches the referee profile for a member and emits exactly one EmployeeReferralInfo. A filled
 * result with needReferralCode true comes only from return code API0001 together with a non-empty
 * scan code URL. Every other case emits needReferralCode false with no other fields set.
 */
package zenmetix

import api.AppRefereeProfileFetch
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import referral.EmployeeReferralInfo

class RefereeProfileCollector(
    private val memberId: Int,
) : suspend (FlowCollector<EmployeeReferralInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<EmployeeReferralInfo>) {
        // The blocking fetch runs on the IO dispatcher; if it throws, nothing is emitted and the
        // exception reaches the flow.
        val data = withContext(Dispatchers.IO) { AppRefereeProfileFetch(memberId).fetch() }
        val result = when (data.returnCode) {
            LocationRefereeSetting.ReturnCode.API0001 -> {
                // A success code alone is not enough: null data, a null profile or an empty URL
                // all lead to the false result. A missing name or code becomes an empty string.
                if (!data.data?.employeeProfile?.scanCodeUrl.isNullOrEmpty()) {
                    EmployeeReferralInfo(
                        name = data.data?.employeeProfile?.name ?: "",
                        code = data.data?.employeeProfile?.code ?: "",
                        imageUrl = data.data?.employeeProfile?.scanCodeUrl ?: "",
                        needReferralCode = true,
                    )
                } else {
                    EmployeeReferralInfo(needReferralCode = false)
                }
            }

            else -> {
                EmployeeReferralInfo(needReferralCode = false)
            }
        }
        collector.emit(result)
    }
}
