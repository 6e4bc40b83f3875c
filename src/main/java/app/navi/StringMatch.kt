package app.navi

import app.image.StringUtils
import api2.GsonHolder

// Appends the base prefix and the given prefix, then matches the result against the pattern.
fun matchesWithPrefix(builder: StringBuilder, prefix: String, name: String, pattern: String): Boolean {
    // The builder is not cleared, so any text already in it stays ahead of the base prefix.
    builder.append(GsonHolder.getBaseUrl())
    builder.append(prefix)
    val prefixed = builder.toString()
    return StringUtils.matchesRegex(pattern, prefixed)
}
