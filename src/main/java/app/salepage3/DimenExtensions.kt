package app.salepage3

import android.util.DisplayMetrics

/** This many dp in whole pixels for the given display, rounded as [DimenUtils.dpToPx] does. */
fun Float.dpToPx(displayMetrics: DisplayMetrics): Int = DimenUtils.dpToPx(this, displayMetrics)
