/*
 * Turns a sale page group from any of its sources into one model: a CMS sale page, three generated
 * GraphQL types, or a JSON string. Every converter returns null for null input. Otherwise it swaps
 * each missing value for a default: empty text, id 0, or an empty item list. Icon style strings go
 * through SalePageGroupIconStyle.from, so a null or unknown style becomes Square. fromJson parses
 * with the shared Gson instance and turns any thrown exception into null.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.fragment.SalePageFromSearch
import api2.GsonHolder

data class SalePageGroup(
    val groupTitle: String,
    val groupIconStyle: SalePageGroupIconStyle,
    val groupItems: List<GroupItem>
) {
    data class GroupItem(
        val salePageId: Int,
        val itemTitle: String,
        val itemUrl: String
    )

    companion object {
        @JvmStatic
        fun fromMWeb(salePageGroup: CmsSalePage.SalePageGroup?): SalePageGroup? {
            // The outer it is the CMS group; inside map, it is shadowed by each item, whose null
            // fields fall back the same way.
            return salePageGroup?.let {
                SalePageGroup(
                    it.groupTitle ?: "",
                    SalePageGroupIconStyle.from(it.groupIconStyle),
                    it.groupItems?.map {
                        GroupItem(it.salePageId ?: 0, it.itemTitle ?: "", it.itemUrl ?: "")
                    } ?: emptyList()
                )
            }
        }

        @JvmStatic
        fun fromBff(bffSalePageGroup: SalePage.SalePageGroup?): SalePageGroup? {
            return bffSalePageGroup?.let {
                SalePageGroup(
                    it.groupTitle ?: "",
                    SalePageGroupIconStyle.from(it.groupIconStyle?.rawValue),
                    it.groupItems?.map {
                        // Items in the GraphQL list may themselves be null; a null item is kept as
                        // GroupItem(0, "", "") rather than dropped, so the result has as many
                        // items as the input.
                        GroupItem(
                            it?.salePageId ?: 0,
                            it?.itemTitle ?: "",
                            it?.itemUrl ?: ""
                        )
                    } ?: emptyList()
                )
            }
        }

        @JvmStatic
        fun fromBff(bffSalePageGroup: Android_smartTagDataQuery.SalePageGroup?): SalePageGroup? {
            return bffSalePageGroup?.let {
                SalePageGroup(
                    it.groupTitle ?: "",
                    SalePageGroupIconStyle.from(it.groupIconStyle?.rawValue),
                    it.groupItems?.map {
                        GroupItem(
                            it?.salePageId ?: 0,
                            it?.itemTitle ?: "",
                            it?.itemUrl ?: ""
                        )
                    } ?: emptyList()
                )
            }
        }

        @JvmStatic
        fun fromBff(bffSalePageGroup: SalePageFromSearch.SalePageGroup?): SalePageGroup? {
            return bffSalePageGroup?.let {
                SalePageGroup(
                    it.groupTitle ?: "",
                    SalePageGroupIconStyle.from(it.groupIconStyle?.rawValue),
                    it.groupItems?.map {
                        GroupItem(
                            it?.salePageId ?: 0,
                            it?.itemTitle ?: "",
                            it?.itemUrl ?: ""
                        )
                    } ?: emptyList()
                )
            }
        }

        @JvmStatic
        fun fromJson(json: String): SalePageGroup? {
            return runCatching {
                // The anonymous TypeToken subclass carries the full type to Gson; malformed JSON
                // throws, and getOrNull turns that into null.
                GsonHolder.gson.fromJson<SalePageGroup>(json, object : TypeToken<SalePageGroup>() {}.type)
            }.getOrNull()
        }
    }
}
