package app.productcard2

/**
 * Both texts may be null; the length type picks which one is used.
 */
data class ProductCardImageCover(
    /**
     * PC image cover content box position
     */
    val covetTextPosition: ImageAlignment,

    /**
     * PC image cover text block background color.
     */
    val isWhiteBackground: Boolean,
    val coverTextStyle: LabelStyle,
    val coverNormalText: String?,
    val coverShortText: String?
)
