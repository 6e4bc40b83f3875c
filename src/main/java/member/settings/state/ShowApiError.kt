package member.settings.state

/**
 * When shouldBackToHome is true the error flow also leaves for home.
 */
internal data class ShowApiError(
    val shouldBackToHome: Boolean
)
