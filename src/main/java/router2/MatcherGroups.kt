/*
 * Reads a named regex group as null instead of throwing, except for OldMatcherFindGroupException.
 */
package router2

import com.torlanix.nineyirouter.utils.OldMatcherFindGroupException
import java.util.regex.Matcher

private val matchedGroupRegex = Regex("(?:\\()(.)")

fun Matcher.getMatchedGroup(argName: String): String? {
    var matchedGroup: String? = null
    try {
        // The match result is ignored. group(name) then throws if nothing matched or the name is
        // absent, and that failure is printed and turned into null.
        matches()
        matchedGroup = group(argName)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is OldMatcherFindGroupException) {
            throw e
        }
    }
    return matchedGroup
}

/**
 * Entry point for callers that read a named group through MatcherGroups.getMatchedGroup(matcher, name).
 */
object MatcherGroups {
    @JvmStatic
    fun getMatchedGroup(matcher: Matcher, argName: String): String? = matcher.getMatchedGroup(argName)
}
