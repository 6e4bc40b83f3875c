/*
 * Pairs a URL regex with an optional string resource id and an optional path-processing function.
 */
package app.router3

import androidx.navigation.NavHostController
import com.torlanix.nineyirouter.NyRouter

data class UrlPathMeta(
    val regex: Regex,
    val stringId: Int = 0,
    val process: ((NyRouter, NavHostController, String) -> String)?,
)
