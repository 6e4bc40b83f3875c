package er

/**
 * Where a web page reported by the PageViewed event comes from; matched by name, ignoring case.
 * TwIxrorix is the staff board (IxroRix) of the Taiwan site.
 */
enum class ContentSource {
    TwIxrorix
}
