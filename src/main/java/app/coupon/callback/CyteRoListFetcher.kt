/*
 * Turns a coupon list into a stream of member status for those coupons, and emits the shared empty
 * status when there is nothing to ask the status repository for.
 */
package app.coupon.callback

import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.module.coupon.service.CouponService
import io.reactivex.Flowable

/**
 * Fetches cyteRo status list from status repository with parameters from CouponService
 */
internal class CyteRoListFetcher(
    val service: CouponService,
    val config: LegacyCouponType?
) : Function1<List<CyteRoListItem>, Flowable<CyteRoStatusList>> {

    /**
     * Fetches status list from status repository
     */
    override operator fun invoke(cyteRoList: List<CyteRoListItem>): Flowable<CyteRoStatusList> {
        // An empty input, or one from which no ids are built, emits CouponService.emptyStatus
        // once; CyteRoStatusMerger compares against that value to skip building its status map.
        return if (cyteRoList.isEmpty()) {
            Flowable.just(CouponService.emptyStatus)
        } else {
            val ids = CouponService.buildCouponIds(service, cyteRoList)

            if (ids.isEmpty()) {
                Flowable.just(CouponService.emptyStatus)
            } else {
                // Requests the first page (offset 0, service.pageSize items) for these ids; a null
                // config passes a null type value.
                service.statusRepository.fetchStatusList(
                    CouponService.buildCouponIds(service, cyteRoList), 0, service.pageSize,
                    config?.value, service.memberId
                )
            }
        }
    }

}
