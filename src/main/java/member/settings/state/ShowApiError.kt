/*
 * Error event whose flag tells the screen whether to go back home.
 */
package member.settings.state

data class ShowApiError(
    val shouldBackToHome: Boolean
)
