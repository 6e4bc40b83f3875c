/*
 * Holds one SKU option group from the sale page query.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class SKUData2(
    val title: String?,
    val propertyList: List<SKUProperty2>?,
    val displayPropertyName: String?,
) {
    /**
     * A null property list stays null, while null items inside it are skipped and each remaining
     * item becomes an SKUProperty2.
     */
    constructor(bffSkuList: Android_salePageQuery.SkuList) : this(
        title = bffSkuList.title,
        propertyList = bffSkuList.propertyList?.mapNotNull { SKUProperty2(it ?: return@mapNotNull null) },
        displayPropertyName = bffSkuList.displayPropertyName,
    )

    override fun toString(): String =
        "SKUData(title=$title, propertyList=$propertyList, displayPropertyName=$displayPropertyName)"
}
