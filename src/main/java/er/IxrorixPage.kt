package er

/**
 * The staff board (IxroRix) pages a PageViewed event can name in its viewType (matched by name);
 * [page] is the entity type stored for the detail pages.
 */
enum class IxrorixPage(val page: String) {
    SBStylingList("styling"),
    SBStylingDetail("styling"),
    SBVideoList("video"),
    SBVideoDetail("video"),
    SBProfileDetail("profile")
}
