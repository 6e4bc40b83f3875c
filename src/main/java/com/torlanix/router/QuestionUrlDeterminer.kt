/*
 * Routes trusted customer service center question links to the same shopping guide web view as
 * QuestionRefDeterminer, but only for users without a login session.
 */
package com.torlanix.router

import app.location.AccountGate
import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.routing.RouteMetaFactory

/**
 * RouteBuilder: question url
 */
object QuestionUrlDeterminer : UrlDeterminer() {

    private val regex = ".*/question/customerservicecenter(/.*|)".toRegex(RegexOption.IGNORE_CASE)

    /**
     * The checks run left to right and stop at the first false, so the session is only looked up
     * for trusted links whose path matches.
     */
    override fun matches(target: String) =
        isTrustedUrl(target) &&
                target.matchesPath(regex) &&
                !AccountGate.hasLoginSession()

    override fun route(context: Context, target: String) =
        RouteMetaFactory.webViewContentActivityRoute(WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment"))
}
