/*
 * Lays out a block of IxroRix entries in the item's GridLayout. The block's background and padding
 * come from its space info. Then one IxroRixItemView is created per entry, bound at size S and
 * given margins for its column. Each tap is passed to the click listener supplied at construction.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.gridlayout.widget.GridLayout
import app.cms.CmsAdapter
import app.cms.data.IxroRixItem
import com.torlanix.ixrorix.IxroRixItemView
import ixrorix.ImageSize

class IxroRixViewHolder(
        itemView: View,
        internal val onCmsIxroRixItemClickListener: CmsAdapter.IxroRixClickListener
) : CmsViewHolder<Any>(itemView) {

    override fun bind(item: Any) {
        val ixroRixItem = item as IxroRixItem
        val spaceInfo = ixroRixItem.data.cmsSpaceInfo
        val ixroRixListWrapper = ixroRixItem.data
        val title = ixroRixListWrapper.title
        val turnOn = title.isTurnOn()

        if (spaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

            var itemLeftPadding = 0
            var itemRightPadding = 0
            // Top padding defaults to 8dp; side and bottom padding default to 0.
            var itemTopPadding = ViewDimens.dpToPx(itemView, 8F)

            val bottomPadding = 0

            if (spaceInfo.spacingSetting.equals("custom", true)) {
                val screenHeight = itemView.resources.displayMetrics.heightPixels
                val screenWidth = itemView.resources.displayMetrics.widthPixels
                spaceInfo.paddingTop?.let {
                    if (!turnOn) itemTopPadding = it.times(screenHeight).div(100)
                }

                // Side padding is a percentage of screen width minus 10px; for example, 5 on a
                // 1080px screen gives 54 - 10 = 44. A missing value gives 0.
                itemLeftPadding = spaceInfo.paddingLeft?.times(screenWidth)?.div(100)?.let {
                    it - 10
                } ?: 0

                itemRightPadding = spaceInfo.paddingRight?.times(screenWidth)?.div(100)?.let {
                    it - 10
                } ?: 0
            }
            itemView.setPadding(itemLeftPadding, itemTopPadding, itemRightPadding, bottomPadding)
        }

        // If itemView is not a GridLayout, the entry views are still built but never added.
        val groupLayout = itemView as? GridLayout
        // Clearing first stops a rebound holder from keeping the previous item's entries.
        groupLayout?.removeAllViews()
        ixroRixListWrapper.ixroRixItemList.forEachIndexed { index, ixroRixItem ->
            val ixroRixItemView = IxroRixItemView(itemView.context)
            ixroRixItemView.bind(ixroRixItem, ImageSize.S)
            ixroRixItemView.applyTextGroupPadding()
            ixroRixItemView.setOnClickListener {
                onCmsIxroRixItemClickListener.onIxroRixItemClick(ixroRixItem)
            }
            groupLayout?.addView(ixroRixItemView)

            val layoutParams = GridLayout.LayoutParams()

            // A zero width with a column weight of 1 makes the columns share the row width
            // equally.
            layoutParams.width = 0
            layoutParams.height = WRAP_CONTENT

            // The margins assume three entries per row. Entries after the first row get an 8dp gap
            // above. The left column gets a 10dp left margin, the middle column 5dp on both sides,
            // and the right column 10dp on the right.
            if (index >= 3) {
                layoutParams.topMargin = ViewDimens.dpToPx(itemView, 8F)
            }
            when (index % 3) {
                0 -> {
                    layoutParams.leftMargin = ViewDimens.dpToPx(itemView, 10F)
                }
                1 -> {
                    layoutParams.leftMargin = ViewDimens.dpToPx(itemView, 5F)
                    layoutParams.rightMargin = ViewDimens.dpToPx(itemView, 5F)
                }
                2 -> {
                    layoutParams.rightMargin =  ViewDimens.dpToPx(itemView, 10F)
                }
            }
            layoutParams.setGravity(Gravity.CENTER)
            layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1F)

            ixroRixItemView.layoutParams = layoutParams
        }
    }
}
