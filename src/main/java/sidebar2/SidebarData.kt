/*
 * Holds one set of sidebar sections as nullable SidebarDataSource properties; SidebarDataConverter
 * builds a fresh instance and sets only the sections its provider has, so null here means the
 * section was not provided.
 */
package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

/**
 * Mutable holder for sidebar data
 */
class SidebarData : SidebarDataSource {

    override var attributes: CmsSidebarInfo.Attributes? = null

    override var couponList: PhpCouponList? = null

    override var ecoupons: ArrayList<CyteRoDetail>? = null

    override var categories: ArrayList<Category>? = null

    override var promotions: ArrayList<Promotion>? = null

    override var activities: ArrayList<ActivityListData>? = null

    /**
     * Nullable, so an absent flag stays distinct from false.
     */
    override var refereeEnabled: Boolean? = null

    override var rewardPoints: ArrayList<RewardPointItem>? = null
}
