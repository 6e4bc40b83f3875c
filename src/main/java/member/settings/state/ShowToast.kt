package member.settings.state

/**
 * Holds only the message text to display in the toast.
 */
internal data class ShowToast(
    val message: String
)
