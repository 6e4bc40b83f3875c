/*
 * Turns the raw result of the sidebar GraphQL query into the app's sidebar models: CMS menu
 * attributes, coupons, e-coupons, categories, promotions, activities and reward points. A Builder
 * collects the query parts, and the constructor copies them into read-only fields. populate then
 * converts each part into a mutable output field, and the SidebarDataProvider properties expose
 * those fields. Until populate runs, every provider property except refereeEnabled returns null,
 * because refereeEnabled reads the builder's flag directly. Each call to populate rebuilds all
 * outputs and sets an output to null when its source part is missing, so it can be called again,
 * for instance with a different category mode.
 */
package sidebar2

import app.image.CrashLogger
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
import com.torlanix.graphql.api.fragment.SidebarCategoryListItem
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

class MemberApiService(builder: Builder) : SidebarDataProvider {
    override var attributes: CmsSidebarInfo.Attributes? = null
        private set
    private val shopCyteRoLists: List<Android_getSidebarQuery.ShopCyteRoList?>? = builder.shopCyteRoLists

    /**
     * The public setters on cyteRoDetails, activityListData and rewardPointItems let callers
     * replace what ecoupons, activities and rewardPoints return, but the next populate call
     * overwrites them.
     */
    var cyteRoDetails: ArrayList<CyteRoDetail>? = null
    private val activityLists: List<Android_getSidebarQuery.ActivityList>? = builder.activityLists

    var activityListData: ArrayList<ActivityListData>? = null
    private val shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = builder.shopIntroduction

    override var promotions: ArrayList<Promotion>? = null
        private set
    private val cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = builder.cmsSidebarInfo

    override var categories: ArrayList<Category>? = null
        private set
    private val shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2? = builder.shopCategoryListV2

    private var phpCouponList: PhpCouponList? = null
    private val queryCouponList: Android_getSidebarQuery.CouponList? = builder.couponList

    var rewardPointItems: ArrayList<RewardPointItem>? = null
    private val rewardPointLists: List<Android_getSidebarQuery.RewardPointList>? = builder.rewardPointLists

    /**
     * Passed through unchanged as refereeEnabled; populate never reads or writes it.
     */
    private val featureFlag: Boolean? = builder.featureFlag

    override val couponList: PhpCouponList?
        get() = phpCouponList

    override val ecoupons: ArrayList<CyteRoDetail>?
        get() = cyteRoDetails

    override val refereeEnabled: Boolean?
        get() = featureFlag

    override val rewardPoints: ArrayList<RewardPointItem>?
        get() = rewardPointItems

    override val activities: ArrayList<ActivityListData>?
        get() = activityListData

