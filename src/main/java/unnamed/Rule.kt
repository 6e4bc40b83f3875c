/*
 * Holds an optional list of app version strings, which is null when not given.
 */
package unnamed

data class Rule(
    val ecAppVersion: List<String>? = null,
)
