/*
 * Finishes one quick-entry cell after its layout is inflated asynchronously. It places the view at
 * a fixed column and row, sizes the image and its container, shows or hides the title, loads the
 * picture, attaches a click listener and adds the view to the grid. Cells can arrive in any order,
 * but each keeps its place through its own row and column specs.
 */
package cms.quickentry

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.image.lazyFindView
import app.resource.ids.DrawableRes2
import app.salepage3.ThemeColors
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.wallet.ui.StringResources
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem

class QuickEntryItemBinder(
        val width: Int,
        val item: CmsQuickEntryItem,
        val height: Int,
        val showTitle: Boolean,
        val grid: QuickEntryGridView,
        val textColor: String,
        val column: Int,
        val row: Int,
        val marginEnd: Int
) : AsyncLayoutInflater.OnInflateFinishedListener {

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        val image by lazyFindView<ImageView>(IdResources.cmsQuickEntryImageView, view)
        val title by lazyFindView<TextView>(IdResources.cmsQuickEntryTitle, view)
        val imageViewContainer by lazyFindView<LinearLayout>(IdResources.cmsQuickEntryImageViewContainer, view)

        val gridLayoutParams = GridLayout.LayoutParams()
        gridLayoutParams.columnSpec = GridLayout.spec(column)
        gridLayoutParams.rowSpec = GridLayout.spec(row)

        gridLayoutParams.setGravity(Gravity.FILL_HORIZONTAL)
        gridLayoutParams.width = width

        // Only cells outside the last column get the end margin, so with 4 columns cells 0 to 2
        // leave a gap and cell 3 sits flush.
        if (column != grid.columnCount - 1) {
            gridLayoutParams.setMarginEnd(marginEnd)
        }

        view.layoutParams = gridLayoutParams

        // The image height keeps the picture's ratio at this width: a 200x100 picture at width 300
        // gets 100 * 300 / 200 = 150, and integer division drops any fraction.
        image.layoutParams = LinearLayout.LayoutParams(width, item.pictureHeight * width / item.pictureWidth)
        // The container takes the row height from the page filler, so every cell in a row is as
        // tall as that row's tallest picture ratio needs.
        imageViewContainer.layoutParams = ConstraintLayout.LayoutParams(width, height)
        // A title appears only for preset images, and an empty title falls back to the default
        // string.
        if (showTitle && item.isPresetImage) {
            title.visibility = View.VISIBLE
            title.text = if (item.title.isNotEmpty()) item.title else grid.context.getString(StringResources.cms_quick_entry_default_title)

            // Text that fails the hex check leaves the title's default color.
            if (ThemeColors.isHexColor(textColor)) {
                title.setTextColor(Color.parseColor(textColor))
            }
        } else {
            title.visibility = View.GONE
        }

        if (!item.pictureUrl.isBlank() && item.isPresetImage) {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            image.visibility = View.VISIBLE
            ImageLoader.getInstance(grid.context).loadImageWithError(
                    item.pictureUrl,
                    image,
                    DrawableRes2.bg_default,
                    DrawableRes2.bg_default)
        } else {
            // Here the picture still loads, but a failure shows the no-data drawable on a light
            // background. Non-preset cells are INVISIBLE, so they still hold their place in the
            // grid.
            image.let {
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoader.getInstance(grid.context).loadImageWithError(
                        item.pictureUrl,
                        it,
                        DrawableRes2.bg_default,
                        DrawableResources.ic_cms_nodata)

                it.setBackgroundColor(Color.parseColor("#fcfcfc"))
                if (item.isPresetImage) {
                    it.visibility = View.VISIBLE
                } else it.visibility = View.INVISIBLE
            }
        }

        view.setOnClickListener(QuickEntryClickListener(grid, item))
        grid.addView(view)
    }
}
