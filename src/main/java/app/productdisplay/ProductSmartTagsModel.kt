/*
 * A product page item carrying optional smart tags from a GraphQL query, plus the position at
 * which they are displayed.
 */
package app.productdisplay

import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.ProductItem

class ProductSmartTagsModel(
    val tags: List<Android_smartTagDataQuery.Tag>?,
    val displayOrder: Int,
) : ProductItem
