/*
 * The four target kinds a route can name, including UNKNOWN.
 */
package app.router

enum class RouteTargetType {
    ACTIVITY,
    FRAGMENT,
    DESTINATION,
    UNKNOWN
}
