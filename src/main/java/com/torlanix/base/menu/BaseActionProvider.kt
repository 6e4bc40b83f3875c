/*
 * Shared base for menu action providers that handle clicks on their own action views, with a fixed
 * scale of 1.0.
 */
package com.torlanix.base.menu

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider

abstract class BaseActionProvider(context: Context) : ActionProvider(context),
    View.OnClickListener {
    val scale: Float = 1.0f
}
