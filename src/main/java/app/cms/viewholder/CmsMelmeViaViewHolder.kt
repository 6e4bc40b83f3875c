/*
 * Binds a CMS item that shows a web page inside a WebViewContainer. bind applies the space
 * background colour and paddings and sizes the web content from the remaining width. It loads the
 * item URL unless the container already shows a fully loaded page without error. release destroys
 * the container's WebView.
 */
package app.cms.viewholder

import android.graphics.Color
import android.widget.FrameLayout
import app.cms.data.MelmeViaItem
import app.salepage3.DimenUtils
import app.webview.WebViewContainer

class CmsMelmeViaViewHolder(view: WebViewContainer) : CmsViewHolder<Any?>(view), Releasable {

    private val melmeViaView: WebViewContainer = view

    override fun release() {
        val webViewHolder = melmeViaView.controller.getWebView()
        webViewHolder?.webView?.destroy()
    }

    override fun bind(data: Any?) {
        val melmeViaData = (data as MelmeViaItem).data
        val space = melmeViaData.cmsSpaceInfo
        val titleTurnOn = melmeViaData.title.isTurnOn()
        // Color.parseColor throws IllegalArgumentException when the colour string cannot be
        // parsed.
        itemView.setBackgroundColor(Color.parseColor(space.backgroundColor))

        val screenWidth = itemView.resources.displayMetrics.widthPixels
        var paddingStart = DimenUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
        var paddingEnd = DimenUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4

        // Custom spacing turns percentages of the screen width into pixels, minus 4, so
        // paddingLeft 5 on a 1080 px screen gives 5*1080/100-4 = 50.
        if (space.spacingSetting.equals("custom", ignoreCase = true)) {
            val paddingLeft = space.paddingLeft
            if (paddingLeft != null) {
                paddingStart = paddingLeft.toInt() * screenWidth / 100 - 4
            }
            val paddingRight = space.paddingRight
            if (paddingRight != null) {
                paddingEnd = paddingRight.toInt() * screenWidth / 100 - 4
            }
        }

        val width = screenWidth - paddingStart - paddingEnd
        // The height keeps a fixed 0.9444 ratio to the width, so with both sides at 50 px the
        // width is 980 and the height 925.
        val height = (width * 0.9444444444444444).toInt()

        val screenHeight = itemView.resources.displayMetrics.heightPixels
        var paddingTop = DimenUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4
        var paddingBottom = DimenUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4

        if (space.spacingSetting.equals("custom", ignoreCase = true)) {
            val spaceBottom = space.paddingBottom
            if (spaceBottom != null) {
                paddingBottom = spaceBottom.toInt() * screenHeight / 100 - 4
            }
            val spaceTop = space.paddingTop
            // A custom top padding applies only when the title is off; with a title, the default
            // top padding stays.
            if (spaceTop != null && !titleTurnOn) {
                paddingTop = spaceTop.toInt() * screenHeight / 100 - 4
            }
        }

        itemView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        melmeViaView.contentView.setLayoutParams(FrameLayout.LayoutParams(width, height))

        val controller = melmeViaView.controller
        // A page that loaded to 100% without error is not reloaded on rebind. Otherwise the error
        // flag is cleared and the URL is loaded again.
        if (!melmeViaView.hasError) {
            val progress = controller.progress.value
            if (progress != null && progress == 100) {
                return
            }
        }
        melmeViaView.hasError = false
        controller.loadUrl(melmeViaData.url)
    }
}
