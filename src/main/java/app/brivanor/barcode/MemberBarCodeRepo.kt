/*
 * Fetches the VIP info for the configured shop and stores the member card's barcode and barcode
 * type in BrivaNorPreferences. BarCodeShareLambda later reads those saved values.
 */
package app.brivanor.barcode

import androidx.compose.runtime.internal.StabilityInferred
import api.WebApiClient
import app.config2.ContentType
import app.memberprofile.BrivaNorPreferences
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.VipMemberDataRoot

@StabilityInferred(parameters = 0)
class MemberBarCodeRepo(val memberHelper: BrivaNorPreferences) {

    suspend fun getMemberBarCodeValue() {
        val shopId: Int = ConfigManager.getShopId()
        val location = ConfigManager.isContentTypeEnabled(ContentType.LocationMember)
        val response = WebApiClient.getWebApiService().getVipInfo(shopId, location)
        val vipShopMemberCard =
            (response.body() as VipMemberDataRoot?)?.datum?.vipShopMemberCard
        memberHelper.saveBarcode(vipShopMemberCard)
        memberHelper.saveBarcodeType(vipShopMemberCard)
    }
}
