package dynamiclink2

/**
 * Preview fields for the link; null fields are not set on the builder.
 */
data class SocialMetaTag(
    val description: String? = null,
    val imageUrl: String? = null,
    val title: String? = null,
)
