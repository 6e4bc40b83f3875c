package app.shopmain

import api.DynamicDomainApiClient
import api.GraphQLApiClient
import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brand.BrandIdentityConfig
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Data of the shop main page: the shop introduction, the brand identity block and the member's
 * outer point balance. Every call goes to the network; failures are thrown to the caller.
 */
class ShopMainRepo {

    /**
     * The introduction of the current shop, read through the CDN service.
     */
    suspend fun getShopIntroduction(): ShopIntroduction =
        WebApiClient.getWebCdnService().getShopIntroduction(ConfigManager.getShopId()).unwrapBody()

    /**
     * The shop's customised brand identity settings, or null when the shop has none. A missing
     * link group is given as an empty link.
     */
    suspend fun getCustomizeBrandData(): CustomizeBrandData? {
        val settings = GraphQLApiClient.query(BrandIdentityQuery(ConfigManager.getShopId()))
            .data?.welcomePage?.customizedBrandIdentityDisplaySettings ?: return null
        return CustomizeBrandData(
            VipMemberCustomLinkGroup01 = BrandIdentityConfig(
                settings.vipMemberCustomLinkGroup01?.displayText,
                settings.vipMemberCustomLinkGroup01?.url,
            ),
            VipMemberCustomLinkGroup02 = BrandIdentityConfig(
                settings.vipMemberCustomLinkGroup02?.displayText,
                settings.vipMemberCustomLinkGroup02?.url,
            ),
            OuterUserPoint = settings.outerUserPoint?.let { BrandIdentityConfig(it.displayText, it.url) },
        )
    }

    /**
     * The member's outer point reply, read from the point link of the brand settings.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun getOuterPoint(pointUrl: String): OuterPoint =
        DynamicDomainApiClient.getOuterPoint(pointUrl)
}
