/*
 * Supplies a fixed list of shop-logo section data.
 */
package app.navigation4

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.type.CustomUISectionType

object ShopLogoSampleData {

    fun createSampleShopLogoList(): List<CustomUIShopLogoData> {
        // The list always has one element, whose base info carries the ShopLogo type together with
        // that type's value string.
        return listOf(
            CustomUIShopLogoData(
                CustomUISectionBaseInfo(
                    CustomUISectionType.ShopLogo,
                    CustomUISectionType.ShopLogo.value,
                    0
                ),
                ""
            )
        )
    }
}
