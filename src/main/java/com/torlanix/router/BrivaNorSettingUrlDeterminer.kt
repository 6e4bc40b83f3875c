/*
 * Claims trusted URLs that reach the vipmember profile page and sends them to the member-setting
 * route; the URL itself is not passed on.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.router.routes.BrivaNorSettingRoutes

/**
 * 將會員設定頁的 URL 轉換成路由。
 */
object BrivaNorSettingUrlDeterminer : UrlDeterminer() {
    /**
     * Case-insensitive; the profile segment may end there or go on with a slash and any rest, e.g.
     * /V2/VipMember/Profile/Edit.
     */
    private val profilePattern = Regex(".*/v2/vipmember/profile(/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(profilePattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return BrivaNorSettingRoutes.brivaNorSettingRoute()
    }
}
