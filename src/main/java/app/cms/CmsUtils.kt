package app.cms

import android.content.Context
import android.view.View
import android.widget.ImageView

import app.image.ImageLoader
import app.resource.ids.DrawableRes2
import app.startup3.DrawableResources

object CmsUtils {
    /**
     * True when index is within the list, e.g. size 3 gives true for index 2 and false for 3.
     */
    @JvmStatic
    fun hasMaterialAt(index: Int, materials: List<*>): Boolean =
        materials.size - 1 >= index
    /**
     * Binds a CMS material image to an ImageView. When the URL is absent or the image
     * is not to be shown, the image is centered and the "no data" icon is used as the error image.
     *
     * @param visible whether the image is shown; when false the view is made invisible
     */
    @JvmStatic
    fun bindCmsImage(context: Context?, imageView: ImageView, imageUrl: String?, scaleType: ImageView.ScaleType?, visible: Boolean) {
        // Only a present URL that is to be shown uses the caller's scale type.
        if (imageUrl != null && visible) {
            imageView.scaleType = scaleType
            ImageLoader.getInstance(context ?: imageView.context)
                    .loadImageWithError(imageUrl, imageView, DrawableRes2.bg_default, DrawableRes2.bg_default)
            imageView.visibility = View.VISIBLE
        } else {
            // Centering keeps the small "no data" icon unscaled when loading fails.
            imageView.scaleType = android.widget.ImageView.ScaleType.CENTER
            ImageLoader.getInstance(context ?: imageView.context)
                    .loadImageWithError(imageUrl, imageView, DrawableRes2.bg_default, DrawableResources.ic_cms_nodata)
            // Hidden images stay INVISIBLE so they still take up layout space.
            imageView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Clears a column image that has no material: no picture and no click listener, so a recycled
     * column keeps nothing from an earlier bind.
     */
    @JvmStatic
    fun clearCmsImage(imageView: ImageView) {
        imageView.setOnClickListener(null)
        imageView.isClickable = false
        imageView.setImageDrawable(null)
    }
}
