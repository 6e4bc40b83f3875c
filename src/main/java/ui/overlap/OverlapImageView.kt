/*
 * Builds a FrameLayout that stacks overlap images over a main image, each as a new ImageView added
 * in order so later ones draw on top. setup reads an OverlapImage, passes each URL through
 * StringUtils.ensureHttps and, unless the adult censor filter is active, loads it through
 * ImageLoader. With the filter on, the main image and every overlap show the blur drawable
 * instead.
 */
package ui.overlap

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import app.image.BlurTransformation
import app.image.ImageLoader
import app.image.StringUtils
import app.location.AdultCensorSettings
import app.logger.ResourceType
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2

import com.torlanix.base.agatha.AgathaLogApi

/**
 * Stacks the overlap images on top of the main image.
 */
class OverlapImageView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Adds views without removing existing children, so each call stacks another main image and
     * its overlaps onto the layout.
     */
    fun setup(data: OverlapImage) {
        // Main image
        val mainImage = ImageView(context)
        mainImage.scaleType = data.scaleType
        val imageLoader = ImageLoader.getInstance(mainImage.context)
        val mainImageUrl = StringUtils.ensureHttps(data.mainImageUrl)
        mainImage.background = null
        if (AdultCensorSettings.instance.isFilterActive()) {
            // Show the blur placeholder instead of loading the image
            mainImage.setBackgroundColor(imageLoader.context.resources.getColor(ColorRes2.blur_background))
            mainImage.scaleType = ImageView.ScaleType.FIT_CENTER
            mainImage.setImageResource(DrawableRes2.blur)
        } else {
            imageLoader.loadImageWithFlag(mainImageUrl, mainImage, data.needBlur)
        }
        addView(mainImage)
        // Overlap image
        val validUrl = data.overlapImageUrls.filter { it.isNotEmpty() }
        validUrl.forEach { url ->
            val overlap = ImageView(context)
            val overlapLoader = ImageLoader.getInstance(overlap.context)
            val overlapUrl = StringUtils.ensureHttps(url)
            val placeholder = DrawableRes2.bg_transparent
            overlap.background = null
            val censorEnabled = AdultCensorSettings.instance.isFilterActive()
            val loaderContext = overlapLoader.context
            if (censorEnabled) {
                overlap.setBackgroundColor(loaderContext.resources.getColor(ColorRes2.blur_background))
                overlap.scaleType = ImageView.ScaleType.FIT_CENTER
                overlap.setImageResource(DrawableRes2.blur)
            } else {
                val picasso = overlapLoader.picasso
                if (overlapUrl != null && "" != overlapUrl) {
                    AgathaLogApi.getInstance(loaderContext)
                        .addLogDetail(overlapUrl, ResourceType.Image.value, null, null, null, null)
                    val request = picasso.load(overlapUrl)
                    // Applies BlurTransformation with data.needBlur, and uses the transparent
                    // drawable as both the placeholder and the error image.
                    request.transform(BlurTransformation(loaderContext, data.needBlur))
                    request.tag(loaderContext)
                    request.placeholder(placeholder)
                    request.error(placeholder)
                    request.into(overlap, null)
                } else {
                    // A null or empty URL loads the transparent drawable instead of a network
                    // image.
                    val request = picasso.load(placeholder)
                    request.tag(loaderContext)
                    request.into(overlap, null)
                }
            }
            // Runs after both branches, so for overlaps it replaces the FIT_CENTER set for the
            // blur drawable.
            overlap.scaleType = data.scaleType
            addView(overlap)
        }
    }
}
