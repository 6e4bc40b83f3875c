/*
 * Binds an IxroRixModuleItem as a footer row. It applies the module's background and padding from
 * data.cmsSpaceInfo and shows the footer text or a default string. Tapping the text sends the
 * whole item to footerClickListener.onIxroRixFooterClick.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.cms.CmsAdapter.IxroRixFooterClickHandler
import app.cms.recommend.CmsPaddingUtils
import app.cms.data.IxroRixModuleItem
import util.StringUtils

class CmsIxroRixFooterViewHolder(
    itemView: View,
    onCmsIxroRixFooterClickListener: IxroRixFooterClickHandler
) : CmsViewHolder<Any>(itemView) {

    internal val footerClickListener = onCmsIxroRixFooterClickListener
    private val footerView: TextView = itemView.findViewById(R.id.cms_staff_board_footer)

    override fun bind(item: Any) {
        val ixroRixFooter = item as IxroRixModuleItem
        val cmsSpaceInfo = ixroRixFooter.data.cmsSpaceInfo

        // set background color
        if (cmsSpaceInfo != null) {
            // This block is skipped entirely when cmsSpaceInfo is null, and parseColor throws on
            // an unparsable backgroundColor.
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
            // set padding
            var moduleLeftPadding = DEFAULT_PADDING
            var moduleRightPadding = DEFAULT_PADDING
            // The top padding is fixed at 15 passed to ViewDimens.dpToPx; a custom paddingTop is
            // never read here.
            val moduleTopPadding = ViewDimens.dpToPx(itemView, 15f) // default padding
            var moduleBottomPadding = ViewDimens.dpToPx(itemView, 15f)
            val displayHeight = itemView.resources.displayMetrics.heightPixels
            val displayWidth = itemView.resources.displayMetrics.widthPixels

            // With custom spacing, the bottom uses the screen height and the left and right use
            // the screen width, each passed with 100 to CmsPaddingUtils.calculatePadding. Sides
            // left unset keep their defaults: 0 for left and right, 15dp for the bottom.
            if (StringUtils.isEqual(cmsSpaceInfo.spacingSetting, "custom", true)) {
                // bottom padding
                if (cmsSpaceInfo.paddingBottom != null) {
                    moduleBottomPadding = CmsPaddingUtils.calculatePadding(cmsSpaceInfo.paddingBottom!!, displayHeight, 100)
                }
                // left padding
                if (cmsSpaceInfo.paddingLeft != null) {
                    moduleLeftPadding = CmsPaddingUtils.calculatePadding(cmsSpaceInfo.paddingLeft!!, displayWidth, 100)
                }
                // right padding
                if (cmsSpaceInfo.paddingRight != null) {
                    moduleRightPadding = CmsPaddingUtils.calculatePadding(cmsSpaceInfo.paddingRight!!, displayWidth, 100)
                }
            }
            itemView.setPadding(moduleLeftPadding, moduleTopPadding, moduleRightPadding, moduleBottomPadding)
        }


        var footerText: String? = ixroRixFooter.data.footerText
        // A null or empty footerText falls back to the default footer string.
        if (StringUtils.isNullOrEmpty(footerText)) {
            footerText = itemView.context.getString(R.string.ixrorix_module_footer_default)
        }
        footerView.text = footerText

        footerView.setOnClickListener {
            footerClickListener.onIxroRixFooterClick(ixroRixFooter)
        }
    }

    companion object {
        /**
         * This is the left and right padding used whenever custom spacing does not set that side.
         */
        const val DEFAULT_PADDING = 0
    }
}
