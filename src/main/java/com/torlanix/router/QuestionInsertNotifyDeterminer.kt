/*
 * Answers every notification whose target type is the question list with the same web route to the
 * question insert page. route reads nothing from the message.
 */
package com.torlanix.router

import android.content.Context
import app.order2.NotifyTargetType
import app.router.routes.WebRoutes
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

object QuestionInsertNotifyDeterminer : RouteDeterminer<Any>() {

    override fun targetClass(): KClass<*> = NotifyMessage::class

    override fun matches(target: Any): Boolean {
        val notify = target as NotifyMessage
        return NotifyTargetType.from(notify.TargetType) == NotifyTargetType.QuestionList
    }

    /**
     * Here tab is the string "1" and no targetUrl is set, while the URL determiner sets targetUrl
     * instead.
     */
    override fun route(context: Context, target: Any): RouteMeta =
        WebRoutes.webRoute(
            bundle = QuestionInsertFragmentArgs(tab = "1").toBundle(),
            key = "com.torlanix.base.router.args.QuestionInsert",
        )
}
