package app.navi

import app.image.StringUtils
import api2.GsonHolder

// Builds the pattern text (builder's text, the shop's ref path "/ref/<shop>", then prefix) and
// matches the given path against it.
fun matchesWithPrefix(builder: StringBuilder, prefix: String, name: String, pattern: String): Boolean {
    // The builder is not cleared, so any text already in it stays ahead of the base prefix.
    builder.append(GsonHolder.getRefUrl())
    builder.append(prefix)
    val prefixed = builder.toString()
    return StringUtils.matchesRegex(pattern, prefixed)
}
