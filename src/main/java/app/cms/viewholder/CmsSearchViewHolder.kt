/*
 * Binds a SearchItem as a tappable search bar row. Background and padding come from
 * searchModule.cmsSpaceInfo, and the bar shows the configured hint or a default. A tap anywhere on
 * the row passes the item and the shown text to searchClickListener.onSearchClick.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.cms.CmsAdapter.SearchClickHandler
import app.cms.recommend.CmsPaddingUtils
import app.cms.data.SearchItem
import util.StringUtils

class CmsSearchViewHolder(
    view: View,
    onCmsSearchClickListener: SearchClickHandler
) : CmsViewHolder<Any>(view) {
    internal val searchClickListener = onCmsSearchClickListener
    override fun bind(item: Any) {
        val searchItem = item as SearchItem

        val cmsSpaceInfo = searchItem.searchModule.cmsSpaceInfo
        val isTitleTurnOn = searchItem.searchModule.title.isTurnOn

        // set background color
        if (cmsSpaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
            // set padding
            var moduleLeftPadding = ViewDimens.dpToPx(itemView, 10f)
            var moduleRightPadding = ViewDimens.dpToPx(itemView, 10f)
            var moduleTopPadding = ViewDimens.dpToPx(itemView, 5f)
            var moduleBottomPadding = ViewDimens.dpToPx(itemView, 5f)
            val displayHeight = itemView.resources.displayMetrics.heightPixels
            val displayWidth = itemView.resources.displayMetrics.widthPixels

            if (StringUtils.isEqual(cmsSpaceInfo.spacingSetting, "custom", true)) {
                // bottom padding
                if (cmsSpaceInfo.paddingBottom != null) {
                    // Bottom, left and right go through CmsPaddingUtils.calculatePadding, with the
                    // screen height or width and 100.
                    moduleBottomPadding = CmsPaddingUtils.calculatePadding(cmsSpaceInfo.paddingBottom!!, displayHeight, 100)
                }
                // top padding
                if (cmsSpaceInfo.paddingTop != null) {
                    // The top is computed inline and only when the module title is off. For
                    // example, paddingTop 2 on a 1920px tall screen gives 2 * 1920 / 100 = 38,
                    // with integer division.
                    val paddingTop = cmsSpaceInfo.paddingTop!!.toInt()
                    if (!isTitleTurnOn) {
                        moduleTopPadding = paddingTop * displayHeight / 100
                    }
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

        // The view is looked up on every bind rather than kept in a field.
        val textView: TextView = itemView.findViewById(R.id.cms_search_module_text)
        // An empty hint falls back to the default hint string. The resolved text is captured so
        // the click reports exactly what the bar showed.
        val text: String = searchItem.searchModule.searchItem.hint
                .takeIf { it.isNotEmpty() }
                ?: itemView.context.getString(R.string.cms_search_bar_module_default_hint)
        textView.text = text

        // The listener is replaced on each bind, so a recycled row reports its current item.
        itemView.setOnClickListener {
            searchClickListener.onSearchClick(searchItem, text)
        }
    }
}
