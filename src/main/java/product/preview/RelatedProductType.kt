/*
 * Lists the two kinds of related product: Normal and SmartTag.
 */
package product.preview

enum class RelatedProductType {
    Normal,
    SmartTag
}