    // Converts the sidebar query result into the data models; multi-layer categories are used when separateCategoryEnabled is set.
    fun populate(separateCategoryEnabled: Boolean) {
        val cmsSidebarInfo = cmsSidebarInfo
        val customLinkList = cmsSidebarInfo?.customLinkListMenu?.customLinkList

        // Attributes are built only when both the info and its custom link list exist. Otherwise
        // the menu switches and the activity menu are dropped too, and attributes stays null.
        if (cmsSidebarInfo != null && customLinkList != null) {
            attributes = CmsSidebarInfo.Attributes()
            // These safe calls depend on Attributes() supplying its switch and menu objects; where
            // one is null, the assignment is skipped without error.
            attributes?.categoryMenuSwitch?.isTurnOn = cmsSidebarInfo.categoryMenuSwitch
            attributes?.activityMenuSwitch?.isTurnOn = cmsSidebarInfo.activityMenuSwitch
            attributes?.customLinkListMenuSwitch?.isTurnOn = cmsSidebarInfo.customLinkListMenuSwitch
            attributes?.activityMenu?.setCaption(cmsSidebarInfo.activityMenu?.caption)
            attributes?.activityMenu?.setTitle(cmsSidebarInfo.activityMenu?.title)

            val firstLevelMenuArrayList: ArrayList<CustomSideBarFirstLevel> = ArrayList()
            // Null entries are not filtered at this level, so each one still yields a menu with
            // null text and link.
            customLinkList.forEach {
                val menu = CustomSideBarFirstLevel()
                menu.text = it?.fragments?.sidebarCmsLink?.text
                menu.linkUrl = it?.fragments?.sidebarCmsLink?.linkUrl
                // The top level always gets an empty child list, even when the source has no
                // children, whereas toFirstLevelMenu leaves childList unset when its source list
                // is null.
                menu.childList = ArrayList()
                // Each second-level item brings its own children, which toFirstLevelMenu adds as a
                // third level. Example: one link with two children that each have one child gives
                // 1, 2 and 2 menus on the three levels.
                it?.childList?.filterNotNull()?.forEach { item ->
                    menu.childList?.add(toFirstLevelMenu(item.fragments.sidebarCmsLink, item.childList))
                }
                firstLevelMenuArrayList.add(menu)
            }

            val customMenu: CustomMenu = CustomMenu()
            customMenu.title.setText(cmsSidebarInfo.customLinkListMenu?.title)
            customMenu.customSideBarFirstLevel = firstLevelMenuArrayList
            attributes?.setCustomLinkListMenu(customMenu)
        } else {
            attributes = null
        }

        val feed = queryCouponList?.feed

        // Null feed entries are kept as null items, so the feed keeps the source's length and
        // positions.
        if (feed != null) {
            phpCouponList = PhpCouponList()
            feed.forEach {
                phpCouponList?.feed?.add(if (it != null) PhpCouponItem(it) else null)
            }
        } else {
            phpCouponList = null
        }

        // Only the first shop's e-coupon list is read; any later entries in shopCyteRoLists are
        // ignored.
        val item = shopCyteRoLists?.firstOrNull()
        val cyteRoList = item?.cyteRoList

        if (cyteRoList != null) {
            cyteRoDetails = ArrayList()
            // A null entry still adds a CyteRoDetail, with a null type and a count of 0.
            cyteRoList.forEach {
                val coupon = CyteRoDetail()
                coupon.TypeDef = it?.typeDef
                coupon.CouponTotalCount = (it?.couponTotalCount ?: 0)
                // The timestamp is converted to Long and then to decimal text for TorlanixDate.
                // When it is missing, toString on the null Long gives the text "null".
                coupon.StartDateTime = TorlanixDate("", it?.startDateTime?.timestamp?.toLong().toString(), "")
                coupon.EndDateTime = TorlanixDate("", it?.endDateTime?.timestamp?.toLong().toString(), "")
                cyteRoDetails?.add(coupon)
            }
        } else {
            cyteRoDetails = null
        }

        // The tree follows the query's union type. With separateCategoryEnabled only the
        // multi-layer variant is read, three levels deep; otherwise only the plain variant is
        // read, two levels deep. An item of the other variant becomes a default Category with id 0
        // and no children. A missing shopCategoryListV2 or categoryList gives null.
        categories = shopCategoryListV2?.let {
            try {
                it.categoryList?.let { categoryList ->
                    categoryList.map {
                        if (separateCategoryEnabled) {
                            val category = toCategory(it?.asMultiLayerCategoryListItem?.fragments?.multiLayerCategoryItem)
                            category.setChildList(it?.asMultiLayerCategoryListItem?.childList?.map {
                                val category = toCategory(it?.fragments?.multiLayerCategoryItem)
                                category.setChildList(it?.childList?.map {
                                    toCategory(it?.fragments?.multiLayerCategoryItem)
                                } as ArrayList<Category>?)
                                category
                            } as ArrayList<Category>?)
                            category
                        } else {
                            val category = toSidebarCategory(it?.asCategoryListItem?.fragments?.sidebarCategoryListItem)
                            category.setChildList(it?.asCategoryListItem?.childList?.map {
                                toSidebarCategory(it?.fragments?.sidebarCategoryListItem)
                            } as ArrayList<Category>?)
                            category
                        }
                    } as ArrayList<Category>
                }
            } catch (e: Exception) {
                CrashLogger.getInstance().recordException(e)
                null
            }
        }

        val promotionList = shopIntroduction?.promotionList

        if (promotionList != null) {
            promotions = ArrayList()
            promotionList.forEach {
                val promotionItem = Promotion()
                promotionItem.PromotionConditionType = it?.promotionConditionType
                promotionItem.PromotionConditionDiscountType = it?.promotionConditionDiscountType
                promotionItem.PromotionTargetType = it?.promotionTargetType
                // Null target ids are dropped and each remaining id is converted to Long, so an
                // input of 3, null, 7 gives [3, 7].
                promotionItem.PromotionTargetList = ArrayList<Long>().apply {
                    it?.promotionTargetList?.filterNotNull()?.forEach { targetId -> add(targetId.toLong()) }
                }
                promotions?.add(promotionItem)
            }
        } else {
            promotions = null
        }

        // Activity and reward entries are non-null in the query types, so their fields are read
        // without the safe calls used for the lists above.
        if (activityLists != null) {
            activityListData = ArrayList()
            activityLists.forEach {
                val activityListObject = ActivityListData()
                activityListObject.setActivityId(it.id)
                activityListObject.setActivityName(it.name)
                activityListData?.add(activityListObject)
            }
        } else {
            activityListData = null
        }

        if (rewardPointLists != null) {
            rewardPointItems = ArrayList()
            rewardPointLists.forEach {
                rewardPointItems?.add(RewardPointItem(it.id, it.name, it.imageUrl, it.startDate, it.endDate, it.exchangeStartDate, it.exchangeEndDate))
            }
        } else {
            rewardPointItems = null
        }
    }

