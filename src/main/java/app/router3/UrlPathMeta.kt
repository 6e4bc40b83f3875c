package app.router3

import androidx.navigation.NavHostController

data class UrlPathMeta(
    val regex: Regex,
    val stringId: Int = 0,
    val process: ((AppRouter, NavHostController, String) -> String)?,
)
