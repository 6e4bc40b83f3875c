/*
 * Shows a sale page group as a row of item views, with an optional label above them, and hides
 * itself when the config flag is off or the group is null or has no items. bindGroup picks the
 * label text and item size from the display type, rebuilds the row through
 * SalePageGroupItemFactory, and routes taps to onGroupItemClickListener. The listener is read when
 * a tap happens, so it can be set before or after bindGroup.
 */
package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.model.salepagegroup.SalePageGroup
import app.binding2.LinearTextBinding
import app.image.ToastHelper
import productcard2.ProductCardConfig
import app.promotion.StringRes2

class SalePageGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LinearTextBinding

    /**
     * Receives the salePageId of the tapped item; while null, taps do nothing.
     */
    internal var onGroupItemClickListener: ((Int) -> Unit)? = null

    enum class DisplayType {
        ProductPage,
        ProductCard
    }

    init {
        binding = LinearTextBinding.inflate(ToastHelper.getLayoutInflater(context), this, true)
    }

    fun bindGroup(salePageId: Int, salePageGroup: SalePageGroup?, displayType: DisplayType) {
        if (!ProductCardConfig(context).isSalePageGroupEnable || salePageGroup == null || salePageGroup.groupItems.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // This is null when salePageId is not in the group; on the product page that hides the
            // whole view.
            val selectedGroupItem = salePageGroup.groupItems.find { it.salePageId == salePageId }
            var groupTitle = salePageGroup.groupTitle
            when (displayType) {
                DisplayType.ProductPage -> {
                    if (selectedGroupItem != null) {
                        // If both titles are non-empty they are combined through the string
                        // resource, for example group "Color" and item "Red"; if only one is
                        // non-empty it is used alone; if both are empty the result is "" and the
                        // label is hidden.
                        groupTitle = if (groupTitle.isNotEmpty() && selectedGroupItem.itemTitle.isNotEmpty()) {
                            context.getString(StringRes2.sale_page_group_title, groupTitle, selectedGroupItem.itemTitle)
                        } else if (groupTitle.isEmpty()) {
                            selectedGroupItem.itemTitle
                        } else if (selectedGroupItem.itemTitle.isEmpty()) {
                            groupTitle
                        } else ""
                        if (groupTitle.isEmpty()) {
                            binding.labelText.visibility = View.GONE
                        } else {
                            binding.labelText.visibility = View.VISIBLE
                            binding.labelText.text = groupTitle
                        }
                    } else {
                        visibility = GONE
                    }
                }

                DisplayType.ProductCard -> {
                    binding.labelText.visibility = View.GONE
                }
            }
            val factory = SalePageGroupItemFactory(binding.rootLayout.context, salePageGroup.groupIconStyle, salePageId)
            // bindGroup can run again on the same view, so old items are cleared first; otherwise
            // new items would be appended after them.
            binding.contentLayout.removeAllViews()
            // The item at index size - 1 is flagged as last so the factory leaves off its trailing
            // padding; with 3 items, only index 2 is last.
            val size = salePageGroup.groupItems.size
            when (displayType) {
                DisplayType.ProductPage -> {
                    salePageGroup.groupItems.forEachIndexed { index, groupItem ->
                        val item = factory.createItem(
                            groupItem, SalePageGroupItemFactory.ItemSize.Large, index == size - 1
                        )
                        binding.contentLayout.addView(item)
                        // On the product page the selected item gets no listener, so tapping the
                        // current page does nothing. On the product card every item is clickable.
                        if (groupItem.salePageId != salePageId) {
                            item.setOnClickListener {
                                onGroupItemClickListener?.invoke(groupItem.salePageId)
                            }
                        }
                    }
                }

                DisplayType.ProductCard -> {
                    salePageGroup.groupItems.forEachIndexed { index, groupItem ->
                        val item = factory.createItem(
                            groupItem, SalePageGroupItemFactory.ItemSize.Small, index == size - 1
                        )
                        binding.contentLayout.addView(item)
                        item.setOnClickListener {
                            onGroupItemClickListener?.invoke(groupItem.salePageId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Items that are already bound also use the new listener.
     */
    fun setOnGroupItemClickListener(listener: (Int) -> Unit) {
        onGroupItemClickListener = listener
    }

}
