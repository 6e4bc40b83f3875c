/*
 * A toolbar row that inflates its own layout in init and exposes setters for an optional start
 * icon, title, end icon and end text entry. Child views are found by id lazily on first access,
 * which comes after inflation has already run. Setters that supply content also attach the click
 * callback and make the view visible, while the color and tint setters only restyle what is
 * already shown.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2

internal class SimpleToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        // Inflates with this view as the parent, so the ids looked up below resolve among its
        // children.
        View.inflate(context, LayoutRes2.toolbar_simple, this)
    }

    private val startIcon: ImageView by lazy {
        findViewById(IdResources.start_icon)
    }
    private val startIconView: ImageView
        get() = startIcon

    private val endIcon: ImageView by lazy {
        findViewById(IdResources.end_icon)
    }
    private val endIconView: ImageView
        get() = endIcon

    private val endEntry: TextView by lazy {
        findViewById(IdResources.end_entry)
    }
    private val endEntryView: TextView
        get() = endEntry

    private val title: TextView by lazy {
        findViewById(IdResources.title)
    }
    private val titleView: TextView
        get() = title

    fun setEndEntryTextColor(@ColorInt color: Int) {
        endEntryView.setTextColor(color)
    }

    /**
     * A null tint keeps the drawable's own colors; the action replaces any earlier click listener
     * on the icon.
     */
    fun setEndIcon(
        @DrawableRes resId: Int,
        @ColorInt tint: Int? = null,
        action: () -> Unit,
    ) {
        endIconView.setImageDrawable(AppCompatResources.getDrawable(context, resId))
        tint?.let { color ->
            DrawableCompat.setTint(endIconView.drawable, color)
        }
        endIconView.setOnClickListener { action() }
        endIconView.visibility = View.VISIBLE
    }

    fun setEndEntry(
        @ColorInt color: Int,
        entry: String,
        action: () -> Unit,
    ) {
        endEntryView.text = entry
        endEntryView.setTextColor(color)
        endEntryView.setOnClickListener { action() }
        endEntryView.visibility = View.VISIBLE
    }

    fun setTitle(title: String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setEndIconTint(@ColorInt color: Int) {
        // mutate() gives this drawable its own state before tinting, so the tint does not spread
        // to other drawables loaded from the same resource; an icon drawable must already be set,
        // for example by setEndIcon.
        DrawableCompat.setTint(endIconView.drawable.mutate(), color)
    }

    fun setStartIcon(
        @DrawableRes resId: Int,
        @ColorInt tint: Int? = null,
        action: () -> Unit,
    ) {
        startIconView.setImageDrawable(AppCompatResources.getDrawable(context, resId))
        tint?.let { color ->
            DrawableCompat.setTint(startIconView.drawable, color)
        }
        startIconView.setOnClickListener { action() }
        startIconView.visibility = View.VISIBLE
    }

    fun setStartIconTint(@ColorInt color: Int) {
        // Needs a drawable already on the start icon, such as one set by setStartIcon.
        DrawableCompat.setTint(startIconView.drawable, color)
    }
}
