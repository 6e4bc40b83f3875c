/*
 * Holds a URL split into path and multi-valued query parameters, plus both combined.
 */
package com.quasatra.app.morpheus

data class DCUrlInfo(
    val path: String = "",
    val query: Map<String, List<String>> = emptyMap(),
    val pathAndQuery: String = ""
)
