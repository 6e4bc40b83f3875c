package app.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import backpress.BackPressCallback

/** Sets [listener] as this view's click listener. */
fun View.setClickListener(listener: (View) -> Unit) {
    setOnClickListener(listener)
}

/** Sets [listener] as this view's click listener. */
fun View.onViewClick(listener: (View) -> Unit) {
    setOnClickListener(listener)
}

/** Whether the GPS or network location provider is switched on. */
fun Context.isLocationEnabled(): Boolean = ToastHelper.isLocationEnabled(this)

fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Registers a back-press callback whose block runs with the callback as receiver, so it can hand
 * a press on to the default handling (dispatchAndReenable / performDefaultBackPressed).
 */
fun ComponentActivity.addEnhancedBackPressedCallback(onBackInvoked: BackPressCallback.() -> Unit) =
    addOnBackPressedCallback(onBackInvoked)

/**
 * The constant of enum [T] whose name equals this text, ignoring case; null when none does or
 * the text is null.
 */
inline fun <reified T : Enum<T>> String?.findIgnoreCase(): T? = ArrayFinder.findIgnoreCase(this, enumValues<T>())
