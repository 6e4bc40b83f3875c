/*
 * Progress bar toggle: true shows it, false hides it.
 */
package member.settings.state

data class ShowProgressBar(
    val shouldShow: Boolean
)
