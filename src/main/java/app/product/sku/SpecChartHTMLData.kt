/*
 * Pairs a spec chart's title with its HTML content, both as plain strings.
 */
package app.product.sku

data class SpecChartHTMLData(
    val title: String,
    val htmlContent: String
)
