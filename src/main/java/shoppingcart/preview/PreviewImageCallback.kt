/*
 * Acts as a Picasso Target that puts a loaded bitmap into one ImageView with rounded corners, then
 * fades the view in from half opacity to full over 200 ms. Nothing happens while the load is being
 * prepared or when it fails, so the view keeps whatever it showed before.
 */
package shoppingcart.preview

import android.graphics.Bitmap
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.salepage3.DimenUtils
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PreviewImageCallback(
    private val imageView: ImageView,
    private val fragment: ShoppingCartPreviewFragment,
) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap ends the callback and leaves the view untouched.
        bitmap ?: return
        val cornerHeight = 10f
        with(imageView) {
            // Alpha is lowered before the drawable is swapped, so the new image starts at half
            // opacity instead of flashing in fully.
            alpha = 0.5f
            // without a context there are no resources, so the image is cleared
            setImageDrawable(
                fragment.context?.resources?.let { res ->
                    RoundedBitmapDrawableFactory.create(res, bitmap).apply {
                        // The radius is given in dp and converted with the display metrics, so the
                        // corners keep the same physical size on every screen density.
                        cornerRadius = DimenUtils.dpToPx(cornerHeight, res.displayMetrics).toFloat()
                    }
                }
            )
            animate()
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200L)
                .alpha(1f)
                .start()
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

    }
}
