package app.routeargs

/**
 * The route argument classes (…Args with a static fromBundle(Bundle) and toBundle()) are
 * Navigation-style safe args, so this is the Navigation library's marker interface.
 */
typealias NavArgs = androidx.navigation.NavArgs
