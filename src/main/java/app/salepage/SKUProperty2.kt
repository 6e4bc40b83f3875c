/*
 * Copies one SKU property entry from the sale page query with no conversion; SKUData2 builds these
 * from its property list.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class SKUProperty2(
    val name: String?,
    val propertySet: String?,
    val propertyNameSet: String?,
) {
    constructor(bffSKUProperty: Android_salePageQuery.PropertyList) : this(
        name = bffSKUProperty.name,
        propertySet = bffSKUProperty.propertySet,
        propertyNameSet = bffSKUProperty.propertyNameSet,
    )

    /**
     * Prints under the label SKUProperty.
     */
    override fun toString(): String =
        "SKUProperty(name=$name, propertySet=$propertySet, propertyNameSet=$propertyNameSet)"
}
