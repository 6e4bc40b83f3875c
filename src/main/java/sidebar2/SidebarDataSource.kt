/*
 * Read-only view of each sidebar section the load can produce. Every property is nullable, so any
 * section may be absent. refereeEnabled is a nullable Boolean, so "not known" is kept apart from
 * false.
 */
package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

interface SidebarDataSource {
    val categories: ArrayList<Category>?
    val couponList: PhpCouponList?
    val ecoupons: ArrayList<CyteRoDetail>?
    val promotions: ArrayList<Promotion>?
    val attributes: CmsSidebarInfo.Attributes?
    val refereeEnabled: Boolean?
    val rewardPoints: ArrayList<RewardPointItem>?
    val activities: ArrayList<ActivityListData>?
}
