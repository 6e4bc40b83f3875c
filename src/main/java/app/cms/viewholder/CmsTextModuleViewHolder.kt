/*
 * Binds a BlogDetailItem as a block of article HTML. Padding is computed from the item's spacing
 * settings, and the decoded content is set on contentView with its links routed through a
 * LinkClickListener. The text is then aligned from the detail's align field. Unlike the other CMS
 * holders here, padding is applied on every bind, even when cmsSpaceInfo is null.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.cms.CmsAdapter.BlogTextClickHandler
import app.cms.data.BlogDetailItem
import app.salepage3.ThemeColorManager
import com.torlanix.base.utils.NyLinkMovementMethod
import html.HtmlDecoder
import util.StringUtils

class CmsTextModuleViewHolder(
    itemView: View,
    onCmsTextModuleLinkClickListener: BlogTextClickHandler
) : CmsViewHolder<Any>(itemView) {
    private val contentView: TextView = itemView.findViewById(R.id.tv_cms_blog_text_content)
    val linkClickListener = onCmsTextModuleLinkClickListener
    init {
        // The text color is set once per holder, not on each bind.
        contentView.setTextColor(Color.BLACK)
    }

    override fun bind(item: Any) {
        val blogDetailItem = item as BlogDetailItem
        val cmsSpaceInfo = blogDetailItem.cmsSpaceInfo
        val blogDetail = blogDetailItem.data
        val isTitleTurnOn = blogDetailItem.cmsTitle.isTurnOn

        // set padding
        val displayHeight = itemView.resources.displayMetrics.heightPixels
        val displayWidth = itemView.resources.displayMetrics.widthPixels
        val padding = ViewDimens.dpToPx(itemView, 8f)
        // The side defaults are 8% of screen width, for example 1080 * 8 / 100 = 86px. Top and
        // bottom default to 8 passed to ViewDimens.dpToPx.
        var leftPadding = displayWidth * 8 / 100
        var rightPadding = displayWidth * 8 / 100
        var bottomPadding = padding
        var topPadding = padding

        // set background color
        if (cmsSpaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
            if (StringUtils.isEqual(cmsSpaceInfo.spacingSetting, "custom", true)) {
                // bottom padding
                bottomPadding = if (cmsSpaceInfo.paddingBottom != null && cmsSpaceInfo.paddingBottom != 0) {
                    cmsSpaceInfo.paddingBottom!! * displayHeight / 100
                } else {
                    padding
                }
                // top padding
                topPadding = if (cmsSpaceInfo.paddingTop != null && !isTitleTurnOn && cmsSpaceInfo.paddingTop != 0) {
                    cmsSpaceInfo.paddingTop!! * displayHeight / 100
                } else {
                    padding
                }
                // left padding
                leftPadding = if (cmsSpaceInfo.paddingLeft != null) {
                    if (cmsSpaceInfo.paddingLeft != 0) cmsSpaceInfo.paddingLeft!! * displayWidth / 100 else padding
                } else {
                    leftPadding
                }
                // right padding
                rightPadding = if (cmsSpaceInfo.paddingRight != null) {
                    if (cmsSpaceInfo.paddingRight != 0) cmsSpaceInfo.paddingRight!! * displayWidth / 100 else padding
                } else {
                    rightPadding
                }
            }
        }
        itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)

        // Link handling is attached before the text is set. Each bind creates a new
        // LinkClickListener holding this holder and the current item.
        NyLinkMovementMethod.linkifyHtml(contentView)
                .setOnLinkClickListener(
                        LinkClickListener(
                                this,
                                blogDetailItem
                        )
                )

        val htmlDecoder = HtmlDecoder()
        // Any exception from decoding leaves the view with empty text rather than content from a
        // previous bind.
        try {
            val htmlText = htmlDecoder.decode(blogDetail.content)
            contentView.text = htmlText
        } catch (e: Exception) {
            contentView.text = ""
        }

        // The fixed hex color is passed to getLinkColor, and the result becomes the link text
        // color.
        contentView.setLinkTextColor(ThemeColorManager.getInstance().getLinkColor(
                Color.parseColor("#4A90E2")))
        // Only "center" and "right" are matched, case-sensitively; any other value aligns the text
        // to START.
        when (blogDetail.align) {
            "center" -> contentView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> contentView.gravity = Gravity.END
            else -> contentView.gravity = Gravity.START
        }
    }
}
