package sale.page.info

/**
 * Related Brand Info
 * @property brandId : Brand Id
 * @property displayName : Display Name
 */
data class RelatedBrandInfo(
    val brandId: String,
    val displayName: String,
)
