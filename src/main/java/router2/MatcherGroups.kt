package router2

import com.torlanix.nineyirouter.utils.OldMatcherFindGroupException
import java.util.regex.Matcher
import y00.j_2

private val matchedGroupRegex = j_2("(?:\\()(.)")

/**
 * Calls matches() before group() because a named group can only be read after a match attempt.
 * Returns null when the group is absent or the match fails.
 */
fun Matcher.getMatchedGroup(argName: String): String? {
    var matchedGroup: String? = null
    try {
        matches()
        matchedGroup = group(argName)
    } catch (e: Exception) {
        e.printStackTrace()
        // This exception is rethrown after being logged. Every other failure is logged and yields
        // null.
        if (e is OldMatcherFindGroupException) {
            throw e
        }
    }
    return matchedGroup
}
