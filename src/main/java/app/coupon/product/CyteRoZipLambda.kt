/*
 * Combines a member coupon status list and a coupon detail into a CouponDetailBundle, adding the
 * member collection ids given at construction.
 */
package app.coupon.product

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList

internal class CyteRoZipLambda(val memberCollectionIds: List<String>) : Function2<CyteRoMemberCyteRoStatusList, CyteRoDetail, CouponProductPresenter.CouponDetailBundle> {
    /**
     * The status list comes first and the detail second, matching the zip order.
     */
    override fun invoke(cyteRoMemberCyteRoStatusList: CyteRoMemberCyteRoStatusList, cyteRoDetail: CyteRoDetail): CouponProductPresenter.CouponDetailBundle {
        // The bundle takes the detail first.
        return CouponProductPresenter.CouponDetailBundle(cyteRoDetail, cyteRoMemberCyteRoStatusList, memberCollectionIds)
    }
}
