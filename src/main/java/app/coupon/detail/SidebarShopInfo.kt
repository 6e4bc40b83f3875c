/*
 * Builds the label for the sidebar's shop-info entry. When the wording version config equals 2 it
 * shows one fixed string; otherwise it joins the names of the enabled shop-info tabs with " / ".
 */
package app.coupon.detail

import android.content.Context
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import shopinfo.ShopInformationTab

/**
 * 用來產生側邊欄「店家資訊」對應的文字。
 */
class SidebarShopInfo(private val context: Context) {

    val shopInfoText: String
        get(): String {
            return if (ConfigManager.wordingVersion.value == 2) {
                context.getString(StringRes2.sidebar_shop_info_wording_v2)
            } else {
                // With intro and customer service on but shopping info off, this yields "intro /
                // customer service" labels; with no tab enabled it yields an empty string.
                shopInfoTabs().joinToString(" / ") { context.getString(it.resourceId) }
            }
        }

    companion object {
        @JvmStatic
        fun shopInfoTabs(): List<ShopInformationTab> {
            // listOfNotNull drops each disabled tab and keeps the fixed order: intro, shopping
            // info, customer service.
            return listOfNotNull(
                if (ConfigManager.shopIntroEnabled.value) {
                    ShopInformationTab.SHOP_INTRO
                } else null,
                if (ConfigManager.shoppingInfoEnabled.value) {
                    ShopInformationTab.SHOPPING_INFO
                } else null,
                if (ConfigManager.customerServiceEnabled.value) {
                    ShopInformationTab.CUSTOMER_SERVICE
                } else null
            )
        }
    }
}
