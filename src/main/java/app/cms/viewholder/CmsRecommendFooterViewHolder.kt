package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.cms.data.CopyrightItem
import app.cms.recommend.CmsPaddingUtils
import app.wallet.ui.IdResources

class CmsRecommendFooterViewHolder(itemView: View) : CmsViewHolder<Any>(itemView) {
    /**
     * Looked up once when the holder is created and reused for every bind.
     */
    private val footerText: TextView = itemView.findViewById(IdResources.cms_recommend_product_footer)

    override fun bind(item: Any) {
        val mItem = item as CopyrightItem
        val spaceInfo = mItem.spaceInfo

        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
        var paddingBottomPx: Int
        val paddingStartPx =
            ViewDimens.dpToPx(this.itemView, (
                    DEFAULT_PADDING_DP
                            ).toFloat())
        val paddingEndPx =
            ViewDimens.dpToPx(this.itemView, (
                    DEFAULT_PADDING_DP
                            ).toFloat())
        paddingBottomPx =
            ViewDimens.dpToPx(this.itemView, (
                    DEFAULT_PADDING_DP
                            ).toFloat())

        if (spaceInfo.spacingSetting.equals("custom", true)) {
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            spaceInfo.paddingBottom?.let { bottomPercent ->
                paddingBottomPx = CmsPaddingUtils.calculatePadding(
                    bottomPercent,
                    screenHeight,
                    100
                )
            }
        }

        itemView.setPadding(paddingStartPx, 0, paddingEndPx, paddingBottomPx)

        footerText.text = mItem.copyright
    }

    companion object {
        private const val DEFAULT_PADDING_DP = 12
    }
}