    companion object {
        /**
         * Maps one multi-layer item. A null item yields a Category with id 0, sort 0, an empty
         * picture URL, and both the system and parent flags false.
         */
        private fun toCategory(item: MultiLayerCategoryItem?): Category {
            val category = Category()
            category.setCategoryId(item?.id ?: 0)
            category.setName(item?.name)
            category.setSort(item?.sort ?: 0)
            category.setDisplayType(item?.displayType)
            // The prefix is prepended to picUrl exactly as stored; a null item or picUrl gives an
            // empty string instead.
            val prefix = "https:"
            category.setPicUrl(if (item != null && item.picUrl != null) prefix.plus(item.picUrl) else "")
            category.setIsSystemCategory(item?.isSystemCategory == true)
            category.setParent(item?.isParent == true)

            return category
        }

        /**
         * Lighter mapping for the plain variant that sets only id, name, sort and the parent flag;
         * display type, picture and system flag keep Category's defaults.
         */
        private fun toSidebarCategory(item: SidebarCategoryListItem?): Category {
            val category = Category()
            category.setCategoryId(item?.id ?: 0)
            category.setName(item?.name)
            category.setSort(item?.sort ?: 0)
            category.setParent(item?.isParent == true)

            return category
        }

        /**
         * Depth is bounded because populate passes each grandchild here with a null childList, so
         * one call from populate builds at most two levels under its parent. Null child entries
         * are skipped, and a null childList leaves the menu's child list unset.
         */
        private fun toFirstLevelMenu(itemTwo: SidebarCmsLink, childList: List<Android_getSidebarQuery.ChildList1?>?): CustomSideBarFirstLevel {
            val customSideBarFirstLevel = CustomSideBarFirstLevel()
            customSideBarFirstLevel.text = itemTwo.text
            customSideBarFirstLevel.linkUrl = itemTwo.linkUrl

            if (childList != null) {
                customSideBarFirstLevel.childList = ArrayList()
                childList.filterNotNull().forEach {
                    customSideBarFirstLevel.childList?.add(toFirstLevelMenu(it.fragments.sidebarCmsLink, null))
                }
            }

            return customSideBarFirstLevel
        }
    }

    class Builder {
        @JvmField var shopCyteRoLists: List<Android_getSidebarQuery.ShopCyteRoList?>? = null
        @JvmField var activityLists: List<Android_getSidebarQuery.ActivityList>? = null
        @JvmField var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
        @JvmField var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
        @JvmField var shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2? = null
        @JvmField var couponList: Android_getSidebarQuery.CouponList? = null
        @JvmField var rewardPointLists: List<Android_getSidebarQuery.RewardPointList>? = null
        var featureFlag: Boolean? = null

        // Chainable setters; each returns this Builder.
        fun setShopCyteRoLists(value: List<Android_getSidebarQuery.ShopCyteRoList?>?) = apply { shopCyteRoLists = value }

        fun setActivityLists(value: List<Android_getSidebarQuery.ActivityList>?) = apply { activityLists = value }

        fun setShopIntroduction(value: Android_getSidebarQuery.ShopIntroduction?) = apply { shopIntroduction = value }

        fun setCmsSidebarInfo(value: Android_getSidebarQuery.CmsSidebarInfo?) = apply { cmsSidebarInfo = value }

        fun setShopCategoryListV2(value: Android_getSidebarQuery.ShopCategoryListV2?) = apply { shopCategoryListV2 = value }

        fun setCouponList(value: Android_getSidebarQuery.CouponList?) = apply { couponList = value }

        fun setRewardPointLists(value: List<Android_getSidebarQuery.RewardPointList>?) = apply { rewardPointLists = value }

        /** The sidebar referee toggle of the remote config; read back by refereeEnabled. */
        fun setRefereeEnabled(value: Boolean?) = apply { featureFlag = value }
    }
}
