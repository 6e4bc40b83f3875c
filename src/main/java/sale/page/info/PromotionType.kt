package sale.page.info

enum class PromotionType(
    val value: String
) {
	RestrictedPurchasesByMember("RestrictedPurchasesByMember"),
	/**
	 * Fallback for null or unrecognised values; its empty value never matches a non-null input.
	 */
	Unknown("");

	companion object {
		// Case-insensitive match on the raw value; anything unmatched maps to Unknown
		fun fromValue(value: String?): PromotionType {
			return entries
				.firstOrNull { value.equals(it.value, true) }
				?: Unknown
		}
	}
}
