/*
 * Restyles a Material Snackbar with a white background, black message text and blue action text,
 * each color read from app color resources through the snackbar's context.
 */
package app.shopmain

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ids.ColorRes2
import com.google.android.material.snackbar.Snackbar

fun Snackbar.applyTheme() {
    val blue = ContextCompat.getColor(context,ColorRes2.cms_color_regularBlue)
    val black = ContextCompat.getColor(context,ColorRes2.cms_color_black)
    val white = ContextCompat.getColor(context,ColorRes2.cms_color_white)
    setActionTextColor(blue)
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(black)
    view.setBackgroundColor(white)
}
