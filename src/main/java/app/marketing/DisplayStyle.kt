package app.marketing

/**
 * Determines how the recommended products are rendered.
 */
enum class DisplayStyle {
    /**
     * Carousel and Grid are the only two rendering styles defined here.
     */
    Carousel,
    Grid
}
