/*
 * Value type pairing an announcement's integer code with its message text.
 */
package app.startup3

data class ShowAnnouncement(
    val code: Int,
    val message: String
)
