/*
 * Lets an AnnouncementLogoutCombiner serve as an Rx BiFunction by casting both inputs to lists and
 * the result to AppMainSettings.
 */
package app.startup3

import appmain.AppMainSettings
import io.reactivex.functions.BiFunction

class FunctionBiFunctionAdapter(private val function: AnnouncementLogoutCombiner) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any =
        function.invoke(t1 as List<*>, t2 as List<*>) as AppMainSettings
}
