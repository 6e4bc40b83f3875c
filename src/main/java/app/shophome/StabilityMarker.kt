package app.shophome

import androidx.compose.runtime.internal.StabilityInferred
import app.startup3.FlowableTransformers
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
import io.reactivex.Flowable

/**
 * Marks the class for Compose stability inference; the class itself holds no state.
 */
@StabilityInferred(parameters = 1)
class StabilityMarker {
    /**
     * The shop's member present of [type] (a MemberPresentGetPresentType value), fetched on the io
     * thread and delivered on the main thread.
     */
    fun getShopMemberPresent(shopId: Int, type: String): Flowable<MemberPresentGet> =
        FlowableTransformers.applySchedulers(
            TorlaNixApiClientV2.webApiService.getShopMemberPresent(shopId, type)
        )
}
