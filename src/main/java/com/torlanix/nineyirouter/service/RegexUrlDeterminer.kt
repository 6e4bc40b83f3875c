/*
 * Maps a string target to route metadata by trying the regex patterns in urlPaths in order.
 * matches accepts every string, so the patterns alone decide, and null means none fit.
 */
package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

class RegexUrlDeterminer : RouteDeterminer<String>() {
    val urlPaths = ArrayList<UrlPathMeta>()
    override fun matches(target: String): Boolean = true

    override fun targetClass(): KClass<*> = String::class

    override fun route(context: Context, target: String): RouteMeta? {
        val path = target.lowercase()
        // First registered path whose pattern matches the whole target wins.
        return urlPaths.firstNotNullOfOrNull {
            // matchEntire needs the whole lowercased target to fit, so a pattern covering only
            // part of it fails.
            Regex(it.patternString, RegexOption.IGNORE_CASE).matchEntire(path)?.let { _ -> it.routeMeta }
        }
    }
}
