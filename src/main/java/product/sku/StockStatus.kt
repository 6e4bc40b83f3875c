/*
 * Stock state of the selected SKU, as chosen by selectOption.
 */
package product.sku

enum class StockStatus {
    NotSoldOut,
    SoldOut,
    Subscribed,
}
