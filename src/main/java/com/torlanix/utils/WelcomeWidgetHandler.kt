/*
 * Accepts intents whose widget action extra names a WelcomeWidgetAction, but its handle step
 * always yields false.
 */
package com.torlanix.utils

import android.content.Intent
import app.startup3.IntentHandler

class WelcomeWidgetHandler : IntentHandler {
    override fun canHandle(intent: Intent): Boolean {
        val widgetActionSet = setOf(WelcomeWidgetAction.ShowMemberBarcode, WelcomeWidgetAction.SetInvoiceCarrier)
        // A missing extra gives null and so false, while an unknown name makes valueOf throw.
        return widgetActionSet.contains(
            intent.extras?.getString("com.torlanix.welcomepageactivity.widget.action")
                ?.let { WelcomeWidgetAction.valueOf(it) }
        )
    }

    override fun handle(intent: Intent): () -> Boolean = { false }

    override val order: Int get() = 0
}
