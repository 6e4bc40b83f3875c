/*
 * Opens the reward point tab page from trusted locationrewardpoint ref links, reading the tab
 * number from the last path segment. route logs an analytics event for the message link press,
 * then applies the same regex again to extract the id.
 */
package com.torlanix.router

import analytics.AnalyticsTracker
import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import router2.getMatchedGroup as matchGroupOrNull
import routes.openContentRedirect

/**
 * RouteBuilder: locationrewardpoint ref
 */
object RewardPointTabRefUrlDeterminer : UrlDeterminer() {

    /**
     * The named group id captures only digits; with ref code ABC, /ref/ABC/locationrewardpoint/3/
     * yields tab 3.
     */
    private val regex =
        (".*(?:/v2/official|)/ref/" +
                "${ConfigManager.refCode()}" +
                "/locationrewardpoint/(?<id>\\d+)/?")
            .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String) =
        isTrustedUrl(target) &&
                target.matchesPath(regex)

    override fun route(context: Context, target: String): RouteMeta? {
        AnalyticsTracker.logGaEvent3(
            context.getString(R.string.ga_category_reward_point),
            context.getString(R.string.ga_action_message_press),
            context.getString(R.string.ga_label_receive_sms_link)
        )

        // If the group lookup yields null, the safe-call chain makes route return null. A digit
        // run too large for Int makes toInt throw instead, and trim changes nothing on a
        // digits-only capture.
        return regex.toPattern().matcher(target)
            .matchGroupOrNull("id")
            ?.trim()
            ?.toInt()
            ?.let { id ->
                openContentRedirect(
                    fragmentClassName = "com.torlanix.base.router.args.RewardPointTabFragment",
                    arguments = RewardPointTabFragmentArgs(
                        tab = id,
                        activityId = 0
                    ).toBundle()
                )
            }
    }
}
