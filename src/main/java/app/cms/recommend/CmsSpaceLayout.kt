/*
 * Computes and applies padding and background colour for each cell of a two- or three-column CMS
 * grid. applySpacing picks horizontal padding by column so that neighbouring cells add up to the
 * configured gap. Vertical padding comes from fixed dp values, which a "custom" spacing setting
 * replaces with a share of the screen height on the edge rows.
 */
package app.cms.recommend

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import app.util.DimensionUtils

/**
 * Applies the CMS space background color and padding to a grid item view.
 */
@StabilityInferred(parameters = 1)
object CmsSpaceLayout {

    /**
     * Every *_DP value is in dp and goes through DimensionUtils.dpToPx before use; ITEM_MARGIN_DP
     * is the outer margin kept on the grid's left and right edges.
     */
    private const val ITEM_MARGIN_DP = 10f
    private const val TRIPLE_ITEM_MARGIN_DP = 8f
    private const val TRIPLE_ITEM_SPACE_DP = 4f
    private const val DOUBLE_ITEM_GAP_DP = 10f
    private const val DOUBLE_ITEM_SPACE_DP = 5f

    fun applySpacing(
        root: View,
        cmsSpaceInfo: CmsSpaceInfo,
        position: Int,
        itemCount: Int,
        hasHeader: Boolean,
        hasGroupGap: Boolean,
        columnCount: Int,
    ) {
        val context = root.context
        val itemMargin = if (columnCount == 3) TRIPLE_ITEM_MARGIN_DP else DOUBLE_ITEM_GAP_DP
        val itemSpace = if (columnCount == 3) TRIPLE_ITEM_SPACE_DP else DOUBLE_ITEM_SPACE_DP
        val height = context.resources.displayMetrics.heightPixels
        var paddingLeft = DimensionUtils.dpToPx(context, ITEM_MARGIN_DP)
        var paddingRight = DimensionUtils.dpToPx(context, ITEM_MARGIN_DP)
        var paddingBottom = DimensionUtils.dpToPx(context, itemSpace)
        var paddingTop = DimensionUtils.dpToPx(context, itemSpace)
        val lastColumnIndex = columnCount - 1
        // For 3 columns, itemSize = 10*2 + 8*2 = 36 and margin = 36/3/2 = 6. The first column then
        // gets right padding 8-6 = 2, the middle one 6 on each side and the last one left padding
        // 2, so adjacent cells sum to the 8dp gap. For 2 columns, margin = 5 and each inner side
        // gets 10-5 = 5.
        val itemSize = ITEM_MARGIN_DP * 2 + itemMargin * lastColumnIndex
        val margin = if (columnCount <= 2) {
            itemMargin / 2
        } else {
            itemSize / columnCount / 2
        }

        // First and last columns keep the outer margin on their outer side
        when (position % columnCount) {
            0 -> paddingRight = DimensionUtils.dpToPx(context, itemMargin - margin)
            lastColumnIndex -> paddingLeft = DimensionUtils.dpToPx(context, itemMargin - margin)
            else -> {
                paddingLeft = DimensionUtils.dpToPx(context, margin)
                paddingRight = DimensionUtils.dpToPx(context, margin)
            }
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        root.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

        // Custom spacing is given as a percentage of the screen height
        if (cmsSpaceInfo.spacingSetting == "custom") {
            // Custom values are already pixels (percent times heightPixels / 100), so they skip
            // dpToPx; for example, paddingTop 5 on a 2000px screen gives 100px. A single row takes
            // both top and bottom values, hasHeader suppresses the top value and hasGroupGap
            // suppresses the bottom one.
            if (itemCount <= columnCount) {
                cmsSpaceInfo.paddingTop?.toInt()?.let {
                    if (!hasHeader) {
                        paddingTop = it * height / 100
                    }
                }
                if (!hasGroupGap) {
                    cmsSpaceInfo.paddingBottom?.let {
                        paddingBottom = it * height / 100
                    }
                }
            } else {
                if (position in 0 until columnCount) {
                    cmsSpaceInfo.paddingTop?.toInt()?.let {
                        if (!hasHeader) {
                            paddingTop = it * height / 100
                        }
                    }
                }
                // The bottom value goes to the final columnCount positions, for example positions
                // 2, 3 and 4 when 5 items fill 3 columns.
                if (itemCount - position <= columnCount && !hasGroupGap) {
                    cmsSpaceInfo.paddingBottom?.let {
                        paddingBottom = it * height / 100
                    }
                }
            }
        }

        root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
