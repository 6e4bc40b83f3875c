/*
 * Wraps the shop summary loading in a buffered Flowable. Each subscription launches a new IO
 * coroutine that emits one MultiLangShopInfo.
 */
package shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShopInformationFlowFactory : (ShopInformation) -> Flowable<MultiLangShopInfo> {
    override fun invoke(shopInfo: ShopInformation): Flowable<MultiLangShopInfo> {
        return Flowable.create<MultiLangShopInfo>({ e ->
            CoroutineScope(Dispatchers.IO).launch {
                // The same emitter serves both success and failure, and the same shop info is
                // passed twice, so a failed load still emits the original info.
                shopInfoLaunchCoroutine(true, shopInfo, e, e, shopInfo)
            }
        }, BackpressureStrategy.BUFFER)
    }
}
