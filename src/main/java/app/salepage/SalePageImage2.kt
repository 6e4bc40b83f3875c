/*
 * Copies one image entry from the sale page GraphQL query into a value object whose fields stay
 * nullable.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class SalePageImage2(
    val picUrl: String?,
    val skuPropertyNameSet: String?,
    val type: String?
) {

    constructor(
        bffImageList: Android_salePageQuery.ImageList,
    ) : this(
        bffImageList.picUrl,
        bffImageList.skuPropertyNameSet,
        bffImageList.type
    )

    /**
     * Prints under the name SalePageImage rather than the class name.
     */
    override fun toString(): String =
        "SalePageImage(picUrl=$picUrl, skuPropertyNameSet=$skuPropertyNameSet, type=$type)"
}
