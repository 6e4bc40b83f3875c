/*
 * Sends /question/questioninsert/0 links to the question insert web page. route keeps the link's
 * path, query and fragment but replaces its scheme and authority with https and the app server
 * from ConfigManager.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import app.image.UrlMatchers
import app.router.routes.WebRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

object QuestionInsertUrlDeterminer : UrlDeterminer() {
    private val pattern = Regex(""".*/question/questioninsert/0""", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target as String
        return UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        val url = target as String
        // A link with scheme http, path /Question/QuestionInsert/0 and query x=1 becomes https
        // with the same path and query. encodedAuthority inserts the getAppServer2 value as given,
        // without further encoding.
        val buildUpon = Uri.parse(url)
            .buildUpon()
            .scheme("https")
            .encodedAuthority(ConfigManager.getAppServer2())

        val build = buildUpon.build()
        val targetUrl: String = build.toString()

        return WebRoutes.webRoute(
            bundle = QuestionInsertFragmentArgs(
                targetUrl = targetUrl,
            ).toBundle(),
            key = "com.torlanix.base.router.args.QuestionInsert",
        )
    }
}
