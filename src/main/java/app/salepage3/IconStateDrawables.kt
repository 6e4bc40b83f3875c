/*
 * Renders icon-font glyphs into bitmaps and packs them into a checked/unchecked StateListDrawable,
 * alongside small typeface and toast helpers. createStateIconDrawable inflates one TextView per
 * state and applies the glyph, colour, size and icon typeface. It then snapshots each view with
 * toBitmap. Without a checked glyph, the unchecked view is rendered again for the checked state.
 */
@file:JvmName("IconStateDrawables")

package app.salepage3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes

internal fun toBitmap(view: TextView): Bitmap {
    // Zero measure specs are UNSPECIFIED, so the view takes its natural size; layout then fixes
    // width and height for the bitmap.
    view.measure(0,0)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

/**
 * textColor defaults to 0, which is fully transparent, and textColorChecked defaults to textColor.
 */
fun createStateIconDrawable(
    context: Context?,
    @StringRes iconUnchecked: Int,
    @StringRes iconChecked: Int? = null,
    textSize: Float? = null,
    textSizeUnit: Int = TypedValue.COMPLEX_UNIT_SP,
    textColor: Int = 0,
    textColorChecked: Int = textColor
): StateListDrawable {
    // Without a context, an empty drawable with no states is returned.
    if (context == null) {
        return StateListDrawable()
    }
    val uncheckedView = LayoutInflater.from(context).inflate(app.startup3.LayoutIds.icon_default_textview, null) as TextView
    uncheckedView.setIconTypeface()
    uncheckedView.setIconTypeface()
    uncheckedView.setText(context.getText(iconUnchecked))
    uncheckedView.setTextColor(textColor)
    textSize?.let {
        uncheckedView.setTextSize(textSizeUnit, it)
    }
    val checkedView = iconChecked?.let {
        (LayoutInflater.from(context).inflate(
            app.startup3.LayoutIds.icon_default_textview,
            null
        ) as TextView).also {
            it.setText(context.getText(iconChecked))
            it.setTextColor(textColorChecked)
            textSize?.let { size ->
                it.setTextSize(textSizeUnit, size)
            }
            it.setIconTypeface()
        }
    }

    val uncheckedDrawable = BitmapDrawable(
        context.resources,
        toBitmap(uncheckedView),
    )
    val checkedDrawable =
        BitmapDrawable(
            context.resources,
            toBitmap(checkedView ?: uncheckedView),
        )


    return StateListDrawable().apply {
        // The first matching entry wins: not-checked maps to the unchecked bitmap, and checked
        // maps to the checked one.
        addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
    }
}

/** Sets the icon font on this text view. */
fun TextView?.setIconTypeface() {
    if (this != null) {
        // A null receiver is left untouched; otherwise the font is loaded from assets on each
        // call.
        typeface = Typeface.createFromAsset(
            context?.assets, "fonts/icon_font.ttf"
        )
    }
}

fun showToast(@StringRes id: Int, context: Context) {
    Toast.makeText(context, context.resources.getText(id), Toast.LENGTH_SHORT).show()
}
