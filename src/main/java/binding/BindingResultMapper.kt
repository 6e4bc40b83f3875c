package binding

import api2.ApiReturnCode
import app.config2.ContentType
import app.startup3.FlowableTransformers
import com.torlanix.base.config.ConfigManager
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * After a successful location-member binding, loads the member's VIP data again (with the location
 * member data when that feature is on); a failed binding ends the stream with its message.
 */
class BindingResultMapper(private val fragment: MemberBindingFragment) :
    Function<ReturnCode, Flowable<VipMemberDataRoot>> {

    override fun apply(result: ReturnCode): Flowable<VipMemberDataRoot> {
        if (result.returnCode != ApiReturnCode.API0001.toString()) {
            return Flowable.error(IllegalStateException(result.message ?: result.returnCode.orEmpty()))
        }
        return FlowableTransformers.applySchedulers(
            TorlaNixApiClient.getInstance().webApiService.getVipInfo(
                ConfigManager.shopId,
                ConfigManager.isContentTypeEnabled(ContentType.LocationMember),
            ),
        )
    }
}
