/*
 * Pairs a shop information result with its multi-language summary text, which is empty when
 * unavailable.
 */
package shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation

data class MultiLangShopInfo(val info: ShopInformation, val multiLangShopSummary: String)
