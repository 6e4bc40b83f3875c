/*
 * Event carrying the text to show in a single toast.
 */
package member.settings.state

data class ShowToast(
    val message: String
)
