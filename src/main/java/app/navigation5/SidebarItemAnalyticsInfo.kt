/*
 * Analytics fields for one sidebar item; the id and link may be null.
 */
package app.navigation5

data class SidebarItemAnalyticsInfo(
    val contentType: String,
    val itemId: String?,
    val itemName: String,
    val contentLink: String?
)
