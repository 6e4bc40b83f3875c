/*
 * Sends trusted questionlist ref links to a web view content activity keyed to the shopping guide
 * fragment; route never reads the URL contents.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.routing.RouteMetaFactory

/**
 * RouteBuilder: questionlist ref
 */
object QuestionRefDeterminer : UrlDeterminer() {

    /**
     * The empty alternative makes /v2/official optional, so with ref code ABC both
     * /ref/ABC/questionlist and /v2/official/ref/ABC/questionlist/ match.
     */
    private val regex = (".*(?:/v2/official|)/ref/${ConfigManager.refCode()}/questionlist/?").toRegex(
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String) =
        isTrustedUrl(target) && target.matchesPath(regex)

    override fun route(context: Context, target: String) =
        RouteMetaFactory.webViewContentActivityRoute(WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment"))
}
