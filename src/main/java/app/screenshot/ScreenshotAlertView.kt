/*
 * Builds an indefinite Snackbar on the container whose own text is empty and whose view holds the
 * inflated screenshot alert layout instead. The view starts invisible, and AlertCallback makes it
 * visible once the Snackbar reports it shown; a tap anywhere on it dismisses it. Nothing here
 * calls show, so the alert appears only when a caller shows the public snackbar.
 */
package app.screenshot

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.resource.ids.DrawableRes2
import app.startup3.LayoutIds
import com.google.android.material.snackbar.Snackbar

@SuppressLint("RestrictedApi")
class ScreenshotAlertView(container: ViewGroup) {

    val snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE)

    init {
        val context = container.context
        snackbar.anchorView = container
        snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the layout gets parameters suited to the container without
        // being added to it; it is added to the Snackbar view below.
        val navInflateView = inflater.inflate(
            LayoutIds.layout_screenshot_detect_alert,
            container,
            false
        )
        val layout = snackbar.view as Snackbar.SnackbarLayout
        // Kept hidden until onShown in AlertCallback switches it to VISIBLE.
        layout.visibility = View.INVISIBLE
        layout.background = ResourcesCompat.getDrawable(
            layout.resources,
            DrawableRes2.bg_sreenshot_alert,
            null
        )
        // 0.8 times 255 is 204.0, truncated to 204, about 80 percent opacity.
        layout.background.alpha = 0.8.times(0xFF).toInt()
        (layout.layoutParams as FrameLayout.LayoutParams).apply {
            // Wrap content and horizontal centering make the Snackbar only as large as the alert
            // layout and center it instead of stretching it across the container.
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER_HORIZONTAL
        }.run {
            layout.setLayoutParams(this)
        }

        layout.isClickable = true
        layout.addView(navInflateView)

        snackbar.view.setOnClickListener {
            screenshotDetectedByUser()
        }

        snackbar.addCallback(AlertCallback())
    }

    private fun screenshotDetectedByUser() {
        snackbar.dismiss()
    }

    class AlertCallback : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar) {
            super.onShown(snackbar)
            snackbar.view.visibility = View.VISIBLE
        }
    }
}
