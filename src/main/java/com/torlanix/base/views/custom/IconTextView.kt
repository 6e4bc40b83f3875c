package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IconTextView
/**
 * Simple class extending TextView to set a custom font style to allow icon fonts
 * to be used
 */
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : AppCompatTextView(context, attrs, defStyle) {
        init {
            // Skipped in the layout editor, where loading the font from assets is not done.
            if (!isInEditMode) {
                // A new typeface is created from the asset for every instance.
                typeface = Typeface.createFromAsset(
                    context.assets,
                    "fonts/icon_font.ttf"
                )
            }
        }
    }
