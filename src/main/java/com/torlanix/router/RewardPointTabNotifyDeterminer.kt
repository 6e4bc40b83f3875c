/*
 * Opens the reward point tab page from a push notification of type LocationRewardPoint, taking the
 * tab number from CustomField1. Routing first records an analytics event for the push press, then
 * builds a content redirect with that tab and an activity id of zero.
 */
package com.torlanix.router

import analytics.AnalyticsTracker
import android.content.Context
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import routes.openContentRedirect
import determiner.RouteDeterminer
import app.order2.NotifyTargetType

/**
 * RouteBuilder: location reward point
 */
internal object RewardPointTabNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.LocationRewardPoint

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        AnalyticsTracker.logGaEvent3(
            context.getString(R.string.ga_category_reward_point),
            context.getString(R.string.ga_action_push_press),
            context.getString(R.string.ga_label_receive_and_click_notify_sms)
        )

        // CustomField1 must hold a decimal integer, with surrounding whitespace allowed: " 2 "
        // gives tab 2, while blank or non-numeric text makes toInt throw NumberFormatException
        // after the event has already been logged.
        val id = target.CustomField1.trim().toInt()

        return openContentRedirect(
            fragmentClassName = "com.torlanix.base.router.args.RewardPointTabFragment",
            arguments = RewardPointTabFragmentArgs(
                tab = id,
                activityId = 0
            ).toBundle()
        )
    }
}
