/*
 * Wraps the back-in-stock GraphQL calls: reading a member's subscribed SKUs and a sale page's
 * subscriber total, reading notify settings, subscribing and cancelling. Each method builds a
 * query or mutation with the shop id from ConfigManager, sends it through GraphQLApiClient and
 * turns the nullable response into a plain value. Missing data becomes an empty list, zero, null
 * or an empty string. The class holds no state.
 */
package app.backinstock.helper

import api.GraphQLApiClient
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockCountQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.type.NotificationInput

class BackInStockRepo {

    suspend fun getBackInStockSubscribedBySalePageId(salePageId: String):
        List<Android_getBackInStockQuery.SkuList> {
        // The member code is read from stored preferences, and the !! below throws if none is
        // stored, so this needs a known member.
        val memberCode = AppPreferences().getMemberCode()
        val response = GraphQLApiClient.query(
            Android_getBackInStockQuery(
                ConfigManager.getShopId(),
                memberCode!!,
                salePageId
            )
        )
        // A null at any step of this chain, whether a failed call or absent data, gives an empty
        // list, so callers cannot tell failure from no subscriptions.
        return response?.data?.backInStock?.subscribedSku?.skuList
            ?: emptyList()
    }

    suspend fun getBackInStockSubscribedCount(salePageId: String): Int {
        val response = GraphQLApiClient.query(
            Android_getBackInStockCountQuery(
                ConfigManager.getShopId(),
                salePageId
            )
        )
        // Needs no member code, since it counts subscribers across the whole sale page; a missing
        // response reads as 0.
        return response?.data?.backInStock?.totalSubscribedCount ?: 0
    }

    /**
     * Returns null when the response, its data or the settings are absent.
     */
    suspend fun getNotifySettings(member_code: String): Android_notifySettingsQuery.NotifySettings? {
        return GraphQLApiClient.query(
            Android_notifySettingsQuery(
                ConfigManager.getShopId(),
                member_code
            )
        )?.data?.notifySettings
    }

    suspend fun subscribeBackInStock(
        salePageId: String,
        skuId: String,
        channeltype: String,
        memberCode: String,
        notifySettings: NotificationInput
    ): String {
        // The member's notify settings are saved first; that result is not used.
        GraphQLApiClient.mutation(
            Android_switchNotifySettingsMutation(
                ConfigManager.getShopId(),
                memberCode,
                notifySettings
            )
        )

        // Only the settings call uses memberCode; this mutation sends shop, SKU, channel and sale
        // page.
        val backInScok = GraphQLApiClient.mutation(
            Android_subscribeBackInStockMutation(
                ConfigManager.getShopId(),
                skuId,
                channeltype,
                salePageId
            )
        )
        return backInScok?.data?.subscribeBackInStock?.message ?: ""
    }

    /**
     * Cancels the subscription identified by id; the server's message is returned, or an empty
     * string when it is absent.
     */
    suspend fun deleteBackInStock(id: String, memberCode: String, salePageId: String): String {
        return GraphQLApiClient.mutation(
            Android_backInStockListCancelMutation(
                ConfigManager.getShopId(),
                memberCode,
                salePageId,
                id
            )
        )?.data?.deleteBackInStock?.message ?: ""
    }
}
