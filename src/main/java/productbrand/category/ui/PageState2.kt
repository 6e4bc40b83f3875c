package productbrand.category.ui

/**
 * Page states that carry no loaded content.
 */
sealed class PageState2 {
    object Loading : PageState2()

    /**
     * Holds the error text to show.
     */
    class Failure(val error: String) : PageState2()

    object Empty : PageState2()
}
