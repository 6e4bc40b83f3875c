/*
 * Maps the app state query response to a ShopStatus that holds only the enable flag.
 */
package app.startup3

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.apollographql.apollo.api.Response as ApiResponse

/**
 * 功能：App 狀態 Query Mapper
 */
object AppEnableStatusMapper : Function1<ApiResponse<AppEnableStatusQuery.Data>, ShopStatus> {

    override fun invoke(apiResponse: ApiResponse<AppEnableStatusQuery.Data>): ShopStatus {
        val shopStatus = ShopStatus()
        // A null data, appState, appEnableStatus or isEnable all give false.
        shopStatus.IsEnable = apiResponse.data?.appState?.appEnableStatus?.isEnable ?: false
        return shopStatus
    }
}
