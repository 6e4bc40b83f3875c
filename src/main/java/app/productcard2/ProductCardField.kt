/*
 * One product card field: key, value, metafield and display types, and text styling.
 */
package app.productcard2

data class ProductCardField(
    val key: String,
    val value: String,
    val metafieldType: MetafieldType,
    val displayType: TextDisplayType,
    val textSize: String,
    val textWeight: TextWeight,
    val textColor: String
)
