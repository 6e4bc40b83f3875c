/*
 * Shows one item card with an image, three text fields and a video icon. On construction it
 * inflates its layout into itself, and it looks up the child views lazily. Callers either fill the
 * card piece by piece through the setters or call bind. bind writes the texts, loads the resized
 * image URL picked for the given size and shows the video icon only when the data has video
 * content. The text group gets its extra padding only when applyTextGroupPadding is called.
 */
package com.torlanix.ixrorix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ixrorix.ImageSize
import ixrorix.IxroRixCardData
import app.salepage3.DimenUtils
import app.image.ImageLoader
import app.image.lazyFindView
import image.ResizeImageUrls
import app.resource.ids.DrawableRes2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

class IxroRixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each child is resolved through lazyFindView against this view, so the lookups rely on init
     * having inflated the layout before any of them is first read.
     */
    private val imageView: ImageView by lazyFindView(IdResources.iv_ixrorix_item, this)
    private val staffName: TextView by lazyFindView(IdResources.tv_ixrorix_item_staff_name, this)
    private val brandName: TextView by lazyFindView(IdResources.tv_ixrorix_item_brand_name, this)
    private val staffHeight: TextView by lazyFindView(IdResources.tv_ixrorix_item_height, this)
    private val textViewGroup: ConstraintLayout by lazyFindView(IdResources.cs_text_view_group, this)
    private val videoIconView: ImageView by lazyFindView(IdResources.board_img_video_icon, this)

    init {
        // Inflating with this view as the root attaches the layout's children directly to this
        // ConstraintLayout, which is where the lazy lookups above search.
        View.inflate(context, LayoutIds.layout_ixrorix_item, this)
    }

    fun setStaffName(input: String) {
        staffName.text = input
    }

    fun setBrandName(input: String) {
        brandName.text = input
    }

    fun setStaffHeight(input: String) {
        staffHeight.text = input
    }

    /**
     * The shared loader puts url into imageView and is given bg_default and ic_cms_nodata as the
     * two drawables for the request.
     */
    fun setImage(url: String) {
        ImageLoader.getInstance(context)
            .loadImageWithError(
                url,
                imageView,
                DrawableRes2.bg_default,
                DrawableResources.ic_cms_nodata,
            )
    }

    /**
     * Sets 8 dp of padding on the left and top and none on the right and bottom, with each value
     * converted to pixels using the current display metrics.
     */
    fun applyTextGroupPadding() {
        textViewGroup.setPadding(
            DimenUtils.dpToPx(8f, context.resources.displayMetrics),
            DimenUtils.dpToPx(8f, context.resources.displayMetrics),
            DimenUtils.dpToPx(0f, context.resources.displayMetrics),
            DimenUtils.dpToPx(0f, context.resources.displayMetrics),
        )
    }

    fun bind(data: IxroRixCardData, imageSize: ImageSize) {
        staffName.text = data.staffName
        brandName.text = data.brandName
        staffHeight.text = data.modelHeight
        // pickUrl chooses one URL from the item's resize set for the requested size before it is
        // passed to setImage.
        setImage(ResizeImageUrls.pickUrl(data.resizeImage, imageSize))
        // With androidx isVisible, false sets the icon to GONE, so it takes no space on cards
        // without video.
        videoIconView.isVisible = data.hasVideoContent
    }
}
