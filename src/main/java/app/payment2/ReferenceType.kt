/*
 * Maps reference-kind strings to constants by exact match, falling back to Unknown.
 */
package app.payment2

enum class ReferenceType(val value: String) {
    RecommendationId("recommendationId"),
    SalePageId("salePageId"),
    CategoryId("categoryId"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(findValue: String): ReferenceType = try {
            // This is case-sensitive, unlike PaymentMethod2.from, so "SalePageId" falls back to
            // Unknown.
            values().first { it.value == findValue }
        } catch (e: Exception) {
            ReferenceType.Unknown
        }
    }
}
