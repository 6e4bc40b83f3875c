package recommendation

/**
 * What a recommendation source answered before the sale pages are loaded: the title, the user id
 * the source used, the ids of the recommended sale pages (in the source's order), the copyright
 * wording to show and extra info for tracking (e.g. "FallbackTypeMap").
 * The no-argument form is the empty answer.
 */
data class RecommendRequest(
    val title: String = "",
    val recommendUserId: String = "",
    val salePageIds: List<String> = emptyList(),
    val copyright: String = "",
    val extraInfo: Map<String, Any> = emptyMap(),
) {
    val recommendInfo: Map<String, Any> get() = extraInfo
}
