package app.search3

/**
 * UI State for Toast Messages
 */
data class Toast(
    val toastMessage: String
)
