package member.settings.state

/**
 * One event both shows and hides the bar, chosen by shouldShow.
 */
internal data class ShowProgressBar(
    val shouldShow: Boolean
)
