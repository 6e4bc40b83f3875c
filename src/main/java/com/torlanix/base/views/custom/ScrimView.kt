package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * Translucent dark layer laid over content while a sheet or an expanded panel is open. Callers
 * fade it in and out through its alpha and hide it with GONE; it takes the touches that land on
 * it, so the content underneath cannot be tapped while it shows.
 */
class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        // A background set in the layout wins over the default dim color.
        if (background == null) {
            setBackgroundColor(DEFAULT_SCRIM_COLOR)
        }
        isClickable = true
    }

    companion object {
        /**
         * Black at 60% opacity.
         */
        val DEFAULT_SCRIM_COLOR: Int = Color.argb(153, 0, 0, 0)
    }
}
