package searchdata

/**
 * Signal of the search page's recommendation load; Done is sent once a request has ended, with or
 * without results.
 */
enum class LoadState {
    Done,
}
