package app.startup3

// Force user logout
data class ShowForceLogout(
    val message: String,
)
