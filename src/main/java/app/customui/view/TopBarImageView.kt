/*
 * Displays a remote image as a top bar section. It sizes the image view's width from the section's
 * width-to-height ratio, then loads the image URL.
 */
package app.customui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.customui.topbar2.CustomUISectionView
import app.image.ImageLoader
import app.salepage3.DimenUtils
import app.startup3.DrawableResources
import app.startup3.IdRes
import app.startup3.LayoutIds
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.squareup.picasso.Callback

class TopBarImageView(
    context: Context,
) : LinearLayout(context, null), CustomUISectionView {

    private val rootView: View = LayoutInflater.from(context).inflate(
        LayoutIds.custom_ui_top_bar_image,
        this,
        true,
    )

    val imageView: ImageView by lazy {
        rootView.findViewById<View>(IdRes.custom_ui_top_bar_image_view) as ImageView
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUITopBarImageData) return
        // The width is 40 dp times the ratio. With the default ratio of 2.0 that is 80 dp, which
        // is converted to pixels for the current display metrics. Only the width of the layout
        // params is set here.
        val ratio = sectionWrapper.widthHeightRatio ?: 2.0F
        val imageHeight = 40.0F
        imageView.layoutParams.width = DimenUtils.dpToPx(imageHeight * ratio, context.resources.displayMetrics)
        // Loads the image URL and passes icon_custom_ui_error as the drawable argument. The
        // Picasso callback takes no action on success or on error.
        ImageLoader.getInstance(context).loadImageWithCallback(
            sectionWrapper.imageUrl,
            imageView,
            DrawableResources.icon_custom_ui_error,
            object : Callback {
                override fun onSuccess() {
                }

                override fun onError(e: Exception?) {
                }
            },
        )
    }
}
