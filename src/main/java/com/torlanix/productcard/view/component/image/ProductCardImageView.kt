/*
 * Product image area that stacks an infinite image pager, its overflow indicator, an optional
 * cover overlay and a restricted mask, all inflated from one layout. setupData turns each image
 * page into an OverlapImage, reloads the shared BannerPagerAdapter and reattaches the pager and
 * indicator. It then shows or hides the cover and mask and sets the pager's aspect ratio. The last
 * data bound is kept, so binding equal data again does nothing. A click listener set on this view
 * is also handed to the adapter.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import ui.overlap.OverlapImage
import productcard3.BannerPagerAdapter
import productcard3.ProductCardImageViewData
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.image.lazyFindView

@StabilityInferred(parameters = 0)
class ProductCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var currentData: ProductCardImageViewData? = null

    private val coverViewLazy: Lazy<ProductCardImageCoverView>
    private val restrictedMaskLazy: Lazy<ConstraintLayout>
    private val viewPagerLazy: Lazy<InfinityViewPager>
    private val indicatorLazy: Lazy<OverflowIndicator>

    init {
        // The layout is inflated once into this view, and each child is found through its Lazy
        // only when first used.
        val root = View.inflate(context, LayoutIds.product_card_image_view, this)
        coverViewLazy = lazyFindView<ProductCardImageCoverView>(
            IdResources.product_card_image_cover,
            root
        )
        restrictedMaskLazy = lazyFindView<ConstraintLayout>(
            IdResources.product_card_image_restricted_mask,
            root
        )
        viewPagerLazy = lazyFindView<InfinityViewPager>(
            IdResources.product_card_image_pager,
            root
        )
        indicatorLazy = lazyFindView<OverflowIndicator>(
            IdResources.product_card_image_pager_indicator,
            root
        )
    }

    /**
     * One adapter lives for the whole view and is refilled on every setupData rather than
     * recreated.
     */
    private val adapter = BannerPagerAdapter()

    private val coverView: ProductCardImageCoverView by coverViewLazy
    private val indicator: OverflowIndicator by indicatorLazy
    private val restrictedMask: ConstraintLayout by restrictedMaskLazy
    private val viewPager: InfinityViewPager by viewPagerLazy

    private fun setImageRatio(ratio: Double) {
        val set = ConstraintSet()
        set.clone(this)
        // ConstraintLayout reads "1:ratio" as width to height, so a heightWidthRatio of 1.5 gives
        // "1:1.5" and the pager becomes 1.5 times as tall as it is wide; cloning keeps every other
        // constraint unchanged.
        set.setDimensionRatio(IdResources.product_card_image_pager, "1:$ratio")
        set.applyTo(this)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The adapter gets the same listener, so taps on pager pages go where taps on the view go.
        adapter.onItemClickListener = l
    }

    fun setupData(data: ProductCardImageViewData) {
        // Compares with equals, so rebinding with equal data skips clearing and reloading the
        // images.
        if (data == currentData) {
            return
        }
        val overlapImages = data.imageData.imagePages.map { image ->
            OverlapImage(
                mainImageUrl = image.mainImageUrl,
                overlapImageUrls = image.overlapImages,
                needBlur = image.needBlur,
                scaleType = if (data.heightWidthRatio == 1.0) {
                    // Only an exact 1.0 ratio fits whole images; any other ratio, such as 1.5,
                    // crops them to fill.
                    ImageView.ScaleType.FIT_CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }
            )
        }
        // 設定輪播
        currentData = data
        with(adapter) {
            items.clear()
            items.addAll(overlapImages)
            notifyDataSetChanged()
        }
        // The adapter is set on the pager again on every bind after its items change, and the
        // indicator is then attached to that pager.
        with(viewPager) {
            setAdapter(this@ProductCardImageView.adapter)
        }
        with(indicator) {
            attachToViewPager(viewPager, false)
        }

        val imageData = data.imageData
        // 設定圖上遮罩
        if (imageData.coverInfo != null) {
            // A null coverInfo hides the whole overlay; otherwise it is bound together with the
            // card's coverTextType.
            coverView.visibility = View.VISIBLE
            coverView.bindCoverInfo(
                info = imageData.coverInfo,
                coverTextType = data.coverTextType
            )
        } else {
            coverView.visibility = View.GONE
        }
        // Mask
        if (imageData.needRestrictedMask) {
            restrictedMask.visibility = View.VISIBLE
        } else {
            restrictedMask.visibility = View.GONE
        }
        // Size
        setImageRatio(
            ratio = data.heightWidthRatio
        )
    }
}
