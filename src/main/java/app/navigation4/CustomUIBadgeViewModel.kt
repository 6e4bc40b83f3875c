/*
 * Holds the badge loading state and the first-download flag as LiveData, and converts the GraphQL
 * coupon list response into CyteRoDetail objects.
 */
package app.navigation4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shophome.CyteRoPreferences
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.customui.Android_getCyteroListQuery

class CustomUIBadgeViewModel(val promotionSPHelper: CyteRoPreferences) : ViewModel() {
    val isLoading = MutableLiveData(false)
    val hasFirstDownload = MutableLiveData<Boolean>(false)
    /**
     * This is an alias of hasFirstDownload, and both names refer to the same LiveData object.
     */
    val firstDownloadFlag = hasFirstDownload


    fun toCyteRoDetails(shopCyteRoList: List<Android_getCyteroListQuery.ShopCyteRoList>?): ArrayList<CyteRoDetail>? {
        // Only the first shop entry is read. A null or empty list, or a null cyteRoList, yields
        // null.
        return shopCyteRoList?.firstOrNull()?.cyteRoList?.map {
            CyteRoDetail().apply {
                TypeDef = it?.typeDef
                CouponTotalCount = it?.couponTotalCount ?: 0
                StartDateTime =
                    TorlanixDate("", it?.startDateTime?.timestamp?.toLong().toString(), "")
                EndDateTime = TorlanixDate("", it?.endDateTime?.timestamp?.toLong().toString(), "")
            }
        }?.toCollection(ArrayList())
    }
}
