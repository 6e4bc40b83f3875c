/*
 * Supplies a Glance widget click callback that performs no work, so a clickable element can be
 * bound to an action that has no side effects.
 */
package com.torlanix.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * Do nothing.
 */
internal class ActionDoNothing: ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        //empty
    }
}
