/*
 * Maps trusted URLs for the vipmember root or its index page to the same content-redirect member
 * entry route that BrivaNorNotifyDeterminer uses, without passing the URL on.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.router.routes.ContentRedirectRoutes
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將會員專區根目錄的 URL 轉換成路由。
 */
object BrivaNorUrlDeterminer : UrlDeterminer() {
    /**
     * The (/|) group allows exactly one optional trailing slash and no deeper segment, e.g.
     * /v2/vipmember or /V2/VIPMEMBER/.
     */
    private val vipMemberPattern = Regex(".*/v2/vipmember(/|)", IGNORE_CASE)
    /**
     * Same shape for the explicit index page: /v2/vipmember/index with or without one trailing
     * slash.
     */
    private val indexPattern = Regex(".*/v2/vipmember/index(/|)", IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && (target.matchesPath(vipMemberPattern) || target.matchesPath(indexPattern))
    }

    override fun route(context: Context, target: String): RouteMeta {
        return ContentRedirectRoutes.openContentRedirect(
            key = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3",
        )
    }
}
