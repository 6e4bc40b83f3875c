/*
 * Error dialog event; the message is null when none is given.
 */
package member.settings.state

data class ShowPresentErrorDialog(
    val errorMessage: String? = null
)
