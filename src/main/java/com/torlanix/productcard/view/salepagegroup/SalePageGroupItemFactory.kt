package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagegroup.SalePageGroupIconStyle
import databinding.SalePageGroupCircleItemBinding
import databinding.SalePageGroupSquareItemBinding
import app.util.DimensionUtils.dpToPx
import app.image.ImageLoader
import app.salepage3.ThemeColorManager

/**
 * Factory class for creating different types of SalePageGroup items in a horizontally scrollable view.
 */
class SalePageGroupItemFactory(
    val context: Context, private val style: SalePageGroupIconStyle,
    /**
     * The ID of the currently selected sale page, used to highlight the selected item.
     */
    private val selectedSalePageId: Int
) {
    /**
     * Enum class to define the size of the item in the group.
     * - Large: Typically used in the product page view.
     * - Small: Used in the product card view in a list format.
     */
    // For product page view, the item is in a horizontally scrollable view
    // For product card view, the item is in a list format, the size is smaller
    enum class ItemSize {
        Large,
        Small
    }

    /**
     * Extension function to convert dp to pixels (px) based on the current screen density.
     */
    fun Float.dpToPx(): Int {
        return dpToPx(context = context, dp = this)
    }

    /**
     * Create a view for the group item based on the provided style and size.
     * This is the main function to create a view for the group item.
     *
     * @param groupItem The SalePageGroup.GroupItem object containing item details.
     * @param itemSize The size of the item (Large or Small).
     * @param isLast Indicates whether this item is the last in the list. For horizontal scrollable list, it is used to control the padding.
     */
    fun createItem(groupItem: SalePageGroup.GroupItem, itemSize: ItemSize, isLast: Boolean): ConstraintLayout {
        return when (style) {
            SalePageGroupIconStyle.Square -> {
                if (itemSize == ItemSize.Large) {
                    // Large square: 60dp image with a 2dp indicator bar; small square: 44dp image
                    // with a 1.5dp bar.
                    createSquareItem(groupItem, 60.0F.dpToPx(), 2.0F.dpToPx(), isLast)
                } else {
                    createSquareItem(groupItem, 44.0F.dpToPx(), 1.5F.dpToPx(), isLast)
                }
            }

            SalePageGroupIconStyle.Circle -> {
                if (itemSize == ItemSize.Large) {
                    // Circle arguments are image size, right spacing and ring stroke, e.g. large
                    // is 44dp image, 12dp gap, 1.5dp stroke.
                    createCircleItem(groupItem, 44.0F.dpToPx(), 12.0F.dpToPx(), 1.5F.dpToPx(), isLast)
                } else {
                    createCircleItem(groupItem, 26.0F.dpToPx(), 10.0F.dpToPx(), 1.0F.dpToPx(), isLast)
                }
            }
        }
    }

    /**
     * Create a square item view for the group item.
     *
     * @param groupItem The SalePageGroup.GroupItem object containing item details.
     * @param itemSize The width and height of the item image in pixels.
     * @param strokeWidthPx The height of the indicator bar.
     * @param isLast Indicates whether this item is the last in the list. For horizontal scrollable list, it is used to control the padding.
     */
    private fun createSquareItem(groupItem: SalePageGroup.GroupItem, itemSize: Int, strokeWidthPx: Int, isLast: Boolean): ConstraintLayout {
        val binding = SalePageGroupSquareItemBinding.inflate(LayoutInflater.from(context))
        // Square items always use a fixed 4dp right gap regardless of size, unlike circle items
        // whose gap comes from the caller.
        if (!isLast) {
            // For horizontal scrollable list, last item does not need spacing.
            binding.rootLayout.setPadding(0, 0, 4.0F.dpToPx(), 0)
        }
        // set height for the colored indicator bar
        binding.indicator.layoutParams.height = strokeWidthPx
        // Exactly the items whose salePageId equals selectedSalePageId are highlighted; if none
        // match, no item shows an indicator.
        if (selectedSalePageId == groupItem.salePageId) {
            // If the group item sale page is the same as the provided salePageId, we highlight it.
            binding.indicator.visibility = View.VISIBLE
            binding.indicator.setBackgroundColor(ThemeColorManager.getInstance().primaryButtonBgColor)
        } else {
            binding.indicator.visibility = View.GONE
        }

        loadImage(binding.itemImg, groupItem.itemUrl, itemSize)
        return binding.rootLayout
    }

    /**
     * Create a circle item view for the group item.
     *
     * @param groupItem The SalePageGroup.GroupItem object containing item details.
     * @param itemSize The width and height of the item image in pixels.
     * @param padding The padding for the item view.
     * @param strokeWidthPx The width of the stroke to be applied to the background.
     * @param isLast Indicates whether this item is the last in the list. For horizontal scrollable list, it is used to control the padding.
     */
    private fun createCircleItem(groupItem: SalePageGroup.GroupItem, itemSize: Int, padding: Int, strokeWidthPx: Int, isLast: Boolean): ConstraintLayout {
        val binding = SalePageGroupCircleItemBinding.inflate(LayoutInflater.from(context))

        if (!isLast) {
            // For horizontal scrollable list, last item does not need spacing.
            binding.rootLayout.setPadding(0, 0, padding, 0)
        }

        if (selectedSalePageId == groupItem.salePageId) {
            binding.indicator.visibility = View.VISIBLE
            (binding.indicator.background as? GradientDrawable)?.setStroke(
                strokeWidthPx,
                // Change to the theme color
                ThemeColorManager.getInstance().primaryButtonBgColor
            )
        } else {
            binding.indicator.visibility = View.GONE
        }
        loadImage(binding.itemImg, groupItem.itemUrl, itemSize)
        return binding.rootLayout
    }

    companion object {

        fun loadImage(imageView: ImageView, itemUrl: String, width: Int) {
            // Width and height are both set to width, so the image is always square.
            imageView.layoutParams.width = width
            imageView.layoutParams.height = width

            // Add the https scheme when the URL does not already start with it
            val imgUrl = itemUrl
            val finalImgUrl = if (!imgUrl.startsWith("https://", ignoreCase = false)) {
                if (imgUrl.startsWith("/", ignoreCase = false)) {
                    "https:$imgUrl"
                } else {
                    "https://$imgUrl"
                }
            } else {
                imgUrl
            }
            ImageLoader.getInstance(imageView.context).loadImage(imageView, finalImgUrl)
        }
    }
}
