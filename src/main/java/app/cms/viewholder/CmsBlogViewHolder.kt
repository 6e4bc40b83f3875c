/*
 * Binds a BlogItem into a blog card. The row's background and padding come from the item's
 * cmsSpaceInfo, and the title, intro, tag and link rows are shown or hidden by the article's
 * flags. One media view is then placed into the blogContainer frame: either the holder's single
 * reusable picImage or a freshly inflated YouTube thumbnail view. The title, intro, link row and
 * media view each report the same BlogItem to blogClickListener.onBlogClick.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.cms.CmsAdapter.BlogClickHandler
import app.cms.CmsAdapter.StaffClickHandler
import app.cms.CmsUtils
import app.cms.data.BlogItem
import app.image.ImageLoader
import app.location.AdultCensorSettings
import app.location.YouTubeUrl
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import com.torlanix.cms.views.CmsImageView
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import util.StringUtils

class CmsBlogViewHolder(
    itemView: View,
    onCmsBlogClickListener: BlogClickHandler,
    onCmsYoutubeClickListener: StaffClickHandler
) : CmsViewHolder<Any>(itemView) {
    val blogClickListener = onCmsBlogClickListener
    internal val youtubeClickListener = onCmsYoutubeClickListener
    private val blogContainer: FrameLayout = itemView.findViewById(R.id.fl_cms_blog)
    /**
     * This view is inflated once per holder, with blogContainer only as the layout parent
     * (attachToRoot false). The same CmsImageView is therefore reused across binds and added to
     * the container only for a picture article or one with no media.
     */
    private val picImage: CmsImageView = LayoutInflater.from(itemView.context)
            .inflate(R.layout.cms_item_view_columns_img, blogContainer, false) as CmsImageView
    private val titleView: TextView = itemView.findViewById(R.id.tv_cms_blog_title)
    private val contentView: TextView = itemView.findViewById(R.id.tv_cms_blog_content)
    private val tagView: TextView = itemView.findViewById(R.id.tv_cms_blog_tag)
    private val linkView: TextView = itemView.findViewById(R.id.tv_cms_blog_link)
    private val linkLayout: LinearLayout = itemView.findViewById(R.id.ll_cms_blog_link)
    private val dividerLine: View = itemView.findViewById(R.id.cms_blog_line)

    override fun bind(item: Any) {
        // The cast throws ClassCastException for anything other than a BlogItem, so only BlogItem
        // values can be bound here.
        val staffData = item as BlogItem
        val cmsSpaceInfo = staffData.cmsSpaceInfo
        val isTitleTurnOn = staffData.cmsTitle.isTurnOn
        val blogData = staffData.data
        val itemIndex = blogData.itemIndex.toInt()

        // set background color
        if (cmsSpaceInfo != null) {
            // Color.parseColor throws IllegalArgumentException on an unparsable backgroundColor.
            // When cmsSpaceInfo is null this whole block is skipped, so the row keeps the padding
            // from its layout or its previous bind.
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
            // set padding
            var boardPaddingLeft = DimenUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
            var boardPaddingRight = DimenUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
            var boardPaddingTop = DimenUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4
            var boardPaddingBottom = DimenUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4

            // The custom spacing setting is matched case-insensitively. Each custom side is a
            // percentage of the screen, left and right of widthPixels and top and bottom of
            // heightPixels, using integer division.
            if (StringUtils.isEqual(cmsSpaceInfo.spacingSetting, "custom", true)) {
                // bottom padding only for the last item, top padding only for the first item
                val displayHeight = itemView.resources.displayMetrics.heightPixels
                val displayWidth = itemView.resources.displayMetrics.widthPixels
                if (cmsSpaceInfo.paddingBottom != null) {
                    val paddingBottom = cmsSpaceInfo.paddingBottom!!.toInt()
                    // sortOrder - 1 is treated as the last index: with sortOrder 3, only itemIndex
                    // 2 gets the custom bottom. For example, paddingBottom 5 on a 2000px tall
                    // screen gives 5 * 2000 / 100 - 4 = 96.
                    if (itemIndex == (staffData.sortOrder - 1)) {
                        boardPaddingBottom = paddingBottom * displayHeight / 100 - 4
                    }
                }
                if (cmsSpaceInfo.paddingTop != null) {
                    val paddingTop = cmsSpaceInfo.paddingTop!!.toInt()
                    // The custom top applies only to itemIndex 0, and only when the module title
                    // is off; in every other case the 5dp default stays.
                    if (!isTitleTurnOn && itemIndex == 0) {
                        boardPaddingTop = paddingTop * displayHeight / 100 - 4
                    }
                }
                if (cmsSpaceInfo.paddingLeft != null) {
                    val paddingLeft = cmsSpaceInfo.paddingLeft!!.toInt()
                    // For example, paddingLeft 3 on a 1080px wide screen gives 3 * 1080 / 100 - 4
                    // = 28.
                    boardPaddingLeft = paddingLeft * displayWidth / 100 - 4
                }
                if (cmsSpaceInfo.paddingRight != null) {
                    val paddingRight = cmsSpaceInfo.paddingRight!!.toInt()
                    boardPaddingRight = paddingRight * displayWidth / 100 - 4
                }
            }
            itemView.setPadding(boardPaddingLeft, boardPaddingTop, boardPaddingRight, boardPaddingBottom)
        }

        // remove all image item
        blogContainer.removeAllViews()
        // title
        titleView.text = blogData.articleTitle ?: itemView.context.getString(R.string.cms_blog_default_article_title)

        // intro
        if (blogData.isEnableArticleIntro) {
            contentView.visibility = View.VISIBLE
            // The intro falls back to the default string only when articleIntro is null; an empty
            // intro is shown as empty text.
            if (blogData.articleIntro != null) {
                contentView.text = blogData.articleIntro
            } else {
                contentView.text = itemView.context.getString(R.string.cms_blog_default_article_intro)
            }
        } else {
            contentView.visibility = View.GONE
        }

        // tag
        if (blogData.isEnableTag) {
            tagView.visibility = View.VISIBLE
            // The theme tag style is reapplied on every bind, before the text is set.
            ThemeColorManager.getInstance().applyGeneralTagStyle(tagView)
            // Unlike the intro, an empty tagText also falls back to the default tag string.
            if (blogData.tagText != null && blogData.tagText.isNotEmpty()) {
                tagView.text = blogData.tagText
            } else {
                tagView.text = itemView.context.getString(R.string.cms_blog_default_tag)
            }
        } else {
            tagView.visibility = View.GONE
        }

        // link
        if (blogData.linkUrl == null) {
            // With no linkUrl, the link row and the divider line are hidden together.
            linkLayout.visibility = View.GONE
            dividerLine.visibility = View.GONE
        } else {
            // The link text and every non-null compound drawable on linkView are tinted with the
            // color getLinkColor returns when given the regular blue resource color.
            val color = ThemeColorManager.getInstance().getLinkColor(itemView.context.resources.getColor(R.color.cms_color_regularBlue))
            linkView.setTextColor(color)
            val drawables = linkView.compoundDrawables
            val linkArrowColor = ThemeColorManager.getInstance().getLinkColor(itemView.context.resources.getColor(R.color.cms_color_regularBlue))
            for (drawable in drawables) {
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, linkArrowColor)
                }
            }
            linkLayout.visibility = View.VISIBLE
            dividerLine.visibility = View.VISIBLE
        }

        // The title, the intro, the link row and the image all open the article through
        // onBlogClick.
        titleView.setOnClickListener {
            blogClickListener.onBlogClick(staffData)
        }
        contentView.setOnClickListener {
            blogClickListener.onBlogClick(staffData)
        }
        linkLayout.setOnClickListener {
            blogClickListener.onBlogClick(staffData)
        }
        // click event for the image
        val clickActionListener = View.OnClickListener {
            blogClickListener.onBlogClick(staffData)
        }
        // Listeners are set again on every bind, so a recycled holder reports the current
        // staffData rather than an earlier item.
        picImage.setOnClickListener(clickActionListener)
        if (blogData.mediaType == "picture" && blogData.imageInfo != null) {
            // When the mobile image height is 0, width and height are not copied and percentage
            // 0.57 is set instead. Setting percentage to null in this branch switches the view
            // back to the explicit sizes.
            if (blogData.imageInfo.getMobileImageInfo().height != 0) {
                picImage.picWidth = blogData.imageInfo.getMobileImageInfo().width
                picImage.picHeight = blogData.imageInfo.getMobileImageInfo().height
                picImage.percentage = null
            } else {
                picImage.percentage = 0.57
            }
            // In the picture case, only the mobile image URL is loaded, scaled with FIT_XY.
            CmsUtils.bindCmsImage(itemView.context, picImage, blogData.imageInfo.imageUrlMobile, ImageView.ScaleType.FIT_XY, true)
            // This add succeeds on a rebind only because removeAllViews above has already detached
            // picImage; a View that still has a parent cannot be added again.
            blogContainer.addView(picImage)
        } else if (blogData.mediaType == "video" && blogData.videoInfo != null) {
            // A new YouTube view is inflated on each video bind, unlike the reused picImage.
            val youtubeView = LayoutInflater.from(itemView.context).inflate(R.layout.cms_blog_youtube_view, blogContainer, false)
            val youtubeIcon = youtubeView.findViewById<ImageView>(R.id.cms_blog_youtube_icon)
            val youtubeImg: YoutubeThumbnailImageView = youtubeView.findViewById(R.id.cms_blog_youtube_img)
            // The play icon is hidden while the adult censor filter is active, but the thumbnail
            // still loads.
            if (AdultCensorSettings.instance.isFilterActive()) {
                youtubeIcon.visibility = View.GONE
            } else {
                youtubeIcon.visibility = View.VISIBLE
            }
            val url = blogData.videoInfo.videoUrl
            // The load below is skipped only when YouTubeUrl yields a null thumbnailUrl.
            val thumbnailUrl = if (url != null) YouTubeUrl(url).thumbnailUrl else ""
            if (thumbnailUrl != null) {
                ImageLoader.getInstance(itemView.context).loadImage(youtubeImg, thumbnailUrl)
            }
            // A video article is tracked as video by onBlogClick, which then opens its link.
            youtubeView.setOnClickListener {
                blogClickListener.onBlogClick(staffData)
            }
            blogContainer.addView(youtubeView)
        } else {
            // This branch is reached when the article has neither a picture nor a video, or when
            // the chosen type lacks its info. picImage is then bound with a null URL, CENTER scale
            // and percentage 0.57.
            picImage.percentage = 0.57
            CmsUtils.bindCmsImage(itemView.context, picImage, null, ImageView.ScaleType.CENTER, true)
            blogContainer.addView(picImage)
        }
    }
}
